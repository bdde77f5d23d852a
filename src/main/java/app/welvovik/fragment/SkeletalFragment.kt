/*
 * Highlights the skeletal regions named in an assessment report, on either a cat or a dog button
 * layout. initView collects six buttons per species and gives them all the default icon and
 * background. The observers then take the region names and the pet type from a view model scoped
 * to the activity. Region names are cached, so a later pet-type change can re-highlight them on
 * the layout that becomes visible. Each name has its brackets stripped and is matched to a button
 * first by exact text or alias, then by substring.
 */
package app.welvovik.fragment

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.welvovik.R
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FragmentSkeletalBinding
import app.welvovik.utils.LogUtils
import app.welvovik.viewmodel.AssessmentReportViewModel
import app.welvovik.widget.CustomTextView

class SkeletalFragment : BaseBindingFragment<FragmentSkeletalBinding, BasePresenter>() {

    /**
     * Set in initView and read by setupViewModelObservers, so initView must run before initListen
     * or the lateinit access throws.
     */
    private lateinit var viewModel: AssessmentReportViewModel

    // 猫的TextView按钮列表
    private val catViewList: MutableList<CustomTextView> = mutableListOf()

    // 狗的TextView按钮列表
    private val dogViewList: MutableList<CustomTextView> = mutableListOf()

    // 缓存当前的骨骼图数据，避免宠物类型变化时丢失
    private var cachedSkeletalImageData: List<String> = emptyList()

    override fun initListen() {
        setupViewModelObservers()
    }

    override fun initView() {
        // Scoping to requireActivity() makes this fragment share one AssessmentReportViewModel
        // instance with everything else using the same activity scope.
        viewModel = ViewModelProvider(requireActivity())[AssessmentReportViewModel::class.java]

        // 初始化猫的按钮列表
        catViewList.clear()
        // Matching goes by each button's displayed text, not by its position in this list.
        catViewList.add(binding.tvSkull)        // 颅骨
        catViewList.add(binding.tvRibs)         // 肋骨
        catViewList.add(binding.tvJoints)       // 关节
        catViewList.add(binding.tvSpine)        // 脊柱
        catViewList.add(binding.tvPelvis)       // 骨盆
        catViewList.add(binding.tvLimbBones)    // 四肢骨

        // 初始化狗的按钮列表
        dogViewList.clear()
        dogViewList.add(binding.tvSkullDog)        // 颅骨
        dogViewList.add(binding.tvRibsDog)         // 肋骨
        dogViewList.add(binding.tvJointsDog)       // 关节
        dogViewList.add(binding.tvVertebraeDog)    // 椎骨
        dogViewList.add(binding.tvPelvisDog)       // 骨盆
        dogViewList.add(binding.tvLimbBonesDog)    // 四肢骨

        // 设置按钮的默认图标和背景
        processTextViews(catViewList)
        // Both species lists are reset here, so the hidden layout also starts in the default
        // state.
        processTextViews(dogViewList)
    }

    override fun initData() {
    }

    /**
     * One default drawable is fetched once and set on every button in the list; the compound
     * drawable padding of 10 is in pixels.
     */
    private fun processTextViews(viewList: MutableList<CustomTextView>) {
        val locationTipsDefaultDrawable: Drawable? =
            requireContext().getDrawable(R.drawable.icon_location_tips_n)
        viewList.forEachIndexed { index, textView ->
            // 设置Drawable
            textView.setCompoundDrawablesWithIntrinsicBounds(
                locationTipsDefaultDrawable, null, null, null
            )
            // 设置Drawable padding，这样文本与Drawable之间会有间距
            textView.setCompoundDrawablePadding(10)

            // 更新背景颜色
            textView.shapeDrawableBuilder.setSolidColor(requireContext().getColor(R.color.color_F6F6F8)).intoBackground()

        }
    }

