/*
 * Gives typed access to the views of the fragment_connect_wifi layout, so callers use fields
 * instead of id lookups. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up six child views in a fixed order and only then calls the private constructor. A
 * view inflated elsewhere can go straight to bind. All fields are final and set once, so an
 * instance stays tied to a single view tree.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.lihang.ShadowLayout;

public final class FragmentConnectWifiBinding implements ViewBinding {
  /**
   * Holds the layout's root as a ConstraintLayout; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout ivWifiMistake;

  @NonNull
  public final LinearLayout layoutFrequencyBand;

  @NonNull
  public final CustomTextView tvCancelThisAddition;

  @NonNull
  public final CustomTextView tvConnect;

  @NonNull
  public final CustomTextView tvFrequencyBand;

  @NonNull
  public final CustomTextView tvWifiName;

  /**
   * Private, so bind is the only way to get an instance, and only after all six views were found
   * non-null.
   */
  private FragmentConnectWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout ivWifiMistake, @NonNull LinearLayout layoutFrequencyBand,
      @NonNull CustomTextView tvCancelThisAddition, @NonNull CustomTextView tvConnect,
      @NonNull CustomTextView tvFrequencyBand, @NonNull CustomTextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiMistake = ivWifiMistake;
    this.layoutFrequencyBand = layoutFrequencyBand;
    this.tvCancelThisAddition = tvCancelThisAddition;
    this.tvConnect = tvConnect;
    this.tvFrequencyBand = tvFrequencyBand;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to resolve against and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards, so the parent
    // only supplies layout params here; when attachToParent is true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectWifiBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups stop at the first missing view: if iv_wifi_mistake is found but
    // layout_frequency_band is not, id still holds R.id.layout_frequency_band when the block is
    // left, and the later four ids are never searched.
    missingId: {
      id = R.id.iv_wifi_mistake;
      ShadowLayout ivWifiMistake = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiMistake == null) {
        break missingId;
      }

      id = R.id.layout_frequency_band;
      LinearLayout layoutFrequencyBand = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequencyBand == null) {
        break missingId;
      }

      id = R.id.tv_cancel_this_addition;
      CustomTextView tvCancelThisAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelThisAddition == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      CustomTextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_frequency_band;
      CustomTextView tvFrequencyBand = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyBand == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      CustomTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentConnectWifiBinding((ConstraintLayout) rootView, ivWifiMistake,
          layoutFrequencyBand, tvCancelThisAddition, tvConnect, tvFrequencyBand, tvWifiName);
    }
    // Reached only through a break; getResourceName turns the failing id into its full
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
