/*
 * Holds typed references to the views of the activity_pet_search_notice layout, so callers can
 * reach them without repeated lookups. Either inflate variant loads the layout and hands its root
 * to bind. bind finds all sixteen child views by ID and only then calls the private constructor.
 * Calling bind directly works on a view tree that is already inflated. Because a binding is built
 * only when every view was found, each public field is non-null for the binding's whole life; a
 * missing view instead ends bind with an exception naming that view's ID.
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

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityPetSearchNoticeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the view it was given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView contactTelephone;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ShapeFrameLayout layoutPetAvatar;

  @NonNull
  public final ConstraintLayout layoutPetInfo;

  @NonNull
  public final ShapeLinearLayout layoutSave;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final CustomTextView petLostLocation;

  @NonNull
  public final CustomTextView petName;

  @NonNull
  public final CustomTextView petVariety;

  @NonNull
  public final CustomTextView tvContactTelephone;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvPetLostLocation;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvPetVariety;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup succeeded; that is what makes the final, non-null fields hold.
   */
  private ActivityPetSearchNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView contactTelephone, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivSex,
      @NonNull ShapeFrameLayout layoutPetAvatar, @NonNull ConstraintLayout layoutPetInfo,
      @NonNull ShapeLinearLayout layoutSave, @NonNull FrameLayout layoutTitle,
      @NonNull CustomTextView petLostLocation, @NonNull CustomTextView petName,
      @NonNull CustomTextView petVariety, @NonNull CustomTextView tvContactTelephone,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvPetLostLocation,
      @NonNull CustomTextView tvPetName, @NonNull CustomTextView tvPetVariety) {
    this.rootView = rootView;
    this.contactTelephone = contactTelephone;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivSex = ivSex;
    this.layoutPetAvatar = layoutPetAvatar;
    this.layoutPetInfo = layoutPetInfo;
    this.layoutSave = layoutSave;
    this.layoutTitle = layoutTitle;
    this.petLostLocation = petLostLocation;
    this.petName = petName;
    this.petVariety = petVariety;
    this.tvContactTelephone = tvContactTelephone;
    this.tvContent = tvContent;
    this.tvPetLostLocation = tvPetLostLocation;
    this.tvPetName = tvPetName;
    this.tvPetVariety = tvPetVariety;
  }

  /**
   * Returns the same view that was passed to bind, not a new lookup, so repeated calls give the
   * identical object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetSearchNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetSearchNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the layout's root, and bind would then search the wrong tree. Passing parent
    // still lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_pet_search_notice, parent, false);
    // parent must be non-null whenever attachToParent is true, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the returned fields point at the same views that now
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPetSearchNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID it just
    // tried, which is how the code after the block knows which view to report. Reaching the return
    // inside the block means all sixteen lookups passed.
    missingId: {
      id = R.id.contact_telephone;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID.
      CustomTextView contactTelephone = ViewBindings.findChildViewById(rootView, id);
      if (contactTelephone == null) {
        break missingId;
      }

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

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.layout_pet_avatar;
      ShapeFrameLayout layoutPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetAvatar == null) {
        break missingId;
      }

      id = R.id.layout_pet_info;
      ConstraintLayout layoutPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPetInfo == null) {
        break missingId;
      }

      id = R.id.layout_save;
      ShapeLinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.pet_lost_location;
      CustomTextView petLostLocation = ViewBindings.findChildViewById(rootView, id);
      if (petLostLocation == null) {
        break missingId;
      }

      id = R.id.pet_name;
      CustomTextView petName = ViewBindings.findChildViewById(rootView, id);
      if (petName == null) {
        break missingId;
      }

      id = R.id.pet_variety;
      CustomTextView petVariety = ViewBindings.findChildViewById(rootView, id);
      if (petVariety == null) {
        break missingId;
      }

      id = R.id.tv_contact_telephone;
      CustomTextView tvContactTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTelephone == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pet_lost_location;
      CustomTextView tvPetLostLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPetLostLocation == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_variety;
      CustomTextView tvPetVariety = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVariety == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityPetSearchNoticeBinding((ConstraintLayout) rootView, contactTelephone,
          ivAvatar, ivBack, ivSex, layoutPetAvatar, layoutPetInfo, layoutSave, layoutTitle,
          petLostLocation, petName, petVariety, tvContactTelephone, tvContent, tvPetLostLocation,
          tvPetName, tvPetVariety);
    }
    // Example: if iv_sex is absent, the first three lookups succeed, id is left as R.id.iv_sex,
    // and getResourceName turns it into its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so a caller never receives a half-filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
