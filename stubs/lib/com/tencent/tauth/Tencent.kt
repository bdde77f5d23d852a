// Stand-in for the QQ open SDK (com.tencent.tauth, a host app not served here): only what the app
// calls. Sharing goes through the QQ app, which can't be reached from here, so shareToQQ answers
// the listener's onError on the main thread (the app checks for QQ itself before sharing).
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class Tencent private constructor(val appId: String, val authorities: String?) {

    fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener?) {
        val reason = if (isPermissionGranted) "QQ is not available" else "privacy consent not given"
        Handler(Looper.getMainLooper()).post { listener?.onError(UiError(-1, reason, null)) }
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
