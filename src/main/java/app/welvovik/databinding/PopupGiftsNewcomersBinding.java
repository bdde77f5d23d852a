/*
 * Maps the popup_gifts_newcomers layout onto nine typed fields under a ConstraintLayout root,
 * including a ShapeEditText, a MagicGenerationLoading view and a ShapeLinearLayout container.
 * inflate creates the view tree and defers to bind. bind resolves every child by ID and fails fast
 * with a NullPointerException on the first one that is absent. Views from several libraries and
 * app widgets sit side by side, and each field keeps its concrete type, so callers need no casts.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.MagicGenerationLoading;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

/**
 * A holder does not change after construction: it stores the view references as given, so all view
 * state lives in the views themselves.
 */
public final class PopupGiftsNewcomersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etInput;

  @NonNull
  public final ImageView ivGiftsNewlyweds;

  /**
   * Declared as MagicGenerationLoading although its ID uses the iv_ prefix, so the child with that
   * ID must be of this type when bound.
   */
  @NonNull
  public final MagicGenerationLoading ivLoading;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivRibbons;

  @NonNull
  public final ShapeLinearLayout layoutConfirm;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvFillInTheInvitationCode;

  @NonNull
  public final CustomTextView tvLater;

  private PopupGiftsNewcomersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeEditText etInput, @NonNull ImageView ivGiftsNewlyweds,
      @NonNull MagicGenerationLoading ivLoading, @NonNull ImageView ivReceive,
      @NonNull ImageView ivRibbons, @NonNull ShapeLinearLayout layoutConfirm,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvFillInTheInvitationCode,
      @NonNull CustomTextView tvLater) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivGiftsNewlyweds = ivGiftsNewlyweds;
    this.ivLoading = ivLoading;
    this.ivReceive = ivReceive;
    this.ivRibbons = ivRibbons;
    this.layoutConfirm = layoutConfirm;
    this.tvConfirm = tvConfirm;
    this.tvFillInTheInvitationCode = tvFillInTheInvitationCode;
    this.tvLater = tvLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGiftsNewcomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGiftsNewcomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root and not parent. parent,
    // when given, only lends layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.popup_gifts_newcomers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGiftsNewcomersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.et_input;
      // findChildViewById is generic, so the declared type here is what the found view is cast to.
      // A type mismatch throws ClassCastException instead of reaching the missing-ID report.
      ShapeEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_gifts_newlyweds;
      ImageView ivGiftsNewlyweds = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftsNewlyweds == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      MagicGenerationLoading ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_receive;
      ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.iv_ribbons;
      ImageView ivRibbons = ViewBindings.findChildViewById(rootView, id);
      if (ivRibbons == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      ShapeLinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_fill_in_the_invitation_code;
      CustomTextView tvFillInTheInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFillInTheInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_later;
      CustomTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      // All nine children were found; the root itself is cast to ConstraintLayout and stored as
      // the value getRoot returns.
      return new PopupGiftsNewcomersBinding((ConstraintLayout) rootView, etInput, ivGiftsNewlyweds,
          ivLoading, ivReceive, ivRibbons, layoutConfirm, tvConfirm, tvFillInTheInvitationCode,
          tvLater);
    }
    // For instance, a layout lacking tv_later passes the first eight checks and breaks with id set
    // to R.id.tv_later, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
