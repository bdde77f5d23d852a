/*
 * Binds the popup_filter layout, rooted at a ConstraintLayout, to four typed child views, among
 * them a SwitchButton and a CustomTextView. bind resolves the children in declaration order and
 * stops at the first absent one. The inflate overloads only inflate the layout and then call bind.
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
import app.welvovik.utils.SwitchButton;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeImageView;

public final class PopupFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView ivAvatar;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final CustomTextView tvTitle;

  private PopupFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView ivAvatar,
      @NonNull ImageView ivDismiss, @NonNull SwitchButton switchButton,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDismiss = ivDismiss;
    this.switchButton = switchButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false returns a root that belongs to no container,
    // so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_filter, parent, false);
    if (attachToParent) {
      // addView runs after inflation, so the method still returns the inflated root. Because it
      // dereferences parent, a null parent is only usable with attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ShapeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; rootView must itself be a
      // ConstraintLayout for the cast to succeed.
      return new PopupFilterBinding((ConstraintLayout) rootView, ivAvatar, ivDismiss, switchButton,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable. For example, the message names switch_button if that child is the first
    // one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
