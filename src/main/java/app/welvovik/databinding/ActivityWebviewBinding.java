/*
 * Binds the web view screen's layout to typed fields for a content container, a back icon and a
 * title row. The inflate methods inflate the layout resource, attach it only if asked, and then
 * call bind. bind finds the five required children by id in a fixed order and either wraps them
 * with the ConstraintLayout root or throws an error that names the first missing id. Every field
 * is final and set once, so a binding stays tied to one view tree.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; every argument comes from bind after its null check, in field-declaration order.
   */
  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearLayoutLeft, @NonNull RelativeLayout relTitle,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.ivBack = ivBack;
    this.linearLayoutLeft = linearLayoutLeft;
    this.relTitle = relTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand instead of through the inflater makes bind always receive the layout root;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // A failed lookup breaks out with id naming that view; for example, if fragmentContent and
    // iv_back resolve but linear_layout_left does not, id is R.id.linear_layout_left and later ids
    // are never checked.
    missingId: {
      id = R.id.fragmentContent;
      // The lookup result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of being reported as missing.
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear_layout_left;
      LinearLayout linearLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLeft == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed; a different root
      // type throws ClassCastException.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, fragmentContent, ivBack,
          linearLayoutLeft, relTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
