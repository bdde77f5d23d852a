// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push, a vendor service not served
// here): the answer of a CloudPushService call, written from the app's callbacks.
package com.alibaba.sdk.android.push

interface CommonCallback {
    fun onSuccess(response: String)

    fun onFailed(errorCode: String, errorMessage: String)
}
