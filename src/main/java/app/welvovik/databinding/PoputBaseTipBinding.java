/*
 * Inflates poput_base_tip with a ShapeConstraintLayout root and binds an ImageView and four
 * CustomTextViews from it. bind walks the ids in declaration order, stops at the first one not
 * found and throws a NullPointerException naming it; otherwise it casts the root and builds the
 * instance. Both inflate overloads end in bind, so every path yields either a complete binding or
 * an exception.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PoputBaseTipBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Receives views that bind has already verified; nothing here checks them again.
   */
  private PoputBaseTipBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivTip,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoputBaseTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoputBaseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Only the addView below attaches, and it
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.poput_base_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoputBaseTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // ivTip is the first lookup, so a layout missing it reports iv_tip even if later text views
      // are missing too.
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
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

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShapeConstraintLayout. Any other root class throws
      // a ClassCastException here, after all children were found.
      return new PoputBaseTipBinding((ShapeConstraintLayout) rootView, ivTip, tvCancel, tvConfirm,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
