/*
 * Binds the views of the activity_my_info layout to typed, final fields, so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up twelve required child views by id, stops at the first one that is missing and
 * throws with that id's resource name. When all are found, it hands the root and every view to the
 * private constructor, and getRoot later returns that root.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ActivityMyInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot, and bind
   * requires it to be a ShapeConstraintLayout.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout linInfo;

  @NonNull
  public final LinearLayout linSelectGender;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvGender;

  @NonNull
  public final CustomTextView tvId;

  /**
   * Typed as EditText, unlike the other tv-prefixed fields, which are CustomTextView.
   */
  @NonNull
  public final EditText tvNickname;

  @NonNull
  public final CustomTextView tvPetNumber;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field holds a
   * view that was found.
   */
  private ActivityMyInfoBinding(@NonNull ShapeConstraintLayout rootView, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ShapeLinearLayout linInfo,
      @NonNull LinearLayout linSelectGender, @NonNull RelativeLayout relTitle,
      @NonNull CustomTextView tvGender, @NonNull CustomTextView tvId,
      @NonNull EditText tvNickname, @NonNull CustomTextView tvPetNumber,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.linInfo = linInfo;
    this.linSelectGender = linSelectGender;
    this.relTitle = relTitle;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvPetNumber = tvPetNumber;
    this.tvPhone = tvPhone;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. A non-null parent still lets the inflater
    // build layout params that fit that parent.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // A null result leaves id holding R.id.iv_avatar and jumps straight to the throw below.
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_info;
      ShapeLinearLayout linInfo = ViewBindings.findChildViewById(rootView, id);
      if (linInfo == null) {
        break missingId;
      }

      id = R.id.lin_select_gender;
      LinearLayout linSelectGender = ViewBindings.findChildViewById(rootView, id);
      if (linSelectGender == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      CustomTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id;
      CustomTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      EditText tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pet_number;
      CustomTextView tvPetNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ShapeConstraintLayout.
      return new ActivityMyInfoBinding((ShapeConstraintLayout) rootView, ivAvatar, ivBack, linInfo,
          linSelectGender, relTitle, tvGender, tvId, tvNickname, tvPetNumber, tvPhone, tvSave,
          tvTitle);
    }
    // id holds the last value assigned before the break, so the message names the first missing
    // view. For example, if iv_back is absent, the later ids are never checked. getResourceName
    // turns the numeric id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
