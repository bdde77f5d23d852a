package app.welvovik.widget.imageviewer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import app.welvovik.widget.imageviewer.loader.GlideImageLoader

/**
 * 大图浏览入口：ImageViewer.load(list).selection(i)….start(activity, view) 打开 ImageViewerActivity，
 * view 作为共享元素过渡。
 */
object ImageViewer {

    /**
     * Used when a viewer is started without imageLoader, and by ImageViewerAdapter elsewhere.
     */
    var globalImageLoader: GlideImageLoader? = null
        private set

    fun setGlobalDefaultImageLoader(loader: GlideImageLoader) {
        globalImageLoader = loader
    }

    fun load(list: List<Any>): Builder = Builder(list)

    class Builder(private val list: List<Any>) {
        private var loader: GlideImageLoader? = null
        private var selection = 0
        private var modelType = 0
        private var showIndicator = false
        private var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        fun imageLoader(loader: GlideImageLoader) = apply { this.loader = loader }

        fun selection(position: Int) = apply { selection = position }

        fun setModelType(type: Int) = apply { modelType = type }

        fun showIndicator(show: Boolean) = apply { showIndicator = show }

        fun orientation(orientation: Int) = apply { this.orientation = orientation }

        fun start(activity: Activity, view: View) {
            ImageViewerSpec.listData = list
            ImageViewerSpec.position = selection
            ImageViewerSpec.modelType = modelType
            ImageViewerSpec.showIndicator = showIndicator
            ImageViewerSpec.orientation = orientation
            ImageViewerSpec.imageLoader = loader ?: globalImageLoader
            // ImageViewerActivity names its pager "shared_element" for the same transition.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "shared_element")
            activity.startActivity(Intent(activity, ImageViewerActivity::class.java), options.toBundle())
        }
    }
}
