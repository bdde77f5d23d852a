package app.welvovik.widget.imageviewer

import android.content.pm.ActivityInfo

import app.welvovik.widget.imageviewer.loader.GlideImageLoader

/**
 * 大图浏览的参数，由 ImageViewer 在打开 ImageViewerActivity 前写入。
 */
object ImageViewerSpec {
    var listData: List<Any> = emptyList()
    var position: Int = 0
    var showIndicator: Boolean = false
    var modelType: Int = 0
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    var imageLoader: GlideImageLoader? = null
}
