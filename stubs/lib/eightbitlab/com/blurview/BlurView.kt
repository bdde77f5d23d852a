// Stand-in for BlurView (eightbitlab.com.blurview, not served here): only what the app calls,
// written from its callers. A FrameLayout that, under its own background and children, draws
// what the root view given to setupWith shows behind it, blurred: the window area behind it is
// drawn at 1/8 size (the frame-clear drawable first, then the root), blurred by the algorithm, and
// scaled back up with filtering. It redraws whenever the root has changed before a frame.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import kotlin.math.ceil

open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var root: ViewGroup? = null
    private var algorithm: BlurAlgorithm? = null
    private var frameClearDrawable: Drawable? = null
    private var blurRadius = 16f
    private var buffer: Bitmap? = null
    /** True while the root is being drawn into the buffer, so this view skips itself there. */
    private var capturing = false
    private val rootLocation = IntArray(2)
    private val ownLocation = IntArray(2)
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (root?.isDirty == true) invalidate()
        true
    }

    init {
        setWillNotDraw(false)
    }

    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurView {
        root?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        root = rootView
        this.algorithm = algorithm
        rootView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        invalidate()
        return this
    }

    fun setFrameClearDrawable(drawable: Drawable?): BlurView {
        frameClearDrawable = drawable
        invalidate()
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        invalidate()
        return this
    }

    override fun draw(canvas: Canvas) {
        if (capturing) return
        drawBlurred(canvas)
        super.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        root?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        root?.viewTreeObserver?.let {
            it.removeOnPreDrawListener(preDrawListener)
            it.addOnPreDrawListener(preDrawListener)
        }
    }

    private fun drawBlurred(canvas: Canvas) {
        val root = root ?: return
        val algorithm = algorithm ?: return
        if (width == 0 || height == 0) return
        val w = ceil(width / SCALE).toInt()
        val h = ceil(height / SCALE).toInt()
        val bitmap = buffer?.takeIf { it.width == w && it.height == h }
            ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { buffer = it }
        bitmap.eraseColor(0)
        val small = Canvas(bitmap)
        getLocationInWindow(ownLocation)
        root.getLocationInWindow(rootLocation)
        small.scale(1 / SCALE, 1 / SCALE)
        // Window coordinates first, where the frame-clear drawable (the window background) lives.
        small.translate(-ownLocation[0].toFloat(), -ownLocation[1].toFloat())
        frameClearDrawable?.draw(small)
        small.translate(rootLocation[0].toFloat(), rootLocation[1].toFloat())
        capturing = true
        try {
            root.draw(small)
        } finally {
            capturing = false
        }
        val blurred = algorithm.blur(bitmap, blurRadius / SCALE)
        canvas.save()
        canvas.scale(width.toFloat() / w, height.toFloat() / h)
        canvas.drawBitmap(blurred, 0f, 0f, paint)
        canvas.restore()
    }

    private companion object {
        const val SCALE = 8f
    }
}
