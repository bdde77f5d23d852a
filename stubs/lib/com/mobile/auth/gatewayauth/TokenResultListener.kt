// Stand-in for Aliyun's one-key login SDK (com.mobile.auth.gatewayauth, a carrier service not
// served here): told the login token result as TokenRet JSON.
package com.mobile.auth.gatewayauth

interface TokenResultListener {
    fun onTokenSuccess(s: String)

    fun onTokenFailed(s: String)
}
