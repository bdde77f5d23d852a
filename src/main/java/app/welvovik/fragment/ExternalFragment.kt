/*
 * Highlights body-region buttons on a cat or dog diagram, using region names delivered through a
 * ViewModel scoped to the host activity. initView gathers seven cat and seven dog text views and
 * gives them the default style, and initListen then observes the image data and the pet type. Each
 * data update is cached and applied to whichever layout is visible at that moment: that set is
 * reset, a text-to-button map with aliases is built, and each item is matched directly or by
 * substring. A pet-type change swaps layout visibility and reapplies the cache, so the data lands
 * on the right set whichever observer fires first.
 */
package app.welvovik.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentExternalBinding
import app.welvovik.utils.LogUtils
import app.welvovik.viewmodel.AssessmentReportViewModel
import app.welvovik.widget.CustomTextView

class ExternalFragment : BaseBindingFragment<FragmentExternalBinding, BasePresenter>() {
    /**
     * Scoped to the activity, so any other fragment that gets the same class from that activity
     * sees the same LiveData values.
     */
    private lateinit var viewModel: AssessmentReportViewModel

    // 分别存储猫和狗的按钮列表
    private val catViewList = ArrayList<CustomTextView>()
    private val dogViewList = ArrayList<CustomTextView>()
    /**
     * Replaced as a whole on every update; while it is empty, a pet-type change only swaps layouts
     * and applies no highlights.
     */
    private var cachedExternalImageData: List<String> = emptyList()

    override fun initView() {
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity).get(AssessmentReportViewModel::class.java)

        // 猫的按钮列表
        catViewList.clear()
        // The order of adds sets the map's insertion order, which decides which key wins when
        // several keys match fuzzily.
        catViewList.add(binding.tvFiveSenses)
        catViewList.add(binding.tvLimbs)
        catViewList.add(binding.tvNeck)
        catViewList.add(binding.tvBack)
        catViewList.add(binding.tvAbdomen)
        catViewList.add(binding.tvTail)
        catViewList.add(binding.tvSkin)

        // 狗的按钮列表
        dogViewList.clear()
        dogViewList.add(binding.tvFiveSensesDog)
        dogViewList.add(binding.tvLimbsDog)
        dogViewList.add(binding.tvNeckDog)
        dogViewList.add(binding.tvBackDog)
        dogViewList.add(binding.tvAbdomenDog)
        dogViewList.add(binding.tvTailDog)
        dogViewList.add(binding.tvSkinDog)

