/*
 * Binds the single AppImageView of the item_new_map layout. The inflate methods create the tree,
 * and bind returns the binding or throws a NullPointerException naming iv_picture when that view
 * is absent.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;

/**
 * Java 视图绑定类，用于访问在 item_new_map 布局中声明的视图。
 *
 * 此类提供了直接访问布局中定义的视图对象的方法，而无需使用 findViewById。
 * 此绑定还提供了对生成此布局资源的根视图的访问。
 */
public final class ItemNewMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppImageView ivPicture;

  private ItemNewMapBinding(@NonNull RelativeLayout rootView, @NonNull AppImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only provides the root's layout parameters.
    View root = inflater.inflate(R.layout.item_new_map, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMapBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Only iv_picture is searched, so a break always reports that ID.
    missingId: {
      id = R.id.iv_picture;
      AppImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // The given view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemNewMapBinding((RelativeLayout) rootView, ivPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
