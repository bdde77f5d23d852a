// Stand-in for the Aliyun SDKs' error value (com.alibaba.sdk.android.error, not served here): a
// code with its message and detail, serializable so that it can ride in an intent
// (app/error/ErrorIntentParser reads it back).
package com.alibaba.sdk.android.error

import java.io.Serializable

class ErrorCode(val code: Int, val msg: String?, val detail: String?) : Serializable
