/*
 * Wraps the fragment_cat_sound layout by looking up twenty-five child views by id and holding them
 * in final, typed fields, so callers reach each view without their own findViewById calls. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so an
 * instance exists only when every lookup succeeded. If a view is missing, binding stops with a
 * NullPointerException naming the first absent id. bind also requires the layout root to be a
 * ConstraintLayout.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AutoScrollRecyclerView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class FragmentCatSoundBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is handed out through getRoot, which
   * satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under its matching id. bind stops
   * before construction when any lookup returns null, so none of these fields is null in a built
   * instance.
   */
  @NonNull
  public final RecyclerView attractRecyclerView;

  @NonNull
  public final ImageView ivAddDeviceSuccess;

  @NonNull
  public final ImageView ivBgPlaying;

  @NonNull
  public final ImageView ivCatSoundLogo;

  @NonNull
  public final ImageView ivEnlarge;

  @NonNull
  public final ImageView ivExperience;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ShapeLinearLayout layoutEmptyView;

  @NonNull
  public final ShapeConstraintLayout layoutMain;

  @NonNull
  public final ShapeConstraintLayout layoutMoodBg;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutUnderstand;

  @NonNull
  public final RecyclerView moodRecyclerView;

  /**
   * Typed as the app's AutoScrollRecyclerView rather than a plain RecyclerView, so the view under
   * R.id.rvMessage must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AutoScrollRecyclerView rvMessage;

  @NonNull
  public final CustomTextView tvAddDeviceSuccess;

  @NonNull
  public final CustomTextView tvAttract;

  @NonNull
  public final CustomTextView tvBack;

  @NonNull
  public final CustomTextView tvEmotionalExperience;

  @NonNull
  public final CustomTextView tvForEntertainmentPurposesOnly;

  @NonNull
  public final CustomTextView tvMusic;

  @NonNull
  public final CustomTextView tvRecording;

  @NonNull
  public final CustomTextView tvRefresh;

  @NonNull
  public final CustomTextView tvViewAll;

  /**
   * Private so that bind is its only caller. Parameter order matches the field order and the
   * lookup order in bind, so adding or removing a view means editing all three lists together.
   */
  private FragmentCatSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attractRecyclerView, @NonNull ImageView ivAddDeviceSuccess,
      @NonNull ImageView ivBgPlaying, @NonNull ImageView ivCatSoundLogo,
      @NonNull ImageView ivEnlarge, @NonNull ImageView ivExperience, @NonNull ImageView ivRecording,
      @NonNull ConstraintLayout layoutEmpty, @NonNull ShapeLinearLayout layoutEmptyView,
      @NonNull ShapeConstraintLayout layoutMain, @NonNull ShapeConstraintLayout layoutMoodBg,
      @NonNull LinearLayout layoutOperate, @NonNull ConstraintLayout layoutTitle,
      @NonNull LinearLayout layoutUnderstand, @NonNull RecyclerView moodRecyclerView,
      @NonNull AutoScrollRecyclerView rvMessage, @NonNull CustomTextView tvAddDeviceSuccess,
      @NonNull CustomTextView tvAttract, @NonNull CustomTextView tvBack,
      @NonNull CustomTextView tvEmotionalExperience,
      @NonNull CustomTextView tvForEntertainmentPurposesOnly, @NonNull CustomTextView tvMusic,
      @NonNull CustomTextView tvRecording, @NonNull CustomTextView tvRefresh,
      @NonNull CustomTextView tvViewAll) {
    this.rootView = rootView;
    this.attractRecyclerView = attractRecyclerView;
    this.ivAddDeviceSuccess = ivAddDeviceSuccess;
    this.ivBgPlaying = ivBgPlaying;
    this.ivCatSoundLogo = ivCatSoundLogo;
    this.ivEnlarge = ivEnlarge;
    this.ivExperience = ivExperience;
    this.ivRecording = ivRecording;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyView = layoutEmptyView;
    this.layoutMain = layoutMain;
    this.layoutMoodBg = layoutMoodBg;
    this.layoutOperate = layoutOperate;
    this.layoutTitle = layoutTitle;
    this.layoutUnderstand = layoutUnderstand;
    this.moodRecyclerView = moodRecyclerView;
    this.rvMessage = rvMessage;
    this.tvAddDeviceSuccess = tvAddDeviceSuccess;
    this.tvAttract = tvAttract;
    this.tvBack = tvBack;
    this.tvEmotionalExperience = tvEmotionalExperience;
    this.tvForEntertainmentPurposesOnly = tvForEntertainmentPurposesOnly;
    this.tvMusic = tvMusic;
    this.tvRecording = tvRecording;
    this.tvRefresh = tvRefresh;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentCatSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's root element are not
    // turned into LayoutParams until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent's type without adding the view. With attachToRoot true, inflate would return the
    // parent instead of the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_cat_sound, parent, false);
    // attachToParent true requires a non-null parent; with parent null this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatSoundBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the earliest is
    // reported. For example, with iv_enlarge and tv_back both absent, the block breaks at
    // iv_enlarge after four successful lookups and never checks tv_back.
    missingId: {
      id = R.id.attractRecyclerView;
      // findChildViewById searches beneath rootView rather than rootView itself. Its generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException here instead of reaching the null check.
      RecyclerView attractRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attractRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_add_device_success;
      ImageView ivAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.iv_bg_playing;
      ImageView ivBgPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPlaying == null) {
        break missingId;
      }

      id = R.id.iv_cat_sound_logo;
      ImageView ivCatSoundLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCatSoundLogo == null) {
        break missingId;
      }

      id = R.id.iv_enlarge;
      ImageView ivEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (ivEnlarge == null) {
        break missingId;
      }

      id = R.id.iv_experience;
      ImageView ivExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivExperience == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty_view;
      ShapeLinearLayout layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ShapeConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_mood_bg;
      ShapeConstraintLayout layoutMoodBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoodBg == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      LinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_understand;
      LinearLayout layoutUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnderstand == null) {
        break missingId;
      }

      id = R.id.moodRecyclerView;
      RecyclerView moodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moodRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      AutoScrollRecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_add_device_success;
      CustomTextView tvAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.tv_attract;
      CustomTextView tvAttract = ViewBindings.findChildViewById(rootView, id);
      if (tvAttract == null) {
        break missingId;
      }

      id = R.id.tv_back;
      CustomTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_emotional_experience;
      CustomTextView tvEmotionalExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotionalExperience == null) {
        break missingId;
      }

      id = R.id.tv_for_entertainment_purposes_only;
      CustomTextView tvForEntertainmentPurposesOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvForEntertainmentPurposesOnly == null) {
        break missingId;
      }

      id = R.id.tv_music;
      CustomTextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      CustomTextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      CustomTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Last of the twenty-five lookups; once it passes, every view is present and construction
      // follows.
      id = R.id.tv_view_all;
      CustomTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root makes bind
      // throw ClassCastException even after every child was found.
      return new FragmentCatSoundBinding((ConstraintLayout) rootView, attractRecyclerView,
          ivAddDeviceSuccess, ivBgPlaying, ivCatSoundLogo, ivEnlarge, ivExperience, ivRecording,
          layoutEmpty, layoutEmptyView, layoutMain, layoutMoodBg, layoutOperate, layoutTitle,
          layoutUnderstand, moodRecyclerView, rvMessage, tvAddDeviceSuccess, tvAttract, tvBack,
          tvEmotionalExperience, tvForEntertainmentPurposesOnly, tvMusic, tvRecording, tvRefresh,
          tvViewAll);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // form, so a missing tv_back yields a message ending in id/tv_back. This local can share the
    // block label's name because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
