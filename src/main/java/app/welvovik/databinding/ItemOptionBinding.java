/*
 * Wraps the item_option layout: a ShapeLinearLayout root holding a ShapeFrameLayout under
 * layout_more and a CustomTextView under tv_content. inflate builds the tree and passes it to
 * bind, which looks up both views in turn and throws, naming the first missing id, if either is
 * absent.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeFrameLayout layoutMore;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that match it without attaching it. addView
    // attaches it only when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances exist only through bind, after both child lookups have succeeded.
   */
  private ItemOptionBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeFrameLayout layoutMore, @NonNull CustomTextView tvContent) {
    this.rootView = rootView;
    this.layoutMore = layoutMore;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // layout_more is checked before tv_content, so if both are missing, the exception names
    // layout_more.
    missingId: {
      id = R.id.layout_more;
      ShapeFrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a ShapeLinearLayout, or ClassCastException
      // is thrown.
      return new ItemOptionBinding((ShapeLinearLayout) rootView, layoutMore, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
