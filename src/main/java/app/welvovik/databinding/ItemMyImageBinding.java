/*
 * Binds the two required views of the item_my_image layout, an AppImageView and a
 * ShapeFrameLayout. The inflate methods create the tree and pass its root to bind. bind finds both
 * views by ID and fails with a NullPointerException naming the first one missing.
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
import app.welvovik.widget.AppImageView;

import com.hjq.shape.layout.ShapeFrameLayout;

/**
 * Java 视图绑定类，用于访问在 item_my_image 布局中声明的视图。
 *
 * 此类提供了直接访问布局中定义的视图对象的方法，而无需使用 findViewById。
 * 此绑定还提供了对生成此布局资源的根视图的访问。
 */
public final class ItemMyImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppImageView ivPicture;

  @NonNull
  public final ShapeFrameLayout layoutPicture;

  private ItemMyImageBinding(@NonNull LinearLayout rootView, @NonNull AppImageView ivPicture,
      @NonNull ShapeFrameLayout layoutPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.layoutPicture = layoutPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only supplies the root's layout parameters, and
    // attaching is handled below.
    View root = inflater.inflate(R.layout.item_my_image, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyImageBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // iv_picture is checked before layout_picture, so when both are absent, only iv_picture is
    // named.
    missingId: {
      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      ShapeFrameLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      // The given view must be a LinearLayout, or the cast throws ClassCastException after both
      // lookups.
      return new ItemMyImageBinding((LinearLayout) rootView, ivPicture, layoutPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
