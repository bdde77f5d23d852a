package app.welvovik.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide 图片加载工具
 *
 * A placeholder or error id of 0 means none.
 */
object GlideUtil {

    interface LoadCallback {
        fun onLoadSuccess()
        fun onLoadFailed(errorMessage: String)
    }

    /** Loads [url] centre-cropped with corners of [radius] dp. */
    @JvmStatic
    fun loadRoundImage(context: Context, url: String, imageView: ImageView, radius: Int, placeholder: Int, error: Int) {
        Glide.with(context).load(url)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, radius.toFloat())))
            .placeholder(placeholder).error(error)
            .into(imageView)
    }

    /** Plays the GIF drawable [resId]. */
    @JvmStatic
    fun loadGif(context: Context, resId: Int, imageView: ImageView, placeholder: Int, error: Int) {
        Glide.with(context).asGif().load(resId).placeholder(placeholder).error(error).into(imageView)
    }

    @JvmStatic
    fun loadImageWithCallback(
        context: Context, url: String, imageView: ImageView, placeholder: Int, error: Int, callback: LoadCallback
    ) {
        Glide.with(context).load(url).placeholder(placeholder).error(error)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    callback.onLoadFailed(e?.message ?: "load failed")
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    callback.onLoadSuccess()
                    return false
                }
            })
            .into(imageView)
    }
}
