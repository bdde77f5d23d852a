/*
 * Renders a four-segment status bar with an arrow and a label under each segment, and highlights
 * exactly one segment for a status index from 0 to 3. In init, the layout is inflated into this
 * view, and optional XML attributes then override the default labels, segment colours, label
 * colour and selected-label colours. The segments and texts are painted once by initView, and
 * updateStatus then applies the arrow and highlight. Every public setter writes the private fields
 * and then repaints only what it changed. Arrays from XML or setters are accepted only with
 * exactly four entries; otherwise the defaults stay and an error is logged.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.welvovik.databinding.LayoutHealthStatusIndicatorBinding
import app.welvovik.utils.LogUtils
import app.welvovik.R

/**
 * 健康状态指示器组件
 * 支持自定义状态数组，包含指示箭头和标签文字
 */
class HealthStatusIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned at the top of init; initView, updateStatus and all setters dereference it, so none
     * of them may run before inflation.
     */
    private lateinit var binding: LayoutHealthStatusIndicatorBinding
    
    // 状态标签文字（可配置）
    private var statusLabels: List<String> = listOf("低", "正常", "中等", "高")
    
    // 状态颜色（可配置）
    private var statusColors: List<Int> = listOf(
        Color.parseColor("#14B3F8"), // 低
        Color.parseColor("#25DAA0"), // 正常
        Color.parseColor("#FFA83A"), // 中等
        Color.parseColor("#FF595B")  // 高
    )
    
    // 标签文字颜色（可配置）
    private var labelTextColor: Int = Color.parseColor("#666666") // 默认深色文字
    
    // 选中标签文字颜色数组（可配置）
    private var selectedLabelTextColors: List<Int> = listOf(
        Color.parseColor("#41CFCA"), // 低
        Color.parseColor("#41CFCA"), // 正常
        Color.parseColor("#41CFCA"), // 中等
        Color.parseColor("#41CFCA")  // 高
    )
    
    // 当前状态 (0-3)
    private var currentStatus: Int = 0

    /**
     * The order matters: inflate first, then read attributes into the fields, then paint from
     * those fields.
     */
    init {
        // 绑定布局到当前View
        binding = LayoutHealthStatusIndicatorBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HealthStatusIndicatorView)
        // 读取状态类型
        currentStatus = typedArray.getInt(R.styleable.HealthStatusIndicatorView_hsi_status, 0)
        
        // 读取标签数组（从XML中获取字符串数组）
        val labelArrayResId = typedArray.getResourceId(R.styleable.HealthStatusIndicatorView_hsi_labels, 0)
        // getResourceId returns 0 when the attribute is absent, so 0 means the default labels are
        // kept.
        if (labelArrayResId != 0) {
            try {
                val labelArray = context.resources.getStringArray(labelArrayResId)
                // Only a four-item array replaces the defaults; for example, a three-item array is
                // logged and ignored.
                if (labelArray.size == 4) {
                    statusLabels = labelArray.toList()
                } else {
                    LogUtils.e("标签数组必须包含4个元素，当前: ${labelArray.size}")
                }
            } catch (e: Exception) {
                // A bad resource id, such as one that is not a string array, is logged here and
                // the defaults stay.
                LogUtils.e("读取标签数组失败: ${e.message}, 使用默认标签")
            }
        }
        
        // 读取颜色数组（从XML中获取颜色数组）
        val colorArrayResId = typedArray.getResourceId(R.styleable.HealthStatusIndicatorView_hsi_colors, 0)
        if (colorArrayResId != 0) {
            try {
                val colorArray = context.resources.obtainTypedArray(colorArrayResId)
                try {
                // Each entry falls back to the current default at the same index, so an undefined
                // third entry keeps the third default colour.
                if (colorArray.length() == 4) {
                    statusColors = (0 until colorArray.length()).map { index ->
                        colorArray.getColor(index, statusColors[index])
                    }
                } else {
                    LogUtils.e("颜色数组必须包含4个元素，当前: ${colorArray.length()}")
                }
                } finally {
                    // Recycled in finally so the array is released even when the length check
                    // fails or getColor throws.
                    colorArray.recycle()
                }
            } catch (e: Exception) {
                LogUtils.e("读取颜色数组失败: ${e.message}, 使用默认颜色")
            }
        }
        
        // 读取标签文字颜色
        labelTextColor = typedArray.getColor(
            R.styleable.HealthStatusIndicatorView_hsi_label_text_color,
            Color.parseColor("#666666")
        )
        
        // 读取选中标签文字颜色数组（支持XML中的values数组格式）
        val selectedColorArrayResId = typedArray.getResourceId(
            R.styleable.HealthStatusIndicatorView_hsi_selected_label_colors,
            0
        )
        
        // The same four-entry rule as for segment colours applies; on any failure the defaults set
        // above are kept.
        if (selectedColorArrayResId != 0) {
            try {
                // 作为颜色数组读取（values数组格式）
                val colorArray = context.resources.obtainTypedArray(selectedColorArrayResId)
                try {
                if (colorArray.length() == 4) {
                    // 数组格式，读取4个颜色
                    selectedLabelTextColors = (0 until colorArray.length()).map { index ->
                        colorArray.getColor(index, selectedLabelTextColors[index])
                    }
                } else {
                    LogUtils.e("选中文字颜色数组必须包含4个元素，当前: ${colorArray.length()}")
                }
                } finally {
                    colorArray.recycle()
                }
            } catch (e: Exception) {
                LogUtils.e("读取选中文字颜色数组失败: ${e.message}, 使用默认颜色")
            }
        }
        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be read again.
        typedArray.recycle()

        // 初始化默认状态
        initView()
        // Runs after initView so the arrow and highlight are applied on top of the freshly set
        // texts and colours.
        updateStatus()
    }

    /**
     * 获取当前状态
     */
    var status: Int
        get() = currentStatus
        set(value) {
            // Values outside 0..3 leave the previous status and display untouched.
            if (value in 0..3) {
                currentStatus = value
                updateStatus()
                LogUtils.e("设置状态: status=$value")
            } else {
                LogUtils.e("状态值超出范围: $value, 应该在0-3之间")
            }
        }

    /**
     * 设置标签文字颜色
     * @param normalColor 未选中状态的文字颜色
     * @param selectedColors 选中状态的文字颜色数组（4个）
     */
    fun setLabelTextColors(normalColor: Int, selectedColors: List<Int>) {
        // A wrong-size list returns before any field changes, so the normal colour is not applied
        // either.
        if (selectedColors.size != 4) {
            LogUtils.e("选中颜色数量必须为4个: ${selectedColors.size}")
            return
        }
        
        this.labelTextColor = normalColor
        this.selectedLabelTextColors = selectedColors
        updateStatus()
        LogUtils.e("设置标签文字颜色: normalColor=${Integer.toHexString(normalColor)}, selectedColors=$selectedColors")
    }
    
    /**
     * 设置标签文字颜色（统一颜色）
     * @param normalColor 未选中状态的文字颜色
     * @param selectedColor 选中状态的文字颜色
     */
    fun setLabelTextColors(normalColor: Int, selectedColor: Int) {
        this.labelTextColor = normalColor
        // Expands the single colour to four entries so updateStatus can still pick one by status
        // index.
        this.selectedLabelTextColors = listOf(selectedColor, selectedColor, selectedColor, selectedColor)
        updateStatus()
        LogUtils.e("设置标签文字颜色(统一): normalColor=${Integer.toHexString(normalColor)}, selectedColor=${Integer.toHexString(selectedColor)}")
    }

    /**
     * 设置状态（支持字符串类型）
     * @param status 状态字符串："low", "normal", "high", "too_short" 等
     */
    fun setStatus(status: String) {
        // Matching is exact and case-sensitive, so "High" or "unknown" fall to 1; "too_long" gives
        // 3 and shows the fourth arrow. Every result is within 0..3, so no range check is needed.
        val statusValue = when (status) {
            "low", "too_short", "excellent", "较短" -> 0
            "normal", "good", "适中" -> 1
            "medium", "fair", "正常" -> 2
            "high", "poor", "too_long", "异常" -> 3
            else -> 1 // 默认为正常
        }
        currentStatus = statusValue
        updateStatus()
        LogUtils.e("设置状态: status=$status")
    }



    /**
     * 初始化视图
     */
    private fun initView() {
        // 设置标签文字
        binding.tvLabel1.text = statusLabels.getOrNull(0) ?: "低"
        // These fallbacks apply only to a list shorter than four; every writer of statusLabels in
        // this class keeps it at four.
        binding.tvLabel2.text = statusLabels.getOrNull(1) ?: "正常"
        binding.tvLabel3.text = statusLabels.getOrNull(2) ?: "中等"
        binding.tvLabel4.text = statusLabels.getOrNull(3) ?: "高"

        // 设置颜色（如果有自定义颜色）
        binding.svProgress1.shapeDrawableBuilder
            .setSolidColor(statusColors.getOrNull(0) ?: statusColors[0])
            .intoBackground()
        binding.svProgress2.shapeDrawableBuilder
            .setSolidColor(statusColors.getOrNull(1) ?: statusColors[1])
            .intoBackground()
        binding.svProgress3.shapeDrawableBuilder
            .setSolidColor(statusColors.getOrNull(2) ?: statusColors[2])
            .intoBackground()
        binding.svProgress4.shapeDrawableBuilder
            .setSolidColor(statusColors.getOrNull(3) ?: statusColors[3])
            .intoBackground()
    }

    /**
     * 更新状态显示
     */
    private fun updateStatus() {
        // 先隐藏所有箭头和恢复默认颜色
        binding.ivIndicator1.visibility = View.GONE
        // All arrows are hidden first so that moving from one status to another never leaves two
        // arrows visible.
        binding.ivIndicator2.visibility = View.GONE
        binding.ivIndicator3.visibility = View.GONE
        binding.ivIndicator4.visibility = View.GONE
        
        // 恢复所有标签文字为默认颜色
        binding.tvLabel1.setTextColor(labelTextColor)
        // Labels are reset too, so the previously highlighted label returns to labelTextColor
        // before the new one is coloured.
        binding.tvLabel2.setTextColor(labelTextColor)
        binding.tvLabel3.setTextColor(labelTextColor)
        binding.tvLabel4.setTextColor(labelTextColor)

        // 显示当前状态的箭头和高亮文字
        when (currentStatus) {
            // Each branch shows one arrow and recolours its label. A currentStatus outside 0..3,
            // which can come unchecked from XML, matches no branch, so no arrow shows.
            0 -> {
                binding.ivIndicator1.visibility = View.VISIBLE
                binding.tvLabel1.setTextColor(selectedLabelTextColors.getOrNull(0) ?: selectedLabelTextColors[0])
            }
            1 -> {
                binding.ivIndicator2.visibility = View.VISIBLE
                binding.tvLabel2.setTextColor(selectedLabelTextColors.getOrNull(1) ?: selectedLabelTextColors[0])
            }
            2 -> {
                binding.ivIndicator3.visibility = View.VISIBLE
                binding.tvLabel3.setTextColor(selectedLabelTextColors.getOrNull(2) ?: selectedLabelTextColors[0])
            }
            3 -> {
                binding.ivIndicator4.visibility = View.VISIBLE
                binding.tvLabel4.setTextColor(selectedLabelTextColors.getOrNull(3) ?: selectedLabelTextColors[0])
            }
        }
    }
    
    /**
     * 动态设置颜色（运行时调用）
     * @param colors 颜色数组
     */
    fun setColors(colors: List<String>) {
        // The size is checked before parsing, so a wrong count changes nothing.
        if (colors.size != 4) {
            LogUtils.e("颜色数量必须为4个: ${colors.size}")
            return
        }
        // map finishes parsing all four strings before the assignment, so if Color.parseColor
        // throws on any string, statusColors and the segments stay as they were.
        try {
            statusColors = colors.map { colorStr ->
                Color.parseColor(colorStr)
            }
            // 更新颜色显示
            binding.svProgress1.shapeDrawableBuilder.setSolidColor(statusColors[0]).intoBackground()
            // Repaints the segments directly because updateStatus only touches arrows and label
            // colours.
            binding.svProgress2.shapeDrawableBuilder.setSolidColor(statusColors[1]).intoBackground()
            binding.svProgress3.shapeDrawableBuilder.setSolidColor(statusColors[2]).intoBackground()
            binding.svProgress4.shapeDrawableBuilder.setSolidColor(statusColors[3]).intoBackground()
            LogUtils.e("设置颜色: $colors")
        } catch (e: Exception) {
            LogUtils.e("设置颜色失败: ${e.message}")
        }
    }
    
    /**
     * 动态设置标签文字（运行时调用）
     * @param labels 标签文字数组
     */
    fun setLabels(labels: List<String>) {
        if (labels.size != 4) {
            LogUtils.e("标签数量必须为4个: ${labels.size}")
            return
        }
        // Texts are written directly; no updateStatus call is needed because arrows and highlight
        // colours do not depend on label text.
        statusLabels = labels
        binding.tvLabel1.text = labels[0]
        binding.tvLabel2.text = labels[1]
        binding.tvLabel3.text = labels[2]
        binding.tvLabel4.text = labels[3]
        LogUtils.e("设置标签: $labels")
    }
}
