// Replacement for the Logcat logger (com.lazy.library.logging, not served here): only e and d,
// which the app calls, writing to android.util.Log.
package com.lazy.library.logging

import android.util.Log

object Logcat {
    private const val TAG = "Logcat"

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
