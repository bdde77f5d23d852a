/*
 * Maps a URI and its path to an event of type T, or to null.
 */
package com.evbenor.webview.callback

import android.net.Uri
import com.evbenor.webview.bean.WebViewEvent

interface HandleUrlParamsCallback<T : WebViewEvent> {
    fun handleUrlParamsCallback(uri: Uri?, path: String?): T?
}
