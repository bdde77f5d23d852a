/*
 * Binds the one CustomTextView of the item_music_title layout to a typed field. The inflate
 * methods create the tree, and bind checks for the view and builds the binding, throwing a
 * NullPointerException that names tv_type when it is absent.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

/**
 * Java 视图绑定类，用于访问在 item_music_title 布局中声明的视图。
 *
 * 此类提供了直接访问布局中定义的视图对象的方法，而无需使用 findViewById。
 * 此绑定还提供了对生成此布局资源的根视图的访问。
 */
public final class ItemMusicTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView tvType;

  private ItemMusicTitleBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_music_title, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicTitleBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Only tv_type is looked up, so a break always reports that ID.
    missingId: {
      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The given view must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemMusicTitleBinding((FrameLayout) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
