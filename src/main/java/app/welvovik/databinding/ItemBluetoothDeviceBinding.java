/*
 * Binds the item_bluetooth_device layout, exposing its battery indicator, two images, two
 * containers, a shape view and three text views as final fields. inflate builds the view tree and
 * hands it to bind. bind looks up nine children by ID in a fixed order and throws on the first
 * absent one; otherwise it passes every view to the private constructor. The root is a
 * ConstraintLayout and is stored twice, as rootView and as layoutFindDevice, so both names reach
 * the same view.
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
import app.welvovik.widget.BatteryProgressView;
import app.welvovik.widget.CustomTextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;

/**
 * 蓝牙设备布局
 */
public final class ItemBluetoothDeviceBinding implements ViewBinding {

    /**
     * Refers to the same object as layoutFindDevice; getRoot returns it for callers that need the
     * whole item, such as a list adapter's view holder.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeView shapeView;
    @NonNull
    public final BatteryProgressView batteryProgress;

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but not attaching lets the root get layout params from that
        // parent; when attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from batteryProgress to tv_progress, and the first missing one ends the
        // block; if both iv_device and tv_progress are absent, only iv_device is reported.
        missingId:
        {
            BatteryProgressView batteryProgress = ViewBindings.findChildViewById(rootView, R.id.batteryProgress);
            if (batteryProgress == null) {
                id = R.id.batteryProgress;
                break missingId;
            }
            ImageView ivBase = ViewBindings.findChildViewById(rootView, R.id.iv_base);
            if (ivBase == null) {
                id = R.id.iv_base;
                break missingId;
            }
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, R.id.iv_device);
            if (ivDevice == null) {
                id = R.id.iv_device;
                break missingId;
            }
            LinearLayout layoutBattery = ViewBindings.findChildViewById(rootView, R.id.layout_battery);
            if (layoutBattery == null) {
                id = R.id.layout_battery;
                break missingId;
            }
            ShapeConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, R.id.layout_device);
            if (layoutDevice == null) {
                id = R.id.layout_device;
                break missingId;
            }
            // No lookup is needed because the find-device layout is the root itself; this cast
            // cannot give null, and it throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            ConstraintLayout layoutFindDevice = (ConstraintLayout) rootView;
            ShapeView shapeView = ViewBindings.findChildViewById(rootView, R.id.shapeView);
            if (shapeView == null) {
                id = R.id.shapeView;
                break missingId;
            }
            CustomTextView tvBleName = ViewBindings.findChildViewById(rootView, R.id.tv_ble_name);
            if (tvBleName == null) {
                id = R.id.tv_ble_name;
                break missingId;
            }
            CustomTextView tvDeviceName = ViewBindings.findChildViewById(rootView, R.id.tv_device_name);
            if (tvDeviceName == null) {
                id = R.id.tv_device_name;
                break missingId;
            }
            CustomTextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tv_progress);
            if (tvProgress == null) {
                id = R.id.tv_progress;
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order; the three CustomTextView
            // and two ImageView parameters share types, so swapping two of them would compile yet
            // bind the wrong views.
            return new ItemBluetoothDeviceBinding((ConstraintLayout) rootView, batteryProgress, ivBase,
                    ivDevice, layoutBattery, layoutDevice, layoutFindDevice, shapeView, tvBleName,
                    tvDeviceName, tvProgress);
        }
        // The full resource name, for example package:id/shapeView, goes into the message so a
        // layout edit that drops or renames a view is easy to trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemBluetoothDeviceBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull BatteryProgressView batteryProgress,
                                       @NonNull ImageView ivBase,
                                       @NonNull ImageView ivDevice,
                                       @NonNull LinearLayout layoutBattery,
                                       @NonNull ShapeConstraintLayout layoutDevice,
                                       @NonNull ConstraintLayout layoutFindDevice,
                                       @NonNull ShapeView shapeView,
                                       @NonNull CustomTextView tvBleName,
                                       @NonNull CustomTextView tvDeviceName,
                                       @NonNull CustomTextView tvProgress) {
        this.rootView = rootView;
        this.batteryProgress = batteryProgress;
        this.ivBase = ivBase;
        this.ivDevice = ivDevice;
        this.layoutBattery = layoutBattery;
        this.layoutDevice = layoutDevice;
        this.layoutFindDevice = layoutFindDevice;
        this.shapeView = shapeView;
        this.tvBleName = tvBleName;
        this.tvDeviceName = tvDeviceName;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public final ImageView ivBase;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final LinearLayout layoutBattery;

    @NonNull
    public final ShapeConstraintLayout layoutDevice;

    /**
     * Points at the same view as rootView, so hiding or resizing it affects the whole item rather
     * than a child.
     */
    @NonNull
    public final ConstraintLayout layoutFindDevice;

    @NonNull
    public final CustomTextView tvBleName;

    @NonNull
    public final CustomTextView tvDeviceName;

    @NonNull
    public final CustomTextView tvProgress;

}
