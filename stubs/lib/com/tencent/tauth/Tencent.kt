// Stand-in for the QQ open SDK (com.tencent.tauth, a host app not served here): only what the app
// calls. Sharing goes through the QQ app: where the phone has QQ (com.tencent.mobileqq, as the
// start's QQ stand-in is) and the privacy consent is given, shareToQQ answers the listener's
// onComplete on the main thread (the share is sent); otherwise onError (the app checks for QQ
// itself before sharing).
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class Tencent private constructor(val appId: String, val authorities: String?) {

    fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener?) {
        val installed = try {
            activity.packageManager.getPackageInfo("com.tencent.mobileqq", 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        val reason = if (!isPermissionGranted) "privacy consent not given" else if (!installed) "QQ is not available" else null
        Handler(Looper.getMainLooper()).post {
            if (reason == null) listener?.onComplete(JSONObject().put("ret", 0)) else listener?.onError(UiError(-1, reason, null))
        }
    }

    companion object {
        private var isPermissionGranted = false

        @JvmStatic
        @JvmOverloads
        fun createInstance(appId: String, context: Context, authorities: String? = null): Tencent =
            Tencent(appId, authorities)

        /** The user's privacy consent, which the SDK needs before it does anything. */
        @JvmStatic
        fun setIsPermissionGranted(granted: Boolean) {
            isPermissionGranted = granted
        }
    }
}
