/*
 * Highlights organ labels on a cat or dog body chart from a list of texts held by a view model
 * shared across the activity, and switches between the two charts by pet type. The view-setup step
 * fills two lists of twelve labels, resets them to the unselected look, and only then subscribes
 * to the image data and the pet type. Incoming data is cached, both lists are reset, and texts are
 * matched against whichever chart is visible. A pet-type change first switches chart visibility
 * and then reapplies the cache, so the new chart shows the same highlights. Matching looks up a
 * map from label text, plus short aliases, to label: exact match first, then substring match.
 */
package app.welvovik.fragment

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentInternalBinding
import app.welvovik.utils.LogUtils
import app.welvovik.viewmodel.AssessmentReportViewModel
import app.welvovik.widget.CustomTextView

/**
 * 内部器官检查图Fragment
 * 管理所有内部检查图按钮的高亮状态
 */
class InternalFragment : BaseBindingFragment<FragmentInternalBinding, BasePresenter>() {

    companion object {
        private const val TAG = "InternalFragment"
    }

    /**
     * Filled in the view-setup step; these labels are both the reset targets and the match
     * candidates while the cat chart is visible.
     */
    private val catViewList = ArrayList<CustomTextView>() // 猫的内部检查按钮列表
    private val dogViewList = ArrayList<CustomTextView>() // 狗的内部检查按钮列表
    /**
     * Assigned in initView before any observer is added; scoped to the activity, so values set by
     * other parts of that activity reach this fragment.
     */
    private lateinit var viewModel: AssessmentReportViewModel

    // 缓存的图片文字数据，用于宠物类型变化时重新应用
    private var cachedInternalImageData: List<String> = emptyList()

    override fun initData() {}

    override fun initListen() {}

    override fun initView() {
        // requireActivity() makes this the activity's view model instance rather than one private
        // to this fragment.
        viewModel = ViewModelProvider(requireActivity())[AssessmentReportViewModel::class.java]

        // 初始化猫的内部检查按钮列表（基于实际的布局ID）
        catViewList.clear()
        // The list was just cleared, so running initView again on a recreated view replaces the
        // old bindings instead of appending to them.
        catViewList.add(binding.tvLungs)        // 肺部
        catViewList.add(binding.tvBrain)        // 大脑
        catViewList.add(binding.tvHeart)        // 心脏
        catViewList.add(binding.tvLiver)        // 肝脏
        catViewList.add(binding.tvStomach)      // 胃部
        catViewList.add(binding.tvSpleen)       // 脾脏
        catViewList.add(binding.tvKidneys)      // 肾脏
        catViewList.add(binding.tvIntestines)   // 肠道
        catViewList.add(binding.tvGenitalSystem) // 生殖系统
        catViewList.add(binding.tvBladder)      // 膀胱
        catViewList.add(binding.tvPancreas)     // 胰腺
        catViewList.add(binding.tvTrachea)      // 气管

        // 初始化狗的内部检查按钮列表（基于实际的布局ID）
        dogViewList.clear()
        dogViewList.add(binding.tvLungsDog)        // 肺部
        dogViewList.add(binding.tvBrainDog)        // 大脑
        dogViewList.add(binding.tvHeartDog)        // 心脏
        dogViewList.add(binding.tvLiverDog)        // 肝脏
        dogViewList.add(binding.tvStomachDog)      // 胃部
        dogViewList.add(binding.tvSpleenDog)       // 脾脏
        dogViewList.add(binding.tvKidneysDog)      // 肾脏
        dogViewList.add(binding.tvIntestinesDog)   // 肠道
        dogViewList.add(binding.tvGenitalSystemDog) // 生殖系统
        dogViewList.add(binding.tvBladderDog)      // 膀胱
        dogViewList.add(binding.tvPancreasDog)     // 胰腺
        dogViewList.add(binding.tvTracheaDog)      // 气管

        // 初始化所有按钮为未选择状态
        processTextViews(catViewList)
        processTextViews(dogViewList)

        // Called last, so both lists are filled and reset before a callback can touch them.
        setupViewModelObservers()
    }

    /**
     * 设置ViewModel观察者
     */
    private fun setupViewModelObservers() {
        // 观察内部图数据变化
        viewModel.internalImageData.observe(this) { internalData ->
            LogUtils.e("InternalFragment收到内部图数据: $internalData")
            handleInternalImageData(internalData!!)
        }

        // 观察宠物类型变化
        viewModel.petType.observe(this) { petType ->
            LogUtils.e("InternalFragment收到宠物类型: $petType")
            handlePetTypeChange(petType!!)
        }

    }

