/*
 * A vertical LinearLayout that inflates a toolbar layout and inserts a 25dp white spacer above it
 * to act as a status-bar background. Callers then fill the left and right containers with text or
 * image buttons and set the title, colors and height. Right-side additions are guarded by three
 * boolean flags so repeated calls add nothing. setImageViewViewNotAdded clears only the image and
 * video flags, and the text flag is never cleared. All sizes passed in are dp, converted through
 * dpToPx with the context's display metrics.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.welvovik.R

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Container whose measured width drives showCustomLeftView and whose height and background are
     * changed by setToolbarSize and setToolbarColor.
     */
    private var toolbar_layout: ViewGroup? = null

    private val mContext: Context
    private var image_view_back: ImageView? = null

    private var linear_layout_left: LinearLayout? = null
    private var linear_layout_right: LinearLayout? = null
    /**
     * Once set, later showRightTextView calls return early, and no method in this class clears it.
     */
    private var isTextViewAdded = false // 标记是否已经添加了 TextView
    private var isImageViewViewAdded = false // 标记是否已经添加了 ImageView
    private var isVideoViewAdded = false // 标记是否已经添加了视频 ImageView

    /**
     * Looked up by id, so the inflated layout must declare tv_title as a CustomTextView.
     */
    private var tv_title: CustomTextView? = null
    private var mStatusBar: View? = null

    init {
        mContext = context
        // Inflating with this as root attaches the layout's children directly to this toolbar,
        // which is why the findViewById calls below succeed.
        LayoutInflater.from(context).inflate(R.layout.common_layout_toolbar, this)
        // Vertical orientation stacks the spacer above the inflated content once it is added at
        // index 0.
        orientation = VERTICAL
        toolbar_layout = findViewById(R.id.toolbar_layout)
        image_view_back = findViewById(R.id.image_view_back)
        linear_layout_left = findViewById(R.id.linear_layout_left)
        linear_layout_right = findViewById(R.id.linear_layout_right)
        tv_title = findViewById(R.id.tv_title)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mStatusBar = View(context)

            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(context, 25f)
            )

            mStatusBar?.layoutParams = params
            mStatusBar?.setBackgroundColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.white
                )
            )

            // Index 0 places the spacer before the inflated toolbar content.
            addView(mStatusBar, 0)
        } else {
            mStatusBar = View(context)

            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(context, 25f)
            )

            mStatusBar?.layoutParams = params

            mStatusBar?.setBackgroundColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.white
                )
            )

            // Same spacer and position as the other branch.
            addView(mStatusBar, 0)
        }
    }

    /**
     * listen gets the back ImageView before the click listener is set, and callback replaces any
     * listener set earlier.
     */
    fun setBackIcon(icon: Int, listen: ((ImageView) -> Unit)? = null, callback: () -> Unit) {
        image_view_back!!.setImageResource(icon)
        listen?.let {
            it(image_view_back!!)
        }
        image_view_back!!.setOnClickListener { callback() }
        image_view_back!!.visibility = View.VISIBLE
    }

    fun setBackListener(callback: () -> Unit) {
        image_view_back!!.setOnClickListener { callback() }
        image_view_back!!.visibility = View.VISIBLE
    }

    /**
     * index must be between 0 and the current child count, and the view must not already have a
     * parent, or addView throws.
     */
    fun showLeftView(view: View, onClickCallback: (() -> Unit)? = null, index: Int = 0) {
        linear_layout_left!!.addView(view, index)
        view.setOnClickListener {
            onClickCallback?.invoke()
        }
        linear_layout_left!!.visibility = View.VISIBLE
    }

    fun showCustomLeftView(view: View, onClickCallback: (() -> Unit)? = null) {
        // 1. 计算左侧布局的可用宽度
        val totalWidth = toolbar_layout!!.getMeasuredWidth()
        // Measured widths are 0 until the toolbar has gone through a measure pass, so this is
        // meant to run after layout. For example, 1080 total minus 96 back, 300 title, 200 right
        // and a 160 margin leaves 324px.
        val backBtnWidth = image_view_back!!.getMeasuredWidth()
        val titleWidth = tv_title!!.getMeasuredWidth()
        val rightViewWidth = linear_layout_right!!.getMeasuredWidth()
        // At density 2, 32dp becomes 64px, so the margin is (64 * 2.5).toInt() = 160px.
        val leftMargin = (dpToPx(mContext, 32f) * 2.5).toInt()
        val availableWidth = totalWidth - backBtnWidth - titleWidth - rightViewWidth - leftMargin

        // 2. 设置 view 的宽高
        val layoutParams = ViewGroup.LayoutParams(
            availableWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The plain ViewGroup params are converted by LinearLayout into its own params type when
        // the view is added.
        linear_layout_left!!.addView(view, layoutParams)
        view.setOnClickListener {
            onClickCallback?.invoke()
        }
        linear_layout_left!!.visibility = View.VISIBLE
    }

    fun showLeftImageView(
        uri: Uri,
        height: Float = 0.0F,
        width: Float = 0.0F,
        onClickCallback: (() -> Unit)? = null,
        index: Int = 0,
        listen: ((AppImageView) -> Unit)? = null
    ) {
        // Zero for height or width means wrap content, and exactly 46 by 46 gets a circular corner
        // radius in getDefaultImageView.
        val defaultImageView = getDefaultImageView(height, width)

        defaultImageView.setImageURI(uri)
        listen?.let {
            it(defaultImageView)
        }

        // Safe calls here mean a missing left container silently skips the add, unlike the other
        // methods, which throw.
        linear_layout_left?.addView(defaultImageView, index)

        defaultImageView.setOnClickListener {
            onClickCallback?.invoke()
        }
        linear_layout_left?.visibility = View.VISIBLE
    }

    fun showRightTextView(
        title: String,
        onClickCallback: (() -> Unit)? = null,
        index: Int = 0,
        listen: ((TextView) -> Unit)? = null
    ) {
        // 如果已经添加了 TextView，直接返回，不再添加
        if (isTextViewAdded) {
            return
        }

        // 创建并配置新的 TextView
        val defaultTextView = getDefaultTextView()
        // Overrides the 18sp default from getDefaultTextView with 14sp.
        defaultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        defaultTextView.text = title
        defaultTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black))

        // 如果有外部监听器，传递出去
        listen?.invoke(defaultTextView)

        // 添加到右侧布局
        linear_layout_right!!.addView(defaultTextView, index)

        // 设置点击事件
        defaultTextView.setOnClickListener {
            onClickCallback?.invoke()
        }

        // 显示布局
        linear_layout_right!!.visibility = View.VISIBLE

        // 标记已添加 TextView
        isTextViewAdded = true
    }

    /**
     * Lets showRightImageView and showVideoRightImageView add again; the text flag stays set.
     */
    fun setImageViewViewNotAdded() {
        // 重置图片按钮的添加标记
        isImageViewViewAdded = false
        isVideoViewAdded = false
    }

    /**
     * 添加右侧图片按钮。
     *
     * @param rid 图片资源ID。
     * @param onClickCallback 点击事件回调接口。
     * @param index 按钮在布局中的位置索引。
     * @param listen 附加监听器，用于获取创建的ImageView引用。
     */
    fun showRightImageView(
        rid: Int,
        onClickCallback: (() -> Unit)? = null,
        index: Int = 0,
        listen: ((AppImageView) -> Unit)? = null
    ) {
        // Independent of the video flag, so one image and one video button can both be present.
        if (isImageViewViewAdded) {
            return
        }

        // 使用默认样式创建ImageView。
        val view = getDefaultImageView()
        // 设置图片资源。
        view.setImageResource(rid)
        // 如果有外部监听器，传递出去。
        listen?.invoke(view)

        // 添加到右侧布局。
        linear_layout_right!!.addView(view, index)

        // 设置点击事件。
        view.setOnClickListener {
            onClickCallback?.invoke()
        }

        // 显示布局。
        linear_layout_right!!.visibility = View.VISIBLE

        isImageViewViewAdded = true
    }

    /**
     * 添加右侧图片按钮。
     *
     * @param rid 图片资源ID。
     * @param onClickCallback 点击事件回调接口。
     * @param index 按钮在布局中的位置索引。
     * @param listen 附加监听器，用于获取创建的ImageView引用。
     */
    fun showVideoRightImageView(
        rid: Int,
        onClickCallback: (() -> Unit)? = null,
        index: Int = 0,
        listen: ((AppImageView) -> Unit)? = null
    ) {
        // Guarded separately from showRightImageView, so each kind can be added once.
        if (isVideoViewAdded) {
            return
        }

        // 使用默认样式创建ImageView。
        val view = getDefaultImageView()
        // 设置图片资源。
        view.setImageResource(rid)
        // 如果有外部监听器，传递出去。
        listen?.invoke(view)

        // 添加到右侧布局。
        linear_layout_right!!.addView(view, index)

        // 设置点击事件。
        view.setOnClickListener {
            onClickCallback?.invoke()
        }

        // 显示布局。
        linear_layout_right!!.visibility = View.VISIBLE

        // Stays set even if deleteView later removes this view, so it cannot be re-added until
        // setImageViewViewNotAdded runs.
        isVideoViewAdded = true
    }

    fun deleteView(view: View){
        // Only views in the right container are removed, and no added-flag is reset.
        linear_layout_right!!.removeView(view)
    }

    /**
     * 添加右侧图片按钮。
     *
     * @param rid 图片资源ID。
     * @param onClickCallback 点击事件回调接口。
     * @param index 按钮在布局中的位置索引。
     * @param listen 附加监听器，用于获取创建的ImageView引用。
     */
    fun showRightImageView30(
        rid: Int,
        onClickCallback: (() -> Unit)? = null,
        index: Int = 0,
        listen: ((AppImageView) -> Unit)? = null
    ) {
        // 使用默认样式创建ImageView。
        val defaultImageView = getDefaultImageView(20f, 20f)

        // 设置图片资源。
        defaultImageView.setImageResource(rid)
        // 如果有外部监听器，传递出去。
        listen?.invoke(defaultImageView)

        // 添加到右侧布局。
        linear_layout_right!!.addView(defaultImageView, index)

        // 设置点击事件。
        defaultImageView.setOnClickListener {
            // Unlike the flagged variants, this has no guard, so each call adds another 20x20dp
            // image.
            onClickCallback?.invoke()
        }
        // 显示布局。
        linear_layout_right!!.visibility = View.VISIBLE
    }

    // 设置中央标题
    fun setCenterTitle(title: String) {
        tv_title?.text = title
        tv_title?.visibility = View.VISIBLE
    }

    /**
     * Defaults are bold 18sp black text on one line with 10dp end padding, centered inside a
     * wrap-width, full-height slot.
     */
    private fun getDefaultTextView(): TextView {
        val textView = CustomTextView(mContext)
        val aLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        aLayoutParams.gravity = Gravity.CENTER
        textView.setPadding(0, 0, dpToPx(mContext, 10f), 0)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.maxLines = 1
        textView.setLayoutParams(aLayoutParams)
        textView.text = ""

        return textView
    }

    /**
     * At density 3, 46dp becomes 138px for each side and the 23dp radius becomes 69px, exactly
     * half, which gives a circle.
     */
    private fun getDefaultImageView(height: Float = 0.0F, width: Float = 0.0F): AppImageView {
        val imageView = AppImageView(mContext)
        val aLayoutParams = LayoutParams(
            if (width == 0.0f) LayoutParams.WRAP_CONTENT else dpToPx(mContext, width),
            if (height == 0.0f) LayoutParams.WRAP_CONTENT else dpToPx(mContext, height)
        )
        if (height == 46f && width == 46f) {
            imageView.setCornerRadius(dpToPx(mContext, 23f))
        }

        val right = dpToPx(mContext, 10f)
        aLayoutParams.leftMargin = 0
        // Every image gets 10dp of space after it, so adjacent buttons do not touch.
        aLayoutParams.marginEnd = right
        aLayoutParams.topMargin = 0
        aLayoutParams.bottomMargin = 0

        imageView.setLayoutParams(aLayoutParams)

        return imageView
    }


    fun setToolbarSize(height: Float) {
        // Changes the existing params object in place, and does nothing if the toolbar has no
        // layout params yet.
        toolbar_layout?.layoutParams?.height = dpToPx(mContext, height)
    }

    fun setToolbarColor(color: Int) {
        // color is a color resource id resolved through ContextCompat, not an ARGB value; an
        // unknown id throws.
        toolbar_layout?.setBackgroundColor(ContextCompat.getColor(getContext(), color))
    }

    fun setStatuBarColor(color: Int) {
        // Also takes a color resource id and recolors the spacer added in init.
        mStatusBar?.setBackgroundColor(ContextCompat.getColor(getContext(), color))
    }

    /**
     * Math.round gives the nearest whole pixel: at density 2, 10dp gives 20.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // applyDimension multiplies dp by the display density before rounding, so 25dp at density
        // 2.625 gives 65.625, which rounds to 66.
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
            )
        )
    }
}
