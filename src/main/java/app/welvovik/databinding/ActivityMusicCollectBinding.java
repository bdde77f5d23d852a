/*
 * Binds the activity_music_collect layout: it inflates or takes its view tree, finds 21 named
 * child views by id and keeps them in public final fields next to the ConstraintLayout root.
 * Control runs inflate, then bind, then the private constructor. Inflate builds the tree from the
 * layout resource, bind checks every required child in a fixed order, and the constructor only
 * stores what bind found. An instance therefore exists only when every view was present; otherwise
 * bind throws a NullPointerException naming the first id it could not find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.utils.FixedViewPager;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RoundProgressView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.lihang.ShadowLayout;

/**
 * Holds typed references to one inflated view tree; no field is reassigned after construction, so
 * each reference points to the same view for the object's whole life.
 */
public final class ActivityMusicCollectBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeRadioButton btnAll;

  @NonNull
  public final ShapeRadioButton btnCatMusic;

  @NonNull
  public final ShapeRadioButton btnDogMusic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMusicCd;

  @NonNull
  public final ImageView ivMusicCollectPlay;

  @NonNull
  public final ImageView ivMusicPicture;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ShadowLayout layoutCollect;

  @NonNull
  public final ShapeConstraintLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutMusic;

  @NonNull
  public final LinearLayout layoutMusicCollectPlay;

  @NonNull
  public final ShapeConstraintLayout layoutPlayMusicList;

  @NonNull
  public final FrameLayout layoutPlayOrPause;

  @NonNull
  public final RoundProgressView progressView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomTextView tvAllMusicSize;

  @NonNull
  public final CustomTextView tvAuthor;

  @NonNull
  public final CustomTextView tvMusicName;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Uses the app's FixedViewPager class, while the coupon layout binds the same id name viewPager
   * to a ViewPager2; the field type follows each layout, not the id name.
   */
  @NonNull
  public final FixedViewPager viewPager;

  private ActivityMusicCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeRadioButton btnAll, @NonNull ShapeRadioButton btnCatMusic,
      @NonNull ShapeRadioButton btnDogMusic, @NonNull ImageView ivBack,
      @NonNull ImageView ivMusicCd, @NonNull ImageView ivMusicCollectPlay,
      @NonNull ImageView ivMusicPicture, @NonNull ImageView ivPlayOrPause,
      @NonNull ShadowLayout layoutCollect, @NonNull ShapeConstraintLayout layoutCover,
      @NonNull ConstraintLayout layoutMusic, @NonNull LinearLayout layoutMusicCollectPlay,
      @NonNull ShapeConstraintLayout layoutPlayMusicList, @NonNull FrameLayout layoutPlayOrPause,
      @NonNull RoundProgressView progressView, @NonNull RadioGroup radioGroup,
      @NonNull CustomTextView tvAllMusicSize, @NonNull CustomTextView tvAuthor,
      @NonNull CustomTextView tvMusicName, @NonNull CustomTextView tvTitle,
      @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCatMusic = btnCatMusic;
    this.btnDogMusic = btnDogMusic;
    this.ivBack = ivBack;
    this.ivMusicCd = ivMusicCd;
    this.ivMusicCollectPlay = ivMusicCollectPlay;
    this.ivMusicPicture = ivMusicPicture;
    this.ivPlayOrPause = ivPlayOrPause;
    this.layoutCollect = layoutCollect;
    this.layoutCover = layoutCover;
    this.layoutMusic = layoutMusic;
    this.layoutMusicCollectPlay = layoutMusicCollectPlay;
    this.layoutPlayMusicList = layoutPlayMusicList;
    this.layoutPlayOrPause = layoutPlayOrPause;
    this.progressView = progressView;
    this.radioGroup = radioGroup;
    this.tvAllMusicSize = tvAllMusicSize;
    this.tvAuthor = tvAuthor;
    this.tvMusicName = tvMusicName;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root of the bound tree, the view to display or add to a container; the child
   * fields all lie beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static ActivityMusicCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the root detached, so the addView call below alone decides attachment;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout, such as one inflated elsewhere; rootView
   * must be a ConstraintLayout, or the cast in the final return throws ClassCastException after
   * every lookup has succeeded.
   */
  @NonNull
  public static ActivityMusicCollectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is overwritten before every lookup so that a break leaves it holding the id that
      // failed; if btn_all is found but btn_cat_music is not, id is R.id.btn_cat_music when
      // control leaves the block.
      id = R.id.btn_all;
      // The declared variable type adds a cast: a view found under this id but of another class
      // throws ClassCastException here instead of yielding null.
      ShapeRadioButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_cat_music;
      ShapeRadioButton btnCatMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnCatMusic == null) {
        break missingId;
      }

      id = R.id.btn_dog_music;
      ShapeRadioButton btnDogMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnDogMusic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_music_cd;
      ImageView ivMusicCd = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCd == null) {
        break missingId;
      }

      id = R.id.iv_music_collect_play;
      ImageView ivMusicCollectPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCollectPlay == null) {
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

      id = R.id.layout_music;
      ConstraintLayout layoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusic == null) {
        break missingId;
      }

      id = R.id.layout_music_collect_play;
      LinearLayout layoutMusicCollectPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicCollectPlay == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_all_music_size;
      CustomTextView tvAllMusicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMusicSize == null) {
        break missingId;
      }

      id = R.id.tv_author;
      CustomTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; five ImageView and four
      // CustomTextView parameters share types, so swapping two of them would still compile and
      // bind the wrong views.
      return new ActivityMusicCollectBinding((ConstraintLayout) rootView, btnAll, btnCatMusic,
          btnDogMusic, ivBack, ivMusicCd, ivMusicCollectPlay, ivMusicPicture, ivPlayOrPause,
          layoutCollect, layoutCover, layoutMusic, layoutMusicCollectPlay, layoutPlayMusicList,
          layoutPlayOrPause, progressView, radioGroup, tvAllMusicSize, tvAuthor, tvMusicName,
          tvTitle, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the missing view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
