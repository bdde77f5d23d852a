// Replacement for uCrop as PictureSelector's fork ships it (com.yalantis.ucrop, not served here):
// only what the app calls, written from its callers (utils/ImageCropHelper and the screens reading
// REQUEST_CROP). of(source, destination) with the ratio, size and options is sent to UCropActivity,
// which crops the image and answers RESULT_OK with getOutput's Uri, or RESULT_ERROR with
// getError's Throwable.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

class UCrop private constructor(source: Uri, destination: Uri) {

    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        return this
    }

    /** Keeps the source's own ratio: nothing is cut off, the image is only scaled. */
    fun useSourceImageAspectRatio(): UCrop {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, 0f)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, 0f)
        return this
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
        return this
    }

    fun withOptions(options: Options): UCrop {
        extras.putAll(options.optionBundle)
        return this
    }

    /** The crop screen decodes the source itself and shows no preview, so the engine is not used. */
    fun setImageEngine(engine: UCropImageEngine?) {
    }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    fun start(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(getIntent(activity), requestCode)
    }

    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(getIntent(context), requestCode)
    }

    /** Crop settings; the crop screen uses the compression quality, the rest shapes uCrop's own UI. */
    class Options {
        val optionBundle = Bundle()

        fun setStatusBarColor(color: Int) = optionBundle.putInt("$PREFIX.StatusBarColor", color)

        fun setToolbarColor(color: Int) = optionBundle.putInt("$PREFIX.ToolbarColor", color)

        fun setToolbarWidgetColor(color: Int) = optionBundle.putInt("$PREFIX.ToolbarWidgetColor", color)

        fun setToolbarTitle(title: String?) = optionBundle.putString("$PREFIX.ToolbarTitle", title)

        fun setCircleDimmedLayer(isCircle: Boolean) = optionBundle.putBoolean("$PREFIX.CircleDimmedLayer", isCircle)

        fun setShowCropFrame(show: Boolean) = optionBundle.putBoolean("$PREFIX.ShowCropFrame", show)

        fun setShowCropGrid(show: Boolean) = optionBundle.putBoolean("$PREFIX.ShowCropGrid", show)

        fun setFreeStyleCropEnabled(enabled: Boolean) = optionBundle.putBoolean("$PREFIX.FreeStyleCrop", enabled)

        fun setHideBottomControls(hide: Boolean) = optionBundle.putBoolean("$PREFIX.HideBottomControls", hide)

        fun setCompressionQuality(quality: Int) = optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)

        fun setCropOutputPathDir(dir: String?) = optionBundle.putString("$PREFIX.CropOutputPathDir", dir)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96

        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ERROR = "$PREFIX.Error"
        const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "$PREFIX.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "$PREFIX.MaxSizeY"
        const val EXTRA_COMPRESSION_QUALITY = "$PREFIX.CompressionQuality"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}
