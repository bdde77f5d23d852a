package app.welvovik.utils

import android.util.Log

/**
 * 日志工具：一个参数时使用默认 TAG
 */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun e(msg: Any?) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: Any?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun d(msg: Any?) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: Any?) {
        Log.d(tag, msg.toString())
    }
}
