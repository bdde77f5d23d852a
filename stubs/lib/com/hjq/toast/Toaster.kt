// Stand-in for Toaster (com.hjq.toast, not served here): only what the app calls, written from its
// callers. Shows the text as an android.widget.Toast on the main thread, replacing the one before.
// The application calls init() once before the first show().
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object Toaster {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var application: Application? = null
    private var toast: Toast? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** Blank text shows nothing. */
    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrBlank()) return
        val app = application ?: return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(text) }
            return
        }
        toast?.cancel()
        toast = Toast.makeText(app, text, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** A string resource. */
    @JvmStatic
    fun show(id: Int) {
        val app = application ?: return
        show(app.getText(id))
    }

    @JvmStatic
    fun show(obj: Any?) {
        show(obj?.toString())
    }
}
