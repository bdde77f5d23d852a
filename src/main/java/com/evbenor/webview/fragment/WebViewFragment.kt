/*
 * Hosts one web page in a fragment. onCreateView builds the WebView, then onViewCreated styles the
 * host window's status bar and loads the config's url. Two inner clients pass page, request and
 * chooser events to the host's optional callbacks, handing over the fragment too. The config is
 * read lazily from the arguments that newInstance sets. The WebView lives only from onCreateView
 * until onDestroyView, where it is destroyed and dropped.
 */
package com.evbenor.webview.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.evbenor.webview.bean.WebViewConfigBean
import com.evbenor.webview.callback.WebViewChromeClientCallback
import com.evbenor.webview.callback.WebViewClientCallback
import com.evbenor.webview.sealed.StatusBarState

/**
 * Shows the page of its [WebViewConfigBean] in a WebView and gives the host's status bar the
 * config's color and look. The host creates it with [newInstance] and may follow the page through
 * [webViewClientCallback] and [webViewChromeClientCallback].
 */
class WebViewFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, so a host calling in from outside the
     * view's lifetime gets null.
     */
    var webView: WebView? = null
        private set
    /**
     * Both callbacks are read when each event fires, so they can be set or swapped at any time;
     * while one is null its events are dropped.
     */
    var webViewClientCallback: WebViewClientCallback? = null
    var webViewChromeClientCallback: WebViewChromeClientCallback? = null

    /**
     * Falls back to a default bean when there are no arguments or no parcelable under KEY_CONFIG;
     * after the first read the value is kept for the fragment's life.
     */
    private val config by lazy {
        arguments?.let { BundleCompat.getParcelable(it, KEY_CONFIG, WebViewConfigBean::class.java) }
            ?: WebViewConfigBean()
    }

    /**
     * A new WebView is made each time the view is recreated and savedInstanceState is not read, so
     * the page starts again from config.url rather than from its old history.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = Client()
        webView.webChromeClient = ChromeClient()
        this.webView = webView
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.let {
            it.statusBarColor = config.statusBarColor
            // True only for LightModeState (dark icons); DarkModeState gives light icons.
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars =
                config.statusBarState == StatusBarState.LightModeState
        }
        // With no url nothing is loaded and the view stays blank.
        config.url?.let { webView?.loadUrl(it) }
    }

    /**
     * Goes one page back; false when there is no page to go back to, so the host can close.
     */
    fun goBack(): Boolean {
        // Returns false both when the view is gone and when there is no history.
        val webView = webView?.takeIf { it.canGoBack() } ?: return false
        webView.goBack()
        return true
    }

    override fun onDestroyView() {
        // Destroyed before the reference is cleared, while the view still exists.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /**
     * An inner class, so each event reaches whichever callback the fragment holds at that moment.
     */
    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            webViewClientCallback?.onPageStarted(view, url, this@WebViewFragment)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            webViewClientCallback?.onPageFinished(view, url, this@WebViewFragment)
        }

        // Without an answer from the callback the page opens in this view.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            webViewClientCallback?.shouldOverrideUrlLoading(view, request?.url?.toString(), this@WebViewFragment)
                ?: false

        /**
         * A null answer, including when no callback is set, lets the WebView load the request
         * itself.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
            webViewClientCallback?.shouldInterceptRequest(view, request)

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only errors of the main page are passed on; failed images, scripts and frames are
            // ignored.
            if (request?.isForMainFrame != true) return
            webViewClientCallback?.onReceivedError(
                view, error?.errorCode ?: ERROR_UNKNOWN, error?.description?.toString(),
                request.url?.toString(), this@WebViewFragment
            )
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            webViewChromeClientCallback?.onProgressChanged(view, newProgress, this@WebViewFragment)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            webViewChromeClientCallback?.onReceivedTitle(view, title, this@WebViewFragment)
        }

        // File inputs are left to the callback; without one the page gets no file chooser.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            val callback = webViewChromeClientCallback ?: return false
            callback.openFileInput(null, filePathCallback, fileChooserParams?.acceptTypes?.joinToString(","))
            return true
        }
    }

    companion object {
        private const val KEY_CONFIG = "web_view_config"

        @JvmStatic
        fun newInstance(config: WebViewConfigBean) = WebViewFragment().apply {
            arguments = bundleOf(KEY_CONFIG to config)
        }
    }
}
