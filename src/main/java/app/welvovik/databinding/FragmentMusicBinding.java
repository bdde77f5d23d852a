/*
 * Wraps the fragment_music layout as a root ConstraintLayout plus four typed child views, so
 * callers can reach those views without doing their own id lookups. inflate builds the view tree
 * from the layout and passes it to bind, and bind can also be called directly on a tree built
 * elsewhere. bind resolves the children in a fixed order and either returns a binding with every
 * field filled or throws, so a returned instance never holds a null view.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDeviceSuccess;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView musicRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDeviceSuccess, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView musicRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivAddDeviceSuccess = ivAddDeviceSuccess;
    this.layoutEmpty = layoutEmpty;
    this.musicRecyclerView = musicRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params for the root; the addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_add_device_success;
      // findChildViewById skips rootView itself and searches beneath it, returning null when no
      // view carries the id.
      ImageView ivAddDeviceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceSuccess == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.musicRecyclerView;
      RecyclerView musicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (musicRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all four lookups succeed.
      return new FragmentMusicBinding((ConstraintLayout) rootView, ivAddDeviceSuccess, layoutEmpty,
          musicRecyclerView, refreshLayout);
    }
    // This line is reached only through a break, so id still names the failed lookup; for example,
    // a missing layout_empty gives a message ending in id/layout_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
