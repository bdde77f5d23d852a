/*
 * Binds item_question, exposing three image views, a ShapeLinearLayout and an option text view
 * under a ShadowLayout root. It also exposes that root a second time through the public field
 * root. The inflate overloads build the tree and hand its root to bind, which finds iv_check,
 * iv_is_select, iv_option_label, layout_item and tv_option_text in that order. The first missing
 * ID becomes the exception message; if all are found, a binding is returned.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lihang.ShadowLayout;

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIsSelect;

  @NonNull
  public final ImageView ivOptionLabel;

  @NonNull
  public final ShapeLinearLayout layoutItem;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return the same view.
   */
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final CustomTextView tvOptionText;

  /**
   * bind passes the same reference for both rootView and root.
   */
  private ItemQuestionBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivIsSelect, @NonNull ImageView ivOptionLabel,
      @NonNull ShapeLinearLayout layoutItem, @NonNull ShadowLayout root,
      @NonNull CustomTextView tvOptionText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIsSelect = ivIsSelect;
    this.ivOptionLabel = ivOptionLabel;
    this.layoutItem = layoutItem;
    this.root = root;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives this item's root; the addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_is_select;
      ImageView ivIsSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSelect == null) {
        break missingId;
      }

      id = R.id.iv_option_label;
      ImageView ivOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionLabel == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ShapeLinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root field is taken from rootView itself rather than looked up. It needs no null check
      // and leaves id unchanged, so a later failure still reports the right ID.
      ShadowLayout root = (ShadowLayout) rootView;

      id = R.id.tv_option_text;
      CustomTextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      // The cast requires a ShadowLayout root; for any other root type, the earlier cast for the
      // root field would already have thrown ClassCastException.
      return new ItemQuestionBinding((ShadowLayout) rootView, ivCheck, ivIsSelect, ivOptionLabel,
          layoutItem, root, tvOptionText);
    }
    // Names the first missing child by resource name in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
