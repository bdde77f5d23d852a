/*
 * Wraps the device-list screen layout so callers get its views as typed fields. inflate builds the
 * view tree from R.layout.activity_device_list and hands it to bind. bind looks up eight required
 * child views by id and passes them, with the ConstraintLayout root, to the private constructor. A
 * binding exists only once every lookup has succeeded. If any id is not found, bind stops at the
 * first absent one and throws NullPointerException naming that resource, so a layout edit that
 * drops or renames a view fails when the screen is bound rather than on first use of the field.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.CustomTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluScanBg;

  @NonNull
  public final ImageView ivCollarPromotion;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final CustomTextView tvMyDevice;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Stores each reference unchanged and runs no checks of its own, so it relies on bind passing
   * only views that were actually found.
   */
  private ActivityDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivBack, @NonNull ImageView ivBluScanBg,
      @NonNull ImageView ivCollarPromotion, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDeviceList, @NonNull CustomTextView tvMyDevice,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAddDevice = ivAddDevice;
    this.ivBack = ivBack;
    this.ivBluScanBg = ivBluScanBg;
    this.ivCollarPromotion = ivCollarPromotion;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvMyDevice = tvMyDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the view separately afterwards, so the returned view
    // is the layout's own root rather than the parent; bind needs that root to cast it and search
    // inside it.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blu_scan_bg;
      ImageView ivBluScanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBluScanBg == null) {
        break missingId;
      }

      id = R.id.iv_collar_promotion;
      ImageView ivCollarPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivCollarPromotion == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_my_device;
      CustomTextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDeviceListBinding((ConstraintLayout) rootView, ivAddDevice, ivBack,
          ivBluScanBg, ivCollarPromotion, refreshLayout, rvDeviceList, tvMyDevice, tvTitle);
    }
    // getResourceName returns a package:type/entry string, so a missing iv_back is reported with a
    // name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
