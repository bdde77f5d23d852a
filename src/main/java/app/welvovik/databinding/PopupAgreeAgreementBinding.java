/*
 * Maps the popup_agree_agreement layout, a LinearLayout with four CustomTextViews, to final
 * fields. Either build the tree with inflate or pass an existing root to bind. bind finds the
 * views in the order tv_agree, tv_content, tv_reject, tv_title and constructs the binding only
 * once all four are present; otherwise it throws a NullPointerException naming the first missing
 * one. Views are found by id, so their position within the layout does not matter.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class PopupAgreeAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvAgree;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvReject;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances only come from bind with all four views confirmed non-null.
   */
  private PopupAgreeAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvAgree, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvReject, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAgreeAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAgreeAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; bind must receive the layout root, which
    // inflate(..., true) would not return.
    View root = inflater.inflate(R.layout.popup_agree_agreement, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAgreeAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_agree and tv_content exist but tv_reject does not, the break leaves id at
    // R.id.tv_reject and tv_title is never searched.
    missingId: {
      id = R.id.tv_agree;
      CustomTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      CustomTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException.
      return new PopupAgreeAgreementBinding((LinearLayout) rootView, tvAgree, tvContent, tvReject,
          tvTitle);
    }
    // Only the first missing id reaches the message, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
