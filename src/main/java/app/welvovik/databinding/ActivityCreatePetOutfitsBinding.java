/*
 * Binds the views of activity_create_pet_outfits to typed, final fields, so screen code reaches
 * them directly instead of searching for each one. inflate turns the layout into a view tree and
 * passes its root to bind. bind looks up 22 children by id in a fixed order and, if all are found,
 * hands them with the root to the private constructor. An instance therefore exists only when
 * every field refers to a real view. A failed lookup ends in a NullPointerException that carries
 * the resource name of the first missing id.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;

import eightbitlab.com.blurview.BlurView;

public final class ActivityCreatePetOutfitsBinding implements ViewBinding {
  /**
   * Root of the bound tree as received by bind; the cast in bind requires it to be a
   * ConstraintLayout, otherwise ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; nothing in this class sets up the blur, so any configuration of this
   * BlurView has to happen in the code that uses the binding.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText etKeywordDescription;

  @NonNull
  public final ImageView ivAgainUpload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeImageView ivBackground;

  @NonNull
  public final ShapeImageView ivProspect;

  @NonNull
  public final ShapeConstraintLayout layoutKeywordDescription;

  @NonNull
  public final ShapeConstraintLayout layoutShowPicture;

  @NonNull
  public final ShapeFrameLayout layoutUploadPhotos;

  /**
   * linAgainUpload, ivAgainUpload and tvAgainUpload are three distinct views found through three
   * different ids, as are tvUploadPetPicture and tvUploadPicture below.
   */
  @NonNull
  public final LinearLayout linAgainUpload;

  @NonNull
  public final ShapeLinearLayout linAiSmartWriting;

  @NonNull
  public final ShapeLinearLayout linSelectPicture;

  /**
   * A separate reference from rootView, looked up through its own mainLayout id, even though both
   * are typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Only found here; no adapter or layout manager is attached in this class, and the RecyclerView
   * shows no items until the screen code supplies them.
   */
  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final CustomTextView tvAgainUpload;

  @NonNull
  public final CustomTextView tvKeywordDescription;

  @NonNull
  public final CustomTextView tvStyleSelection;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUploadPetPicture;

  @NonNull
  public final CustomTextView tvUploadPicture;

  @NonNull
  public final CustomTextView tvWordLimit;

  /**
   * Receives the root and 22 views positionally, in the same order bind passes them. Several
   * parameters share a type, such as the two ShapeImageView, the two ShapeConstraintLayout and the
   * many CustomTextView values, so a swapped argument compiles silently and binds the wrong view.
   * Keep fields, parameters and bind's argument list in the same order.
   */
  private ActivityCreatePetOutfitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull EditText etKeywordDescription,
      @NonNull ImageView ivAgainUpload, @NonNull ImageView ivBack,
      @NonNull ShapeImageView ivBackground, @NonNull ShapeImageView ivProspect,
      @NonNull ShapeConstraintLayout layoutKeywordDescription,
      @NonNull ShapeConstraintLayout layoutShowPicture,
      @NonNull ShapeFrameLayout layoutUploadPhotos, @NonNull LinearLayout linAgainUpload,
      @NonNull ShapeLinearLayout linAiSmartWriting, @NonNull ShapeLinearLayout linSelectPicture,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView styleRecyclerView,
      @NonNull CustomTextView tvAgainUpload, @NonNull CustomTextView tvKeywordDescription,
      @NonNull CustomTextView tvStyleSelection, @NonNull CustomTextView tvSubmit,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUploadPetPicture,
      @NonNull CustomTextView tvUploadPicture, @NonNull CustomTextView tvWordLimit) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.etKeywordDescription = etKeywordDescription;
    this.ivAgainUpload = ivAgainUpload;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivProspect = ivProspect;
    this.layoutKeywordDescription = layoutKeywordDescription;
    this.layoutShowPicture = layoutShowPicture;
    this.layoutUploadPhotos = layoutUploadPhotos;
    this.linAgainUpload = linAgainUpload;
    this.linAiSmartWriting = linAiSmartWriting;
    this.linSelectPicture = linSelectPicture;
    this.mainLayout = mainLayout;
    this.styleRecyclerView = styleRecyclerView;
    this.tvAgainUpload = tvAgainUpload;
    this.tvKeywordDescription = tvKeywordDescription;
    this.tvStyleSelection = tvStyleSelection;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUploadPetPicture = tvUploadPetPicture;
    this.tvUploadPicture = tvUploadPicture;
    this.tvWordLimit = tvWordLimit;
  }

  /**
   * Hands back the same object bind was given, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attachment; the caller is then
   * responsible for putting the root into a window or container.
   */
  @NonNull
  public static ActivityCreatePetOutfitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly;
   * with false, parent may be null and only affects the root's layout parameters.
   */
  @NonNull
  public static ActivityCreatePetOutfitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_create_pet_outfits, parent, false);
    // Attaching only after inflation still places the root in parent when requested, without
    // losing the reference passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already built tree, not just one from inflate, as long as its root is a
   * ConstraintLayout and every id below exists under it. A found view of the wrong class throws
   * ClassCastException at its assignment instead of reaching the missing-id path.
   */
  @NonNull
  public static ActivityCreatePetOutfitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every failed check breaks out of this block; only the return inside it avoids the throw that
    // follows.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.et_keyword_description;
      EditText etKeywordDescription = ViewBindings.findChildViewById(rootView, id);
      if (etKeywordDescription == null) {
        break missingId;
      }

      id = R.id.iv_again_upload;
      ImageView ivAgainUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivAgainUpload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_prospect;
      ShapeImageView ivProspect = ViewBindings.findChildViewById(rootView, id);
      if (ivProspect == null) {
        break missingId;
      }

      id = R.id.layout_keyword_description;
      ShapeConstraintLayout layoutKeywordDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeywordDescription == null) {
        break missingId;
      }

      id = R.id.layout_show_picture;
      ShapeConstraintLayout layoutShowPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowPicture == null) {
        break missingId;
      }

      id = R.id.layout_upload_photos;
      ShapeFrameLayout layoutUploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPhotos == null) {
        break missingId;
      }

      id = R.id.lin_again_upload;
      LinearLayout linAgainUpload = ViewBindings.findChildViewById(rootView, id);
      if (linAgainUpload == null) {
        break missingId;
      }

      id = R.id.lin_ai_smart_writing;
      ShapeLinearLayout linAiSmartWriting = ViewBindings.findChildViewById(rootView, id);
      if (linAiSmartWriting == null) {
        break missingId;
      }

      id = R.id.lin_select_picture;
      ShapeLinearLayout linSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (linSelectPicture == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_again_upload;
      CustomTextView tvAgainUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainUpload == null) {
        break missingId;
      }

      id = R.id.tv_keyword_description;
      CustomTextView tvKeywordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordDescription == null) {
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

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_pet_picture;
      CustomTextView tvUploadPetPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPetPicture == null) {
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

      // All lookups succeeded here, so every constructor argument is non-null; the cast is the
      // last step that can still fail, when the root is not a ConstraintLayout.
      return new ActivityCreatePetOutfitsBinding((ConstraintLayout) rootView, blurView,
          etKeywordDescription, ivAgainUpload, ivBack, ivBackground, ivProspect,
          layoutKeywordDescription, layoutShowPicture, layoutUploadPhotos, linAgainUpload,
          linAiSmartWriting, linSelectPicture, mainLayout, styleRecyclerView, tvAgainUpload,
          tvKeywordDescription, tvStyleSelection, tvSubmit, tvTitle, tvUploadPetPicture,
          tvUploadPicture, tvWordLimit);
    }
    // getResourceName returns the "package:type/entry" form. A missing blurView, for example, is
    // reported as app.welvovik:id/blurView.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so callers of bind never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
