/*
 * Draws a horizontal gradient bar with eight text labels spread evenly beneath it, a two-tone
 * round thumb over the selected label, and a labelled bubble above the thumb. The only selection
 * state is currentEmotion, and the three public setters all pass through setCurrentEmotion, which
 * redraws only on a real change. Label pixel widths are measured into emotionTextWidths.
 * drawEmotionTexts and getSliderX repeat the same spacing formula, so the thumb and bubble line up
 * with the centre of the label drawn in the darker colour. onSizeChanged supplies the bar width
 * and gradient shader that drawing depends on.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.welvovik.R

/**
 * 情感指数滑块控件
 * 支持8种情绪状态的选择
 */
class EmotionSliderView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    // 情绪类型枚举
    enum class EmotionType {
        /**
         * The declaration order is relied on: ordinal indexes emotionTexts and emotionTextWidths,
         * and setEmotionByIndex accepts 0..7. Adding or reordering constants therefore means
         * changing the text array and that range to match.
         */
        ANGER,      // 愤怒
        SADNESS,    // 悲伤
        SURPRISE,   // 惊吓
        CALM,       // 平静
        CURIOUS,    // 好奇
        HAPPY,      // 开心
        EXCITED,    // 兴奋
        SATISFIED   // 满足
    }
    
    // 画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * One paint is shared by the eight labels and the bubble text. drawBubble temporarily changes
     * its size and colour, and drawEmotionTexts switches its alignment between LEFT and CENTER, so
     * each user sets what it needs before drawing.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sliderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    // 渐变对象
    private var backgroundGradient: LinearGradient? = null
    
    // Drawable
    private var bubbleDrawable: Drawable? = null
    
    // 尺寸
    private var sliderBarHeight = 0f
    /**
     * Equals the view width and is set only in onSizeChanged; it stays 0 until the first layout.
     */
    private var sliderBarWidth = 0f
    private var cornerRadius = 0f
    private var textMarginTop = 0f
    private var textMarginHorizontal = 0f
    private var textSize = 0f
    private var sliderSize = 0f
    private var sliderCenterSize = 0f
    private var bubbleWidth = 0f
    private var bubbleHeight = 0f
    private var bubbleMarginTop = 0f
    private var bubbleTextMarginTop = 0f
    
    // 颜色
    private val gradientColors = intArrayOf(
        Color.parseColor("#ED523B"),
        Color.parseColor("#F37E70"),
        Color.parseColor("#659DEA"),
        Color.parseColor("#6BBDD5"),
        Color.parseColor("#71DCC0"),
        Color.parseColor("#77FBAB")
    )
    private val defaultTextColor = Color.parseColor("#999999")  // 浅灰文字
    private val selectedTextColor = Color.parseColor("#151515") // 深灰文字
    private val sliderColor = Color.parseColor("#333333")       // 深灰滑块
    private val sliderCenterColor = Color.WHITE                 // 白色中心
    
    // 情绪文本
    private val emotionTexts = arrayOf("愤怒", "悲伤", "惊吓", "平静", "好奇", "开心", "兴奋", "满足")
    /**
     * Pixel widths in the same order as emotionTexts, measured with textPaint's current size. They
     * feed both the label layout and the thumb position.
     */
    private val emotionTextWidths = FloatArray(emotionTexts.size)
    
    // 数据
    private var currentEmotion = EmotionType.SURPRISE
    
    /**
     * The order matters: initPaints sets the alignment and colour, then initDimensions sets
     * textPaint.textSize before it measures the labels.
     */
    init {
        initPaints()
        initDimensions()
        initBubbleDrawable()
    }
    
    private fun initDimensions() {
        // Every size is given in dp and multiplied by density. For example, at density 2 the bar
        // is 16px tall, the label text is 24px, and the thumb is 28px across.
        val density = context.resources.displayMetrics.density
        
        sliderBarHeight = 8f * density
        cornerRadius = 10f * density
        textSize = 12f * density
        textPaint.textSize = textSize
        // Labels start one corner radius (10dp) below the bar, and the label row is inset by the
        // bar height (8dp) on each side.
        textMarginTop = cornerRadius
        textMarginHorizontal = sliderBarHeight
        
        bubbleWidth = 38f * density
        bubbleHeight = 26f * density
        bubbleMarginTop = 7f * density
        bubbleTextMarginTop = 4f * density
        
        sliderSize = 14f * density
        sliderCenterSize = 6f * density
        
        measureTextWidths()
    }
    
    private fun initPaints() {
        backgroundPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = defaultTextColor
        sliderPaint.style = Paint.Style.FILL
        bubblePaint.style = Paint.Style.FILL
    }
    
    private fun initBubbleDrawable() {
        // Any exception leaves bubbleDrawable null, which makes drawBubble paint a dark rounded
        // rectangle instead.
        try {
            // 加载气泡图片
            bubbleDrawable = ContextCompat.getDrawable(context, R.drawable.bubble)
        } catch (e: Exception) {
            // 如果加载失败，使用null，会使用绘制的矩形作为备用
            bubbleDrawable = null
        }
    }
    
    private fun measureTextWidths() {
        emotionTexts.forEachIndexed { index, text ->
            emotionTextWidths[index] = textPaint.measureText(text)
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sliderBarWidth = width.toFloat()
        
        // 更新渐变
        backgroundGradient = LinearGradient(
            0f, 0f, sliderBarWidth, 0f,
            gradientColors, null, Shader.TileMode.CLAMP
        )
        // The six colours are spaced evenly across the full width because positions are null, and
        // CLAMP holds the end colours beyond the edges.
        backgroundPaint.shader = backgroundGradient
        
        // 重新测量文字宽度
        measureTextWidths()
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // All parts are placed relative to the vertical midline: the bubble above the bar and the
        // labels below it, so the view's height has to leave room for both. Later draw calls paint
        // over earlier ones.
        val centerY = height / 2f
        
        // 绘制背景
        drawBackgroundBar(canvas, centerY)
        
        // 绘制文字
        drawEmotionTexts(canvas, centerY)
        
        // 绘制气泡
        drawBubble(canvas, centerY)
        
        // 绘制滑块
        drawSlider(canvas, centerY)
    }
    
    private fun drawBackgroundBar(canvas: Canvas, centerY: Float) {
        val barRect = RectF(
            0f, centerY - sliderBarHeight / 2f,
            sliderBarWidth, centerY + sliderBarHeight / 2f
        )
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, backgroundPaint)
    }
    
    private fun drawEmotionTexts(canvas: Canvas, centerY: Float) {
        // The baseline sits at the bar's bottom edge plus the margin plus one text size. At
        // density 2 that is centerY + 8 + 20 + 24 = centerY + 52px.
        val textY = centerY + sliderBarHeight / 2f + textMarginTop + textSize
        
        // 计算文字布局
        val totalTextWidth = emotionTextWidths.sum()
        val availableWidth = sliderBarWidth - 2 * textMarginHorizontal
        // The leftover width is shared as equal gaps between neighbouring labels. For example, a
        // 600px view at density 2 gives 600 − 32 = 568px available; with eight 48px labels (384px
        // in total) each gap is 184 / 7 ≈ 26.3px.
        val spacing = if (emotionTexts.size > 1) (availableWidth - totalTextWidth) / (emotionTexts.size - 1) else 0f
        
        var currentX = textMarginHorizontal
        
        emotionTexts.forEachIndexed { index, text ->
            val emotion = EmotionType.values()[index]
            // Assumes emotionTexts and EmotionType have the same length and order. The selected
            // label is drawn in the darker colour.
            val textColor = if (emotion == currentEmotion) {
                selectedTextColor
            } else {
                defaultTextColor
            }
            
            textPaint.color = textColor
            val textWidth = emotionTextWidths[index]
            
            // LEFT alignment makes currentX the label's left edge, which matches the way
            // getSliderX sums widths. Alignment is set back to CENTER after the loop because
            // drawBubble centres its text on sliderX.
            canvas.drawText(text, currentX, textY, textPaint.apply { 
                textAlign = Paint.Align.LEFT 
            })
            
            currentX += textWidth + spacing
        }
        
        // 重置文字对齐
        textPaint.textAlign = Paint.Align.CENTER
    }
    
    private fun drawBubble(canvas: Canvas, centerY: Float) {
        val sliderX = getSliderX()
        // The bubble's bottom edge sits bubbleMarginTop (7dp) above the top of the bar, and the
        // bubble is centred horizontally on the thumb.
        val bubbleTop = centerY - sliderBarHeight / 2f - bubbleMarginTop - bubbleHeight
        
        val bubbleRect = RectF(
            sliderX - bubbleWidth / 2f, bubbleTop,
            sliderX + bubbleWidth / 2f, bubbleTop + bubbleHeight
        )
        
        // 如果有drawable，使用drawable；否则绘制矩形
        bubbleDrawable?.let { drawable ->
            drawable.setBounds(
                bubbleRect.left.toInt(),
                bubbleRect.top.toInt(),
                bubbleRect.right.toInt(),
                bubbleRect.bottom.toInt()
            )
            // The bounds are truncated to whole pixels, so the drawable can sit up to a pixel off
            // the float rectangle.
            drawable.draw(canvas)
        } ?: run {
            // 如果没有drawable，绘制一个简单的矩形作为备用
            bubblePaint.color = Color.parseColor("#333333")
            // This fallback path is used only when the drawable failed to load.
            canvas.drawRoundRect(bubbleRect, 8f, 8f, bubblePaint)
        }
        
        // 绘制气泡文字 "当前"
        textPaint.color = Color.WHITE
        // The text is enlarged to 13dp for the bubble and then restored, because
        // measureTextWidths, called again in onSizeChanged, reads this paint's size. The white
        // colour does not carry over, since drawEmotionTexts sets each label's colour.
        textPaint.textSize = 13f * context.resources.displayMetrics.density
        // The baseline is the bubble top plus 4dp plus the 13dp text size. At density 2 that is
        // bubbleTop + 8 + 26px, centred on sliderX.
        canvas.drawText("当前", sliderX, bubbleTop + bubbleTextMarginTop + textPaint.textSize, textPaint)
        textPaint.textSize = textSize // 恢复文字大小
    }
    
    private fun drawSlider(canvas: Canvas, centerY: Float) {
        val sliderX = getSliderX()
        
        // 绘制外圆
        sliderPaint.color = sliderColor
        // A 7dp-radius dark disc is drawn first, then a 3dp-radius white disc on top, which gives
        // a ring shape.
        canvas.drawCircle(sliderX, centerY, sliderSize / 2f, sliderPaint)
        
        // 绘制内圆
        sliderPaint.color = sliderCenterColor
        canvas.drawCircle(sliderX, centerY, sliderCenterSize / 2f, sliderPaint)
    }
    
    /**
     * Walks the same layout as drawEmotionTexts: it adds each earlier label's width plus the gap,
     * then half the selected label's width. For index 2, with 48px labels and 26.3px gaps, that is
     * 16 + 2 × 74.3 + 24 = 188.6px.
     */
    private fun getSliderX(): Float {
        val emotionIndex = currentEmotion.ordinal
        val totalTextWidth = emotionTextWidths.sum()
        val availableWidth = sliderBarWidth - 2 * textMarginHorizontal
        val spacing = if (emotionTexts.size > 1) (availableWidth - totalTextWidth) / (emotionTexts.size - 1) else 0f
        
        // 计算到当前情绪的中心X坐标
        var currentX = textMarginHorizontal
        for (i in 0 until emotionIndex) {
            currentX += emotionTextWidths[i] + spacing
        }
        
        return currentX + emotionTextWidths[emotionIndex] / 2f
    }
    
    /**
     * 设置当前情绪
     */
    fun setCurrentEmotion(emotion: EmotionType) {
        // Setting the same emotion again does nothing, so no redraw is triggered.
        if (currentEmotion != emotion) {
            currentEmotion = emotion
            invalidate()
        }
    }
    
    /**
     * 通过索引设置情绪
     */
    fun setEmotionByIndex(index: Int) {
        // Indices outside 0..7 are ignored, and the current emotion stays as it is.
        if (index in 0..7) {
            setCurrentEmotion(EmotionType.values()[index])
        }
    }
    
    /**
     * 通过文字设置情绪
     */
    fun setEmotionByText(emotionText: String) {
        // Text that matches no label selects SURPRISE rather than keeping the current emotion.
        val emotion = when (emotionText) {
            "愤怒" -> EmotionType.ANGER
            "悲伤" -> EmotionType.SADNESS
            "惊吓" -> EmotionType.SURPRISE
            "平静" -> EmotionType.CALM
            "好奇" -> EmotionType.CURIOUS
            "开心" -> EmotionType.HAPPY
            "兴奋" -> EmotionType.EXCITED
            "满足" -> EmotionType.SATISFIED
            else -> EmotionType.SURPRISE
        }
        setCurrentEmotion(emotion)
    }
    
    /**
     * 获取当前情绪
     */
    fun getCurrentEmotion(): EmotionType = currentEmotion
}
