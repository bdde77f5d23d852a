/*
 * Wraps the x_adapter_no_more_data_item layout, which exposes no child views; the binding holds
 * only its LinearLayout root.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.welvovik.R;

public final class XAdapterNoMoreDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private XAdapterNoMoreDataItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XAdapterNoMoreDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XAdapterNoMoreDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view goes straight to bind. With no id lookups, the only failures are a null
    // root or a root that is not a LinearLayout.
    View root = inflater.inflate(R.layout.x_adapter_no_more_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XAdapterNoMoreDataItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a LinearLayout.
    return new XAdapterNoMoreDataItemBinding((LinearLayout) rootView);
  }
}
