/*
 * Gives typed access to the views of the activity_pet_vision_generation_completed layout, eighteen
 * child views in all plus the root. The inflate variants load the layout and hand its root to
 * bind; bind can also be called on an existing tree. bind looks each view up by ID in a fixed
 * order, stops at the first one missing, and reports it by resource name. When every lookup
 * succeeds, bind passes the views to the private constructor, so all public fields of a returned
 * binding are non-null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityPetVisionGenerationCompletedBinding implements ViewBinding {
  /**
   * Root view kept as ConstraintLayout after bind's cast; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  /**
   * Declared as AppCompatImageView, unlike the plain ImageView fields, so the layout's iv_back
   * element must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivGenerating;

  @NonNull
  public final ImageView ivIsGif;

  @NonNull
  public final ImageView ivPetVisionStar;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNetworkOutage;

  @NonNull
  public final ShapeLinearLayout layoutStyle;

  @NonNull
  public final ShapeLinearLayout layoutUploadPicture;

  @NonNull
  public final CustomTextView tvBack;

  @NonNull
  public final CustomTextView tvCategoryGenerationProgress;

  @NonNull
  public final CustomTextView tvImageProductionTime;

  @NonNull
  public final CustomTextView tvPictureStatus;

  @NonNull
  public final CustomTextView tvRegenerate;

  @NonNull
  public final CustomTextView tvStyleName;

  @NonNull
  public final CustomTextView tvUserText;

  /**
   * Reached only from bind after all eighteen lookups returned non-null, so no field here can be
   * null.
   */
  private ActivityPetVisionGenerationCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivGenerating, @NonNull ImageView ivIsGif,
      @NonNull ImageView ivPetVisionStar, @NonNull ImageView ivStyle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutNetworkOutage, @NonNull ShapeLinearLayout layoutStyle,
      @NonNull ShapeLinearLayout layoutUploadPicture, @NonNull CustomTextView tvBack,
      @NonNull CustomTextView tvCategoryGenerationProgress,
      @NonNull CustomTextView tvImageProductionTime, @NonNull CustomTextView tvPictureStatus,
      @NonNull CustomTextView tvRegenerate, @NonNull CustomTextView tvStyleName,
      @NonNull CustomTextView tvUserText) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivGenerating = ivGenerating;
    this.ivIsGif = ivIsGif;
    this.ivPetVisionStar = ivPetVisionStar;
    this.ivStyle = ivStyle;
    this.layoutBottom = layoutBottom;
    this.layoutLoading = layoutLoading;
    this.layoutNetworkOutage = layoutNetworkOutage;
    this.layoutStyle = layoutStyle;
    this.layoutUploadPicture = layoutUploadPicture;
    this.tvBack = tvBack;
    this.tvCategoryGenerationProgress = tvCategoryGenerationProgress;
    this.tvImageProductionTime = tvImageProductionTime;
    this.tvPictureStatus = tvPictureStatus;
    this.tvRegenerate = tvRegenerate;
    this.tvStyleName = tvStyleName;
    this.tvUserText = tvUserText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetVisionGenerationCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetVisionGenerationCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; with true it would return
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_pet_vision_generation_completed, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root after any attachment, so the fields refer to the views now inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPetVisionGenerationCompletedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block: each null lookup breaks out with id still holding the ID just tried, and only
    // a full pass reaches the return inside.
    missingId: {
      id = R.id.iv_anim;
      // findChildViewById returns null when no view below rootView has this ID, which the check
      // below treats as missing.
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // findChildViewById casts its result without checking the type, so if iv_back is not an
      // AppCompatImageView the ClassCastException is raised at this assignment, not reported as a
      // missing view.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_generating;
      ImageView ivGenerating = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerating == null) {
        break missingId;
      }

      id = R.id.iv_is_gif;
      ImageView ivIsGif = ViewBindings.findChildViewById(rootView, id);
      if (ivIsGif == null) {
        break missingId;
      }

      id = R.id.iv_pet_vision_star;
      ImageView ivPetVisionStar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetVisionStar == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_network_outage;
      LinearLayout layoutNetworkOutage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkOutage == null) {
        break missingId;
      }

      id = R.id.layout_style;
      ShapeLinearLayout layoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyle == null) {
        break missingId;
      }

      id = R.id.layout_upload_picture;
      ShapeLinearLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPicture == null) {
        break missingId;
      }

      id = R.id.tv_back;
      CustomTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_category_generation_progress;
      CustomTextView tvCategoryGenerationProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryGenerationProgress == null) {
        break missingId;
      }

      id = R.id.tv_image_production_time;
      CustomTextView tvImageProductionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageProductionTime == null) {
        break missingId;
      }

      id = R.id.tv_picture_status;
      CustomTextView tvPictureStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureStatus == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      CustomTextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      CustomTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.tv_user_text;
      CustomTextView tvUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new ActivityPetVisionGenerationCompletedBinding((ConstraintLayout) rootView, ivAnim,
          ivBack, ivGenerating, ivIsGif, ivPetVisionStar, ivStyle, layoutBottom, layoutLoading,
          layoutNetworkOutage, layoutStyle, layoutUploadPicture, tvBack, tvCategoryGenerationProgress,
          tvImageProductionTime, tvPictureStatus, tvRegenerate, tvStyleName, tvUserText);
    }
    // Example: if only layout_loading is absent, the seven lookups before it succeed, id stays
    // R.id.layout_loading, and getResourceName yields its full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so callers never see an instance with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
