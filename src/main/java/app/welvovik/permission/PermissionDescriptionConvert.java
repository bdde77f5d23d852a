/*
 * Builds permission text for display: one method concatenates the resolved names of a permission
 * list, and the other returns a fixed usage string.
 */
package app.welvovik.permission;

import android.content.Context;

import androidx.annotation.NonNull;

import app.welvovik.utils.LogUtils;

import java.util.List;

/**
 * 权限类型转说明
 */
public final class PermissionDescriptionConvert {

    /**
     * 将权限名称集合转换成字符串
     *
     * @param context         上下文
     * @param permissionList  权限集合
     */
    public static String getPermissionDescription(Context context, List<String> permissionList) {
        // Names are appended with no separator and the result is trimmed, so a null or empty list
        // or a null context gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (String description : PermissionNameConvert.permissionsToNames(context, permissionList)) {
            sb.append(description);
        }
        return sb.toString().trim();
    }

    /**
     * 返回权限的用途说明（固定文本）
     *
     * @param context                 上下文
     * @param permissionName          权限类型
     */
    @NonNull
    public static String permissionsToDescription(Context context, String permissionName) {
        // The argument is only logged, and every call returns the same text.
        LogUtils.e("permissionName:"+permissionName);
        return "用于 xxx 业务";
    }
}
