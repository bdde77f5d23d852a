// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): the calls the app makes, answered at once through CommonCallback. There is no push server
// to reach, so register gives this install's own device id (made once, kept in preferences) and
// bindAccount/unbindAccount keep the account the device is bound to. A push sent to this device
// (receive: the start's push step) reaches a registered device only, and is handed, as the SDK
// does for a notification push, to the app's MessageReceiver in an ACTION_RECEIVE broadcast.
package com.alibaba.sdk.android.push

import android.content.Context
import android.content.Intent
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

    /** A notification push the push service sent to this device; false before register. */
    fun receive(title: String, summary: String): Boolean {
        val context = context ?: return false
        prefs()?.getString(KEY_DEVICE_ID, null) ?: return false
        context.sendBroadcast(
            Intent(PushIntents.ACTION_RECEIVE).setPackage(context.packageName)
                .putExtra(PushIntents.EXTRA_TYPE, PushIntents.TYPE_NOTIFICATION)
                .putExtra(PushIntents.EXTRA_TITLE, title).putExtra(PushIntents.EXTRA_SUMMARY, summary)
                .putExtra(PushIntents.EXTRA_MESSAGE_ID, UUID.randomUUID().toString().replace("-", ""))
        )
        return true
    }

    private fun prefs() = context?.getSharedPreferences("push_standin", Context.MODE_PRIVATE)

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_ACCOUNT = "account"
        const val NOT_INITIALISED = "-1"
    }
}
