// Stand-in for Baidu's conversion-tracking SDK (com.baidu.mobads.action, a vendor service not
// served here): only what the app calls. There is no ad server to report to, so it keeps the
// privacy status and the OAID and writes each action to the log, and only once the user has
// agreed (status 1).
package com.baidu.mobads.action

import android.util.Log

object BaiduAction {
    private const val TAG = "BaiduAction"
    private var privacyStatus = 0
    private var oaid: String? = null

    @JvmStatic
    fun setPrivacyStatus(status: Int) {
        privacyStatus = status
    }

    @JvmStatic
    fun setOaid(oaid: String?) {
        this.oaid = oaid
    }

    @JvmStatic
    fun logAction(action: String) {
        if (privacyStatus == 1) Log.d(TAG, "$action oaid=$oaid")
    }
}
