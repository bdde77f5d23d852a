// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): the calls the app makes, answered at once through CommonCallback. There is no push server
// to reach, so register gives this install's own device id (made once, kept in preferences) and
// bindAccount/unbindAccount keep the account the device is bound to.
package com.alibaba.sdk.android.push

import android.content.Context
import java.util.UUID

class CloudPushService internal constructor() {

    private var context: Context? = null

    internal fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun register(context: Context, callback: CommonCallback?) {
        init(context)
        val prefs = prefs() ?: return
        val deviceId = prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }
        callback?.onSuccess(deviceId)
    }

    fun bindAccount(account: String, callback: CommonCallback?) {
        val prefs = prefs()
        if (prefs == null) {
            callback?.onFailed(NOT_INITIALISED, "PushServiceFactory.init was not called")
            return
        }
        prefs.edit().putString(KEY_ACCOUNT, account).apply()
        callback?.onSuccess(account)
    }

    fun unbindAccount(callback: CommonCallback?) {
        val prefs = prefs()
        if (prefs == null) {
            callback?.onFailed(NOT_INITIALISED, "PushServiceFactory.init was not called")
            return
        }
        val account = prefs.getString(KEY_ACCOUNT, "").orEmpty()
        prefs.edit().remove(KEY_ACCOUNT).apply()
        callback?.onSuccess(account)
    }

    private fun prefs() = context?.getSharedPreferences("push_standin", Context.MODE_PRIVATE)

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_ACCOUNT = "account"
        const val NOT_INITIALISED = "-1"
    }
}
