/*
 * Gives an activity typed, non-null handles to the views of the activity_pet_music layout, so
 * callers read fields instead of searching the tree themselves. Callers start at one of the
 * inflate methods, which build the view tree and pass it to bind. bind looks up each required view
 * by id, and only when all are found does it call the private constructor, which stores them in
 * final fields. getRoot returns the top ConstraintLayout, which is the view an activity hands to
 * setContentView. Any missing view stops bind with an exception naming the first absent id, so a
 * half-filled binding is never returned.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RoundProgressView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.lihang.ShadowLayout;

public final class ActivityPetMusicBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; its declared type matches the cast
   * done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgPetMusic;

  @NonNull
  public final ImageView ivMusicCd;

  @NonNull
  public final ImageView ivMusicPicture;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ShadowLayout layoutCollect;

  @NonNull
  public final ShapeConstraintLayout layoutCover;

  @NonNull
  public final FrameLayout layoutEarlyAccess;

  @NonNull
  public final ConstraintLayout layoutMusic;

  @NonNull
  public final ShapeConstraintLayout layoutPlayMusicList;

  @NonNull
  public final FrameLayout layoutPlayOrPause;

  @NonNull
  public final RoundProgressView progressView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvAuthor;

  @NonNull
  public final CustomTextView tvBetaVersion;

  @NonNull
  public final CustomTextView tvMusicName;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each argument is
   * non-null; the fields are final and keep these references for the binding's lifetime.
   */
  private ActivityPetMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBgPetMusic,
      @NonNull ImageView ivMusicCd, @NonNull ImageView ivMusicPicture,
      @NonNull ImageView ivPlayOrPause, @NonNull ShadowLayout layoutCollect,
      @NonNull ShapeConstraintLayout layoutCover, @NonNull FrameLayout layoutEarlyAccess,
      @NonNull ConstraintLayout layoutMusic, @NonNull ShapeConstraintLayout layoutPlayMusicList,
      @NonNull FrameLayout layoutPlayOrPause, @NonNull RoundProgressView progressView,
      @NonNull TabLayout tabLayout, @NonNull CustomTextView tvAuthor,
      @NonNull CustomTextView tvBetaVersion, @NonNull CustomTextView tvMusicName,
      @NonNull CustomTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBgPetMusic = ivBgPetMusic;
    this.ivMusicCd = ivMusicCd;
    this.ivMusicPicture = ivMusicPicture;
    this.ivPlayOrPause = ivPlayOrPause;
    this.layoutCollect = layoutCollect;
    this.layoutCover = layoutCover;
    this.layoutEarlyAccess = layoutEarlyAccess;
    this.layoutMusic = layoutMusic;
    this.layoutPlayMusicList = layoutPlayMusicList;
    this.layoutPlayOrPause = layoutPlayOrPause;
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.tvAuthor = tvAuthor;
    this.tvBetaVersion = tvBetaVersion;
    this.tvMusicName = tvMusicName;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a view that has no parent yet: with a null parent the inflater has no container to
    // build layout params from, so the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so the call returns the
    // inflated root rather than the parent; the parent, when given, only supplies layout params,
    // and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_pet_music, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out of it, skipping the return and falling through to
    // the throw while id still holds the id that failed. Lookups run in a fixed order, so when
    // several views are missing only the first one in this order is reported.
    missingId: {
      id = R.id.iv_bg_pet_music;
      // The helper searches the views below rootView and returns null when none carries the id;
      // the result is assigned to the declared widget type, so a view with the right id but an
      // incompatible class fails with a cast error, not with the missing-view message.
      ImageView ivBgPetMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPetMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_cd;
      ImageView ivMusicCd = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCd == null) {
        break missingId;
      }

      id = R.id.iv_music_picture;
      ImageView ivMusicPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPicture == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      ShadowLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ShapeConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_early_access;
      FrameLayout layoutEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarlyAccess == null) {
        break missingId;
      }

      id = R.id.layout_music;
      ConstraintLayout layoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusic == null) {
        break missingId;
      }

      id = R.id.layout_play_music_list;
      ShapeConstraintLayout layoutPlayMusicList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMusicList == null) {
        break missingId;
      }

      id = R.id.layout_play_or_pause;
      FrameLayout layoutPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayOrPause == null) {
        break missingId;
      }

      id = R.id.progressView;
      RoundProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      CustomTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_beta_version;
      CustomTextView tvBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBetaVersion == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      CustomTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here even though every lookup passed.
      return new ActivityPetMusicBinding((ConstraintLayout) rootView, ivBgPetMusic, ivMusicCd,
          ivMusicPicture, ivPlayOrPause, layoutCollect, layoutCover, layoutEarlyAccess, layoutMusic,
          layoutPlayMusicList, layoutPlayOrPause, progressView, tabLayout, tvAuthor, tvBetaVersion,
          tvMusicName, tvTitle, viewPager);
    }
    // Turns the numeric id back into its resource name, of the form package:id/entry, so the
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind: a layout variant missing any of these views
    // fails at bind time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
