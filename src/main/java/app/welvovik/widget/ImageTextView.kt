/*
 * Builds a vertical, centered compound view that shows an image above a text label. Its public
 * setters forward to those two child views. Construction first inflates the layout and binds both
 * children, then reads the XML attributes, so the setters called during attribute parsing find
 * their children already bound. Setters that touch a child check that it is initialized first. The
 * enabled and visibility overrides push the parent's state down to both children.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.welvovik.R

class ImageTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only in initView; reading it earlier throws, which is why the setters guard with
     * isInitialized.
     */
    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    // 默认值
    private var defaultImageSize: Float = 57f
    /**
     * In sp; it is converted to pixels in initAttributes before being used as the fallback size.
     */
    private var defaultTextSize: Float = 14f
    /**
     * Used when itv_text_color is absent from the XML.
     */
    private var defaultTextColor: Int = Color.BLACK
    /**
     * Converted with the display density, so at density 3.0 the fallback 8dp becomes 24px.
     */
    private var defaultTextMarginTop: Float = 8f // [dp]

    // 获取TextView的文本
    val text: String
        get() = if (::textView.isInitialized) textView.text.toString() else ""

    init {
        // initView must run before initAttributes; otherwise every setter called during attribute
        // parsing would silently skip, because the child views would not be bound yet.
        initView()
        initAttributes(attrs)
    }

    fun setText(text: String?) {
        if (::textView.isInitialized) {
            textView.text = text
        }
    }

    fun setText(@StringRes textRes: Int) {
        if (::textView.isInitialized) {
            textView.setText(textRes)
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without attrs, none of the defaults above are applied, and the children keep whatever
        // the inflated layout sets.
        if (attrs == null) return

        val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ImageTextView)
        try { // 设置图片资源
            val imageSrc: Int = typedArray.getResourceId(R.styleable.ImageTextView_itv_image, 0)
            // getResourceId returns 0 when the attribute is missing, so 0 means no image was
            // given.
            if (imageSrc != 0) {
                setImage(imageSrc)
            }

            // 设置文本内容
            val text: String? = typedArray.getString(R.styleable.ImageTextView_itv_text)
            // Null or empty XML text is skipped, leaving the layout's own text in place.
            if (!text.isNullOrEmpty()) {
                setText(text)
            }

            // 设置文本颜色
            setTextColor(
                    typedArray.getColor(R.styleable.ImageTextView_itv_text_color, defaultTextColor)
            )
            // 设置文本大小
            val defaultTextSizeInPx: Float = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    defaultTextSize,
                    resources.displayMetrics
            )
            // The size is passed as PX because getDimension already resolves the attribute to
            // pixels; the 14sp default becomes 42px at a scaled density of 3.0.
            setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimension(R.styleable.ImageTextView_itv_text_size, defaultTextSizeInPx)
            )

            // 设置文本与图片的间距
            val defaultTextMarginTopInPx: Float = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    defaultTextMarginTop,
                    resources.displayMetrics
            )
            setTextMarginTop(
                    typedArray.getDimension(
                            R.styleable.ImageTextView_itv_text_margin_top,
                            defaultTextMarginTopInPx
                    )
            )

            // 设置文本字体样式
            setTextStyle(typedArray.getInt(R.styleable.ImageTextView_itv_text_style, 0))
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    // 初始化View
    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // With attachToRoot true, the children are added to this LinearLayout, and the returned
        // view is this layout itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_image_text, this, true)
        imageView = view.findViewById(R.id.iv_image)
        textView = view.findViewById(R.id.tv_text)
    }

    /**
     * Unlike the setters, this reads the field without an isInitialized check.
     */
    fun getImageView(): ImageView {
        return imageView
    }

    /**
     * Keeps each child's own enabled state in step with the parent.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (::imageView.isInitialized) {
            imageView.isEnabled = enabled
        }
        if (::textView.isInitialized) {
            textView.isEnabled = enabled
        }
    }

    fun setImage(@DrawableRes imageRes: Int) {
        if (::imageView.isInitialized) {
            imageView.setImageResource(imageRes)
        }
    }

    fun setOnImageClickListener(listener: OnClickListener?) {
        if (::imageView.isInitialized) {
            imageView.setOnClickListener(listener)
        }
    }

    fun setOnImageTextClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setOnTextClickListener(listener: OnClickListener?) {
        if (::textView.isInitialized) {
            textView.setOnClickListener(listener)
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        if (::textView.isInitialized) {
            textView.setTextColor(color)
        }
    }

    fun setTextMarginTop(marginTop: Float) {
        if (::textView.isInitialized) {
            val layoutParams: MarginLayoutParams =
                    textView.layoutParams as MarginLayoutParams
            // The margin is truncated, not rounded, so 24.7px becomes 24; reassigning layoutParams
            // requests a new layout.
            layoutParams.topMargin = marginTop.toInt()
            textView.layoutParams = layoutParams
        }
    }

    fun setTextSize(unit: Int, size: Float) {
        if (::textView.isInitialized) {
            textView.setTextSize(unit, size)
        }
    }

    fun setTextStyle(style: Int) {
        if (::textView.isInitialized) {
            when (style) {
                // BOLD and NORMAL switch to the shared default typefaces, while the italic styles
                // derive from the default family via setTypeface(null, style); any other value
                // falls back to normal.
                Typeface.BOLD -> textView.typeface = Typeface.DEFAULT_BOLD
                Typeface.BOLD_ITALIC -> textView.setTypeface(null, Typeface.BOLD_ITALIC)
                Typeface.ITALIC -> textView.setTypeface(null, Typeface.ITALIC)
                Typeface.NORMAL -> textView.typeface = Typeface.DEFAULT
                else -> textView.typeface = Typeface.DEFAULT
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        // Applies the same visibility to both children as well as to the parent.
        super.setVisibility(visibility)
        if (::imageView.isInitialized) {
            imageView.visibility = visibility
        }
        if (::textView.isInitialized) {
            textView.visibility = visibility
        }
    }
}
