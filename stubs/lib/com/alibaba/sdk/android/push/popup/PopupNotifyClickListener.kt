// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): told the notice an activity was opened with (see PopupNotifyClick).
package com.alibaba.sdk.android.push.popup

interface PopupNotifyClickListener {
    fun onSysNoticeOpened(title: String?, summary: String?, extraMap: MutableMap<String, String>?)
}
