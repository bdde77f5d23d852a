/*
 * Holds typed references to the views of the activity_cute_pet_travel layout, so callers reach
 * them as fields instead of through repeated id lookups. A caller gets an instance from either
 * inflate overload, which inflates the layout and hands the new root to bind, or by calling bind
 * on a view tree it already has. bind resolves every id in a fixed order and passes each found
 * view to the private constructor, which only stores them. No view is created, changed or listened
 * to here. If any lookup fails, no instance is produced and a NullPointerException names the first
 * id that could not be found.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.AppImageView;
import app.welvovik.widget.BatteryProgressView;
import app.welvovik.widget.CustomTextView;
import app.welvovik.widget.IconTextItemView;
import app.welvovik.widget.MonospaceTimeTextView;
import app.welvovik.widget.SlideToUnlockView;

import com.amap.api.maps.MapView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.lihang.ShadowLayout;

/**
 * Instances cannot change after construction because every field is final and set once in the
 * constructor, so a fresh binding is needed each time the layout is inflated again.
 */
public final class ActivityCutePetTravelBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot; bind casts the passed view to ConstraintLayout
   * only after all 42 child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once bind returns, so callers can use them without null checks.
   * Each one refers to a view inside the single tree this binding was built from.
   */
  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final AppImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a ShadowLayout container rather than an ImageView, so ImageView-only calls on this
   * field will not compile.
   */
  @NonNull
  public final ShadowLayout ivClearScreen;

  @NonNull
  public final ImageView ivDrowningAlert;

  @NonNull
  public final ImageView ivPetsWalkingAlone;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWeatherGuardian;

  @NonNull
  public final ShapeConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ShapeFrameLayout layoutCurrentLocation;

  @NonNull
  public final FrameLayout layoutDeviceOffline;

  @NonNull
  public final ShapeLinearLayout layoutDrowningRiskWarning;

  @NonNull
  public final LinearLayout layoutPower;

  @NonNull
  public final ShapeLinearLayout layoutSetting;

  @NonNull
  public final ShapeConstraintLayout layoutWe;

  /**
   * Typed as a plain View, so only the base View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * The binding only stores this MapView reference and calls none of its own lifecycle methods, so
   * any lifecycle calls the map needs must come from the owning screen.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout markStatus;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final SlideToUnlockView slideToUnlockView;

  @NonNull
  public final CustomTextView tvClearScreen;

  @NonNull
  public final CustomTextView tvClose;

  @NonNull
  public final IconTextItemView tvCutePetTravel;

  /**
   * Bound to a different id than tvCutePetTravel, so it is a separate view instance; nothing here
   * keeps the state of the two in step.
   */
  @NonNull
  public final IconTextItemView tvCutePetTravelOffline;

  @NonNull
  public final IconTextItemView tvDeviceFlash;

  @NonNull
  public final IconTextItemView tvDeviceFlashOffline;

  @NonNull
  public final IconTextItemView tvDeviceLostConnection;

  @NonNull
  public final IconTextItemView tvEmergencyRetrieval;

  @NonNull
  public final IconTextItemView tvFavorite;

  @NonNull
  public final IconTextItemView tvFriendsHelp;

  @NonNull
  public final CustomTextView tvPetName;

  @NonNull
  public final CustomTextView tvPetOwners;

  @NonNull
  public final CustomTextView tvProgress;

  @NonNull
  public final CustomTextView tvProtection;

  @NonNull
  public final IconTextItemView tvRiskWarning;

  @NonNull
  public final IconTextItemView tvSafetyRange;

  @NonNull
  public final CustomTextView tvSetting;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvSwipeRightToExit;

  @NonNull
  public final MonospaceTimeTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind. Parameters arrive in the same order as bind's
   * lookups. Because many share a type, such as IconTextItemView or CustomTextView, a swapped
   * argument would still compile but would leave a field pointing at the wrong view.
   */
  private ActivityCutePetTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryProgressView batteryProgress, @NonNull AppImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ShadowLayout ivClearScreen,
      @NonNull ImageView ivDrowningAlert, @NonNull ImageView ivPetsWalkingAlone,
      @NonNull ImageView ivSetting, @NonNull ImageView ivWeatherGuardian,
      @NonNull ShapeConstraintLayout layoutBottom, @NonNull LinearLayout layoutButton,
      @NonNull ShapeFrameLayout layoutCurrentLocation, @NonNull FrameLayout layoutDeviceOffline,
      @NonNull ShapeLinearLayout layoutDrowningRiskWarning, @NonNull LinearLayout layoutPower,
      @NonNull ShapeLinearLayout layoutSetting, @NonNull ShapeConstraintLayout layoutWe,
      @NonNull View line, @NonNull MapView mapView, @NonNull FrameLayout markStatus,
      @NonNull ShapeView shapeView, @NonNull SlideToUnlockView slideToUnlockView,
      @NonNull CustomTextView tvClearScreen, @NonNull CustomTextView tvClose,
      @NonNull IconTextItemView tvCutePetTravel, @NonNull IconTextItemView tvCutePetTravelOffline,
      @NonNull IconTextItemView tvDeviceFlash, @NonNull IconTextItemView tvDeviceFlashOffline,
      @NonNull IconTextItemView tvDeviceLostConnection,
      @NonNull IconTextItemView tvEmergencyRetrieval, @NonNull IconTextItemView tvFavorite,
      @NonNull IconTextItemView tvFriendsHelp, @NonNull CustomTextView tvPetName,
      @NonNull CustomTextView tvPetOwners, @NonNull CustomTextView tvProgress,
      @NonNull CustomTextView tvProtection, @NonNull IconTextItemView tvRiskWarning,
      @NonNull IconTextItemView tvSafetyRange, @NonNull CustomTextView tvSetting,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvSwipeRightToExit,
      @NonNull MonospaceTimeTextView tvTime, @NonNull CustomTextView tvTitle) {
    // Plain assignments with no null checks; the non-null guarantee holds because bind throws
    // before this constructor runs whenever a view is absent.
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivClearScreen = ivClearScreen;
    this.ivDrowningAlert = ivDrowningAlert;
    this.ivPetsWalkingAlone = ivPetsWalkingAlone;
    this.ivSetting = ivSetting;
    this.ivWeatherGuardian = ivWeatherGuardian;
    this.layoutBottom = layoutBottom;
    this.layoutButton = layoutButton;
    this.layoutCurrentLocation = layoutCurrentLocation;
    this.layoutDeviceOffline = layoutDeviceOffline;
    this.layoutDrowningRiskWarning = layoutDrowningRiskWarning;
    this.layoutPower = layoutPower;
    this.layoutSetting = layoutSetting;
    this.layoutWe = layoutWe;
    this.line = line;
    this.mapView = mapView;
    this.markStatus = markStatus;
    this.shapeView = shapeView;
    this.slideToUnlockView = slideToUnlockView;
    this.tvClearScreen = tvClearScreen;
    this.tvClose = tvClose;
    this.tvCutePetTravel = tvCutePetTravel;
    this.tvCutePetTravelOffline = tvCutePetTravelOffline;
    this.tvDeviceFlash = tvDeviceFlash;
    this.tvDeviceFlashOffline = tvDeviceFlashOffline;
    this.tvDeviceLostConnection = tvDeviceLostConnection;
    this.tvEmergencyRetrieval = tvEmergencyRetrieval;
    this.tvFavorite = tvFavorite;
    this.tvFriendsHelp = tvFriendsHelp;
    this.tvPetName = tvPetName;
    this.tvPetOwners = tvPetOwners;
    this.tvProgress = tvProgress;
    this.tvProtection = tvProtection;
    this.tvRiskWarning = tvRiskWarning;
    this.tvSafetyRange = tvSafetyRange;
    this.tvSetting = tvSetting;
    this.tvStatus = tvStatus;
    this.tvSwipeRightToExit = tvSwipeRightToExit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutePetTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the root are ignored by LayoutInflater and
    // nothing is attached, so the caller must add the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutePetTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so LayoutInflater can build layout params for the root from it, and any attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_cute_pet_travel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCutePetTravelBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block never ends by falling through, because its last statement returns, so any
    // code after it runs only after a break.
    missingId: {
      // The first id tried; if the root is not a ViewGroup, findChildViewById returns null for it,
      // and bind throws naming batteryProgress.
      id = R.id.batteryProgress;
      // The search covers the root's children, not the root itself, so an id set only on the root
      // view is not found. The return type is inferred from the variable, so a view with this id
      // but of another class fails here with a ClassCastException instead of returning null.
      BatteryProgressView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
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

      id = R.id.iv_clear_screen;
      ShadowLayout ivClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivClearScreen == null) {
        break missingId;
      }

      id = R.id.iv_drowning_alert;
      ImageView ivDrowningAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivDrowningAlert == null) {
        break missingId;
      }

      id = R.id.iv_pets_walking_alone;
      ImageView ivPetsWalkingAlone = ViewBindings.findChildViewById(rootView, id);
      if (ivPetsWalkingAlone == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_weather_guardian;
      ImageView ivWeatherGuardian = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherGuardian == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ShapeConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_current_location;
      ShapeFrameLayout layoutCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentLocation == null) {
        break missingId;
      }

      id = R.id.layout_device_offline;
      FrameLayout layoutDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceOffline == null) {
        break missingId;
      }

      id = R.id.layout_drowning_risk_warning;
      ShapeLinearLayout layoutDrowningRiskWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrowningRiskWarning == null) {
        break missingId;
      }

      id = R.id.layout_power;
      LinearLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ShapeLinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_we;
      ShapeConstraintLayout layoutWe = ViewBindings.findChildViewById(rootView, id);
      if (layoutWe == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mark_status;
      FrameLayout markStatus = ViewBindings.findChildViewById(rootView, id);
      if (markStatus == null) {
        break missingId;
      }

      // R.id constants are checked at compile time, so renaming an id in the layout without
      // updating it here breaks the build rather than reaching this null check.
      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.slideToUnlockView;
      SlideToUnlockView slideToUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (slideToUnlockView == null) {
        break missingId;
      }

      id = R.id.tv_clear_screen;
      CustomTextView tvClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvClearScreen == null) {
        break missingId;
      }

      id = R.id.tv_close;
      CustomTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_cute_pet_travel;
      IconTextItemView tvCutePetTravel = ViewBindings.findChildViewById(rootView, id);
      if (tvCutePetTravel == null) {
        break missingId;
      }

      id = R.id.tv_cute_pet_travel_offline;
      IconTextItemView tvCutePetTravelOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvCutePetTravelOffline == null) {
        break missingId;
      }

      id = R.id.tv_device_flash;
      IconTextItemView tvDeviceFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFlash == null) {
        break missingId;
      }

      id = R.id.tv_device_flash_offline;
      IconTextItemView tvDeviceFlashOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFlashOffline == null) {
        break missingId;
      }

      id = R.id.tv_device_lost_connection;
      IconTextItemView tvDeviceLostConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLostConnection == null) {
        break missingId;
      }

      id = R.id.tv_emergency_retrieval;
      IconTextItemView tvEmergencyRetrieval = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyRetrieval == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      IconTextItemView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_friends_help;
      IconTextItemView tvFriendsHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsHelp == null) {
        break missingId;
      }

      // Ids are checked in this fixed order, so when several views are absent, only the earliest
      // is reported. For example, if both tv_petName and tv_title are absent, the exception names
      // tv_petName.
      id = R.id.tv_petName;
      CustomTextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_owners;
      CustomTextView tvPetOwners = ViewBindings.findChildViewById(rootView, id);
      if (tvPetOwners == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_protection;
      CustomTextView tvProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvProtection == null) {
        break missingId;
      }

      id = R.id.tv_risk_warning;
      IconTextItemView tvRiskWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskWarning == null) {
        break missingId;
      }

      id = R.id.tv_safety_range;
      IconTextItemView tvSafetyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyRange == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      CustomTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_swipe_right_to_exit;
      CustomTextView tvSwipeRightToExit = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeRightToExit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MonospaceTimeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Passing this last check means all 42 child views were found and the constructor call below
      // can run.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup. The argument order
      // must match the constructor's parameter order exactly, since same-typed views would be
      // swapped silently.
      return new ActivityCutePetTravelBinding((ConstraintLayout) rootView, batteryProgress,
          ivAvatar, ivBack, ivClearScreen, ivDrowningAlert, ivPetsWalkingAlone, ivSetting,
          ivWeatherGuardian, layoutBottom, layoutButton, layoutCurrentLocation, layoutDeviceOffline,
          layoutDrowningRiskWarning, layoutPower, layoutSetting, layoutWe, line, mapView, markStatus,
          shapeView, slideToUnlockView, tvClearScreen, tvClose, tvCutePetTravel,
          tvCutePetTravelOffline, tvDeviceFlash, tvDeviceFlashOffline, tvDeviceLostConnection,
          tvEmergencyRetrieval, tvFavorite, tvFriendsHelp, tvPetName, tvPetOwners, tvProgress,
          tvProtection, tvRiskWarning, tvSafetyRange, tvSetting, tvStatus, tvSwipeRightToExit,
          tvTime, tvTitle);
    }
    // Reached only through a break, so id holds the first id that was not found. The String reuses
    // the label's name, but Java keeps labels and variables in separate namespaces, so the two do
    // not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:type/entry" form, for example "Missing required view
    // with ID: app.welvovik:id/tv_title". This makes the failing id readable without looking
    // up the integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
