// Replacement for XXPermissions (com.hjq.permissions, not served here): only what the app calls,
// written from its callers. request() asks Android through the activity's result registry for the
// permissions not yet granted and answers as Android says: granted ones go to the interceptor's
// grantedPermissionRequest, denied ones to its deniedPermissionRequest (doNotAskAgain when Android
// gives no rationale any more, i.e. it will not show its dialog again).
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val context: Context, private val fragment: Fragment?) {

    private val permissions = ArrayList<String>()
    private var interceptor: IPermissionInterceptor? = null

    fun permission(vararg permissions: String): XXPermissions {
        for (permission in permissions) {
            if (permission !in this.permissions) this.permissions.add(permission)
        }
        return this
    }

    fun interceptor(interceptor: IPermissionInterceptor?): XXPermissions {
        this.interceptor = interceptor
        return this
    }

    fun request(callback: OnPermissionCallback?) {
        val activity = fragment?.activity ?: findActivity(context) ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val all = ArrayList(permissions)
        val missing = all.mapNotNull { runtimePermission(it) }
            .filter { !isRuntimeGranted(activity, it) }
            .distinct()
        if (missing.isEmpty() || activity !is ComponentActivity) {
            deliver(activity, all, callback, emptyMap())
            return
        }
        val key = "XXPermissions#" + nextKey.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            deliver(activity, all, callback, result)
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun deliver(activity: Activity, all: List<String>, callback: OnPermissionCallback?, result: Map<String, Boolean>) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        for (permission in all) {
            val runtime = runtimePermission(permission)
            if (runtime == null || result[runtime] == true || isRuntimeGranted(activity, runtime)) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }
        val chain = interceptor ?: object : IPermissionInterceptor {}
        if (granted.isNotEmpty()) {
            chain.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback)
        }
        if (denied.isNotEmpty()) {
            val doNotAskAgain = denied.any {
                !activity.shouldShowRequestPermissionRationale(runtimePermission(it)!!)
            }
            chain.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback)
        }
    }

    companion object {
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context, null)

        @JvmStatic
        fun with(fragment: Fragment): XXPermissions = XXPermissions(fragment.requireContext(), fragment)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean =
            permissions.all { permission ->
                runtimePermission(permission)?.let { isRuntimeGranted(context, it) } ?: true
            }

        /** Opens the app's page in the system settings, where the user grants them by hand. */
        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
            if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The permission Android asks for on this version: the media permissions (API 33) fall back
         * to READ_EXTERNAL_STORAGE, Bluetooth scanning (API 31) to fine location; Bluetooth connect
         * before API 31 is granted at install, so there is nothing to ask (null).
         */
        private fun runtimePermission(permission: String): String? {
            val sdk = Build.VERSION.SDK_INT
            return when (permission) {
                Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_AUDIO ->
                    if (sdk >= 33) permission else "android.permission.READ_EXTERNAL_STORAGE"
                Permission.BLUETOOTH_SCAN -> if (sdk >= 31) permission else Permission.ACCESS_FINE_LOCATION
                Permission.BLUETOOTH_CONNECT -> if (sdk >= 31) permission else null
                else -> permission
            }
        }

        private fun isRuntimeGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        private fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
