/*
 * A horizontal settings row that inflates its own layout, reads icon, title, description and arrow
 * options from XML attributes once at construction, and offers setters to change each part later.
 * Icon, description and arrow visibility follow those attributes or setters.
 */
package app.welvovik.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.welvovik.R

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivIcon: ImageView
    private val tvTitle: CustomTextView
    private val tvDesc: CustomTextView
    private val ivArrow: ImageView

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true)

        ivIcon = findViewById(R.id.ivIcon)
        tvTitle = findViewById(R.id.tvTitle)
        tvDesc = findViewById(R.id.tvDesc)
        ivArrow = findViewById(R.id.ivArrow)

        // Read after the child views are found; the array is recycled at the end of init, so
        // attributes can't be read later.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0)

        // 默认显示图标
        val iconVisible = typedArray.getBoolean(R.styleable.SettingItemView_show_icon, true)
        if (iconVisible) {
            // With no setting_icon, the launcher foreground drawable is shown; show_icon false
            // skips the lookup.
            val iconRes = typedArray.getResourceId(
                R.styleable.SettingItemView_setting_icon,
                R.drawable.ic_launcher_foreground
            )
            ivIcon.setImageResource(iconRes)
            ivIcon.visibility = VISIBLE
        } else {
            ivIcon.visibility = GONE
        }

        // 标题设置
        val title = typedArray.getString(R.styleable.SettingItemView_setting_title)
        // A missing title becomes empty text, but the title view stays visible.
        tvTitle.text = title ?: ""

        // 描述设置
        val desc = typedArray.getString(R.styleable.SettingItemView_setting_desc)
        if (desc.isNullOrEmpty()) {
            tvDesc.visibility = GONE
        } else {
            tvDesc.text = desc
            tvDesc.visibility = VISIBLE
        }

        // 箭头显示
        val arrowVisible = typedArray.getBoolean(R.styleable.SettingItemView_show_arrow, true)
        ivArrow.visibility = if (arrowVisible) VISIBLE else GONE

        typedArray.recycle()
    }

    /**
     * Also makes the icon visible, undoing an earlier showIcon(false) or show_icon false.
     */
    fun setIcon(resId: Int) {
        ivIcon.setImageResource(resId)
        ivIcon.visibility = VISIBLE
    }

    fun showIcon(show: Boolean) {
        ivIcon.visibility = if (show) VISIBLE else GONE
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * Same rule as init: null or empty hides the view and leaves its old text in place.
     */
    fun setDesc(desc: String?) {
        if (desc.isNullOrEmpty()) {
            tvDesc.visibility = GONE
        } else {
            tvDesc.text = desc
            tvDesc.visibility = VISIBLE
        }
    }

    fun showArrow(show: Boolean) {
        ivArrow.visibility = if (show) VISIBLE else GONE
    }
}
