/*
 * Binds popup_select_pet_related, whose root is a ConstraintLayout, to typed fields for eight
 * child views plus the root itself. inflate inflates the layout and forwards the root to bind.
 * bind finds each child by ID in a fixed order and throws naming the first one absent, so a
 * returned instance has every field non-null. Unlike the others, layoutMain is not searched for:
 * it is the root view cast to ConstraintLayout, so layoutMain and getRoot() return the same
 * object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

public final class PopupSelectPetRelatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an ID search.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ShapeView line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvSelectPet;

  private PopupSelectPetRelatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDismiss, @NonNull ImageView ivTitle,
      @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutMain,
      @NonNull ShapeView line, @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull AppCompatTextView tvSelectPet) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivTitle = ivTitle;
    this.layoutBottom = layoutBottom;
    this.layoutMain = layoutMain;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSelectPet = tvSelectPet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPetRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters from a parent are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPetRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout parameters, and
    // attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.popup_select_pet_related, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPetRelatedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // id is reassigned before each search, so after a break it names the view that was missing.
    // Checks run from ivDismiss first to tvSelectPet last.
    missingId: {
      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // layoutMain needs no lookup and no id, so it can never cause the missing-view exception. A
      // root that is not a ConstraintLayout throws ClassCastException here, before line and the
      // later views are searched.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.line;
      ShapeView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_pet;
      AppCompatTextView tvSelectPet = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPet == null) {
        break missingId;
      }

      // This repeats the earlier cast made for layoutMain, so it succeeds whenever that one did.
      return new PopupSelectPetRelatedBinding((ConstraintLayout) rootView, ivDismiss, ivTitle,
          layoutBottom, layoutMain, line, recyclerView, tvCancel, tvConfirm, tvSelectPet);
    }
    // Converts the numeric ID into its full resource name for the message. Only the first missing
    // view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