    private fun setupViewModelObservers() {

        // 观察骨骼图数据
        viewModel.skeletalImageData.observe(this) {
            LogUtils.e("SkeletalFragment收到骨骼图数据: $it")
            // Each emission replaces the cache before highlighting, so a pet-type change
            // afterwards reapplies only the latest list.
            handleSkeletalImageData(it)
        }

        // 观察宠物类型
        viewModel.petType.observe(this) { type ->
            LogUtils.e("SkeletalFragment收到宠物类型: $type")
            handlePetTypeChange(type)
        }

    }

    /**
     * Only 1 (cat) and 2 (dog) change visibility; any other value leaves the layouts as they were,
     * and the reapply below then targets whichever layout is currently visible.
     */
    private fun handlePetTypeChange(type: Int) {
        LogUtils.e("SkeletalFragment", "处理宠物类型变化: $type")

        // 根据宠物类型切换布局
        when (type) {
            1 -> { // 猫
                binding.catLayoutInternal.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden layout's space reserved.
                binding.dogLayoutInternal.visibility = View.INVISIBLE
                LogUtils.e("SkeletalFragment", "切换到猫的布局")
            }

            2 -> { // 狗
                binding.catLayoutInternal.visibility = View.INVISIBLE
                binding.dogLayoutInternal.visibility = View.VISIBLE
                LogUtils.e("SkeletalFragment", "切换到狗的布局")
            }
        }

        // 布局切换后，如果有缓存的骨骼图数据，重新应用
        if (cachedSkeletalImageData.isNotEmpty()) {
            LogUtils.e("SkeletalFragment", "宠物类型变化后，重新应用缓存的图片数据: $cachedSkeletalImageData")
            // Buttons only ever gain highlight styling here, and nothing in this class restores
            // the default styling.
            updateButtonStatesByImageData(cachedSkeletalImageData)
        }
    }

    /**
     * An empty list is cached as well, which stops handlePetTypeChange from reapplying anything.
     */
    private fun handleSkeletalImageData(imageList: List<String>) {

        // 缓存当前的骨骼图数据
        cachedSkeletalImageData = imageList
        LogUtils.e("SkeletalFragment", "缓存图片数据: $imageList")

        // 根据传入的图片列表文字来决定按钮是否显示为高亮状态
        updateButtonStatesByImageData(imageList)
    }

    private fun updateButtonStatesByImageData(imageList: List<String>) {
        LogUtils.e("SkeletalFragment", "更新骨骼图按钮状态 - 数据: $imageList")
        
        // The dog list is used whenever the cat layout is not VISIBLE; before any pet type
        // arrives, this depends on the layout's initial visibility.
        val currentViewList = if (binding.catLayoutInternal.visibility == View.VISIBLE) {
            LogUtils.e("SkeletalFragment", "当前显示猫的按钮")
            catViewList
        } else {
            LogUtils.e("SkeletalFragment", "当前显示狗的按钮")
            dogViewList
        }

        LogUtils.e("SkeletalFragment", "按钮列表大小: ${currentViewList.size}")

        // 创建按钮文字到按钮的映射表，提高查找效率
        val textToButtonMap = createTextToButtonMap(currentViewList)
        LogUtils.e("SkeletalFragment", "按钮映射表: ${textToButtonMap.keys}")

        for (imageText in imageList) {
            // 去掉方括号，获取纯文字
            val pureText = imageText.replace("[", "").replace("]", "")
            LogUtils.e("SkeletalFragment", "处理图片文字: $pureText")

            val matchedButton = findButtonByText(textToButtonMap, pureText)

            if (matchedButton != null) {
                // 找到匹配的按钮，改变其状态为高亮
                val locationTipsDrawable: Drawable? =
                    requireContext().getDrawable(R.drawable.icon_location_tips)
                
                // The highlight drawable is fetched again for each match; duplicate names simply
                // restyle the same button.
                matchedButton.setCompoundDrawablesWithIntrinsicBounds(
                    locationTipsDrawable, null, null, null
                )
                val color = requireContext().getColor(R.color.color_FFF0EF)
                matchedButton.shapeDrawableBuilder.setSolidColor(color).intoBackground()
                LogUtils.e("SkeletalFragment", "✅ 成功设置按钮高亮: ${matchedButton.text}")
            } else {
                LogUtils.e("SkeletalFragment", "❌ 未找到按钮: $pureText")
            }
        }
    }

