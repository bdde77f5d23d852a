/*
 * Turns download progress callbacks into whole-percent VersionProgressEvents on the app's
 * EventBus.
 */
package app.welvovik

import app.welvovik.bean.VersionProgressEvent
import app.welvovik.utils.EventBus
import com.azhon.appupdate.listener.OnDownloadListenerAdapter

/**
 * Publishes the version download progress as a percentage.
 */
internal open class VersionDownloadListener : OnDownloadListenerAdapter() {
    override fun downloading(max: Int, progress: Int) {
        // Example: progress 512 of max 2048 gives 25.
        val value = (progress / max.toDouble() * 100.0).toInt()
        EventBus.publishEvent(VersionProgressEvent(value))
    }
}
