/*
 * Gives typed access to the views of the pet vision upload image layout. inflate builds the view
 * tree and passes its root to bind, which looks up each required child by id in a fixed order and
 * hands them all to the private constructor. A binding exists only when every lookup succeeded;
 * otherwise bind throws before any instance is made, so callers never see a partly filled binding.
 * The fields are final and set once, so code reads them directly, and getRoot returns the top
 * ConstraintLayout that contains them all.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds one reference per required view plus the root; instances come only from bind, because the
 * constructor is private and bind is its only caller.
 */
public final class ActivityPetVisionUploadImageBinding implements ViewBinding {
  /**
   * The top view given to bind; the same object is also exposed as mainLayout, because bind casts
   * the root instead of looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final ImageView ivAdaptive;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivOriginalImage;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivSelectPicture;

  @NonNull
  public final ShapeConstraintLayout layoutAdaptive;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutGenerateNow;

  @NonNull
  public final ShapeConstraintLayout layoutOriginalImage;

  @NonNull
  public final ShapeLinearLayout layoutSelectTheGenerationRatio;

  @NonNull
  public final FrameLayout layoutUpload;

  @NonNull
  public final ShapeConstraintLayout layoutUploadPicture;

  /**
   * Not found by id: bind fills it with the root view itself, so for every instance mainLayout and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView styleRecyclerView;

  /**
   * Typed as ImageView although it is bound from the tv_magic_generation id, so code using it must
   * treat it as an image view, not a CustomTextView.
   */
  @NonNull
  public final ImageView tvMagicGeneration;

  @NonNull
  public final CustomTextView tvOriginalImage;

  @NonNull
  public final CustomTextView tvProportion;

  /**
   * Bound from the tv_proportion_1 id, a separate view from tvProportion; both must be present for
   * bind to succeed.
   */
  @NonNull
  public final CustomTextView tvProportion1;

  @NonNull
  public final CustomTextView tvRemainingOpportunities;

  @NonNull
  public final CustomTextView tvSelectTheGenerationRatio;

  @NonNull
  public final CustomTextView tvStyleSelection;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTips;

  @NonNull
  public final CustomTextView tvUploadPicture;

  @NonNull
  public final CustomTextView tvWordLimit;

