// Stand-in for Aliyun's one-key login SDK (com.mobile.auth.gatewayauth, a carrier service not
// served here): a token result read from its JSON ("600000" is the code of a token obtained).
package com.mobile.auth.gatewayauth.model

import org.json.JSONObject

class TokenRet {
    var code: String = ""
    var msg: String = ""
    var token: String = ""

    companion object {
        @JvmStatic
        fun fromJson(json: String?): TokenRet {
            val obj = JSONObject(json ?: "{}")
            return TokenRet().apply {
                code = obj.optString("code")
                msg = obj.optString("msg")
                token = obj.optString("token")
            }
        }
    }
}
