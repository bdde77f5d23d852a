/*
 * Turns Android permission strings into localized display names and joins such names into one
 * line. permissionsToNames maps each permission to a string resource. It merges related
 * permissions into one name and drops repeats. listToString joins a list of names with the
 * ideographic comma and falls back to a resource string when the list is null or empty. Both
 * methods are static and keep no state.
 */
package app.welvovik.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.welvovik.R;
import app.welvovik.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class PermissionNameConvert {

    /**
     * 将权限名称列表用顿号拼接成字符串
     *
     * @param context         上下文
     * @param permissionNames 权限名称列表
     */
    public static String listToString(Context context, List<String> permissionNames) {
        // A null or empty list yields the unknown-permission resource string instead of an empty
        // result, so callers get text they can show.
        if (permissionNames == null || permissionNames.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder permissionNamesString = new StringBuilder();
        for (String permission : permissionNames) {
            // The separator is written before every name except the first, so ["Camera",
            // "Microphone"] becomes "Camera、Microphone" with no leading or trailing mark.
            if (permissionNamesString.length() == 0) {
                permissionNamesString.append(permission);
            } else {
                permissionNamesString.append("、").append(permission);
            }
        }
        return permissionNamesString.toString();
    }

    /**
     * 将权限类型转换为不重复的权限名称列表
     *
     * @param context            上下文
     * @param permissionTypeList 权限类型
     */
    @NonNull
    public static List<String> permissionsToNames(Context context, List<String> permissionTypeList) {
        // The result is a plain list kept unique by contains checks, so names stay in first-seen
        // order. For example, [READ_MEDIA_IMAGES, CAMERA, WRITE_EXTERNAL_STORAGE] gives the
        // picture name and then the camera name, and the second storage permission adds nothing.
        List<String> permissionNamesSet = new ArrayList<>();
        // A null context or a null list returns the empty list rather than throwing.
        if (context == null || permissionTypeList == null) {
            return permissionNamesSet;
        }
        for (String permissionName : permissionTypeList) {
            LogUtils.e("权限============================" + permissionName);
            // A switch on a null String throws NullPointerException, so entries must be non-null.
            // Permissions that match no case are skipped and add no name.
            switch (permissionName) {
                case Manifest.permission.POST_NOTIFICATIONS:
                    LogUtils.e("通知权限");
                    String noticePermissionName = context.getString(R.string.notice_permissions);
                    if (!permissionNamesSet.contains(noticePermissionName)) {
                        permissionNamesSet.add(noticePermissionName);
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    LogUtils.e("精准定位权限");
                    String locationPermissionName = context.getString(R.string.home_location_permissions);
                    if (!permissionNamesSet.contains(locationPermissionName)) {
                        permissionNamesSet.add(locationPermissionName);
                    }
                    break;
                // These four, like the two legacy storage permissions below, all resolve to the
                // same picture resource, so any mix of them yields a single entry.
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_AUDIO:
                case Manifest.permission.READ_MEDIA_VIDEO:
                    LogUtils.e("图片权限:"+Build.VERSION.SDK_INT);
                    String storagePermissionName = context.getString(R.string.picture_permissions);
                    if (!permissionNamesSet.contains(storagePermissionName)) {
                        permissionNamesSet.add(storagePermissionName);
                    }
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    String legacyStoragePermissionName = context.getString(R.string.picture_permissions);
                    if (!permissionNamesSet.contains(legacyStoragePermissionName)) {
                        permissionNamesSet.add(legacyStoragePermissionName);
                    }
                    break;
                case Manifest.permission.CAMERA:
                    LogUtils.e("相机权限");
                    String cameraPermissionName = context.getString(R.string.camera_permissions);
                    if (!permissionNamesSet.contains(cameraPermissionName)) {
                        permissionNamesSet.add(cameraPermissionName);
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    LogUtils.e("语音权限");
                    String recordAudioPermissionName = context.getString(R.string.microphone_permissions);
                    if (!permissionNamesSet.contains(recordAudioPermissionName)) {
                        permissionNamesSet.add(recordAudioPermissionName);
                    }
                    break;
                case Manifest.permission.BLUETOOTH_SCAN:
                    LogUtils.e("蓝牙权限");
                    String bluetoothPermissionName = context.getString(R.string.bluetooth_permissions);
                    if (!permissionNamesSet.contains(bluetoothPermissionName)) {
                        permissionNamesSet.add(bluetoothPermissionName);
                    }
                    break;
            }
        }
        return permissionNamesSet;
    }
}
