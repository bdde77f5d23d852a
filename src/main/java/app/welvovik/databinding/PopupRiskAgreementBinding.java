/*
 * Holds typed references to the views of the popup_risk_agreement layout: a LinearLayout, two
 * ShapeView views and six text views. Both inflate methods create the tree and hand it to bind.
 * bind walks nine ids in a fixed order and throws on the first missing one. A returned binding
 * thus has all nine fields set and does not change afterwards.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.view.ShapeView;

public final class PopupRiskAgreementBinding implements ViewBinding {
  /**
   * Top-level view. bind casts the root to FrameLayout, so any other root class raises
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored as LinearLayout. A view of another class under R.id.lin_button fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout linButton;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final ShapeView sv2;

  @NonNull
  public final CustomTextView tvAgree;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvContent2;

  @NonNull
  public final CustomTextView tvLater;

  @NonNull
  public final CustomTextView tvReadThisAgreementCarefully;

  @NonNull
  public final CustomTextView tvRiskAgreement;

  /**
   * Private, so instances come only from bind, which passes nothing until every lookup has
   * succeeded.
   */
  private PopupRiskAgreementBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linButton, @NonNull ShapeView sv1, @NonNull ShapeView sv2,
      @NonNull CustomTextView tvAgree, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvContent2, @NonNull CustomTextView tvLater,
      @NonNull CustomTextView tvReadThisAgreementCarefully,
      @NonNull CustomTextView tvRiskAgreement) {
    this.rootView = rootView;
    this.linButton = linButton;
    this.sv1 = sv1;
    this.sv2 = sv2;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvLater = tvLater;
    this.tvReadThisAgreementCarefully = tvReadThisAgreementCarefully;
    this.tvRiskAgreement = tvRiskAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRiskAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRiskAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.popup_risk_agreement, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRiskAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if the first five views resolve but tv_content2 does not, id is R.id.tv_content2 at
    // the break. tv_later, tv_read_this_agreement_carefully and tv_risk_agreement are skipped.
    missingId: {
      id = R.id.lin_button;
      LinearLayout linButton = ViewBindings.findChildViewById(rootView, id);
      if (linButton == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = ViewBindings.findChildViewById(rootView, id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.sv_2;
      ShapeView sv2 = ViewBindings.findChildViewById(rootView, id);
      if (sv2 == null) {
        break missingId;
      }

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

      id = R.id.tv_content2;
      CustomTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_later;
      CustomTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_read_this_agreement_carefully;
      CustomTextView tvReadThisAgreementCarefully = ViewBindings.findChildViewById(rootView, id);
      if (tvReadThisAgreementCarefully == null) {
        break missingId;
      }

      id = R.id.tv_risk_agreement;
      CustomTextView tvRiskAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskAgreement == null) {
        break missingId;
      }

      // The two ShapeView arguments and the six CustomTextView arguments can each be swapped
      // without a compile error. The order must match the constructor parameters exactly.
      return new PopupRiskAgreementBinding((FrameLayout) rootView, linButton, sv1, sv2, tvAgree,
          tvContent, tvContent2, tvLater, tvReadThisAgreementCarefully, tvRiskAgreement);
    }
    // getResourceName maps the failed id to its full resource name, which the exception message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
