/*
 * Inflates the popup_build_failure layout and binds four of its views: a delete image and three
 * text views. Both inflate overloads end in bind(), which checks IDs in alphabetical order. It
 * then either returns a binding whose fields are all non-null or throws, naming the first missing
 * ID.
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

public final class PopupBuildFailureBinding implements ViewBinding {
  /**
   * bind() casts its argument to ShapeConstraintLayout, so the layout's top element must be that
   * class.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Reachable only from bind(), after all four lookups have succeeded.
   */
  private PopupBuildFailureBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull CustomTextView tvConfirm,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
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
  public static PopupBuildFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBuildFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_build_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBuildFailureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being checked. If iv_delete and tv_confirm are found but tv_content
    // is not, the block exits with id equal to R.id.tv_content, and that name goes into the
    // exception.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      return new PopupBuildFailureBinding((ShapeConstraintLayout) rootView, ivDelete, tvConfirm,
          tvContent, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
