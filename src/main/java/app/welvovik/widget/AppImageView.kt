/*
 * Loads images into a rounded image view through Glide instead of setting them directly. Every
 * entry point builds a request on the application context: the setImageURI(Uri) and setImageBitmap
 * overrides, and the setters for URL strings, drawable resource ids and GIFs. Except for the GIF
 * setter, each adds the placeholder and the rounded-corner transform when the base class's
 * getPlaceHolderRes and getCornerRadius return positive values. Each then sets its own caching and
 * animation options and starts the load into this view. Because the application context is used,
 * requests follow the application's lifecycle rather than a screen's.
 */
package app.welvovik.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet

import app.welvovik.MainApplication

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class AppImageView : RoundedImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    /**
     * CheckResult is suppressed because the builders returned by placeholder and apply are not
     * used.
     */
    @SuppressLint("CheckResult")
    override fun setImageURI(uri: Uri?) {
        val requestOptions = Glide.with(MainApplication.context).load(uri)
        if (getPlaceHolderRes() > 0) {
            requestOptions.placeholder(getPlaceHolderRes()).into(this)
        }
        if (getCornerRadius() > 0) {
            requestOptions.apply(RequestOptions.bitmapTransform(RoundedCorners(getCornerRadius())))
        }
        requestOptions.into(this)
    }

    @SuppressLint("CheckResult")
    override fun setImageBitmap(bitmap: Bitmap?) {
        val requestOptions = Glide.with(MainApplication.context).load(bitmap)
        if (getPlaceHolderRes() > 0) {
            requestOptions.placeholder(getPlaceHolderRes()).into(this)
        }
        if (getCornerRadius() > 0) {
            requestOptions.apply(RequestOptions.bitmapTransform(RoundedCorners(getCornerRadius())))
        }
        // RESOURCE keeps only the decoded, transformed result in the disk cache, and the
        // cross-fade fades the new image in.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        requestOptions.transition(DrawableTransitionOptions.withCrossFade())
        requestOptions.into(this)
    }

    /**
     * Crops the loaded image to a circle with no animation; skipMemoryCache(false) keeps the
     * memory cache in use.
     */
    fun setCircleTransformImageURI(url: String?) {
        val requestOptions = Glide.with(MainApplication.context).load(url)
        if (getPlaceHolderRes() > 0) {
            requestOptions.placeholder(getPlaceHolderRes())
        }
        if (getCornerRadius() > 0) {
            requestOptions.apply(RequestOptions.bitmapTransform(RoundedCorners(getCornerRadius())))
        }
        requestOptions.dontAnimate().circleCrop().skipMemoryCache(false)
        requestOptions.into(this)
    }

    /**
     * This overload for string URLs caches both the original download and the transformed result
     * on disk (ALL), and shows the image without animation.
     */
    fun setImageURI(url: String?) {
        val requestOptions = Glide.with(MainApplication.context).load(url)
        if (getPlaceHolderRes() > 0) {
            requestOptions.placeholder(getPlaceHolderRes())
        }
        if (getCornerRadius() > 0) {
            requestOptions.apply(RequestOptions.bitmapTransform(RoundedCorners(getCornerRadius())))
        }
        requestOptions.skipMemoryCache(false)
        requestOptions.dontAnimate()
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        requestOptions.into(this)
    }


    /**
     * Loads a resource id with only the placeholder and corners, keeping Glide's default caching
     * and transition.
     */
    fun setImage(url: Int?) {
        val requestOptions = Glide.with(MainApplication.context).load(url)
        if (getPlaceHolderRes() > 0) {
            requestOptions.placeholder(getPlaceHolderRes())
        }
        if (getCornerRadius() > 0) {
            requestOptions.apply(RequestOptions.bitmapTransform(RoundedCorners(getCornerRadius())))
        }
        requestOptions.into(this)
    }

    /**
     * Decodes the resource as an animated GIF and bypasses the memory cache for it; no placeholder
     * or corner transform is applied.
     */
    fun setImageGif(url: Int?) {
        Glide.with(MainApplication.context)                                         //配置上下文
            .asGif()
            .apply(RequestOptions().skipMemoryCache(true))
            .load(url)
            .listener(object : RequestListener<GifDrawable> {
                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A loop count of 1 plays the animation once. Returning false lets Glide still
                    // place the drawable into the view.
                    resource.setLoopCount(1) // 只播放一次gif图
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's default behaviour.
                    return false
                }

            })
            .into(this)
    }

    /**
     * Loads the pet avatar URL with the placeholder and corners, using Glide's default caching and
     * transition.
     */
    fun setPetAvatar(url: String?) {
        val requestOptions = Glide.with(MainApplication.context).load(url)
        if (getPlaceHolderRes() > 0) {
            requestOptions.placeholder(getPlaceHolderRes())
        }
        if (getCornerRadius() > 0) {
            requestOptions.apply(RequestOptions.bitmapTransform(RoundedCorners(getCornerRadius())))
        }
        requestOptions.into(this)
    }
}
