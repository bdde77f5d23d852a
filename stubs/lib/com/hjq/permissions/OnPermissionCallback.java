// Replacement for XXPermissions' result callback (com.hjq.permissions, not served here), written
// from its callers: onGranted gets the granted permissions and whether all asked ones were granted;
// onDenied, which callers may leave out, gets the denied ones and whether Android will no longer ask.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
