/*
 * Receives a web view's page events: start, finish, URL override decisions, request interception
 * and load errors with a code and description. Every method except shouldInterceptRequest also
 * gets the WebViewFragment. shouldOverrideUrlLoading returns a nullable Boolean.
 */
package com.evbenor.webview.callback

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.evbenor.webview.fragment.WebViewFragment

interface WebViewClientCallback {
    fun onPageStarted(view: WebView?, url: String?, fragment: WebViewFragment?)
    fun onPageFinished(view: WebView?, url: String?, fragment: WebViewFragment?)

    fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
        fragment: WebViewFragment?
    ): Boolean?

    fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse?

    fun onReceivedError(
        view: WebView?, err: Int, des: String?,
        url: String?, fragment: WebViewFragment?
    )
}
