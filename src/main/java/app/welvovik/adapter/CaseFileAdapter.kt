/*
 * Renders medical case file cards: pet name and avatar, a marquee file title, a file-type icon
 * chosen from the URL suffix, pet details, case and upload times, the hospital, and an action area
 * driven by isEditMode and status. Batch selection is kept as a set of row positions.
 * toggleSelection, selectAll, unselectAll and clearSelection change that set, convert shows it on
 * the edit button, and getSelectedIds, getSelectedItems and removeSelectedItems read it against
 * data by index. Because the set holds positions rather than items, it has to be cleared or
 * rebuilt whenever data changes size or order. Changing isEditMode takes effect only after rows
 * are rebound.
 */
package app.welvovik.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.MedicalCaseItemBean
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setupAutoMarquee
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lihang.ShadowLayout

class CaseFileAdapter : BaseQuickAdapter<MedicalCaseItemBean, BaseViewHolder>(R.layout.item_case_file) {
    
    // 编辑模式标志
    var isEditMode = false
    
    // 选中的项目索引
    private val selectedPositions = mutableSetOf<Int>()
    
    /**
     * 根据文件URL的后缀名返回对应的图标资源ID
     * @param url 文件URL
     * @return 对应的图标资源ID
     */
    private fun resolveFileIcon(url: String): Int {
        // Lowercasing lets "SCAN.PDF" match ".pdf". The whole URL is tested, so a missing pdfUrl,
        // passed in as an empty string, and any other suffix both fall through to icon_other_file.
        val lowercaseUrl = url.lowercase()
        return when {
            lowercaseUrl.endsWith(".pdf") -> R.drawable.icon_pdf
            lowercaseUrl.endsWith(".doc") || lowercaseUrl.endsWith(".docx") -> R.drawable.icon_doc
            else -> R.drawable.icon_other_file
        }
    }
    

    override fun convert(helper: BaseViewHolder, item: MedicalCaseItemBean) {
        val ivAvatar: AppImageView = helper.getView(R.id.iv_avatar)
        val ivPdf: ImageView = helper.getView(R.id.iv_pdf)

        // 宠物名称（为空时显示 -）
        val ownerName = item.petInfo?.name ?: "-"
        helper.setText(R.id.tv_pet_name, ownerName)
        
        // 文件名（主标题），为空时显示 -
        val title = item.fileName ?: "-"
        val tvTitle: CustomTextView = helper.getView(R.id.tv_title)
        helper.setText(R.id.tv_title, title)
        tvTitle.setupAutoMarquee()
        // 宠物头像
        val avatarUrl = item.petInfo?.avatar
        ivAvatar.setImageURI(avatarUrl)
        
        // 添加PDF图片（根据文件后缀名动态加载对应的图标）
        ivPdf.setImageResource(resolveFileIcon(item.pdfUrl ?: ""))
        
        // 品种
        val petVariety = item.petInfo?.petVariety
        // 性别
        val gender = item.petInfo?.gender
        // 年龄
        val age = item.petInfo?.age

        // Fields are joined in the order age, gender, breed, e.g. "2 | M | Corgi".
        val petInfo = listOf(age, gender, petVariety)
            .joinToString(" | ")
        helper.setText(R.id.tv_pet_info, petInfo)
        
        // isEmpty covers both null and "", and either one shows "-" inside the case_date template
        // instead of a formatted time.
        if (TextUtils.isEmpty(item.caseTime)) {
            helper.setText(R.id.tv_time, String.format(context.getString(R.string.case_date), "-"))
        }else {
            helper.setText(R.id.tv_time, String.format(context.getString(R.string.case_date), TimeUtils.formatTime(item.caseTime?:"")))
        }

        // Unlike caseTime, a missing createdAt gets no "-" fallback; an empty string is handed to
        // formatRelativeTimeByRule.
        helper.setText(R.id.tv_upload_time, String.format(context.getString(R.string.upload_time), TimeUtils.formatRelativeTimeByRule(item.createdAt?: "")))
       
        
        // 宠物医院
        if (item.hospitalName != null) {
            if(helper.setText(R.id.tv_pet_hospital, String.format(context.getString(R.string.pet_hospital), item.hospitalName))==null){
                helper.setText(R.id.tv_pet_hospital, context.getString(R.string.empty_pet_hospital))
            }
        }else{
            // A null hospital name uses the empty_pet_hospital text instead of the pet_hospital
            // template.
            helper.setText(R.id.tv_pet_hospital, context.getString(R.string.empty_pet_hospital))
        }
        
        // 编辑按钮和分析状态
        val editButton = helper.getView<ShadowLayout>(R.id.iv_edit)
        val tvStatusIcon: CustomTextView = helper.getView(R.id.tv_view_ai_analysis)
        val tvProgressAi: View = helper.getView<CustomTextView>(R.id.tv_analysis_progress)
        val viewCase: View = helper.getView<CustomTextView>(R.id.tv_view_case)
        
        // Both branches set the visibility of every action view, so a recycled row never keeps the
        // state of the mode it was last bound in. Edit mode leaves only the edit toggle visible.
        if (isEditMode) {
            // 编辑模式下隐藏"AI分析中"状态和查看病例按钮
            tvStatusIcon.visibility = View.GONE
            viewCase.visibility = View.GONE
            tvProgressAi.visibility = View.GONE
            editButton.visibility = View.VISIBLE
        } else {
            // 非编辑模式下显示"AI分析中"状态和查看病例按钮，隐藏编辑按钮
            editButton.visibility = View.GONE
            viewCase.visibility = View.VISIBLE
            
            // 根据status状态显示不同的按钮
            when {
                // Only status 3 and status 4 get a styled button; any other value hides the button
                // and shows the progress view instead.
                item.status == 3 -> {
                    // 已完成：查看分析文本，白色字体，背景色447EFF
                    tvStatusIcon.text = context.getString(R.string.view_analysis)
                    tvStatusIcon.setTextColor(context.getColor(R.color.white))
                    // Passing the same color three times makes the gradient a solid fill.
                    tvStatusIcon.shapeDrawableBuilder.setSolidGradientColors(
                        context.getColor(R.color.color_447EFF),
                        context.getColor(R.color.color_447EFF),
                        context.getColor(R.color.color_447EFF)
                    ).intoBackground()
                    tvStatusIcon.visibility = View.VISIBLE
                    tvProgressAi.visibility = View.GONE
                }
                item.status == 4 -> {
                    // 未开始：智能分析文本，白色字体，渐变背景
                    tvStatusIcon.text = context.getString(R.string.intelligent_analysis)
                    tvStatusIcon.setTextColor(context.getColor(R.color.white))
                    tvStatusIcon.shapeDrawableBuilder.setSolidGradientColors(
                        context.getColor(R.color.color_2797FF),
                        context.getColor(R.color.color_50F3FF),
                        context.getColor(R.color.color_C7FFB1)
                    ).intoBackground()
                    tvStatusIcon.visibility = View.VISIBLE
                    tvProgressAi.visibility = View.GONE
                }
                else -> {
                    // 其他状态：显示分析进度
                    tvStatusIcon.visibility = View.GONE
                    tvProgressAi.visibility = View.VISIBLE
                }
            }
        }
        
        // 设置编辑按钮的选中状态
        editButton.isSelected = selectedPositions.contains(helper.layoutPosition)
    }
    
 
    /**
     * 切换选中状态
     */
    fun toggleSelection(position: Int) {
        // Toggling the same position twice restores the original state, and only that one row is
        // rebound.
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        notifyItemChanged(position)
    }
    
