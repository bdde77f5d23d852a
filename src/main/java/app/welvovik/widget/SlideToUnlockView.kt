/*
 * A horizontal slider view: the user presses on the drawn button and drags it right, and the view
 * reports start, progress, completion and end through an OnSlideListener. slideProgress (0 to 1)
 * is the shared state: touch handling writes it, and onDraw maps it to the button's x position
 * between the side margins. onDraw also fills buttonRect, which ACTION_DOWN hit-tests, so a press
 * can only start a slide after the button has been drawn once. Bitmaps are decoded at
 * construction, recycled and nulled on detach, and decoded again on attach.
 */
package app.welvovik.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import app.welvovik.R
import app.welvovik.utils.dip2px

/**
 * 滑动解锁组件：拖动按钮滑到底部触发回调
 *
 * View 分离时回收 Bitmap 资源
 */
class SlideToUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 滑动事件回调接口
     */
    interface OnSlideListener {
        /**
         * Each member is a mutable lambda property, so an implementer must supply all four;
         * onSlideComplete runs at most once until the slider is reset.
         */
        var onSlideStart: () -> Unit
        var onSlideProgress: (progress: Float) -> Unit
        var onSlideComplete: () -> Unit
        var onSlideEnd: () -> Unit
    }

    // ==================== 常量 ====================

    /** 拖拽按钮宽度（dp） */
    val slideBarWidthDp: Float
        get() = 46f

    /** 拖拽按钮高度（dp） */
    val slideBarHeightDp: Float
        get() = 42f

    /** 拖拽按钮尺寸与边距（px） */
    private val slideBarWidth: Float = dip2px(context, 46f).toFloat()
    /**
     * These pixel sizes are shared by onDraw and onTouchEvent, so the drawn button and the drag
     * math use the same geometry.
     */
    private val slideBarHeight: Float = dip2px(context, 42f).toFloat()
    private val margin: Int = dip2px(context, 3f)

    // ==================== 画笔与资源 ====================

    /** 复用的画笔，避免在 onDraw 中创建 Paint 对象 */
    private val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    /** 拖拽块和背景 Bitmap 资源，在初始化时解码 */
    private var bgSlideBitmap: Bitmap? = null
    private var slideBarBitmap: Bitmap? = null

    // ==================== 状态字段 ====================

    /** 滑动进度，范围 0f~1f */
    var slideProgress: Float = 0f
        set(value) {
            // Out-of-range values are clamped, so 1.3f is stored as 1f. Setting this from outside
            // moves the button without calling any listener.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** 是否正在滑动中 */
    private var isSliding = false

    /** 是否已触发解锁回调（防止重复触发） */
    private var isUnlocked = false

    // ==================== 触摸状态 ====================

    /** 触摸起始 X 坐标，用于计算滑动进度 */
    private var startX = 0f

    // ==================== 矩形缓存（避免在 onDraw 中分配对象） ====================

    /** 背景的绘制区域 */
    private val slideRect = RectF()
    /** 拖拽按钮的绘制区域 */
    private val buttonRect = RectF()

    // ==================== 外部接口 ====================

    /** 滑动事件回调接口 */
    private var onSlideListener: OnSlideListener? = null

    fun setOnSlideListener(listener: OnSlideListener?) {
        onSlideListener = listener
    }

    /**
     * 动画插值器
     */
    private val interpolator: Interpolator = DecelerateInterpolator()

    /**
     * 滑动解锁阈值，默认 1.0（完全滑到底触发），取值限制在 0.1~1.0
     */
    private var unlockThreshold: Float = 1f

    /**
     * For example, 0.05f is stored as 0.1f and 2f as 1f.
     */
    fun setUnlockThreshold(threshold: Float) {
        unlockThreshold = threshold.coerceIn(0.1f, 1f)
    }

    // ==================== 初始化 ====================

    init {
        initBitmaps()
    }

    private fun initBitmaps() {
        try {
            // If either field ends up null, onDraw returns early and buttonRect is never filled,
            // so nothing is drawn and no press starts a slide.
            bgSlideBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_slide)
            slideBarBitmap = BitmapFactory.decodeResource(resources, R.drawable.slide_bar)
        } catch (e: Exception) {
            // 解码失败时打印异常
            e.printStackTrace()
        }
    }

    // ==================== 计算工具方法 ====================

    /**
     * 判断触摸点是否在滑动按钮区域内
     * [x] 触摸点 X 坐标
     * [y] 触摸点 Y 坐标
     */
    private fun isPointInButton(x: Float, y: Float): Boolean {
        return buttonRect.contains(x, y)
    }

    /**
     * 将滑动状态直接重置到初始位置
     */
    private fun resetSlide() {
        // Clearing isUnlocked lets a later drag fire onSlideComplete again. This is reached only
        // when a drag is released below the threshold, so after an unlock the button stays put and
        // isUnlocked stays true.
        slideProgress = 0f
        isUnlocked = false
    }

    // ==================== 生命周期管理 ====================

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新附加时重新解码已回收的 Bitmap
        if (bgSlideBitmap == null || slideBarBitmap == null) {
            initBitmaps()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 回收 Bitmap 并释放引用
        bgSlideBitmap?.recycle()
        slideBarBitmap?.recycle()
        // Nulling the fields makes onDraw skip drawing. onAttachedToWindow decodes the bitmaps
        // again on reattach.
        bgSlideBitmap = null
        slideBarBitmap = null
    }

    // ==================== 绘制 ====================

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val bg = bgSlideBitmap ?: return
        val btn = slideBarBitmap ?: return

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // 背景铺满整个 View
        slideRect.set(0f, 0f, viewWidth, viewHeight)
        canvas.drawBitmap(bg, null, slideRect, paint)

        // 计算拖拽块位置：可用宽度 = 总宽度 - 按钮宽度 - 两侧边距
        val availableWidth = viewWidth - slideBarWidth - margin * 2
        // With a 300 px wide view, slideBarWidth 46 px and margin 3 px, availableWidth is 248. A
        // progress of 0.5 then places the button's left edge at 3 + 124 = 127.
        val offsetX = margin + availableWidth * slideProgress
        val btnTop = (viewHeight - slideBarHeight) / 2

        buttonRect.set(offsetX, btnTop, offsetX + slideBarWidth, btnTop + slideBarHeight)
        canvas.drawBitmap(btn, null, buttonRect, paint)
    }

    // ==================== 测量 ====================

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 使用固定高度 48dp，宽度由父布局决定
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height ignores heightMeasureSpec and is always 48dp, while the width is taken
        // directly from the spec's size.
        val height = dip2px(context, 48f)
        setMeasuredDimension(width, height)
    }

    // ==================== 触摸事件处理 ====================

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isPointInButton(event.x, event.y)) {
                    isSliding = true
                    // startX is the raw press position, so progress measures how far the finger
                    // has moved from where it pressed, not where the button is.
                    startX = event.x
                    onSlideListener?.onSlideStart()
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isSliding) {
                    // 计算滑动进度：(当前X - 起始X) / 可滑动距离
                    val availableWidth = width - slideBarWidth - margin * 2
                    // This uses the same availableWidth as onDraw. For example, a 124 px drag over
                    // 248 px gives 0.5.
                    val progress = (event.x - startX) / availableWidth
                    slideProgress = progress.coerceIn(0f, 1f)

                    onSlideListener?.onSlideProgress(slideProgress)
                    invalidate()

                    // 检查是否达到解锁阈值
                    if (slideProgress >= unlockThreshold && !isUnlocked) {
                        isUnlocked = true
                        onSlideListener?.onSlideComplete()
                    }
                    return true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (isSliding) {
                    isSliding = false
                    onSlideListener?.onSlideEnd()

                    // 未达到阈值时复位
                    if (slideProgress < unlockThreshold) {
                        resetSlide()
                    }
                    return true
                }
            }
        }
        // A press outside the button, or a move or release with no slide in progress, is passed to
        // the base View handling.
        return super.onTouchEvent(event)
    }

}
