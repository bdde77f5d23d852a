/*
 * Wraps the device-settings screen layout so callers get forty of its views as typed, non-null
 * fields. The views include battery, switch, setting-row, image, shape and shadow containers, a
 * refresh layout and text views. inflate builds the tree from R.layout.activity_device_setting and
 * passes its root to bind. bind resolves each id in a fixed order and hands all the views, with
 * the ConstraintLayout root, to the private constructor. A binding is never built partially: the
 * first id that cannot be found stops the process with a NullPointerException naming that
 * resource. Because of this, the layout file and the field list here must stay in step.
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

import app.welvovik.R;
import app.welvovik.utils.SwitchButton;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.BatteryProgressView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.SettingItemView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private, so every public field of an
 * instance is guaranteed to reference a view found in the root.
 */
public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final SwitchButton btnVoiceBroadcast;

  @NonNull
  public final SettingItemView itemAntiLostCode;

  @NonNull
  public final SettingItemView itemFirmwareUpgrade;

  @NonNull
  public final SettingItemView itemPowerManagement;

  @NonNull
  public final SettingItemView itemPrivacyManagement;

  @NonNull
  public final ImageView ivAddressNext;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlueNext;

  @NonNull
  public final ShapeFrameLayout ivBluetooth;

  @NonNull
  public final ShadowLayout ivConnectBluetooth;

  @NonNull
  public final ShadowLayout ivConnectWifi;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSmallAddress;

  @NonNull
  public final ShapeFrameLayout ivWifi;

  @NonNull
  public final ShapeConstraintLayout layoutAddress;

  @NonNull
  public final ShapeConstraintLayout layoutBluetoothInfo;

  @NonNull
  public final LinearLayout layoutDeviceId;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final LinearLayout layoutDevicePowerManagement;

  @NonNull
  public final ShapeLinearLayout layoutFosterCareModel;

  @NonNull
  public final LinearLayout layoutRelatedPets;

  @NonNull
  public final ShapeLinearLayout layoutSetting;

  @NonNull
  public final ShapeConstraintLayout layoutWifiInfo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvBleName;

  @NonNull
  public final CustomTextView tvBluetooth;

  @NonNull
  public final CustomTextView tvConnectStatus;

  @NonNull
  public final CustomTextView tvDeleteDevice;

  @NonNull
  public final CustomTextView tvDeviceId;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvRepositioning;

  @NonNull
  public final CustomTextView tvSafetyRange;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWifiInternet;

  @NonNull
  public final CustomTextView tvWifiName;

  /**
   * Parameters follow the same order as the fields. Many share a type, so a reordered call would
   * still compile but would store the wrong view in a field.
   */
  private ActivityDeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryProgressView batteryProgress, @NonNull SwitchButton btnVoiceBroadcast,
      @NonNull SettingItemView itemAntiLostCode, @NonNull SettingItemView itemFirmwareUpgrade,
      @NonNull SettingItemView itemPowerManagement, @NonNull SettingItemView itemPrivacyManagement,
      @NonNull ImageView ivAddressNext, @NonNull AppImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlueNext, @NonNull ShapeFrameLayout ivBluetooth,
      @NonNull ShadowLayout ivConnectBluetooth, @NonNull ShadowLayout ivConnectWifi,
      @NonNull ImageView ivNext, @NonNull ImageView ivSmallAddress, @NonNull ShapeFrameLayout ivWifi,
      @NonNull ShapeConstraintLayout layoutAddress,
      @NonNull ShapeConstraintLayout layoutBluetoothInfo, @NonNull LinearLayout layoutDeviceId,
      @NonNull LinearLayout layoutDeviceInfo, @NonNull LinearLayout layoutDevicePowerManagement,
      @NonNull ShapeLinearLayout layoutFosterCareModel, @NonNull LinearLayout layoutRelatedPets,
      @NonNull ShapeLinearLayout layoutSetting,
      @NonNull ShapeConstraintLayout layoutWifiInfo, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShapeView shapeView, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvBleName, @NonNull CustomTextView tvBluetooth,
      @NonNull CustomTextView tvConnectStatus, @NonNull CustomTextView tvDeleteDevice,
      @NonNull CustomTextView tvDeviceId, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvProgress, @NonNull CustomTextView tvRepositioning,
      @NonNull CustomTextView tvSafetyRange, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvWifiInternet, @NonNull CustomTextView tvWifiName) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.btnVoiceBroadcast = btnVoiceBroadcast;
    this.itemAntiLostCode = itemAntiLostCode;
    this.itemFirmwareUpgrade = itemFirmwareUpgrade;
    this.itemPowerManagement = itemPowerManagement;
    this.itemPrivacyManagement = itemPrivacyManagement;
    this.ivAddressNext = ivAddressNext;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBlueNext = ivBlueNext;
    this.ivBluetooth = ivBluetooth;
    this.ivConnectBluetooth = ivConnectBluetooth;
    this.ivConnectWifi = ivConnectWifi;
    this.ivNext = ivNext;
    this.ivSmallAddress = ivSmallAddress;
    this.ivWifi = ivWifi;
    this.layoutAddress = layoutAddress;
    this.layoutBluetoothInfo = layoutBluetoothInfo;
    this.layoutDeviceId = layoutDeviceId;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutDevicePowerManagement = layoutDevicePowerManagement;
    this.layoutFosterCareModel = layoutFosterCareModel;
    this.layoutRelatedPets = layoutRelatedPets;
    this.layoutSetting = layoutSetting;
    this.layoutWifiInfo = layoutWifiInfo;
    this.refreshLayout = refreshLayout;
    this.shapeView = shapeView;
    this.tvAddress = tvAddress;
    this.tvBleName = tvBleName;
    this.tvBluetooth = tvBluetooth;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvDeviceId = tvDeviceId;
    this.tvPetName = tvPetName;
    this.tvProgress = tvProgress;
    this.tvRepositioning = tvRepositioning;
    this.tvSafetyRange = tvSafetyRange;
    this.tvTitle = tvTitle;
    this.tvWifiInternet = tvWifiInternet;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off at inflation and done by addView below, so root is the layout's top
    // view, which is what bind has to receive.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A break jumps past the return to the throw, leaving id set to the failing lookup. For
    // example, if only layout_setting is absent, the first twenty-three lookups succeed, the
    // twenty-fourth breaks, and the views found so far are dropped.
    missingId: {
      id = R.id.batteryProgress;
      // A layout view with this id but of another class throws ClassCastException here, before the
      // null check runs. The same holds for every typed lookup that follows.
      BatteryProgressView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.btn_voice_broadcast;
      SwitchButton btnVoiceBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceBroadcast == null) {
        break missingId;
      }

      id = R.id.item_anti_lost_code;
      SettingItemView itemAntiLostCode = ViewBindings.findChildViewById(rootView, id);
      if (itemAntiLostCode == null) {
        break missingId;
      }

      id = R.id.item_firmware_upgrade;
      SettingItemView itemFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (itemFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.item_power_management;
      SettingItemView itemPowerManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemPowerManagement == null) {
        break missingId;
      }

      id = R.id.item_privacy_management;
      SettingItemView itemPrivacyManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyManagement == null) {
        break missingId;
      }

      id = R.id.iv_address_next;
      ImageView ivAddressNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressNext == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blue_next;
      ImageView ivBlueNext = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueNext == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      // This lookup expects a container type, so the layout must declare iv_bluetooth as a
      // ShapeFrameLayout and not as an image view.
      ShapeFrameLayout ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_connect_bluetooth;
      ShadowLayout ivConnectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_connect_wifi;
      ShadowLayout ivConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectWifi == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_small_address;
      ImageView ivSmallAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallAddress == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ShapeFrameLayout ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.layout_address;
      ShapeConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_bluetooth_info;
      ShapeConstraintLayout layoutBluetoothInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetoothInfo == null) {
        break missingId;
      }

      id = R.id.layout_device_id;
      LinearLayout layoutDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceId == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      LinearLayout layoutDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.layout_device_power_management;
      LinearLayout layoutDevicePowerManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevicePowerManagement == null) {
        break missingId;
      }

      id = R.id.layout_foster_care_model;
      ShapeLinearLayout layoutFosterCareModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFosterCareModel == null) {
        break missingId;
      }

      id = R.id.layout_related_pets;
      LinearLayout layoutRelatedPets = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedPets == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ShapeLinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_wifi_info;
      ShapeConstraintLayout layoutWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiInfo == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Resolved inside this screen's root only, so the device-list layout's view with the same id
      // is never matched here.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_ble_name;
      CustomTextView tvBleName = ViewBindings.findChildViewById(rootView, id);
      if (tvBleName == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      CustomTextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      CustomTextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      CustomTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      CustomTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_repositioning;
      CustomTextView tvRepositioning = ViewBindings.findChildViewById(rootView, id);
      if (tvRepositioning == null) {
        break missingId;
      }

      id = R.id.tv_safety_range;
      CustomTextView tvSafetyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_internet;
      CustomTextView tvWifiInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiInternet == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      CustomTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all forty locals are non-null. The arguments must keep the constructor's
      // parameter order, since a swap between same-typed views would compile silently.
      return new ActivityDeviceSettingBinding((ConstraintLayout) rootView, batteryProgress,
          btnVoiceBroadcast, itemAntiLostCode, itemFirmwareUpgrade, itemPowerManagement,
          itemPrivacyManagement, ivAddressNext, ivAvatar, ivBack, ivBlueNext, ivBluetooth,
          ivConnectBluetooth, ivConnectWifi, ivNext, ivSmallAddress, ivWifi, layoutAddress,
          layoutBluetoothInfo, layoutDeviceId, layoutDeviceInfo, layoutDevicePowerManagement,
          layoutFosterCareModel, layoutRelatedPets, layoutSetting, layoutWifiInfo, refreshLayout,
          shapeView, tvAddress, tvBleName, tvBluetooth, tvConnectStatus, tvDeleteDevice, tvDeviceId,
          tvPetName, tvProgress, tvRepositioning, tvSafetyRange, tvTitle, tvWifiInternet, tvWifiName);
    }
    // Only the first missing id in lookup order is reported. If tv_title and tv_wifi_name were
    // both absent, the message would name only the tv_title resource, as a package:id/tv_title
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
