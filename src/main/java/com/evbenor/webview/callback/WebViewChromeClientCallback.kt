/*
 * Receives page progress and title updates, each with the WebViewFragment involved. It also
 * receives file-chooser requests, which carry a single-Uri callback, an array callback and an
 * accept type.
 */
package com.evbenor.webview.callback

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import com.evbenor.webview.fragment.WebViewFragment

interface WebViewChromeClientCallback {
    fun onProgressChanged(view: WebView?, newProgress: Int, fragment: WebViewFragment?)

    fun onReceivedTitle(view: WebView?, title: String?, fragment: WebViewFragment?)

    fun openFileInput(
        fileUploadCallbackFirst: ValueCallback<Uri>?,
        fileUploadCallbackSecond: ValueCallback<Array<Uri>>?,
        acceptType: String?
    )

}
