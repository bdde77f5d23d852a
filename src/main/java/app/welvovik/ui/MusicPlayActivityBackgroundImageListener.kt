/*
 * Glide listener for the play screen's background image that only logs success or failure; both
 * callbacks return false, so Glide still handles the result on the target as usual.
 */
package app.welvovik.ui

import android.graphics.drawable.Drawable

import app.welvovik.utils.LogUtils

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

/**
 * 背景图加载反馈，只记录日志不参与业务判断。
 */
class MusicPlayActivityBackgroundImageListener : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        LogUtils.e("MusicPlayActivity", "背景图片加载成功")
        // False tells Glide the event was not consumed, so the drawable is still set on the
        // target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        LogUtils.e("MusicPlayActivity", "背景图片加载失败: ${e?.message}")
        return false
    }
}
