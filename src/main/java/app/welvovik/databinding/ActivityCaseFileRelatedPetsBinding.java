/*
 * Gives typed field access to the views of the activity_case_file_related_pets layout, so callers
 * do not repeat id lookups. Both inflate methods end in bind, and bind can also be called directly
 * on a view tree the caller already has. bind looks up twenty-five child views by id in a fixed
 * order. Only when all are present does it build an instance, with the root cast to
 * ConstraintLayout. The first absent id stops the search and becomes a NullPointerException naming
 * that resource.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.video_edit.widget.ZVideoView;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeView;

/**
 * The constructor is private, so instances come only from bind, and every public field below has
 * already been found in the view tree and is not null.
 */
public final class ActivityCaseFileRelatedPetsBinding implements ViewBinding {
  /**
   * Holds the root that was inflated or passed in; it stays private and is handed out through
   * getRoot, the single accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppImageView ivFirstFrame1;

  @NonNull
  public final AppImageView ivFirstFrame2;

  @NonNull
  public final ImageView ivPlayPauseMethod1;

  @NonNull
  public final ImageView ivPlayPauseMethod2;

  @NonNull
  public final ShapeConstraintLayout layoutMethod1;

  @NonNull
  public final ShapeFrameLayout layoutMethod1Video;

  @NonNull
  public final ShapeConstraintLayout layoutMethod2;

  @NonNull
  public final ShapeFrameLayout layoutMethod2Video;

  @NonNull
  public final ConstraintLayout layoutOpenWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeView shadowMethod1;

  @NonNull
  public final ShapeView shadowMethod2;

  @NonNull
  public final CustomTextView tvMethod1;

  @NonNull
  public final CustomTextView tvMethod2;

  @NonNull
  public final CustomTextView tvMiniProgram;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvPetInfo;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUpload;

  @NonNull
  public final CustomTextView tvUploadMethod2;

  /**
   * Declared as the project's ZVideoView; bind assigns whatever view carries this id to that type,
   * so a layout view of another class fails with ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final ZVideoView videoViewMethod1;

  @NonNull
  public final ZVideoView videoViewMethod2;

  /**
   * Only stores its arguments; bind has already checked that each one exists and has the declared
   * type before calling this.
   */
  private ActivityCaseFileRelatedPetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull AppImageView ivFirstFrame1, @NonNull AppImageView ivFirstFrame2,
      @NonNull ImageView ivPlayPauseMethod1, @NonNull ImageView ivPlayPauseMethod2,
      @NonNull ShapeConstraintLayout layoutMethod1, @NonNull ShapeFrameLayout layoutMethod1Video,
      @NonNull ShapeConstraintLayout layoutMethod2, @NonNull ShapeFrameLayout layoutMethod2Video,
      @NonNull ConstraintLayout layoutOpenWechat, @NonNull RecyclerView recyclerView,
      @NonNull ShapeView shadowMethod1, @NonNull ShapeView shadowMethod2,
      @NonNull CustomTextView tvMethod1, @NonNull CustomTextView tvMethod2,
      @NonNull CustomTextView tvMiniProgram, @NonNull CustomTextView tvNext,
      @NonNull CustomTextView tvPetInfo, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUpload,
      @NonNull CustomTextView tvUploadMethod2, @NonNull ZVideoView videoViewMethod1,
      @NonNull ZVideoView videoViewMethod2) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFirstFrame1 = ivFirstFrame1;
    this.ivFirstFrame2 = ivFirstFrame2;
    this.ivPlayPauseMethod1 = ivPlayPauseMethod1;
    this.ivPlayPauseMethod2 = ivPlayPauseMethod2;
    this.layoutMethod1 = layoutMethod1;
    this.layoutMethod1Video = layoutMethod1Video;
    this.layoutMethod2 = layoutMethod2;
    this.layoutMethod2Video = layoutMethod2Video;
    this.layoutOpenWechat = layoutOpenWechat;
    this.recyclerView = recyclerView;
    this.shadowMethod1 = shadowMethod1;
    this.shadowMethod2 = shadowMethod2;
    this.tvMethod1 = tvMethod1;
    this.tvMethod2 = tvMethod2;
    this.tvMiniProgram = tvMiniProgram;
    this.tvNext = tvNext;
    this.tvPetInfo = tvPetInfo;
    this.tvPetName = tvPetName;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.tvUploadMethod2 = tvUploadMethod2;
    this.videoViewMethod1 = videoViewMethod1;
    this.videoViewMethod2 = videoViewMethod2;
  }

  /**
   * Returns the root given to bind, which is the view to pass to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityCaseFileRelatedPetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because it is used directly for addView;
   * passing a parent with false still lets the inflater build layout params from it without
   * attaching.
   */
  @NonNull
  public static ActivityCaseFileRelatedPetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself rather than the
    // parent; attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_case_file_related_pets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws even though the view may already
    // sit inside the parent.
    return bind(root);
  }

  /**
   * rootView should be the layout's top-level ConstraintLayout; ids are looked up among its
   * descendants, not matched against the root itself.
   */
  @NonNull
  public static ActivityCaseFileRelatedPetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each successful lookup falls through to the next one; a break skips the constructor call and
    // reaches the error path below with id still holding the failing value.
    missingId: {
      // id is set before each lookup. For example, if iv_avatar is found but iv_back is not, the
      // break leaves id equal to R.id.iv_back, and the message names iv_back rather than an
      // earlier view.
      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_first_frame_1;
      AppImageView ivFirstFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFrame1 == null) {
        break missingId;
      }

      id = R.id.iv_first_frame_2;
      AppImageView ivFirstFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFrame2 == null) {
        break missingId;
      }

      id = R.id.iv_play_pause_method_1;
      ImageView ivPlayPauseMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseMethod1 == null) {
        break missingId;
      }

      id = R.id.iv_play_pause_method_2;
      ImageView ivPlayPauseMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseMethod2 == null) {
        break missingId;
      }

      id = R.id.layout_method_1;
      ShapeConstraintLayout layoutMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMethod1 == null) {
        break missingId;
      }

      id = R.id.layout_method_1_video;
      ShapeFrameLayout layoutMethod1Video = ViewBindings.findChildViewById(rootView, id);
      if (layoutMethod1Video == null) {
        break missingId;
      }

      id = R.id.layout_method_2;
      ShapeConstraintLayout layoutMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMethod2 == null) {
        break missingId;
      }

      id = R.id.layout_method_2_video;
      ShapeFrameLayout layoutMethod2Video = ViewBindings.findChildViewById(rootView, id);
      if (layoutMethod2Video == null) {
        break missingId;
      }

      id = R.id.layout_open_wechat;
      ConstraintLayout layoutOpenWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenWechat == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it; the name must match the layout
      // exactly or the lookup returns null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow_method_1;
      ShapeView shadowMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (shadowMethod1 == null) {
        break missingId;
      }

      id = R.id.shadow_method_2;
      ShapeView shadowMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (shadowMethod2 == null) {
        break missingId;
      }

      id = R.id.tv_method_1;
      CustomTextView tvMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod1 == null) {
        break missingId;
      }

      id = R.id.tv_method_2;
      CustomTextView tvMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod2 == null) {
        break missingId;
      }

      id = R.id.tv_mini_program;
      CustomTextView tvMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniProgram == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pet_info;
      CustomTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      CustomTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload_method_2;
      CustomTextView tvUploadMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMethod2 == null) {
        break missingId;
      }

      id = R.id.video_view_method_1;
      ZVideoView videoViewMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (videoViewMethod1 == null) {
        break missingId;
      }

      // This is the last lookup. If two views are missing, only the one earlier in this order is
      // reported.
      id = R.id.video_view_method_2;
      ZVideoView videoViewMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (videoViewMethod2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the passed
      // view is not a ConstraintLayout, a check that happens only after all children were found.
      return new ActivityCaseFileRelatedPetsBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
          ivFirstFrame1, ivFirstFrame2, ivPlayPauseMethod1, ivPlayPauseMethod2, layoutMethod1,
          layoutMethod1Video, layoutMethod2, layoutMethod2Video, layoutOpenWechat, recyclerView,
          shadowMethod1, shadowMethod2, tvMethod1, tvMethod2, tvMiniProgram, tvNext, tvPetInfo,
          tvPetName, tvTitle, tvUpload, tvUploadMethod2, videoViewMethod1, videoViewMethod2);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as one ending in
    // id/iv_back, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partially
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
