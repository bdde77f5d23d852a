/*
 * Binds the about-us screen layout to typed view fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up seven required children by id and
 * returns a holder with direct references to them. If any child is missing, bind throws at once,
 * so a successfully built binding never holds a null view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout inside bind, so the layout's top element must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayoutLeft;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final CustomTextView tvDelete;

  @NonNull
  public final CustomTextView tvNetcomComputing;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVersion;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearLayoutLeft, @NonNull RelativeLayout relTitle,
      @NonNull CustomTextView tvDelete, @NonNull CustomTextView tvNetcomComputing,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linearLayoutLeft = linearLayoutLeft;
    this.relTitle = relTitle;
    this.tvDelete = tvDelete;
    this.tvNetcomComputing = tvNetcomComputing;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot resolve the root element's layout_ attributes
    // against a container, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. It still uses parent to build the root's layout
    // params, and the root is added by hand afterwards. A null parent with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id holding the first missing
    // view's id for the error below.
    missingId: {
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

      id = R.id.tv_delete;
      CustomTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_netcom_computing;
      CustomTextView tvNetcomComputing = ViewBindings.findChildViewById(rootView, id);
      if (tvNetcomComputing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every one of the seven lookups found a view.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, ivBack, linearLayoutLeft,
          relTitle, tvDelete, tvNetcomComputing, tvTitle, tvVersion);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, so the exception
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
