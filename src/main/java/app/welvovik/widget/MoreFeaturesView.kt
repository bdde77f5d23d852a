/*
 * A vertical compound view that inflates an image, a title text and a details text into itself and
 * exposes setters for each. Construction inflates the layout first and then reads the XML
 * attributes, pushing each value through the same public setters that callers use later. The
 * enabled and visibility overrides forward their state to the image and title, but leave the
 * details text as it is.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.welvovik.R

/**
 * @Description:    ImageTextView 图文组件
 */
class MoreFeaturesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var imageView: ImageView? = null
    private var textView: TextView? = null
    private var tvDetails: TextView? = null

    // 默认样式
    private var defaultImageSize = 57f
    /**
     * Given in sp and converted to pixels when the size attribute is missing.
     */
    private var defaultTextSize = 14f
    private var defaultTextColor = Color.BLACK
    /**
     * Given in dp and converted to pixels when the margin attribute is missing.
     */
    private var defaultTextMarginTop = 8f

    /**
     * The children must exist before attributes are applied; if these calls were swapped, every
     * setter's safe call would silently do nothing.
     */
    init {
        initView()
        initAttributes(attrs)
    }

    /**
     * 设置文本
     */
    fun setText(text: String?) {
        textView?.text = text
    }

    fun setText(@StringRes textRes: Int) {
        textView?.setText(textRes)
    }

    /**
     * 初始化属性
     */
    private fun initAttributes(attrs: AttributeSet?) {
        // A view built in code has no attributes, so these defaults are never applied and the
        // layout's own color, size and margin stay in effect.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView)
        try {
            // Zero means the attribute is absent, so the layout's image is kept.
            val imageResId = typedArray.getResourceId(R.styleable.ImageTextView_itv_image, 0)
            if (imageResId != 0) setImage(imageResId)

            val text = typedArray.getString(R.styleable.ImageTextView_itv_text)
            // An empty string is skipped too, so the layout's text stays.
            if (!text.isNullOrEmpty()) setText(text)

            val details = typedArray.getString(R.styleable.ImageTextView_itv_details)
            if (!details.isNullOrEmpty()) setDetailsText(details)


            // The color is always set, so black overrides the layout color whenever the attribute
            // is missing.
            setTextColor(typedArray.getColor(R.styleable.ImageTextView_itv_text_color, defaultTextColor))

            // For example, 14sp at a scaled density of 2.0 gives 28px, which is passed as pixels
            // so it is not scaled a second time.
            val textSize = typedArray.getDimension(R.styleable.ImageTextView_itv_text_size,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSize, resources.displayMetrics))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            // For example, 8dp at a density of 2.0 gives 16px.
            val marginTop = typedArray.getDimension(R.styleable.ImageTextView_itv_text_margin_top,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultTextMarginTop, resources.displayMetrics))
            setTextMarginTop(marginTop)

            // A missing attribute reads as 0, which is Typeface.NORMAL, so the default typeface is
            // applied.
            setTextStyle(typedArray.getInt(R.styleable.ImageTextView_itv_text_style, 0))
        } finally {
            // Recycling sits in finally, so it runs even if a setter throws.
            typedArray.recycle()
        }

    }

    /**
     * 初始化布局
     */
    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Attaching to this view puts the inflated children directly inside this LinearLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_more_features, this, true)
        // Throws if the layout has no view with this id, so a missing child fails at construction.
        imageView = rootView.findViewById<ImageView>(R.id.iv_image)!!
        textView = rootView.findViewById<TextView>(R.id.tv_text)!!
        tvDetails = rootView.findViewById<TextView>(R.id.tv_details)!!
    }

    /**
     * 确保返回非空的 ImageView
     */
    fun getImageView(): ImageView {
        return imageView ?: throw UninitializedPropertyAccessException("lateinit property imageView has not been initialized")
    }

    /**
     * 获取当前文本
     */
    fun getText(): String {
        // Returns an empty string rather than null when there is no text.
        return textView?.text?.toString() ?: ""
    }

    /*
    *  设置描述文本
    * */
    fun setDetailsText(text: String?) {
        tvDetails?.text = text
    }

    /**
     * 重写setEnabled方法
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        imageView?.isEnabled = enabled
        textView?.isEnabled = enabled
    }

    /**
     * 设置图片资源
     */
    fun setImage(@DrawableRes imageRes: Int) {
        imageView?.setImageResource(imageRes)
    }

    /**
     * 设置图片点击监听器
     */
    fun setOnImageClickListener(listener: OnClickListener?) {
        imageView?.setOnClickListener(listener)
    }

    /**
     * 设置图文统一点击监听器
     */
    fun setOnImageTextClickListener(listener: OnClickListener?) {
        // Child listeners set below make those children consume their own taps, so this listener
        // only fires for taps outside them.
        setOnClickListener(listener)
    }

    /**
     * 设置文本点击监听器
     */
    fun setOnTextClickListener(listener: OnClickListener?) {
        textView?.setOnClickListener(listener)
    }

    /**
     * 设置文本颜色
     */
    fun setTextColor(@ColorInt color: Int) {
        textView?.setTextColor(color)
    }

    /**
     * 设置文本上边距
     */
    fun setTextMarginTop(marginTop: Float) {
        textView?.let {
            // The cast requires the text view's parent to supply margin parameters; otherwise it
            // throws ClassCastException.
            val params = it.layoutParams as MarginLayoutParams
            // The fraction is truncated, so 16.8px becomes 16px.
            params.topMargin = marginTop.toInt()
            // The params are assigned back so that the new margin triggers a relayout.
            it.layoutParams = params
        }
    }

    /**
     * 设置文本大小
     */
    fun setTextSize(unit: Int, size: Float) {
        textView?.setTextSize(unit, size)
    }

    /**
     * 设置文本样式
     */
    fun setTextStyle(style: Int) {
        textView?.apply {
            when (style) {
                Typeface.NORMAL -> typeface = Typeface.DEFAULT
                Typeface.BOLD -> typeface = Typeface.DEFAULT_BOLD
                // A null family keeps the default family and applies only the style. Any other
                // value falls back to Typeface.DEFAULT.
                Typeface.ITALIC -> setTypeface(null, Typeface.ITALIC)
                Typeface.BOLD_ITALIC -> setTypeface(null, Typeface.BOLD_ITALIC)
                else -> typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * 重写setVisibility方法
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        imageView?.visibility = visibility
        textView?.visibility = visibility
    }
}
