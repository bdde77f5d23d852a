package app.welvovik.widget.imageviewer.loader

import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * 用 Glide 加载大图（网络地址、本地路径或 Uri），GIF 会播放。
 */
class GlideImageLoader {

    fun load(imageView: ImageView, data: Any) {
        Glide.with(imageView).load(data).into(imageView)
    }
}
