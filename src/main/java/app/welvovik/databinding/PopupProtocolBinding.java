/*
 * Gives typed access to the popup_protocol layout: a title, a protocol text, a privacy-policy
 * text, and agree and disagree texts. inflate creates the tree and delegates to bind. bind finds
 * five required views in a fixed order and throws at the first gap. A successful bind yields an
 * immutable holder whose root is returned by getRoot.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class PopupProtocolBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ShapeLinearLayout, so a root of another class raises
   * ClassCastException.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final CustomTextView tvAgree;

  @NonNull
  public final CustomTextView tvDisagree;

  @NonNull
  public final CustomTextView tvProtocol;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserPrivacyPolicy;

  private PopupProtocolBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull CustomTextView tvAgree, @NonNull CustomTextView tvDisagree,
      @NonNull CustomTextView tvProtocol, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUserPrivacyPolicy) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Parent, when given, shapes only the root's layout
    // params.
    View root = inflater.inflate(R.layout.popup_protocol, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: with tv_agree, tv_disagree and tv_protocol present but tv_title absent, the break
    // leaves id equal to R.id.tv_title. tv_user_privacy_policy is not searched.
    missingId: {
      id = R.id.tv_agree;
      CustomTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      CustomTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      CustomTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy_policy;
      CustomTextView tvUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacyPolicy == null) {
        break missingId;
      }

      // All five views are CustomTextView, so swapping two arguments would compile yet put the
      // wrong view in a field. The order must match the constructor.
      return new PopupProtocolBinding((ShapeLinearLayout) rootView, tvAgree, tvDisagree, tvProtocol,
          tvTitle, tvUserPrivacyPolicy);
    }
    // getResourceName converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
