package com.evbenor.webview.bean

import android.content.Context
import android.webkit.WebView

/**
 * Open base holding an optional WebView and Context; it is the upper bound for URL-parameter
 * handler results.
 */
open class WebViewEvent(var webView: WebView? = null, var context: Context? = null)