    /**
     * 创建按钮文字到按钮的映射表，提高查找效率
     */
    private fun createTextToButtonMap(buttonList: MutableList<CustomTextView>): Map<String, CustomTextView> {
        // Keys are the button texts plus one alias per known label; if two buttons share a text,
        // the later one overwrites the earlier.
        val map = mutableMapOf<String, CustomTextView>()
        buttonList.forEach { button ->
            val text = button.text.toString()
            map[text] = button
            LogUtils.e("SkeletalFragment", "映射创建: [$text] -> 按钮")
            
            // 添加常见的别名映射
            when (text) {
                "关节" -> {
                    // Alias keys exist only for buttons whose text equals one of these seven
                    // labels exactly, so a dog layout (no 脊柱 button) gets no "脊椎" key.
                    map["骨头"] = button
                    LogUtils.e("SkeletalFragment", "别名映射: [骨头] -> [关节]")
                }
                "椎骨" -> {
                    map["脊椎骨"] = button
                    LogUtils.e("SkeletalFragment", "别名映射: [脊椎骨] -> [椎骨]")
                }
                "脊柱" -> {
                    map["脊椎"] = button
                    LogUtils.e("SkeletalFragment", "别名映射: [脊椎] -> [脊柱]")
                }
                "肋骨" -> {
                    map["胸骨"] = button
                    LogUtils.e("SkeletalFragment", "别名映射: [胸骨] -> [肋骨]")
                }
                "颅骨" -> {
                    map["头骨"] = button
                    LogUtils.e("SkeletalFragment", "别名映射: [头骨] -> [颅骨]")
                }
                "骨盆" -> {
                    map["盆骨"] = button
                    LogUtils.e("SkeletalFragment", "别名映射: [盆骨] -> [骨盆]")
                }
                "四肢骨" -> {
                    map["腿骨"] = button
                    LogUtils.e("SkeletalFragment", "别名映射: [腿骨] -> [四肢骨]")
                }
            }
        }
        return map
    }

    /**
     * 通过文字查找按钮，支持精确匹配和模糊匹配
     */
    private fun findButtonByText(textToButtonMap: Map<String, CustomTextView>, targetText: String): CustomTextView? {
        LogUtils.e("SkeletalFragment", "查找按钮: [$targetText]")
        // 首先尝试精确匹配
        val exactMatch = textToButtonMap[targetText]
        // An exact hit on a text or alias key returns immediately, so the substring search below
        // never overrides it.
        if (exactMatch != null) {
            LogUtils.e("SkeletalFragment", "直接匹配成功: [$targetText]")
            return exactMatch
        }

        LogUtils.e("SkeletalFragment", "直接匹配失败，尝试模糊匹配")
        // 如果精确匹配失败，尝试模糊匹配
        for ((buttonText, button) in textToButtonMap) {
            // mutableMapOf keeps insertion order, so the first key added that contains, or is
            // contained in, the target wins. For example, "骨" on the cat layout matches "颅骨", the
            // first key, and "左四肢骨" contains "四肢骨". An empty target, as from "[]", matches the
            // first key.
            if (buttonText.contains(targetText) || targetText.contains(buttonText)) {
                LogUtils.e("SkeletalFragment", "模糊匹配成功: [$targetText] 匹配到 [$buttonText]")
                return button
            }
        }

        LogUtils.e("SkeletalFragment", "模糊匹配也失败")
        // A null result leaves that region unhighlighted and only logs it.
        return null
    }
}
