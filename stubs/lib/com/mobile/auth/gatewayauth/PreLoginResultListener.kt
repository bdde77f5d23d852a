// Stand-in for Aliyun's one-key login SDK (com.mobile.auth.gatewayauth, a carrier service not
// served here): told whether the number could be fetched ahead of login.
package com.mobile.auth.gatewayauth

interface PreLoginResultListener {
    fun onTokenSuccess(vendor: String)

    fun onTokenFailed(vendor: String, errorMsg: String)
}
