/*
 * Inflates or wraps the layout_rehabilitation_bottom_view layout and gives typed, non-null access
 * to its message input, image buttons, picture and upload areas, pet info row and record button.
 * Both inflate overloads end in bind, which looks up every view by id under the given root and
 * passes them all to the private constructor. Once built, the object only holds final references,
 * so callers read fields after inflate or bind returns and show the hierarchy through getRoot. A
 * layout lacking any one of the ids makes bind throw instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomShapeEditText;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.RecordButton;

import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Instances exist only through bind, so every public field refers to a view found in the same
 * hierarchy as rootView.
 */
public final class LayoutRehabilitationBottomViewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the view it receives to ConstraintLayout, so binding a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field name comes from the id that bind looks up for it, converted to camel case:
   * iv_avatar becomes ivAvatar, and an id already written as etMessage is kept as it is.
   */
  @NonNull
  public final CustomShapeEditText etMessage;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivDeepThinking;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivInterrupt;

  @NonNull
  public final ImageView ivLocking;

  @NonNull
  public final ImageView ivMasterKey;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTakesPhotos;

  @NonNull
  public final ImageView ivUploadsImages;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ConstraintLayout layoutBottomButton;

  @NonNull
  public final LinearLayout layoutDeepThinking;

  @NonNull
  public final ShapeConstraintLayout layoutMessage;

  @NonNull
  public final ShapeConstraintLayout layoutPicture;

  @NonNull
  public final ConstraintLayout layoutSelectPicture;

  @NonNull
  public final LinearLayout linPetInfo;

  @NonNull
  public final CustomTextView tvAudioStatus;

  @NonNull
  public final CustomTextView tvDeepThinking;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvProhibitedInput;

  @NonNull
  public final CustomTextView tvUploadCount;

  @NonNull
  public final CustomTextView tvUploadsImages;

  /**
   * Bound from the id tvVoice; its declared type is RecordButton, so a layout that puts another
   * view class under this id fails the assignment in bind.
   */
  @NonNull
  public final RecordButton tvVoice;

  private LayoutRehabilitationBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomShapeEditText etMessage, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivChange, @NonNull ImageView ivDeepThinking, @NonNull ImageView ivDelete,
      @NonNull ImageView ivInterrupt, @NonNull ImageView ivLocking, @NonNull ImageView ivMasterKey,
      @NonNull AppImageView ivPicture, @NonNull ImageView ivSend, @NonNull ImageView ivTakesPhotos,
      @NonNull ImageView ivUploadsImages, @NonNull ImageView ivVoice,
      @NonNull ConstraintLayout layoutBottomButton, @NonNull LinearLayout layoutDeepThinking,
      @NonNull ShapeConstraintLayout layoutMessage, @NonNull ShapeConstraintLayout layoutPicture,
      @NonNull ConstraintLayout layoutSelectPicture, @NonNull LinearLayout linPetInfo,
      @NonNull CustomTextView tvAudioStatus, @NonNull CustomTextView tvDeepThinking,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvProhibitedInput,
      @NonNull CustomTextView tvUploadCount, @NonNull CustomTextView tvUploadsImages,
      @NonNull RecordButton tvVoice) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivAvatar = ivAvatar;
    this.ivChange = ivChange;
    this.ivDeepThinking = ivDeepThinking;
    this.ivDelete = ivDelete;
    this.ivInterrupt = ivInterrupt;
    this.ivLocking = ivLocking;
    this.ivMasterKey = ivMasterKey;
    this.ivPicture = ivPicture;
    this.ivSend = ivSend;
    this.ivTakesPhotos = ivTakesPhotos;
    this.ivUploadsImages = ivUploadsImages;
    this.ivVoice = ivVoice;
    this.layoutBottomButton = layoutBottomButton;
    this.layoutDeepThinking = layoutDeepThinking;
    this.layoutMessage = layoutMessage;
    this.layoutPicture = layoutPicture;
    this.layoutSelectPicture = layoutSelectPicture;
    this.linPetInfo = linPetInfo;
    this.tvAudioStatus = tvAudioStatus;
    this.tvDeepThinking = tvDeepThinking;
    this.tvPetName = tvPetName;
    this.tvProhibitedInput = tvProhibitedInput;
    this.tvUploadCount = tvUploadCount;
    this.tvUploadsImages = tvUploadsImages;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, so a caller can add it to a parent
   * or use it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters on the root are not resolved
   * against any container.
   */
  @NonNull
  public static LayoutRehabilitationBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static LayoutRehabilitationBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets the root get layout parameters
    // generated by that parent without being added yet.
    View root = inflater.inflate(R.layout.layout_rehabilitation_bottom_view, parent, false);
    // Attaching here instead of through the inflater means the returned root is always the
    // inflated view itself, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in the order listed and reports only the first one
   * missing. For example, if etMessage is found but iv_avatar is not, it throws
   * NullPointerException with "Missing required view with ID: app.welvovik:id/iv_avatar".
   */
  @NonNull
  public static LayoutRehabilitationBottomViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every successful lookup falls through to the return inside the block; only a break reaches
    // the code after it.
    missingId: {
      // id is set before each lookup so that, when the lookup fails, it still holds the id that
      // was missing.
      id = R.id.etMessage;
      CustomShapeEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_deep_thinking;
      ImageView ivDeepThinking = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepThinking == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_interrupt;
      ImageView ivInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (ivInterrupt == null) {
        break missingId;
      }

      id = R.id.iv_locking;
      ImageView ivLocking = ViewBindings.findChildViewById(rootView, id);
      if (ivLocking == null) {
        break missingId;
      }

      id = R.id.iv_master_key;
      ImageView ivMasterKey = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterKey == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_takes_photos;
      ImageView ivTakesPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivTakesPhotos == null) {
        break missingId;
      }

      id = R.id.iv_uploads_images;
      ImageView ivUploadsImages = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadsImages == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.layout_bottom_button;
      ConstraintLayout layoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButton == null) {
        break missingId;
      }

      id = R.id.layout_deep_thinking;
      LinearLayout layoutDeepThinking = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeepThinking == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ShapeConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      ShapeConstraintLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.layout_select_picture;
      ConstraintLayout layoutSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectPicture == null) {
        break missingId;
      }

      // The id lin_petInfo mixes underscore and camel case; the field name linPetInfo follows from
      // removing the underscore and capitalising the next letter.
      id = R.id.lin_petInfo;
      LinearLayout linPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linPetInfo == null) {
        break missingId;
      }

      id = R.id.tv_audio_status;
      CustomTextView tvAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_deep_thinking;
      CustomTextView tvDeepThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepThinking == null) {
        break missingId;
      }

      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_prohibited_input;
      CustomTextView tvProhibitedInput = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitedInput == null) {
        break missingId;
      }

      id = R.id.tv_upload_count;
      CustomTextView tvUploadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCount == null) {
        break missingId;
      }

      id = R.id.tv_uploads_images;
      CustomTextView tvUploadsImages = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadsImages == null) {
        break missingId;
      }

      // Final check; reaching the next statement means all 27 required views were found.
      id = R.id.tvVoice;
      RecordButton tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The views are passed in the order the constructor declares them, which follows the order
      // of the lookups above.
      return new LayoutRehabilitationBottomViewBinding((ConstraintLayout) rootView, etMessage,
          ivAvatar, ivChange, ivDeepThinking, ivDelete, ivInterrupt, ivLocking, ivMasterKey,
          ivPicture, ivSend, ivTakesPhotos, ivUploadsImages, ivVoice, layoutBottomButton,
          layoutDeepThinking, layoutMessage, layoutPicture, layoutSelectPicture, linPetInfo,
          tvAudioStatus, tvDeepThinking, tvPetName, tvProhibitedInput, tvUploadCount,
          tvUploadsImages, tvVoice);
    }
    // Turns the numeric id into its full resource name so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the text prefixed, so a layout that lacks a view fails
    // at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
