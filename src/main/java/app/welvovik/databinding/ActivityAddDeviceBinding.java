/*
 * Holds typed references to the twelve required views of the add-device layout, including a
 * ViewPager2 and two ShadowLayout containers, next to its ConstraintLayout root. inflate builds
 * R.layout.activity_add_device and hands the root to bind. bind finds each view by id in field
 * order, throws a NullPointerException naming the first absent one, and otherwise passes all of
 * them to the private constructor. Nothing beyond the view references is stored.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.lihang.ShadowLayout;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddProgress1;

  @NonNull
  public final ImageView ivAddProgress2;

  @NonNull
  public final ImageView ivBack;

  /**
   * Despite its iv prefix this field is a ShadowLayout, as is ivHomeSiteSelection, while
   * ivConnectWifi is a plain ImageView; code using these fields must go by the declared types.
   */
  @NonNull
  public final ShadowLayout ivConnectBluetooth;

  @NonNull
  public final ImageView ivConnectWifi;

  @NonNull
  public final ShadowLayout ivHomeSiteSelection;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final CustomTextView tvConnectBluetooth;

  @NonNull
  public final CustomTextView tvConnectWifi;

  @NonNull
  public final CustomTextView tvHomeSiteSelection;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Bound as a ViewPager2 from the id viewPager; no adapter or pages are set here, so the caller
   * must supply them.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so only bind creates instances, once all twelve views are found; every field is final
   * and set exactly once.
   */
  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddProgress1, @NonNull ImageView ivAddProgress2,
      @NonNull ImageView ivBack, @NonNull ShadowLayout ivConnectBluetooth,
      @NonNull ImageView ivConnectWifi, @NonNull ShadowLayout ivHomeSiteSelection,
      @NonNull LinearLayout layoutProgress, @NonNull CustomTextView tvConnectBluetooth,
      @NonNull CustomTextView tvConnectWifi, @NonNull CustomTextView tvHomeSiteSelection,
      @NonNull CustomTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAddProgress1 = ivAddProgress1;
    this.ivAddProgress2 = ivAddProgress2;
    this.ivBack = ivBack;
    this.ivConnectBluetooth = ivConnectBluetooth;
    this.ivConnectWifi = ivConnectWifi;
    this.ivHomeSiteSelection = ivHomeSiteSelection;
    this.layoutProgress = layoutProgress;
    this.tvConnectBluetooth = tvConnectBluetooth;
    this.tvConnectWifi = tvConnectWifi;
    this.tvHomeSiteSelection = tvHomeSiteSelection;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Otherwise
   * parent only supplies layout params, and attachToRoot false keeps the returned view the layout
   * root.
   */
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root; a lookup that returns null for an absent id ends the block.
   * For example, a layout lacking only the viewPager id passes eleven checks, fails on the last
   * one, and names it in the message.
   */
  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.iv_add_progress_1;
      ImageView ivAddProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProgress1 == null) {
        break missingId;
      }

      id = R.id.iv_add_progress_2;
      ImageView ivAddProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProgress2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The assignment from the generic lookup casts to ShadowLayout, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      id = R.id.iv_connect_bluetooth;
      ShadowLayout ivConnectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_connect_wifi;
      ImageView ivConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectWifi == null) {
        break missingId;
      }

      id = R.id.iv_home_site_selection;
      ShadowLayout ivHomeSiteSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSiteSelection == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_connect_bluetooth;
      CustomTextView tvConnectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi;
      CustomTextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_home_site_selection;
      CustomTextView tvHomeSiteSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSiteSelection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all twelve lookups have passed.
      return new ActivityAddDeviceBinding((ConstraintLayout) rootView, ivAddProgress1,
          ivAddProgress2, ivBack, ivConnectBluetooth, ivConnectWifi, ivHomeSiteSelection,
          layoutProgress, tvConnectBluetooth, tvConnectWifi, tvHomeSiteSelection, tvTitle,
          viewPager);
    }
    // The numeric id becomes its full resource name, such as app.welvovik:id/viewPager, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
