/*
 * Reports a permission request the user refused. The caller's callback hears of the denial first.
 * The denied permissions are then turned into readable names for a short toast. When the system
 * will no longer ask, the toast points to settings and the app's permission screen opens for those
 * permissions; otherwise the toast only reports the failure.
 */
package app.welvovik.permission;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限申请拦截器：权限被拒绝时提示用户
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                        @NonNull List<String> deniedPermissions, boolean doNotAskAgain,
                                        @Nullable OnPermissionCallback callback) {
        // The callback is optional; when it is null, only the toast and settings steps run.
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
        String names = PermissionNameConvert.listToString(activity,
                PermissionNameConvert.permissionsToNames(activity, deniedPermissions));
        if (doNotAskAgain) {
            // The system no longer asks, so the user is taken to the app's permission settings.
            Toast.makeText(activity, "请在设置中授予" + names, Toast.LENGTH_SHORT).show();
            // Only the denied permissions are passed, so the settings screen opens for exactly
            // those.
            XXPermissions.startPermissionActivity(activity, deniedPermissions);
        } else {
            Toast.makeText(activity, "获取" + names + "失败", Toast.LENGTH_SHORT).show();
        }
    }
}
