/*
 * Wraps the fragment_sub_fun layout in typed fields for its three required child views. Both
 * inflate overloads build the view tree from the layout resource and hand its root to bind. bind
 * looks up each child by id under that root and either builds an instance or throws. The private
 * constructor assigns every field once, so all references in an instance come from one tree and
 * none is null.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

public final class FragmentSubFunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutNetworkAnomaly;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvRefresh;

  private FragmentSubFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutNetworkAnomaly, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvRefresh) {
    this.rootView = rootView;
    this.layoutNetworkAnomaly = layoutNetworkAnomaly;
    this.recyclerView = recyclerView;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout params for
    // the root. Attaching is done afterwards with addView, so passing attachToParent true requires
    // a non-null parent or this throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sub_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubFunBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it still holds the id that failed.
      // If two views are missing, the one checked earlier in this order is the one reported.
      id = R.id.layout_network_anomaly;
      LinearLayout layoutNetworkAnomaly = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkAnomaly == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      CustomTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentSubFunBinding((ConstraintLayout) rootView, layoutNetworkAnomaly,
          recyclerView, tvRefresh);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_refresh is
    // reported with a name ending in id/tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