    /**
     * 处理宠物类型变化，根据当前宠物类型显示对应的按钮高亮状态
     */
    private fun handlePetTypeChange(petType: Int) {
        // Any value other than 1 or 2 leaves the current visibility unchanged, yet the cache is
        // still reapplied to whichever chart is visible.
        LogUtils.e(TAG, "处理宠物类型变化: $petType")

        // 根据宠物类型更新布局显示
        if (petType == 1) {
            // 猫的布局
            binding.catLayoutInternal.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden chart's space in the layout.
            binding.dogLayoutInternal.visibility = View.INVISIBLE
            LogUtils.e(TAG, "切换到猫的布局")
        } else if (petType == 2) {
            // 狗的布局
            binding.catLayoutInternal.visibility = View.INVISIBLE
            binding.dogLayoutInternal.visibility = View.VISIBLE
            LogUtils.e(TAG, "切换到狗的布局")
        }

        // 如果有缓存的数据，重新应用图片文字数据到新的宠物类型按钮
        if (cachedInternalImageData.isNotEmpty()) {
            LogUtils.e(TAG, "宠物类型变化后，重新应用缓存的图片数据: $cachedInternalImageData")
            // Both lists are reset first, so highlights from the previous pet type or earlier
            // data do not remain.
            processTextViews(catViewList)
            processTextViews(dogViewList)
            // The type string only appears in the log; matching is the same for any value.
            updateButtonStatesByImageData(cachedInternalImageData, "internal")
        }
    }

    /**
     * 处理内部图数据
     */
    private fun handleInternalImageData(internalImage: List<String>) {
        // 缓存数据，以便宠物类型变化时重新应用
        cachedInternalImageData = internalImage
        LogUtils.e(TAG, "缓存图片数据: $internalImage")
        // Highlighting only ever adds, so without this reset labels matched by earlier data would
        // stay highlighted.
        processTextViews(catViewList)
        processTextViews(dogViewList)
        updateButtonStatesByImageData(internalImage, "internal")
    }

    /**
     * 处理外部图数据
     */
    private fun handleExternalImageData(externalImage: List<String>) {
        // Unlike the internal path, this neither caches nor resets, so its highlights pile onto
        // the current ones.
        updateButtonStatesByImageData(externalImage, "external")
    }

    /**
     * 根据图片数据更新按钮状态
     */
    private fun updateButtonStatesByImageData(imageData: List<String>, imageType: String) {
        LogUtils.e(TAG, "更新内部图按钮状态 - 图片类型: $imageType, 数据: $imageData")

        // 确定当前显示的按钮列表
        val currentButtonList = if (binding.catLayoutInternal.visibility == View.VISIBLE) {
            LogUtils.e(TAG, "当前显示猫的按钮")
            catViewList
        } else {
            LogUtils.e(TAG, "当前显示狗的按钮")
            dogViewList
        }

        // 添加按钮列表调试信息
        LogUtils.e(TAG, "按钮列表大小: ${currentButtonList.size}")

        // 创建一个映射表，用于快速查找按钮
        val textToButtonMap = createTextToButtonMap(currentButtonList)
        LogUtils.e(TAG, "按钮映射表: ${textToButtonMap.keys}")


        // 更新匹配的按钮状态
        for (imageText in imageData) {
            // 移除图片文字中的方括号
            val cleanImageText = imageText.replace("[", "").replace("]", "")
            LogUtils.e(TAG, "处理图片文字: $cleanImageText")

            // A text with no match is only logged; other labels are left untouched.
            val matchingButton = findButtonByText(textToButtonMap, cleanImageText)
            if (matchingButton != null) {
                // Sets the selected icon and the highlight background; unmatched labels keep
                // whatever state the last reset gave them.
                matchingButton.setCompoundDrawablesWithIntrinsicBounds(
                    requireContext().getDrawable(R.drawable.icon_location_tips), null, null, null
                )
                matchingButton.shapeDrawableBuilder
                    .setSolidColor(requireContext().getColor(R.color.color_FFF0EF))
                    .intoBackground()
                LogUtils.e(TAG, "✅ 成功设置按钮高亮: ${matchingButton.text}")
            } else {
                LogUtils.e(TAG, "❌ 未找到按钮: $cleanImageText")
            }
        }
    }

