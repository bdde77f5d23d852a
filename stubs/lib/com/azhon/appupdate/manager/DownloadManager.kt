// Replacement for AppUpdate's DownloadManager (com.azhon.appupdate, not served here): only what the
// app calls, written from its callers. download() fetches apkUrl with OkHttp into the app's external
// files (internal files when there are none) under apkName, telling the listener on the main thread
// start, progress, done(file) or error. Installing the APK is left to the host; no notification is
// shown, so smallIcon is not used, and without a version code to compare there is no "already the
// newest version" toast for showNewerToast to allow.
package com.azhon.appupdate.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadManager private constructor(private val builder: Builder) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun download() {
        val listener = builder.listener
        val dir = builder.context.getExternalFilesDir(null) ?: builder.context.filesDir
        val file = File(dir, builder.apkName.ifEmpty { "update.apk" })
        val request = try {
            Request.Builder().url(builder.apkUrl).build()
        } catch (e: IllegalArgumentException) {
            mainHandler.post { listener?.error(e) }
            return
        }
        mainHandler.post { listener?.start() }
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener?.error(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use { save(it, file) }
                    mainHandler.post { listener?.done(file) }
                } catch (e: IOException) {
                    file.delete()
                    mainHandler.post { listener?.error(e) }
                }
            }
        })
    }

    /** Writes the body to file, reporting progress each time the percentage changes. */
    private fun save(response: Response, file: File) {
        if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + builder.apkUrl)
        val body = response.body ?: throw IOException("Empty body for " + builder.apkUrl)
        val max = body.contentLength().toInt()
        val startTime = SystemClock.elapsedRealtime()
        var progress = 0
        var lastPercent = -1
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    progress += read
                    val percent = if (max > 0) (progress * 100L / max).toInt() else -1
                    if (percent != lastPercent || max <= 0) {
                        lastPercent = percent
                        val elapsed = (SystemClock.elapsedRealtime() - startTime).coerceAtLeast(1)
                        val speed = (progress / elapsed).toInt() // bytes per ms ≈ KB/s
                        val current = progress
                        mainHandler.post {
                            builder.listener?.downloading(max, current)
                            builder.listener?.downloading(max, current, speed, percent)
                        }
                    }
                }
            }
        }
    }

    class Builder(activity: Activity) {
        internal val context: Context = activity.applicationContext
        internal var apkUrl = ""
        internal var apkName = ""
        internal var listener: OnDownloadListenerAdapter? = null

        fun apkUrl(apkUrl: String): Builder {
            this.apkUrl = apkUrl
            return this
        }

        fun apkName(apkName: String): Builder {
            this.apkName = apkName
            return this
        }

        fun showNewerToast(showNewerToast: Boolean): Builder = this

        fun smallIcon(smallIcon: Int): Builder = this

        fun onDownloadListener(listener: OnDownloadListenerAdapter?): Builder {
            this.listener = listener
            return this
        }

        fun build(): DownloadManager = DownloadManager(this)
    }
}
