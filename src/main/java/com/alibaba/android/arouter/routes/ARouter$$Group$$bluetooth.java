/*
 * Registers the 26 screens of the "bluetooth" route group with ARouter. When a path beginning
 * "/bluetooth/" is first requested, loadInto fills the router's shared map with one RouteMeta per
 * screen, keyed by that path. Later navigation to any of these paths reads the stored entry to
 * find the activity class. Nothing is cached in this class, so calling loadInto again just writes
 * the same 26 entries once more.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.RelatedPetsActivity;
import app.welvovik.ui.bluetooth.AddAddressSuccessActivity;
import app.welvovik.ui.bluetooth.AddDeviceActivity;
import app.welvovik.ui.bluetooth.AddDewormingRecordActivity;
import app.welvovik.ui.bluetooth.AddressSettingActivity;
import app.welvovik.ui.bluetooth.AntiLostCodeActivity;
import app.welvovik.ui.bluetooth.BehaviorAnalysisDetailsActivity;
import app.welvovik.ui.bluetooth.CutePetTravelActivity;
import app.welvovik.ui.bluetooth.DeviceAssociatedPetActivity;
import app.welvovik.ui.bluetooth.DeviceListActivity;
import app.welvovik.ui.bluetooth.DeviceSettingActivity;
import app.welvovik.ui.bluetooth.DewormingRecordActivity;
import app.welvovik.ui.bluetooth.FirmwareUpgradeActivity;
import app.welvovik.ui.bluetooth.HealthReportActivity;
import app.welvovik.ui.bluetooth.MapSelectAddressActivity;
import app.welvovik.ui.bluetooth.MotionAnalysisDetailsActivity;
import app.welvovik.ui.bluetooth.PetSearchNoticeActivity;
import app.welvovik.ui.bluetooth.PowerManagementActivity;
import app.welvovik.ui.bluetooth.PrivacyManagementActivity;
import app.welvovik.ui.bluetooth.RiskLogActivity;
import app.welvovik.ui.bluetooth.TravelRecordsActivity;
import app.welvovik.ui.bluetooth.TravelSettingActivity;
import app.welvovik.ui.bluetooth.TripReportActivity;
import app.welvovik.ui.bluetooth.WeeklyActivity;
import app.welvovik.ui.bluetooth.WeightAnalysisDetailsActivity;
import app.welvovik.ui.bluetooth.WifiSettingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$bluetooth implements IRouteGroup {
  /**
   * loadInto writes straight into the caller's map. Map.put replaces any earlier entry with the
   * same key, so if this group or another table loaded into the same map registers a path twice,
   * only the last RouteMeta is kept.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The entries are sorted by path to make them easy to scan. Order has no effect on lookups,
    // which go by exact key. Every entry uses RouteType.ACTIVITY, so the router treats each target
    // as a screen to start rather than a service or fragment.
    atlas.put("/bluetooth/add_device/activity", RouteMeta.build(RouteType.ACTIVITY, AddDeviceActivity.class, "/bluetooth/add_device/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    // What opens is decided by the key, not the class name. Callers that navigate to
    // "/bluetooth/add_device_success/activity" get AddAddressSuccessActivity, and no other path in
    // this table reaches that class.
    atlas.put("/bluetooth/add_device_success/activity", RouteMeta.build(RouteType.ACTIVITY, AddAddressSuccessActivity.class, "/bluetooth/add_device_success/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/add_deworming_record/activity", RouteMeta.build(RouteType.ACTIVITY, AddDewormingRecordActivity.class, "/bluetooth/add_deworming_record/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/address_setting/activity", RouteMeta.build(RouteType.ACTIVITY, AddressSettingActivity.class, "/bluetooth/address_setting/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/anti_lost_code/activity", RouteMeta.build(RouteType.ACTIVITY, AntiLostCodeActivity.class, "/bluetooth/anti_lost_code/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/behavior_analysis_details/activity", RouteMeta.build(RouteType.ACTIVITY, BehaviorAnalysisDetailsActivity.class, "/bluetooth/behavior_analysis_details/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/cute_pet_travel/activity", RouteMeta.build(RouteType.ACTIVITY, CutePetTravelActivity.class, "/bluetooth/cute_pet_travel/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    // The path strings must match the ones callers pass to the router character for character,
    // including the trailing "/activity" segment. Renaming a path here without updating every
    // caller leaves those calls with no route to find.
    atlas.put("/bluetooth/device_associated_pet/activity", RouteMeta.build(RouteType.ACTIVITY, DeviceAssociatedPetActivity.class, "/bluetooth/device_associated_pet/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/device_list/activity", RouteMeta.build(RouteType.ACTIVITY, DeviceListActivity.class, "/bluetooth/device_list/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/device_setting/activity", RouteMeta.build(RouteType.ACTIVITY, DeviceSettingActivity.class, "/bluetooth/device_setting/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/deworming_record/activity", RouteMeta.build(RouteType.ACTIVITY, DewormingRecordActivity.class, "/bluetooth/deworming_record/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/firmware_upgrade/activity", RouteMeta.build(RouteType.ACTIVITY, FirmwareUpgradeActivity.class, "/bluetooth/firmware_upgrade/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/health_report/activity", RouteMeta.build(RouteType.ACTIVITY, HealthReportActivity.class, "/bluetooth/health_report/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/map_select_address/activity", RouteMeta.build(RouteType.ACTIVITY, MapSelectAddressActivity.class, "/bluetooth/map_select_address/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/motion_analysis_details/activity", RouteMeta.build(RouteType.ACTIVITY, MotionAnalysisDetailsActivity.class, "/bluetooth/motion_analysis_details/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    // Like every other entry, this one passes null as the parameter map and the same -1 and
    // Integer.MIN_VALUE values. A screen that needs its own settings must change its own put call,
    // because there is no shared default here to edit.
    atlas.put("/bluetooth/pet_search_notice/activity", RouteMeta.build(RouteType.ACTIVITY, PetSearchNoticeActivity.class, "/bluetooth/pet_search_notice/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/power_management/activity", RouteMeta.build(RouteType.ACTIVITY, PowerManagementActivity.class, "/bluetooth/power_management/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/privacy_management/activity", RouteMeta.build(RouteType.ACTIVITY, PrivacyManagementActivity.class, "/bluetooth/privacy_management/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    // RelatedPetsActivity is in app.welvovik.ui, not the bluetooth package. It belongs to this
    // group only because of its "/bluetooth/" path prefix.
    atlas.put("/bluetooth/related_pets/activity", RouteMeta.build(RouteType.ACTIVITY, RelatedPetsActivity.class, "/bluetooth/related_pets/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    // Entries are independent of each other, so removing or reordering one put never affects the
    // lookup of another path in this group.
    atlas.put("/bluetooth/risk_log/activity", RouteMeta.build(RouteType.ACTIVITY, RiskLogActivity.class, "/bluetooth/risk_log/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/travel_records/activity", RouteMeta.build(RouteType.ACTIVITY, TravelRecordsActivity.class, "/bluetooth/travel_records/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/travel_setting/activity", RouteMeta.build(RouteType.ACTIVITY, TravelSettingActivity.class, "/bluetooth/travel_setting/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/trip_report/activity", RouteMeta.build(RouteType.ACTIVITY, TripReportActivity.class, "/bluetooth/trip_report/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/weekly/activity", RouteMeta.build(RouteType.ACTIVITY, WeeklyActivity.class, "/bluetooth/weekly/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    atlas.put("/bluetooth/weight_analysis_details/activity", RouteMeta.build(RouteType.ACTIVITY, WeightAnalysisDetailsActivity.class, "/bluetooth/weight_analysis_details/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
    // Any route added to this group needs its key and its path argument to be the same string, and
    // its group argument to be "bluetooth", as every entry above has. A mismatch between key and
    // path would store a RouteMeta under a different string from the path it reports.
    atlas.put("/bluetooth/wifi_setting/activity", RouteMeta.build(RouteType.ACTIVITY, WifiSettingActivity.class, "/bluetooth/wifi_setting/activity", "bluetooth", null, -1, Integer.MIN_VALUE));
  }
}