    /**
     * 全选
     */
    fun selectAll() {
        // The set is rebuilt as 0 until size, so an empty list leaves it empty. Every row is
        // rebound.
        selectedPositions.clear()
        for (i in 0 until data.size) {
            selectedPositions.add(i)
        }
        notifyDataSetChanged()
    }
    
    /**
     * 取消全选
     */
    fun unselectAll() {
        selectedPositions.clear()
        notifyDataSetChanged()
    }
    
    /**
     * 删除选中的项目
     */
    fun removeSelectedItems() {
        // Descending order keeps earlier removals from shifting later indices. For example,
        // removing {1,3} from [a,b,c,d] takes out d and then b, leaving [a,c]. In ascending order,
        // b would go first, d would move to index 2, and index 3 would then fall outside the list
        // and be skipped.
        val positions = selectedPositions.sortedDescending()
        positions.forEach { position ->
            if (position < data.size) {
                data.removeAt(position)
            }
        }
        selectedPositions.clear()
        notifyDataSetChanged()
    }
    
    /**
     * 获取选中项目的数量
     */
    fun getSelectedCount(): Int {
        return selectedPositions.size
    }
    
    /**
     * 获取所有选中项目的ID
     */
    fun getSelectedIds(): String {
        // Null and non-positive ids are dropped, e.g. rows with ids 12, null and 15 give "12,15".
        // The order follows the order in which positions were added to the set.
        return selectedPositions.mapNotNull { data[it].id }.filter { it > 0 }.joinToString(",")
    }
    
    /**
     * 获取所有选中项目的完整信息（用于更新本地数据）
     */
    fun getSelectedItems(): List<MedicalCaseItemBean> {
        // Items come back in the order their positions were added to the set, not in list order.
        return selectedPositions.map { data[it] }
    }
    
    /**
     * 清空选中状态（不删除数据）
     */
    fun clearSelection() {
        // No rows are rebound here, so edit buttons keep their selected look until the caller
        // refreshes the list.
        selectedPositions.clear()
    }
    
    /**
     * 检查是否全部选中
     */
    fun isAllSelected(): Boolean {
        // An empty list never counts as all selected, even though the selection set is then also
        // empty.
        return selectedPositions.size == data.size && data.isNotEmpty()
    }
}