        // 处理两组按钮
        processTextViews(catViewList)
        // Both sets start in the default style, so the hidden set is never left unstyled.
        processTextViews(dogViewList)
    }


    override fun initData() {
    }

    override fun initListen() {
        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // rebound on the next initListen.
        setupViewModelObservers()
    }

    /**
     * 创建按钮映射（文本 -> 按钮对象）
     */
    private fun createTextToButtonMap(viewList: List<CustomTextView>): Map<String, CustomTextView> {
        // Keys are the buttons' current texts plus one alias for each of seven exact labels; a
        // duplicate text or alias overwrites the earlier button, for example, an item "脖子"
        // resolves to the button whose text is "颈部".
        val map = LinkedHashMap<String, CustomTextView>() // 使用LinkedHashMap保持插入顺序

        viewList.forEach { view ->
            val text = view.text.toString()
            map[text] = view
            LogUtils.e("ExternalFragment", "映射创建: [$text] -> 按钮")

            // 添加一些可能的别名映射
            when (text) {
                "五感" -> {
                    map["五官"] = view
                    LogUtils.e("ExternalFragment", "别名映射: [五官] -> [五感]")
                }
                "颈部" -> {
                    map["脖子"] = view
                    LogUtils.e("ExternalFragment", "别名映射: [脖子] -> [颈部]")
                }
                "背部" -> {
                    map["背"] = view
                    LogUtils.e("ExternalFragment", "别名映射: [背] -> [背部]")
                }
                "腹部" -> {
                    map["肚子"] = view
                    LogUtils.e("ExternalFragment", "别名映射: [肚子] -> [腹部]")
                }
                "四肢" -> {
                    map["腿"] = view
                    LogUtils.e("ExternalFragment", "别名映射: [腿] -> [四肢]")
                }
                "尾部" -> {
                    map["尾巴"] = view
                    LogUtils.e("ExternalFragment", "别名映射: [尾巴] -> [尾部]")
                }
                "皮肤" -> {
                    map["毛发"] = view
                    LogUtils.e("ExternalFragment", "别名映射: [毛发] -> [皮肤]")
                }
            }
        }

        return map
    }

    /**
     * 根据文本查找对应的按钮
     */
    private fun findButtonByText(textToButtonMap: Map<String, CustomTextView>, text: String): CustomTextView? {
        // Tries an exact key, then the first key, in insertion order, where either string contains
        // the other. For example, "后背" fails exactly and against "背部", but contains the alias "背",
        // so the "背部" button is returned.
        LogUtils.e("ExternalFragment", "查找按钮: [$text]")

        // 1. 直接匹配
        val directMatch = textToButtonMap[text]
        if (directMatch != null) {
            LogUtils.e("ExternalFragment", "直接匹配成功: [$text]")
            return directMatch
        }

        LogUtils.e("ExternalFragment", "直接匹配失败，尝试模糊匹配")
        // Every key contains the empty string, so without this check an empty item would match the
        // first button.
        if (text.isEmpty()) return null

        // 2. 模糊匹配：检查是否包含关键词
        textToButtonMap.keys.forEach { key ->
            if (key.contains(text) || text.contains(key)) {
                LogUtils.e("ExternalFragment", "模糊匹配成功: [$text] 匹配到 [$key]")
                return textToButtonMap[key]
            }
        }

        LogUtils.e("ExternalFragment", "模糊匹配也失败")
        return null
    }

    /**
     * 设置ViewModel观察者
     */
    private fun setupViewModelObservers() {
        viewModel.externalImageData.observe(viewLifecycleOwner) { data ->
            LogUtils.e("ExternalFragment收到外部图数据: $data")
            handleExternalImageData(data)
        }

        // 观察宠物类型变化
        viewModel.petType.observe(viewLifecycleOwner) { petType ->
            LogUtils.e("ExternalFragment收到宠物类型: $petType")
            handlePetTypeChange(petType)
        }
    }

    /**
     * 处理外部数据更新
     */
    private fun handleExternalImageData(data: List<String>) {
        // Kept so that a later pet-type change can reapply the same items to the other button set.
        cachedExternalImageData = data
        LogUtils.e("ExternalFragment", "缓存图片数据: $data")

        // 数据变化时，立即更新UI
        updateButtonStatesByImageData(data)
    }

    /**
     * 处理宠物类型变化
     */
    private fun handlePetTypeChange(petType: Int) {
        LogUtils.e("ExternalFragment", "处理宠物类型变化: $petType")

        // 显示相应的布局
        when (petType) {
            // Only 1 and 2 change visibility; any other value keeps the current layout, but the
            // cache is still reapplied to whichever set is visible.
            1 -> {
                // 猫
                binding.catLayoutExternal.visibility = View.VISIBLE
                binding.dogLayoutExternal.visibility = View.INVISIBLE
                LogUtils.e("ExternalFragment", "切换到猫的布局")
            }
            2 -> {
                // 狗
                binding.catLayoutExternal.visibility = View.INVISIBLE
                binding.dogLayoutExternal.visibility = View.VISIBLE
                LogUtils.e("ExternalFragment", "切换到狗的布局")
            }
        }

        // 如果有缓存的数据，根据新的宠物类型重新应用
        if (cachedExternalImageData.isNotEmpty()) {
            LogUtils.e("ExternalFragment", "宠物类型变化后，重新应用缓存的图片数据: $cachedExternalImageData")
            // The shown button set is reset to the default style before the highlights are
            // applied again.
            updateButtonStatesByImageData(cachedExternalImageData)
        }
    }

    /**
     * 根据图片数据更新按钮状态
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateButtonStatesByImageData(imageData: List<String>) {
        // 根据当前显示的宠物类型选择对应的按钮列表
        val buttonList = if (binding.catLayoutExternal.visibility == View.VISIBLE) {
            LogUtils.e("ExternalFragment", "当前显示猫的按钮")
            catViewList
        } else {
            LogUtils.e("ExternalFragment", "当前显示狗的按钮")
            dogViewList
        }

        LogUtils.e("ExternalFragment", "按钮列表大小: ${buttonList.size}")
        // Resetting first clears highlights from earlier data, so only the items in this list stay
        // highlighted.
        processTextViews(buttonList)

        // 创建按钮映射表
        val textToButtonMap = createTextToButtonMap(buttonList)
        LogUtils.e("ExternalFragment", "按钮映射表: ${textToButtonMap.keys}")

        // 处理每个需要高亮的项目
        imageData.forEach { imageItem ->
            // 清理字符串（去掉[]）
            val cleanedItem = imageItem.replace("[", "").replace("]", "")
            LogUtils.e("ExternalFragment", "处理图片文字: $cleanedItem")

            // 查找对应的按钮
            val targetButton = findButtonByText(textToButtonMap, cleanedItem)

            // Unmatched items are only logged, and several items may highlight the same button
            // without any harm.
            if (targetButton != null) {
                // 设置按钮状态
                targetButton.setCompoundDrawablesWithIntrinsicBounds(
                    requireContext().getDrawable(R.drawable.icon_location_tips),
                    null,
                    null,
                    null
                )
                targetButton.shapeDrawableBuilder
                    .setSolidColor(requireContext().getColor(R.color.color_FFF0EF))
                    .intoBackground()

                LogUtils.e("ExternalFragment", "✅ 成功设置按钮高亮: ${targetButton.text}")
            } else {
                LogUtils.e("ExternalFragment", "❌ 未找到按钮: $cleanedItem")
            }
        }
    }

    /**
     * 处理文本视图
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun processTextViews(viewList: List<CustomTextView>) {
        // A single drawable instance is fetched and shared by all the views in the list.
        val normalIcon = requireContext().getDrawable(R.drawable.icon_location_tips_n)

        viewList.forEach { customTextView ->
            // 设置默认图标
            customTextView.setCompoundDrawablesWithIntrinsicBounds(
                normalIcon, null, null, null
            )

            // 设置内边距
            customTextView.compoundDrawablePadding = 10

            // 设置默认背景
            customTextView.shapeDrawableBuilder
                .setSolidColor(requireContext().getColor(R.color.color_F6F6F8))
                .intoBackground()
        }
    }
}
