/*
 * A compound ConstraintLayout that inflates a task row layout, binds its child views into lateinit
 * fields, and offers setters for icon, title, description, reward, multiplier and button status.
 * Construction inflates first and reads XML attributes second, because the attribute step writes
 * into the bound views. Either setTaskData overload fills every field in one call; they differ
 * only in whether the icon comes from a resource id or a string path. Status picks one of three
 * button looks, and click listeners can go on the button or on the whole row.
 */
package app.welvovik.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.welvovik.R
import com.hjq.shape.layout.ShapeLinearLayout

class LimitedTaskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var ivTaskIcon: AppImageView
    private lateinit var tvTaskTitle: CustomTextView
    private lateinit var tvTaskDescription: CustomTextView
    private lateinit var tvTaskReward: CustomTextView
    private lateinit var tvTaskMultiplier: CustomTextView
    private lateinit var btnComplete: CustomTextView
    private lateinit var rootLayout: ShapeLinearLayout

    /**
     * The order matters: initAttributes calls setters that touch the lateinit views, which throw
     * if initView has not assigned them yet.
     */
    init {
        initView()
        initAttributes(attrs)
    }

    fun setTaskIcon(imagePath: String) {
        ivTaskIcon.setImageURI(imagePath)
    }

    /**
     * The defaults match the XML fallbacks ("+5", "x2", status 0), so a row filled in code with
     * omitted arguments looks like an XML row with omitted attributes.
     */
    fun setTaskData(
        iconResId: Int,
        title: String,
        description: String,
        reward: String = "+5",
        multiplier: String = "x2",
        status: Int = 0
    ) {
        setTaskIcon(iconResId)
        setTaskTitle(title)
        setTaskDescription(description)
        setTaskReward(reward)
        setTaskMultiplier(multiplier)
        setStatus(status)
    }

    /**
     * The icon argument here is a String, so it goes to the path-based setTaskIcon overload; every
     * other step matches the Int version.
     */
    fun setTaskData(
        iconResId: String,
        title: String,
        description: String,
        reward: String = "+5",
        multiplier: String = "x2",
        status: Int = 0
    ) {
        setTaskIcon(iconResId)
        setTaskTitle(title)
        setTaskDescription(description)
        setTaskReward(reward)
        setTaskMultiplier(multiplier)
        setStatus(status)
    }


    /**
     * 设置任务图标
     */
    fun setTaskIcon(iconResId: Int) {
        ivTaskIcon.setImage(iconResId)
    }

    /**
     * 设置任务标题
     */
    fun setTaskTitle(title: String) {
        tvTaskTitle.text = title
    }

    /**
     * 设置任务描述
     */
    fun setTaskDescription(description: String) {
        tvTaskDescription.text = description
    }

    /**
     * 设置任务奖励
     */
    fun setTaskReward(reward: String) {
        tvTaskReward.text = reward
    }

    /**
     * 设置任务倍率
     */
    private fun setTaskMultiplier(multiplier: String) {
        // An empty multiplier hides the badge with GONE, which also frees its space. For example,
        // "" hides it, while "x3" shows it with that text. Being private, this is reachable from
        // outside only through setTaskData.
        if (TextUtils.isEmpty(multiplier)) {
            tvTaskMultiplier.visibility = GONE
        } else {
            tvTaskMultiplier.visibility = VISIBLE
            tvTaskMultiplier.text = multiplier
        }
    }

    /**
     * 设置完成按钮点击监听
     */
    fun setOnCompleteClickListener(listener: View.OnClickListener?) {
        btnComplete.setOnClickListener(listener)
    }

    /**
     * 设置整个任务项点击监听
     */
    fun setOnTaskClickListener(listener: View.OnClickListener?) {
        rootLayout.setOnClickListener(listener)
    }

    /**
     * Status 0 shows the receive label, 1 shows completed, and any other value (for example 2 or
     * -1) falls to to_complete. Each branch sets text color, stroke and solid, then calls
     * intoBackground, so no color from the previous state remains.
     */
    fun setStatus(status: Int) {
        when (status) {
            0 -> {
                btnComplete.setText(context.getString(R.string.receive))
                btnComplete.setTextColor(context.getColor(R.color.color_01FFAD))

                // 更新按钮背景颜色
                btnComplete.getShapeDrawableBuilder()
                    .setStrokeColor(context.getColor(R.color.color_262626))
                    .setSolidColor(context.getColor(R.color.color_262626))
                    .intoBackground()
            }

            1 -> {
                btnComplete.setText(context.getString(R.string.completed))
                btnComplete.setTextColor(context.getColor(R.color.color_9A9A9A))

                // 更新按钮背景颜色
                btnComplete.getShapeDrawableBuilder()
                    .setStrokeColor(context.getColor(R.color.color_F7F7F9))
                    .setSolidColor(context.getColor(R.color.color_F7F7F9))
                    .intoBackground()
            }

            else -> {
                btnComplete.setText(context.getString(R.string.to_complete))
                btnComplete.setTextColor(context.getColor(R.color.color_262626))

                // 更新按钮背景颜色
                btnComplete.getShapeDrawableBuilder()
                    .setStrokeColor(context.getColor(R.color.color_262626))
                    .setSolidColor(context.getColor(R.color.white))
                    .intoBackground()
            }
        }
    }

    /**
     * Inflating with attachToRoot true places the layout's children under this view, so
     * findViewById on this finds them. Every ID below must exist in view_limited_task_item.
     */
    private fun initView() {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.view_limited_task_item, this, true)

        // 初始化控件
        ivTaskIcon = findViewById(R.id.iv_task_icon)
        tvTaskTitle = findViewById(R.id.tv_task_title)
        tvTaskDescription = findViewById(R.id.tv_task_description)
        tvTaskReward = findViewById(R.id.tv_task_reward)
        tvTaskMultiplier = findViewById(R.id.tv_task_multiplier)
        btnComplete = findViewById(R.id.btn_complete)
        rootLayout = findViewById(R.id.root)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // With no attrs, as when the view is built in code, nothing is applied here. The views
        // keep the layout file's content until a setter runs.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.LimitedTaskItemView)

            // 获取属性值
            val title: String =
                typedArray.getString(R.styleable.LimitedTaskItemView_lt_title) ?: ""
            val description: String =
                typedArray.getString(R.styleable.LimitedTaskItemView_lt_description) ?: ""
            // Title and description fall back to an empty string. Reward, multiplier and status
            // fall back to the same values as setTaskData's defaults.
            val reward: String =
                typedArray.getString(R.styleable.LimitedTaskItemView_lt_reward) ?: "+5"
            val multiplier: String =
                typedArray.getString(R.styleable.LimitedTaskItemView_lt_multiplier) ?: "x2"
            val status: Int =
                typedArray.getInt(R.styleable.LimitedTaskItemView_lt_button_status, 0)

            // 设置数据
            setTaskTitle(title)
            setTaskDescription(description)
            setTaskReward(reward)
            // No icon attribute is read, so the icon can only be set through the setters.
            setTaskMultiplier(multiplier)
            setStatus(status)

            // Recycling must come after every read, because the TypedArray must not be used once
            // it has been returned.
            typedArray.recycle()
        }
    }

}
