/*
 * Binds the fragment_connect_bluetooth layout to twelve typed view fields, including a banner
 * pager, its indicator and the app's RadarView. Every inflate call goes through bind, which finds
 * each child by id in declaration order. If any child is missing, bind throws a
 * NullPointerException naming the first id it cannot find. Otherwise it passes the root, cast to
 * ConstraintLayout, and all twelve views to the private constructor.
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
import app.welvovik.widget.RadarView;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentConnectBluetoothBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerBleDevices;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout layoutSearchAgain;

  @NonNull
  public final ConstraintLayout layoutSearchDevice;

  @NonNull
  public final RadarView radarView;

  /**
   * Distinct from tvSearchAgain below: this field comes from R.id.search_again, that one from
   * R.id.tv_search_again, so the two must not be swapped when wiring listeners.
   */
  @NonNull
  public final CustomTextView searchAgain;

  @NonNull
  public final CustomTextView searchDeviceBluetooth;

  @NonNull
  public final CustomTextView tvCancelThisAddition;

  @NonNull
  public final CustomTextView tvConnectNow;

  @NonNull
  public final CustomTextView tvDeviceStartup;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvSearchAgain;

  /**
   * Only bind calls this, and only after all twelve lookups returned non-null, so every field is
   * non-null once constructed. Argument order must track the lookup order in bind.
   */
  private FragmentConnectBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerBleDevices, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayout layoutSearchAgain, @NonNull ConstraintLayout layoutSearchDevice,
      @NonNull RadarView radarView, @NonNull CustomTextView searchAgain,
      @NonNull CustomTextView searchDeviceBluetooth, @NonNull CustomTextView tvCancelThisAddition,
      @NonNull CustomTextView tvConnectNow, @NonNull CustomTextView tvDeviceStartup,
      @NonNull CustomTextView tvNext, @NonNull CustomTextView tvSearchAgain) {
    this.rootView = rootView;
    this.bannerBleDevices = bannerBleDevices;
    this.indicatorView = indicatorView;
    this.layoutSearchAgain = layoutSearchAgain;
    this.layoutSearchDevice = layoutSearchDevice;
    this.radarView = radarView;
    this.searchAgain = searchAgain;
    this.searchDeviceBluetooth = searchDeviceBluetooth;
    this.tvCancelThisAddition = tvCancelThisAddition;
    this.tvConnectNow = tvConnectNow;
    this.tvDeviceStartup = tvDeviceStartup;
    this.tvNext = tvNext;
    this.tvSearchAgain = tvSearchAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, already cast, so callers can add it to a
    // container directly.
    return rootView;
  }

  @NonNull
  public static FragmentConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the root element are not applied until the root
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, which bind needs; a
    // non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_connect_bluetooth, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBluetoothBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    // If both radarView and tv_next are missing, the first four lookups pass, the block breaks at
    // R.id.radarView, and only that id appears in the error.
    missingId: {
      id = R.id.bannerBleDevices;
      BannerViewPager bannerBleDevices = ViewBindings.findChildViewById(rootView, id);
      if (bannerBleDevices == null) {
        break missingId;
      }

      // The field is the camel-case form of the id indicator_view, while ids such as
      // bannerBleDevices and radarView already use camel case, so an id renamed in the layout must
      // be renamed in its lookup too.
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.layout_search_again;
      LinearLayout layoutSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchAgain == null) {
        break missingId;
      }

      id = R.id.layout_search_device;
      ConstraintLayout layoutSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchDevice == null) {
        break missingId;
      }

      id = R.id.radarView;
      // The result is cast to RadarView on assignment, so a view of another class under this id
      // throws ClassCastException before the null check.
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.search_again;
      CustomTextView searchAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchAgain == null) {
        break missingId;
      }

      id = R.id.search_device_bluetooth;
      CustomTextView searchDeviceBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_cancel_this_addition;
      CustomTextView tvCancelThisAddition = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelThisAddition == null) {
        break missingId;
      }

      id = R.id.tv_connect_now;
      CustomTextView tvConnectNow = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectNow == null) {
        break missingId;
      }

      id = R.id.tv_device_startup;
      CustomTextView tvDeviceStartup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStartup == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_search_again;
      CustomTextView tvSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAgain == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException at this point.
      return new FragmentConnectBluetoothBinding((ConstraintLayout) rootView, bannerBleDevices,
          indicatorView, layoutSearchAgain, layoutSearchDevice, radarView, searchAgain,
          searchDeviceBluetooth, tvCancelThisAddition, tvConnectNow, tvDeviceStartup, tvNext,
          tvSearchAgain);
    }
    // Reached only after a break; the id left by the failed lookup is resolved to its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