  /**
   * Stores the references exactly as bind found them. Many parameters share a type, for example
   * ten CustomTextView parameters, so the argument order in bind's call must match this order; a
   * swap would still compile but would wire a field to the wrong view.
   */
  private ActivityPetVisionUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDescription, @NonNull ImageView ivAdaptive,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivOriginalImage, @NonNull AppImageView ivPicture,
      @NonNull ImageView ivSelectPicture, @NonNull ShapeConstraintLayout layoutAdaptive,
      @NonNull LinearLayout layoutBottom, @NonNull FrameLayout layoutGenerateNow,
      @NonNull ShapeConstraintLayout layoutOriginalImage,
      @NonNull ShapeLinearLayout layoutSelectTheGenerationRatio,
      @NonNull FrameLayout layoutUpload, @NonNull ShapeConstraintLayout layoutUploadPicture,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView styleRecyclerView,
      @NonNull ImageView tvMagicGeneration, @NonNull CustomTextView tvOriginalImage,
      @NonNull CustomTextView tvProportion, @NonNull CustomTextView tvProportion1,
      @NonNull CustomTextView tvRemainingOpportunities,
      @NonNull CustomTextView tvSelectTheGenerationRatio, @NonNull CustomTextView tvStyleSelection,
      @NonNull CustomTextView tvSubmit, @NonNull CustomTextView tvTips,
      @NonNull CustomTextView tvUploadPicture, @NonNull CustomTextView tvWordLimit) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.ivAdaptive = ivAdaptive;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivOriginalImage = ivOriginalImage;
    this.ivPicture = ivPicture;
    this.ivSelectPicture = ivSelectPicture;
    this.layoutAdaptive = layoutAdaptive;
    this.layoutBottom = layoutBottom;
    this.layoutGenerateNow = layoutGenerateNow;
    this.layoutOriginalImage = layoutOriginalImage;
    this.layoutSelectTheGenerationRatio = layoutSelectTheGenerationRatio;
    this.layoutUpload = layoutUpload;
    this.layoutUploadPicture = layoutUploadPicture;
    this.mainLayout = mainLayout;
    this.styleRecyclerView = styleRecyclerView;
    this.tvMagicGeneration = tvMagicGeneration;
    this.tvOriginalImage = tvOriginalImage;
    this.tvProportion = tvProportion;
    this.tvProportion1 = tvProportion1;
    this.tvRemainingOpportunities = tvRemainingOpportunities;
    this.tvSelectTheGenerationRatio = tvSelectTheGenerationRatio;
    this.tvStyleSelection = tvStyleSelection;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvUploadPicture = tvUploadPicture;
    this.tvWordLimit = tvWordLimit;
  }

  /**
   * Meets the ViewBinding contract by returning the root passed to bind, the same object held in
   * mainLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root tag are not turned into
   * layout params and the root is not attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityPetVisionUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetVisionUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. A non-null parent is still
    // used to build the root's layout params, and attaching by hand below means inflate returns
    // the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_pet_vision_upload_image, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the view tree: each required id is looked up once in a fixed order, and the method
   * either returns a complete binding or throws; it never returns null.
   */
  @NonNull
  public static ActivityPetVisionUploadImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The block ends in a return, so the code after it runs only after a break, with id holding
    // the id that was just tried.
    missingId: {
      // id is set before each lookup so a break reports that exact view. If et_description and
      // tv_tips are both absent, only et_description is named, since it is tried first.
      id = R.id.et_description;
      // The found view is cast to the target type at this assignment, so a view with this id but
      // another class fails with ClassCastException instead of reaching the missing-view error.
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.iv_adaptive;
      ImageView ivAdaptive = ViewBindings.findChildViewById(rootView, id);
      if (ivAdaptive == null) {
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

      id = R.id.iv_original_image;
      ImageView ivOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalImage == null) {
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

      id = R.id.layout_adaptive;
      ShapeConstraintLayout layoutAdaptive = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdaptive == null) {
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

      id = R.id.layout_original_image;
      ShapeConstraintLayout layoutOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalImage == null) {
        break missingId;
      }

      id = R.id.layout_select_the_generation_ratio;
      ShapeLinearLayout layoutSelectTheGenerationRatio = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTheGenerationRatio == null) {
        break missingId;
      }

      id = R.id.layout_upload;
      FrameLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.layout_upload_picture;
      ShapeConstraintLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPicture == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id is not changed here, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_magic_generation;
      ImageView tvMagicGeneration = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicGeneration == null) {
        break missingId;
      }

      id = R.id.tv_original_image;
      CustomTextView tvOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalImage == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      CustomTextView tvProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvProportion == null) {
        break missingId;
      }

      id = R.id.tv_proportion_1;
      CustomTextView tvProportion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProportion1 == null) {
        break missingId;
      }

      id = R.id.tv_remaining_opportunities;
      CustomTextView tvRemainingOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingOpportunities == null) {
        break missingId;
      }

      id = R.id.tv_select_the_generation_ratio;
      CustomTextView tvSelectTheGenerationRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTheGenerationRatio == null) {
        break missingId;
      }

      id = R.id.tv_style_selection;
      CustomTextView tvStyleSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleSelection == null) {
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

      // Reached only after all 26 lookups returned a view; the root is cast a second time here for
      // the rootView parameter, and mainLayout is the same object.
      return new ActivityPetVisionUploadImageBinding((ConstraintLayout) rootView, etDescription,
          ivAdaptive, ivBack, ivDelete, ivOriginalImage, ivPicture, ivSelectPicture,
          layoutAdaptive, layoutBottom, layoutGenerateNow, layoutOriginalImage,
          layoutSelectTheGenerationRatio, layoutUpload, layoutUploadPicture, mainLayout,
          styleRecyclerView, tvMagicGeneration, tvOriginalImage, tvProportion, tvProportion1,
          tvRemainingOpportunities, tvSelectTheGenerationRatio, tvStyleSelection, tvSubmit, tvTips,
          tvUploadPicture, tvWordLimit);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, such as
    // app.welvovik:id/tv_word_limit, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it straight on to its caller and no binding is
    // created for a tree that lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
