/*
 * Holds typed references to the views of the item_device layout: a battery progress view, two
 * shape views and five text views under a ShapeConstraintLayout root. The inflate overloads build
 * the tree and hand it to bind. bind looks up each child by ID in a fixed order and either returns
 * a binding with every field set or throws, naming the first ID it could not find.
 */
package app.welvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.welvovik.R;
import app.welvovik.widget.BatteryProgressView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final ShapeView svStatus;

  @NonNull
  public final CustomTextView tvBatteryProgress;

  @NonNull
  public final CustomTextView tvBindPet;

  @NonNull
  public final CustomTextView tvDeviceId;

  @NonNull
  public final CustomTextView tvDeviceName;

  @NonNull
  public final CustomTextView tvDeviceStatus;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ItemDeviceBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull BatteryProgressView batteryProgress, @NonNull ShapeView shapeView,
      @NonNull ShapeView svStatus, @NonNull CustomTextView tvBatteryProgress,
      @NonNull CustomTextView tvBindPet, @NonNull CustomTextView tvDeviceId,
      @NonNull CustomTextView tvDeviceName, @NonNull CustomTextView tvDeviceStatus) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.shapeView = shapeView;
    this.svStatus = svStatus;
    this.tvBatteryProgress = tvBatteryProgress;
    this.tvBindPet = tvBindPet;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params and returns the
    // item's own root; letting it attach here would return parent instead of the item.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.batteryProgress;
      BatteryProgressView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.shapeView;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.sv_status;
      ShapeView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tv_battery_progress;
      CustomTextView tvBatteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryProgress == null) {
        break missingId;
      }

      id = R.id.tv_bind_pet;
      CustomTextView tvBindPet = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPet == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      CustomTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      CustomTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      CustomTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast fails unless the root is a
      // ShapeConstraintLayout.
      return new ItemDeviceBinding((ShapeConstraintLayout) rootView, batteryProgress, shapeView,
          svStatus, tvBatteryProgress, tvBindPet, tvDeviceId, tvDeviceName, tvDeviceStatus);
    }
    // Turns the numeric ID into its full resource name, in the form
    // "app.welvovik:id/sv_status", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in check order is reported: if both sv_status and tv_device_name
    // are absent, the message names sv_status because its check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
