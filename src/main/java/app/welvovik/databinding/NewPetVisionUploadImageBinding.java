/*
 * Gives typed access to the views of the new_pet_vision_upload_image layout, whose root must be a
 * ConstraintLayout. Either inflate overload builds the view tree and hands its root to bind, or a
 * caller passes an existing root straight to bind. bind resolves eighteen child views by resource
 * id in a fixed order and reuses the root itself as mainLayout. It calls the private constructor
 * only when every lookup succeeds, so an instance never holds a null view. The first id not found
 * stops the lookups and surfaces as a NullPointerException naming that id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeCheckBox;

/**
 * Instances come only from bind, since the constructor is private; all fields are final and set
 * once there.
 */
public final class NewPetVisionUploadImageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeCheckBox cbAutomaticPublishing;

  @NonNull
  public final CustomShapeEditText etStyleDescription;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivSelectPicture;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutGenerateNow;

  @NonNull
  public final ShapeFrameLayout layoutPicture;

  @NonNull
  public final FrameLayout layoutUpload;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it always refers to the same
   * ConstraintLayout as getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final CustomTextView tvMagicGeneration;

  @NonNull
  public final CustomTextView tvRemainingOpportunities;

  @NonNull
  public final CustomTextView tvSelectStyle;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTips;

  @NonNull
  public final CustomTextView tvUploadPicture;

  @NonNull
  public final CustomTextView tvWordLimit;

  private NewPetVisionUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeCheckBox cbAutomaticPublishing, @NonNull CustomShapeEditText etStyleDescription,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull AppImageView ivPicture, @NonNull ImageView ivSelectPicture,
      @NonNull LinearLayout layoutBottom, @NonNull FrameLayout layoutGenerateNow,
      @NonNull ShapeFrameLayout layoutPicture, @NonNull FrameLayout layoutUpload,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView styleRecyclerView,
      @NonNull CustomTextView tvMagicGeneration, @NonNull CustomTextView tvRemainingOpportunities,
      @NonNull CustomTextView tvSelectStyle, @NonNull CustomTextView tvSubmit,
      @NonNull CustomTextView tvTips, @NonNull CustomTextView tvUploadPicture,
      @NonNull CustomTextView tvWordLimit) {
    this.rootView = rootView;
    this.cbAutomaticPublishing = cbAutomaticPublishing;
    this.etStyleDescription = etStyleDescription;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivPicture = ivPicture;
    this.ivSelectPicture = ivSelectPicture;
    this.layoutBottom = layoutBottom;
    this.layoutGenerateNow = layoutGenerateNow;
    this.layoutPicture = layoutPicture;
    this.layoutUpload = layoutUpload;
    this.mainLayout = mainLayout;
    this.styleRecyclerView = styleRecyclerView;
    this.tvMagicGeneration = tvMagicGeneration;
    this.tvRemainingOpportunities = tvRemainingOpportunities;
    this.tvSelectStyle = tvSelectStyle;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvUploadPicture = tvUploadPicture;
    this.tvWordLimit = tvWordLimit;
  }

  /**
   * Returns the ConstraintLayout at the top of the bound tree, the view a caller attaches or
   * displays.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container and the result is left detached.
   */
  @NonNull
  public static NewPetVisionUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is then
   * dereferenced to add the root.
   */
  @NonNull
  public static NewPetVisionUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters matching the parent's
    // type without attaching. Attachment then happens below only when asked, and bind always
    // receives the layout root rather than the parent that inflate(..., true) would return.
    View root = inflater.inflate(R.layout.new_pet_vision_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout; the root must be a ConstraintLayout or the
   * cast throws ClassCastException.
   */
  @NonNull
  public static NewPetVisionUploadImageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call. Example: if
    // cb_automatic_publishing is found but et_style_description is not, id is
    // R.id.et_style_description at the break and that name is reported.
    missingId: {
      id = R.id.cb_automatic_publishing;
      ShapeCheckBox cbAutomaticPublishing = ViewBindings.findChildViewById(rootView, id);
      if (cbAutomaticPublishing == null) {
        break missingId;
      }

      id = R.id.et_style_description;
      CustomShapeEditText etStyleDescription = ViewBindings.findChildViewById(rootView, id);
      if (etStyleDescription == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_select_picture;
      ImageView ivSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPicture == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_generate_now;
      FrameLayout layoutGenerateNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerateNow == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      ShapeFrameLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.layout_upload;
      FrameLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      // Runs after ten lookups, so a root of another type fails here with ClassCastException only
      // once those ten views were found.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_magic_generation;
      CustomTextView tvMagicGeneration = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicGeneration == null) {
        break missingId;
      }

      id = R.id.tv_remaining_opportunities;
      CustomTextView tvRemainingOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingOpportunities == null) {
        break missingId;
      }

      id = R.id.tv_select_style;
      CustomTextView tvSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStyle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_upload_picture;
      CustomTextView tvUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPicture == null) {
        break missingId;
      }

      id = R.id.tv_word_limit;
      CustomTextView tvWordLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLimit == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new NewPetVisionUploadImageBinding((ConstraintLayout) rootView, cbAutomaticPublishing,
          etStyleDescription, ivBack, ivDelete, ivPicture, ivSelectPicture, layoutBottom,
          layoutGenerateNow, layoutPicture, layoutUpload, mainLayout, styleRecyclerView,
          tvMagicGeneration, tvRemainingOpportunities, tvSelectStyle, tvSubmit, tvTips,
          tvUploadPicture, tvWordLimit);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name so the message
    // is readable, for example ending in id/tv_submit when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
