/*
 * Inflates poput_base_center, whose root must be a ShapeConstraintLayout, and exposes four
 * CustomTextView descendants as final fields. The inflate overloads produce the view tree and
 * delegate to bind. bind looks up each id in a fixed order and throws on the first one missing, so
 * any returned instance holds all four views.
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

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class PoputBaseCenterBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvOk;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; the only path to an instance is bind, which checks every argument for null first.
   */
  private PoputBaseCenterBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvContent,
      @NonNull CustomTextView tvOk, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoputBaseCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoputBaseCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, the inflater uses it only to generate layout parameters, since
    // attachment is handled separately just below.
    View root = inflater.inflate(R.layout.poput_base_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoputBaseCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // If the layout lacks tv_cancel, the block stops at this first check and the message names
      // tv_cancel, regardless of the other three.
      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      CustomTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PoputBaseCenterBinding((ShapeConstraintLayout) rootView, tvCancel, tvContent,
          tvOk, tvTitle);
    }
    // getResourceName yields the package-qualified name for the id that failed, so the message
    // shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