    /**
     * 创建文字到按钮的映射表
     */
    private fun createTextToButtonMap(buttonList: List<CustomTextView>): Map<String, CustomTextView> {
        // Keys are unique, so a later label with the same text, or an alias equal to an existing
        // key, replaces the earlier entry.
        val map = mutableMapOf<String, CustomTextView>()
        
        for (button in buttonList) {
            val buttonText = button.text.toString()
            map[buttonText] = button
            LogUtils.e(TAG, "映射创建: [$buttonText] -> 按钮")
            
            // 同时添加一些可能的别名映射
            when (buttonText) {
                "大脑" -> {
                    map["脑"] = button
                    LogUtils.e(TAG, "别名映射: [脑] -> [大脑]")
                }
                "心脏" -> {
                    map["心"] = button
                    LogUtils.e(TAG, "别名映射: [心] -> [心脏]")
                }
                "气管" -> {
                    map["气管"] = button
                    LogUtils.e(TAG, "别名映射: [气管] -> [气管]")
                }
                "肝脏" -> {
                    map["肝"] = button
                    LogUtils.e(TAG, "别名映射: [肝] -> [肝脏]")
                }
                "肾脏" -> {
                    map["肾"] = button
                    LogUtils.e(TAG, "别名映射: [肾] -> [肾脏]")
                }
                "脾脏" -> {
                    map["脾"] = button
                    LogUtils.e(TAG, "别名映射: [脾] -> [脾脏]")
                }
                "肠道" -> {
                    map["肠"] = button
                    LogUtils.e(TAG, "别名映射: [肠] -> [肠道]")
                }
                "肺部" -> {
                    map["肺"] = button
                    LogUtils.e(TAG, "别名映射: [肺] -> [肺部]")
                }
                "胃部" -> {
                    map["胃"] = button
                    LogUtils.e(TAG, "别名映射: [胃] -> [胃部]")
                }
                "胰腺" -> {
                    map["胰"] = button
                    LogUtils.e(TAG, "别名映射: [胰] -> [胰腺]")
                }
                "膀胱" -> {
                    map["膀胱"] = button
                    LogUtils.e(TAG, "别名映射: [膀胱] -> [膀胱]")
                }
                "生殖系统" -> {
                    map["生殖器"] = button
                    LogUtils.e(TAG, "别名映射: [生殖器] -> [生殖系统]")
                }
            }
        }
        
        return map
    }

    /**
     * 根据文字查找对应的按钮
     */
    private fun findButtonByText(textToButtonMap: Map<String, CustomTextView>, text: String): CustomTextView? {
        // Returns the first hit: an exact key, otherwise the first key in insertion order that
        // contains the text or is contained in it.
        LogUtils.e(TAG, "查找按钮: [$text]")
        
        // 先尝试直接匹配
        textToButtonMap[text]?.let { 
            LogUtils.e(TAG, "直接匹配成功: [$text]")
            return it 
        }
        // mutableMapOf keeps insertion order, so the substring search goes through keys in
        // button-list order, each full name followed by its alias.
        LogUtils.e(TAG, "直接匹配失败，尝试模糊匹配")
        
        // 再尝试模糊匹配（包含关系）
        for ((mapText, button) in textToButtonMap) {
            // Checks both directions. "心脏病" finds no exact key; walking in order, "肺部", "肺", "大脑"
            // and "脑" fail, then "心脏" is contained in it, so the heart label is returned. With
            // single-character aliases, any text containing such a character can match.
            if (mapText.contains(text) || text.contains(mapText)) {
                LogUtils.e(TAG, "模糊匹配成功: [$text] 匹配到 [$mapText]")
                return button
            }
        }
        
        LogUtils.e(TAG, "模糊匹配也失败")
        return null
    }

    /**
     * 处理所有文本视图
     */
    private fun processTextViews(viewList: List<CustomTextView>) {
        // 默认未选择状态的图标
        val defaultIcon: Drawable? =
            requireContext().getDrawable(R.drawable.icon_location_tips_n)
        // One Drawable from a single getDrawable call is set on every label in the list.
        for (textView in viewList) {
            textView.setCompoundDrawablesWithIntrinsicBounds(defaultIcon, null, null, null)
            // The value is in pixels, as TextView padding setters take it.
            textView.compoundDrawablePadding = 10

            // 默认未选中背景色
            textView.shapeDrawableBuilder
                .setSolidColor(requireContext().getColor(R.color.color_F6F6F8))
                .intoBackground()
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners(viewList: List<CustomTextView>) {
        // Each label gets its own listener that toggles only that label.
        for (textView in viewList) {
            textView.setOnClickListener {
                toggleIcon(textView)
            }
        }
    }

    /**
     * 切换图标状态
     */
    private fun toggleIcon(textView: CustomTextView) {
        // Index 0 is the left drawable, the slot where the other methods put the marker icon.
        val currentDrawable = textView.compoundDrawables[0] // 左侧图标
        val newDrawable: Drawable? = if (currentDrawable != null) {
            val currentConstantState = currentDrawable.constantState
            if (currentConstantState != null) {
                val nIcon = requireContext().getDrawable(R.drawable.icon_location_tips_n)
                // Compares constant states rather than Drawable objects, since the freshly loaded
                // icon is a separate object from the one on the label.
                if (currentConstantState == nIcon?.constantState) {
                    // 当前是未选中图标，切换为选中图标
                    requireContext().getDrawable(R.drawable.icon_location_tips)
                } else {
                    // 当前是选中图标，切换为未选中图标
                    requireContext().getDrawable(R.drawable.icon_location_tips_n)
                }
            } else {
                // A label with no icon, or an icon without a constant state, falls back to the
                // unselected icon.
                requireContext().getDrawable(R.drawable.icon_location_tips_n)
            }
        } else {
            requireContext().getDrawable(R.drawable.icon_location_tips_n)
        }

        // 设置新的图标
        textView.setCompoundDrawablesWithIntrinsicBounds(newDrawable, null, null, null)

        // 同时修改背景色
        textView.shapeDrawableBuilder
            .setSolidColor(requireContext().getColor(R.color.color_FFF0EF))
            .intoBackground()
    }
}
