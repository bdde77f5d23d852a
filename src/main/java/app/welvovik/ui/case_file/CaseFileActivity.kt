/*
 * Shows a pet owner's medical case files as a paged list, loads each page through a presenter and
 * gets the result back in the success and failure callbacks, which redraw the list or an empty
 * state. A side drawer edits the sort field, the sort direction, a cat/dog/all radio group and a
 * multi-select grid of pets. Changes made in the drawer only set fields; the list reloads when the
 * drawer closes after Save or Clear, and any other close restores the snapshot taken when it
 * opened. allPets is the master copy of pet selection and filtersPetAdapter holds the pets shown
 * in the grid; the two are kept in step by id, and petProfileIds is rebuilt from the grid for
 * every request. An edit mode lets the user multi-select case items and delete them after a
 * confirmation popup.
 */
package app.welvovik.ui.case_file

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.MainActivity
import app.welvovik.R
import app.welvovik.adapter.CaseFileAdapter
import app.welvovik.adapter.CasePetSelectAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.CaseFileReportBean
import app.welvovik.bean.LoginOutEvent
import app.welvovik.bean.MedicalCaseListBean
import app.welvovik.bean.ProfilesBean
import app.welvovik.databinding.ActivityCaseFileBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.CaseFileContract
import app.welvovik.presenter.CaseFileContractImpl
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

/**
 * Registered with ARouter under this path; callers may pass an int extra "pet_profile_id" to
 * preselect one pet in the filter grid.
 */
@Route(path = "/case/case_file/activity")
class CaseFileActivity : BaseBindingActivity<ActivityCaseFileBinding, CaseFileContract.Presenter>(),
    CaseFileContract.View {

    /**
     * Assigned in initListen, scoped to MainActivity when that activity is alive, so pet list
     * updates posted there also reach this screen.
     */
    private lateinit var petInfoViewModel: PetInfoViewModel
    /**
     * Sent as the petType argument of every list request. The radio group listener sets it,
     * checkAndSwitchToAllIfMixed resets it to 0, and restoreFilterState puts back the drawer
     * snapshot.
     */
    private var petType = 0 //宠物类型 0 默认全部 1 猫 2 狗
    /**
     * Written only in getMedicalCaseListSuccess, and only when petType is 0 and the server total
     * is positive, so a filtered or empty response leaves the last value in place.
     */
    private var totalSize = 0//总病历档案数量
    private val caseFileAdapter by lazy {
        CaseFileAdapter()
    }
    private val filtersPetAdapter by lazy { CasePetSelectAdapter() }
    private var allPets: List<ProfilesBean.DataBean> = emptyList()
    /**
     * Read once from the launching intent; the default 0, or any value not above 0, means no pet
     * is preselected in initData.
     */
    private val petProfileId by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }

    // 分页相关变量
    private var currentPage = 1
    /**
     * A page that returns fewer than this many items ends load-more; a full page of 10 allows one
     * more request, which may come back empty.
     */
    private val pageSize = 10

    // 排序相关变量
    private var sortType = 2 // 1: 按病例时间, 2: 按档案上传时间
    /**
     * Holds SORT_DESC or SORT_ASC and is sent as-is to the presenter; applySortOrder is the only
     * writer besides its initializer.
     */
    private var sortOrder = SORT_DESC

    // 宠物ID字符串
    private var petProfileIds = ""

    // 防止重复设置 checkbox 状态的标志
    private var isUpdatingCheckbox = false

    // 防止从 checkAndSwitchToAllIfMixed 触发的 radioGroup 监听器重复调用 applyPetTypeFilter
    private var isSwitchingFromCheckAndSwitch = false

    // 标记抽屉关闭时是否需要执行保存逻辑（用于区分保存、清空等操作）
    private var pendingSaveFromDrawer = false

    // 快照：抽屉打开时记录的筛选状态（用于 cancel 时恢复）
    private var snapshotSortType = 2
    /**
     * Set with the other snapshot fields in recordCurrentFilterState and read only by
     * restoreFilterState.
     */
    private var snapshotSortOrder = SORT_DESC
    /**
     * Stores ids rather than pet objects, because refreshPetList replaces allPets with new
     * instances and only the ids stay valid across that.
     */
    private var snapshotSelectedPetIds: Set<Int> = emptySet()
    /**
     * Restored before the sort fields, with isRestoringPetType set so the radio group listener
     * does not rewrite the selection.
     */
    private var snapshotPetType = 0

    // 恢复快照时切换 radioGroup，不执行监听器逻辑
    private var isRestoringPetType = false

    /**
     * 统一处理宠物类型筛选逻辑
     * @param clearSelection 是否清空所有选中状态（用于清空操作）
     * @param selectAllOnFilter 是否在筛选后全选
     * @param showAllPets 是否显示全部宠物（用于从特定选项切换到全部时）
     */
    private fun applyPetTypeFilter(
        clearSelection: Boolean = false,
        selectAllOnFilter: Boolean = false,
        showAllPets: Boolean = false
    ) {
        // 如果需要清空选中状态
        if (clearSelection) {
            // Clears selection on the master list before filtering, so pets hidden by the current
            // type are cleared as well.
            allPets.forEach { it.isSelect = false }
        }
        
        // 根据 petType 筛选宠物列表
        val filteredPets = when {
            // showAllPets overrides petType: with petType 1 and showAllPets true, the grid still
            // lists both cats and dogs. The radio group listener always passes true, so there the
            // cat/dog choice works through selection, not through hiding pets.
            showAllPets -> allPets
            // A pet whose pet_type_int is neither 1 nor 2 appears in the grid only under the else
            // branch or with showAllPets.
            petType == 1 -> allPets.filter { it.pet_type_int == 1 }
            petType == 2 -> allPets.filter { it.pet_type_int == 2 }
            else -> allPets
        }
        
        // 如果需要全选，在筛选后的列表中设置全选
        if (selectAllOnFilter) {
            // Only the pets that pass the filter are selected; allPets entries outside the
            // filtered list keep their state.
            filteredPets.forEach { it.isSelect = true }
        }
        
        // 记录 setList 前后的选中状态，用于调试
        val beforeSetSelectedIds = filteredPets.filter { it.isSelect }.map { it.id }.toSet()
        // The ids selected before setList are the reference state; if the adapter's items report a
        // different set afterwards, they are rewritten to match it.
        LogUtils.e("applyPetTypeFilter: setList 前，选中数量: ${beforeSetSelectedIds.size}, 选中ID: $beforeSetSelectedIds")
        // setList receives the filtered list. The comparison below is by id, so it works whether
        // or not the adapter keeps the same objects.
        filtersPetAdapter.setList(filteredPets)
        
        // setList 后重新检查适配器中的选中状态，确保同步
        val afterSetSelectedIds = filtersPetAdapter.data.filter { it.isSelect }.map { it.id }.toSet()
        LogUtils.e("applyPetTypeFilter: setList 后，选中数量: ${afterSetSelectedIds.size}, 选中ID: $afterSetSelectedIds")
        
        // 如果 setList 后选中状态发生了变化，重新同步
        if (beforeSetSelectedIds != afterSetSelectedIds) {
            // Logged only when the id sets differ; the loop then writes the selection onto the
            // adapter items. allPets is not touched here.
            LogUtils.e("applyPetTypeFilter: 检测到选中状态不一致，重新同步")
            filtersPetAdapter.data.forEach { pet ->
                pet.isSelect = beforeSetSelectedIds.contains(pet.id)
            }
        }
        
        // Every selection change in this file ends with the same three steps in this order: redraw
        // the adapter, rebuild petProfileIds from the adapter, then sync the select-all checkbox.
        filtersPetAdapter.setCurrentStatus()
        // petProfileIds is built from the grid items only, so a pet that is selected in allPets
        // but hidden by the type filter is not sent.
        updatePetProfileIds()
        // Sets the checkbox under the isUpdatingCheckbox guard, so the select-all listener does
        // not fire and overwrite the selection.
        updateSelectAllCheckboxState()
    }
    
    /**
     * Highlights one of the two direction boxes with the blue fill, stroke and check icon and
     * resets the other to white. Drawer clicks pass needRefresh false, so no request is made until
     * the drawer closes.
     */
    private fun applySortOrder(order: String, needRefresh: Boolean) {
        sortOrder = order
        // Any value other than SORT_DESC is drawn as ascending.
        if (order == SORT_DESC) {
            binding.linFromNearToFar.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.color_E1EAFF))
                .setStrokeColor(getColor(R.color.color_447EFF))
                .setStrokeSize(2)
                .intoBackground()
            binding.ivFromNearToFar.visibility = View.VISIBLE
            binding.ivHealthAssessmentSelect.visibility = View.INVISIBLE

            binding.linFromFarToNear.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.white))
                .setStrokeColor(getColor(R.color.white))
                .intoBackground()

        } else {
            binding.linFromNearToFar.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.white))
                .setStrokeColor(getColor(R.color.white))
                .intoBackground()
            binding.ivFromNearToFar.visibility = View.INVISIBLE
            binding.ivHealthAssessmentSelect.visibility = View.VISIBLE
            binding.linFromFarToNear.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.color_E1EAFF))
                .setStrokeColor(getColor(R.color.color_447EFF))
                .setStrokeSize(2)
                .intoBackground()

        }
        // Reloads from page 1 through refreshMedicalCaseList; no caller in this file passes true.
        if (needRefresh) {
            refreshMedicalCaseList()
        }
    }

    /**
     * Same two-box highlight pattern as applySortOrder: type 2 marks the upload-time box, and any
     * other value, in practice 1, marks the case-time box.
     */
    private fun applySortType(type: Int, needRefresh: Boolean) {
        sortType = type
        if (type == 2) {//按档案上传时间排序
            binding.ivSortByUploadTime.visibility = View.VISIBLE
            binding.ivImageRecognitionSelect.visibility = View.INVISIBLE
            binding.linSortByUploadTime.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.color_E1EAFF))
                .setStrokeColor(getColor(R.color.color_447EFF))
                .setStrokeSize(2)
                .intoBackground()

            binding.linCaseTimeSequence.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.white))
                .setStrokeColor(getColor(R.color.white))
                .intoBackground()

        } else {//按病例时间排序
            binding.ivSortByUploadTime.visibility = View.INVISIBLE
            binding.ivImageRecognitionSelect.visibility = View.VISIBLE
            binding.linSortByUploadTime.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.white))
                .setStrokeColor(getColor(R.color.white))
                .intoBackground()

            binding.linCaseTimeSequence.shapeDrawableBuilder
                .setSolidColor(getColor(R.color.color_E1EAFF))
                .setStrokeColor(getColor(R.color.color_447EFF))
                .setStrokeSize(2)
                .intoBackground()

        }
        // A true value restarts paging at page 1 with the new sort type.
        if (needRefresh) {
            refreshMedicalCaseList()
        }
    }

    /**
     * 检查选中的宠物是否与当前类型筛选冲突，如果冲突则切换到"全部"并保留选中信息
     * @return true 如果进行了切换，false 如果不需要切换
     */
    private fun checkAndSwitchToAllIfMixed(): Boolean {
        // 获取选中的宠物
        val selectedPets = allPets.filter { it.isSelect }
        
        // 如果没有选中宠物，不需要切换
        if (selectedPets.isEmpty()) {
            // With nothing selected there is no conflict; the caller sees false and makes its own
            // refresh request.
            return false
        }
        
        // 检查是否需要切换到"全部"
        val shouldSwitchToAll = when (petType) {
            // Example: petType is 1 (cats) and the selected pets are a cat with id 3 and a dog
            // with id 7. The dog makes this true, so the tab switches to all while both stay
            // selected.
            1 -> {
                // 当前在猫类，但选中了狗 → 需要切换
                if (selectedPets.any { it.pet_type_int == 2 }) {
                    LogUtils.e("当前在猫类，但选中了狗，切换到全部")
                    true
                } else {
                    false
                }
            }
            // Mirror case: on the dog tab, any selected cat forces the switch to all.
            2 -> {
                // 当前在狗类，但选中了猫 → 需要切换
                if (selectedPets.any { it.pet_type_int == 1 }) {
                    LogUtils.e("当前在狗类，但选中了猫，切换到全部")
                    true
                } else {
                    false
                }
            }
            else -> false
        }
        
        // The selected ids are written onto allPets before and after the radio change, and again
        // after the filter runs, so the selection survives the listener and setList.
        if (shouldSwitchToAll) {
            // 切换到"全部"，保留选中信息
            // 记录选中的宠物ID，用于验证
            val selectedPetIds = selectedPets.map { it.id }.toSet()
            
            // 映射选中状态到全部列表（确保 allPets 中的选中状态正确）
            allPets.forEach { pet ->
                pet.isSelect = selectedPetIds.contains(pet.id)
            }
            
            // 验证选中状态是否正确设置
            val selectedCountAfterMapping = allPets.count { it.isSelect }
            LogUtils.e("checkAndSwitchToAllIfMixed: 设置选中状态后，allPets 中选中数量: $selectedCountAfterMapping")
            
            // 切换到"全部"（radioGroup 监听器在此标志下只更新 petType）
            isSwitchingFromCheckAndSwitch = true
            LogUtils.e("checkAndSwitchToAllIfMixed: 设置标志位 isSwitchingFromCheckAndSwitch=true，准备调用 check(R.id.btn_all)")
            // RadioGroup.check fires the change listener at once. Because the flag is set, the
            // listener only sets petType to 0 and clears the flag; it skips its usual rewrite of
            // the selection and its reload.
            binding.radioGroup.check(R.id.btn_all)
            
            // 再次同步选中状态
            allPets.forEach { pet ->
                pet.isSelect = selectedPetIds.contains(pet.id)
            }
            
            // 验证选中状态
            val selectedCountAfterSwitch = allPets.count { it.isSelect }
            LogUtils.e("checkAndSwitchToAllIfMixed: 调用 applyPetTypeFilter 前，allPets 中选中数量: $selectedCountAfterSwitch")
            
            // 重新应用筛选（不清空选中状态，显示全部宠物）
            applyPetTypeFilter(clearSelection = false, selectAllOnFilter = false, showAllPets = true)
            
            // 验证 setList 后的选中状态
            val selectedCountAfterSetList = filtersPetAdapter.data.count { it.isSelect }
            LogUtils.e("checkAndSwitchToAllIfMixed: applyPetTypeFilter 后，filtersPetAdapter 中选中数量: $selectedCountAfterSetList")
            
            // 如果验证失败，强制重新设置
            if (selectedCountAfterSetList != selectedPetIds.size) {
                // A last pass that forces the selection onto both lists by id when the adapter
                // count differs from the saved set, then repeats the redraw, id and checkbox
                // steps.
                LogUtils.e("checkAndSwitchToAllIfMixed: 检测到选中数量不一致，强制同步")
                filtersPetAdapter.data.forEach { pet ->
                    pet.isSelect = selectedPetIds.contains(pet.id)
                }
                allPets.forEach { pet ->
                    pet.isSelect = selectedPetIds.contains(pet.id)
                }
                filtersPetAdapter.setCurrentStatus()
                updatePetProfileIds()
                updateSelectAllCheckboxState()
            }
            
            // 刷新档案列表
            refreshMedicalCaseList()
            
            LogUtils.e("已切换到全部，保留选中信息，选中宠物数量: ${selectedPetIds.size}")
            // true tells onDrawerClosed that the list has already been requested here, so it does
            // not request it a second time.
            return true
        }
        
        return false
    }

    /**
     * Swaps the toolbar for dismiss and select-all, and swaps the upload bar for the delete bar.
     * Clearing the adapter selection first means a later delete only covers items picked in this
     * edit session.
     */
    private fun enterEditMode() {
        binding.ivBack.visibility = View.GONE
        binding.tvManagement.visibility = View.GONE
        binding.tvFilter.visibility = View.GONE
        binding.ivDismiss.visibility = View.VISIBLE
        binding.tvSelectAll.visibility = View.VISIBLE
        binding.layoutUploadFile.visibility = View.GONE
        binding.layoutDelete.visibility = View.VISIBLE

        // 确保开始编辑时清空选中状态
        caseFileAdapter.clearSelection()
        caseFileAdapter.isEditMode = true
        caseFileAdapter.notifyDataSetChanged()

        // 执行入场动画
        binding.layoutDelete.post {
            // Runs in post so the delete bar has been measured after becoming visible. It starts
            // offset by its own height and slides up to 0 over 300 ms.
            val startHeight = binding.layoutDelete.height.toFloat()
            binding.layoutDelete.translationY = startHeight

            val animator = ObjectAnimator.ofFloat(
                binding.layoutDelete, "translationY",
                startHeight, 0f
            )
            animator.duration = 300
            animator.start()
        }
    }

    /**
     * The filter button comes back only when stored pets exist, and the management button only
     * when the list still has items.
     */
    private fun exitEditMode() {
        binding.ivBack.visibility = View.VISIBLE
        if (SharedPreferencesUtils.allPet.isNotEmpty()) {
            binding.tvFilter.visibility = View.VISIBLE
        }
        binding.ivDismiss.visibility = View.GONE
        binding.tvSelectAll.visibility = View.GONE
        binding.layoutUploadFile.visibility = View.VISIBLE
        // 确保结束编辑时清空选中状态
        caseFileAdapter.clearSelection()
        caseFileAdapter.isEditMode = false
        caseFileAdapter.notifyDataSetChanged()
        if (caseFileAdapter.data.isNotEmpty()) {
            LogUtils.e("isNotEmpty")
            binding.tvManagement.visibility = View.VISIBLE
        } else {
            LogUtils.e("isEmpty")
            binding.tvManagement.visibility = View.GONE
        }

        // 执行退场动画
        binding.layoutDelete.post {
            // Slides the bar down by its own height. The update listener added below hides it at
            // fraction 1 and resets translationY to 0, so the next enterEditMode measures from its
            // laid-out position.
            val endHeight = binding.layoutDelete.height.toFloat()

            val animator = ObjectAnimator.ofFloat(
                binding.layoutDelete, "translationY",
                0f, endHeight
            )
            animator.duration = 300
            animator.start()


            animator.addUpdateListener { animation ->
                if (animation.animatedFraction >= 1f) {
                    binding.layoutDelete.visibility = View.GONE
                    binding.layoutDelete.translationY = 0f
                }
            }

        }
    }

    /**
     * Presenter results that this screen does not react to.
     */
    override fun changePetProfileFailure() {

    }

    override fun changePetProfileSuccess() {

    }

    override fun deleteCaseFileFailure() {
        LogUtils.e("删除病历档案失败")
        Toaster.show("删除失败，请重试")
    }

    /**
     * Runs after the presenter reports a successful delete. The selected count is read while the
     * selected items are still in the adapter; the copies label is then reduced by that count.
     */
    override fun deleteCaseFileSuccess() {
        LogUtils.e("删除病历档案成功")
        Toaster.show("删除成功")
        // 获取选中数量
        val selectedCount = caseFileAdapter.getSelectedCount()
        // 从适配器中移除选中项
        caseFileAdapter.removeSelectedItems()

        // 更新份数显示
        val currentCopiesStr = binding.tvCopies.text.toString()
        // 提取数字部分（去除非数字字符）
        val currentCopies = currentCopiesStr.replace(Regex("[^0-9]"), "").toIntOrNull() ?: 0
        // Takes the digits out of the current label and subtracts the deleted count, stopping at
        // zero. Example: the label shows 12 and 3 items are deleted, giving 9; if it shows 2 and 5
        // are counted, the result is 0.
        val newCopies = (currentCopies - selectedCount).coerceAtLeast(0)
        binding.tvCopies.text = String.format(getString(R.string.copies), newCopies.toString())

        // Called after removal so exitEditMode sees the shortened list when it decides whether to
        // show the management button.
        exitEditMode()
        // Uses the same "no records yet" layout as an empty first page in
        // getMedicalCaseListSuccess.
        if (caseFileAdapter.data.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.ivEmpty.setBackgroundResource(R.drawable.empty_order)
            binding.tvEmptyContent.text = getString(R.string.please_upload_your_medical_records)
            binding.tvEmpty.text = getString(R.string.medical_records_empty)
            binding.layoutUploadFile.visibility = View.GONE
            binding.tvCreatePet.visibility = View.GONE
            binding.tvUpload.visibility = View.VISIBLE
        }
    }

    /**
     * Loading callbacks map onto the base activity's dialog helpers.
     */
    override fun dismissLoading() {
        dismissDialog()
    }

    /**
     * Detail callbacks only log; this screen opens detail pages through ARouter instead.
     */
    override fun getMedicalCaseDetailFailure() {
        LogUtils.e("获取病历档案详情失败")
    }

    override fun getMedicalCaseDetailSuccess(result: CaseFileReportBean.DataBean) {
        LogUtils.e("获取病历档案详情成功: $result")
    }

    /**
     * Ends the pull-to-refresh animation first, in both the first-page and load-more cases.
     */
    override fun getMedicalCaseListFailure() {
        LogUtils.e("获取医疗病历列表失败")
        binding.refreshLayout.finishRefresh()
        if (currentPage > 1) {
            // Undoes the increment made by the load-more listener, so the next load-more asks for
            // the same page again. Example: page 3 fails, currentPage goes back to 2, and the next
            // pull requests 3.
            currentPage--
            binding.refreshLayout.finishLoadMore()
            return
        }
        // A failed first page shows the empty layout and keeps whatever empty texts are already
        // set.
        binding.recyclerView.visibility = View.GONE
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.ivEmpty.setBackgroundResource(R.drawable.empty_order)
    }

    /**
     * Page 1 replaces the list and picks the normal or empty layout; later pages append. Either
     * way, the returned page size decides whether load-more stays enabled.
     */
    override fun getMedicalCaseListSuccess(medicalCaseListBean: MedicalCaseListBean.DataBean) {
        LogUtils.e("获取医疗病历列表成功")
        binding.refreshLayout.finishRefresh()
        // A null items list becomes empty and a null total becomes 0, so an empty response goes
        // down the empty-state path.
        val itemList = medicalCaseListBean.items ?: emptyList()
        val total = medicalCaseListBean.total ?: 0
        binding.tvCopies.text = String.format(getString(R.string.copies), medicalCaseListBean.total.toString())

        LogUtils.e("petType:$petType")
        // 更新总份数（仅在全部类型时）
        if (petType == 0 && total > 0) {
            // Only updated for the unfiltered view; a filtered total does not replace it.
            totalSize = total
        }
        // 处理数据
        if (currentPage == 1) {
            // 第一页，直接替换数据
            binding.refreshLayout.resetNoMoreData()
            // resetNoMoreData above re-enables load-more that an earlier short page had turned
            // off, before the new first page is shown.
            caseFileAdapter.setList(itemList)
            if (itemList.isEmpty()) {
                // 列表为空，显示空布局
                binding.recyclerView.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.ivEmpty.setBackgroundResource(R.drawable.empty_order)
                binding.tvEmptyContent.text = getString(R.string.please_upload_your_medical_records)
                binding.tvEmpty.text = getString(R.string.medical_records_empty)
                binding.layoutUploadFile.visibility = View.GONE
                binding.tvCreatePet.visibility = View.GONE
                binding.tvUpload.visibility = View.VISIBLE
                binding.tvManagement.visibility = View.GONE

            } else {
                // 列表不为空，显示RecyclerView
                binding.recyclerView.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
                // In edit mode the upload bar and management button stay hidden, so a reload does
                // not undo the edit-mode toolbar.
                if (!caseFileAdapter.isEditMode){
                    binding.layoutUploadFile.visibility = View.VISIBLE
                    binding.tvManagement.visibility = View.VISIBLE
                }

            }
        } else {
            // 后续页，追加数据
            caseFileAdapter.addData(itemList)
        }
        // 处理加载更多
        if (itemList.size < pageSize) {
            // Example: a page of 7 items is shorter than 10, so no further load-more is offered; a
            // page of exactly 10 keeps it open.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    /**
     * Builds the two-column pet grid and the first filter state; the first list request comes from
     * onResume, not from here.
     */
    override fun initData() {
        binding.ivBack.visibility = View.VISIBLE
        binding.ivDismiss.visibility = View.GONE
        binding.tvSelectAll.visibility = View.GONE
        binding.petRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.petRecyclerView.addItemDecoration(GridItemDecoration(getDp(6)))
        binding.petRecyclerView.adapter = filtersPetAdapter
        
        // 初始化宠物数据
        val originalPets = SharedPreferencesUtils.allPet
        // copy gives this screen its own DataBean objects, so toggling isSelect does not change
        // the stored list. With an id from the intent, only the pet with that id starts selected.
        allPets = if (petProfileId > 0) {
            originalPets.map { it.copy(isSelect = (it.id == petProfileId)) }
        } else {
            originalPets.map { it.copy(isSelect = false) }
        }
        
        // 应用宠物类型筛选
        applyPetTypeFilter()

        // 监听抽屉关闭和打开事件
        setupDrawerListener()
        // Draws the default sort choice (upload time, newest first) without a request, matching
        // the initial field values.
        applySortType(2, false)
        applySortOrder(SORT_DESC, false)
    }

    /**
     * Wires every click, refresh, observer and drawer control. Any selection logic that also goes
     * through applyPetTypeFilter relies on the guard flags isUpdatingCheckbox,
     * isSwitchingFromCheckAndSwitch and isRestoringPetType.
     */
    override fun initListen() {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh always restarts from page 1.
            currentPage = 1
            loadMedicalCaseList()
        }

        // Looks up MainActivity through ActivityManager and falls back to this activity. Scoping
        // the ViewModel to MainActivity lets this screen see pet updates posted by the main
        // screen.
        petInfoViewModel = ViewModelProvider(ActivityManager.getActivity(MainActivity::class.java) as? MainActivity ?: this).get(
            PetInfoViewModel::class.java
        )
        // An empty pet list switches to the "no pet file" layout with a create-pet button.
        // Otherwise the filter is shown, the records empty state is set if no cases are loaded,
        // and the grid is rebuilt.
        petInfoViewModel.petInfoLiveData.observe(this) {
            LogUtils.e("收到宠物更新信息:${it?.data?.size}")
            if (it?.data?.isEmpty() == true) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.tvEmptyContent.text = getString(R.string.please_add_a_file)
                binding.ivEmpty.setBackgroundResource(R.drawable.empty_music)
                binding.tvEmpty.text = getString(R.string.no_pet_file)
                binding.layoutUploadFile.visibility = View.GONE
                binding.tvCreatePet.visibility = View.VISIBLE
                binding.tvUpload.visibility = View.GONE
                binding.refreshLayout.finishRefresh()
            } else {
                binding.tvFilter.visibility = View.VISIBLE
                if (caseFileAdapter.data.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.ivEmpty.setBackgroundResource(R.drawable.empty_order)
                    binding.tvEmptyContent.text = getString(R.string.please_upload_your_medical_records)
                    binding.tvEmpty.text = getString(R.string.medical_records_empty)
                    binding.layoutUploadFile.visibility = View.GONE
                    binding.tvCreatePet.visibility = View.GONE
                    binding.tvUpload.visibility = View.VISIBLE
                }
                // 刷新宠物列表
                refreshPetList(it)
            }

        }
        // 全选复选框监听
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            // 如果正在程序设置状态，忽略监听器触发
            if (isUpdatingCheckbox) {
                return@setOnCheckedChangeListener
            }
            LogUtils.e("cbSelectAll isChecked:$isChecked")
            // Applies the checkbox to the pets in the grid and mirrors each one into allPets by
            // id. Like the grid clicks, it does not reload the list.
            filtersPetAdapter.data.forEach { pet ->
                pet.isSelect = isChecked
                val originalPet = allPets.find { it.id == pet.id }
                originalPet?.isSelect = isChecked
            }
            filtersPetAdapter.setCurrentStatus()
            updatePetProfileIds()
            // 这里不需要更新 checkbox 状态，因为已经在 setOnCheckedChangeListener 中根据 isChecked 设置了
        }

        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // Increments before the request; getMedicalCaseListFailure decrements it again if the
            // page fails.
            currentPage++
            loadMedicalCaseList()
        }
        //返回
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // To Home
        binding.tvToHome.setDebounceClickListener {
            // Publishes a LoginOutEvent on the app's EventBus, then closes this screen.
            EventBus.publishEvent(LoginOutEvent())
            finish()
        }
        //病历档案管理
        binding.tvManagement.setDebounceClickListener {
            enterEditMode()
        }
        //取消
        binding.tvCancel.setDebounceClickListener {
            exitEditMode()
        }
        //返回键
        binding.ivDismiss.setDebounceClickListener {
            exitEditMode()
        }
        //全选
        binding.tvSelectAll.setDebounceClickListener {
            // Selects every case item in the adapter; it does not touch the pet filter.
            caseFileAdapter.selectAll()
        }

        //删除
        binding.tvDelete.setDebounceClickListener {
            // The confirm popup can only be closed with its buttons. Confirm sends the selected
            // case ids to the presenter, and deleteCaseFileSuccess then removes those items
            // locally.
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    BaseExitPopup(
                        this,
                        getString(R.string.is_delete_pet_case_file),
                        getString(R.string.is_delete_pet_case_file_content),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        {
                            LogUtils.e("取消删除")
                        },
                        {
                            LogUtils.e("执行删除")
                            // Ids are collected when the user confirms, not when the popup opens.
                            val deleteIds = caseFileAdapter.getSelectedIds();
                            mPresenter?.deleteCaseFile(deleteIds)
                        }
                    )
                )
                .show()


        }
        //创建宠物
        binding.tvCreatePet.setDebounceClickListener {
            // Opens the add-pet screen in create mode; the pet observer then brings the new pet
            // into the grid.
            ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create).navigation()
        }
        //上传病历
        binding.tvUpload.setDebounceClickListener {
            ARouter.getInstance().build("/case/case_file_related_pets/activity").navigation()
        }
        // 设置列表项点击事件
        caseFileAdapter.setOnItemClickListener { _, _, position ->
            if (caseFileAdapter.isEditMode) {
                // 编辑模式下点击切换选中状态
                caseFileAdapter.toggleSelection(position)
            } else{
                // Outside edit mode a row tap acts only for status 3, which opens the case report;
                // other statuses do nothing.
                val item = caseFileAdapter.data[position]
                val status = item.status
                val id = item.id?:0
                val petProfileId = item.petProfileId?:0
                //status=3 进入病例报告
                if (status==3){
                    ARouter.getInstance().build("/case/case_file_report/activity")
                        .withInt("id", id).navigation()
                }
            }
        }

        // Only taps on these four child views reach the child click listener below.
        caseFileAdapter.addChildClickViewIds(R.id.tv_view_case, R.id.iv_edit,R.id.tv_view_ai_analysis, R.id.tv_analysis_progress)
        caseFileAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_view_case -> {
                    // 点击查看病历按钮
                    val item = caseFileAdapter.data[position]
                    val pdfUrl = item.pdfUrl
                    // Falls back to a fixed title when the file has no name; the other pet fields
                    // fall back to empty strings or 0.
                    val fileName = item.fileName ?: "病历详情"
                    val id = item.id ?: 0
                    val petInfo = item.petInfo
                    val petAvatar = petInfo?.avatar ?: ""
                    val petName = petInfo?.name ?: ""
                    val petVariety = petInfo?.petVariety ?: ""
                    val petAge = petInfo?.age ?: ""
                    val petGender = petInfo?.gender ?: ""
                    val petProfileId = petInfo?.id ?: 0
                    val status = item.status ?: 0
                    val isArchived = item.isArchived ?: 0
                    val sessionId = item.sessionId ?: ""



                    // The details screen needs the PDF url; without one the user only gets a
                    // toast.
                    if (!pdfUrl.isNullOrEmpty()) {
                        LogUtils.e("查看病历")
                        // 使用 ARouter 跳转到病历详情页面，传递 url 参数
                        ARouter.getInstance().build("/case/case_details/activity")
                            .withString("title", fileName)
                            .withString("url", pdfUrl)
                            .withString("age",petAge)
                            .withString("pet_variety",petVariety)
                            .withString("name",petName)
                            .withString("avatar",petAvatar)
                            .withString("gender",petGender)
                            .withString("session_id",sessionId)
                            .withInt("id", id)
                            .withInt("status", status)
                            .withInt("is_archived", isArchived)
                            .withInt("pet_profile_id",petProfileId)
                            .navigation()
                    }else{
                        Toaster.show("PDF链接为空")
                    }

                }

                R.id.iv_edit -> {
                    // The edit icon toggles selection just as a row tap does in edit mode.
                    caseFileAdapter.toggleSelection(position)
                }
                R.id.tv_analysis_progress -> {
                    val item = caseFileAdapter.data[position]
                    val status = item.status ?: 0
                    val pdfUrl = item.pdfUrl ?: ""
                    val sessionId = item.sessionId ?: ""
                    val medicalCaseId = item.id ?: 0
                    val petProfileId = item.petInfo?.id ?: 0
                    // The progress view opens the analysis screen only for status 1.
                    if (status == 1) {
                        ARouter.getInstance().build("/case/file_analysis/activity").withString("file_url", pdfUrl)
                            .withString("session_id",sessionId)
                            .withInt("medical_case_id", medicalCaseId)
                            .withInt("pet_profile_id", petProfileId)
                            .navigation()
                    }

                }
                R.id.tv_view_ai_analysis -> {
                    val item = caseFileAdapter.data[position]
                    val status = item.status ?: 0
                    LogUtils.e("查看解析:$status")
                    // Status 3 opens the report, with the pet id taken from item.petProfileId.
                    // Status 4 reopens the analysis screen, with the pet id taken from
                    // item.petInfo. Any other status does nothing.
                    when(status){
                        3 -> {
                            val medicalCaseId = (caseFileAdapter.data[position]).id ?:0
                            val petProfileId = (caseFileAdapter.data[position]).petProfileId ?: 0
                            ARouter.getInstance().build("/case/case_file_report/activity")
                            .withInt("id", medicalCaseId)
                            .withInt("pet_profile_id",petProfileId)
                            .navigation()
                        }
                        4 -> {
                            val pdfUrl = item.pdfUrl ?: ""
                            val sessionId = item.sessionId ?: ""
                            val medicalCaseId = item.id ?: 0
                            val petProfileId = item.petInfo?.id ?: 0
                            ARouter.getInstance().build("/case/file_analysis/activity").withString("file_url", pdfUrl)
                                .withString("session_id",sessionId)
                                .withInt("medical_case_id", medicalCaseId)
                                .withInt("pet_profile_id", petProfileId)
                                .navigation()
                        }
                    }

                }
            }
        }

        // 关闭抽屉按钮
        binding.ivDismissDrawerLayout.setDebounceClickListener {
            // 检查抽屉是否打开
            if (binding.drawerLayout.isDrawerVisible(Gravity.END)) {
                // Closing the drawer triggers onDrawerClosed, which restores the snapshot unless
                // Save or Clear set the pending flag.
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
        }

        // 筛选按钮
        binding.tvFilter.setDebounceClickListener {
            // Opening the drawer makes onDrawerOpened record the snapshot that a later cancel
            // restores.
            binding.drawerLayout.openDrawer(Gravity.END)
        }

        // 清空按钮
        binding.tvClear.setDebounceClickListener {
            // 清空时，标记需要在关闭时执行保存逻辑
            pendingSaveFromDrawer = true
            // 1. 清空排序条件
            applySortType(2, false) // 默认按档案上传时间排序（不刷新，等应用时再刷新）
            applySortOrder(SORT_DESC, false) // 默认从近到远（不刷新，等应用时再刷新）
            // 2. 清空宠物选择
            applyPetTypeFilter(
                clearSelection = true,
                selectAllOnFilter = false,
                showAllPets = false
            )
        }

        // 应用按钮（保存按钮）
        binding.tvSave.setDebounceClickListener {
            // 标记需要在关闭时执行保存逻辑
            pendingSaveFromDrawer = true
            // 关闭抽屉，关闭后会自动应用筛选
            binding.drawerLayout.closeDrawer(Gravity.END)
        }

        // 宠物选择点击监听（支持多选）
        filtersPetAdapter.setOnItemClickListener { _, _, position ->
            val clickedPet = filtersPetAdapter.data[position]
            // Toggles one pet and mirrors the new state into allPets by id. Mixed cat/dog picks
            // are allowed here, and onDrawerClosed sorts them out.
            clickedPet.isSelect = !clickedPet.isSelect
            // allPets 中的引用与列表中的 pet 可能不是同一个对象，所以需要同步状态
            val originalPet = allPets.find { it.id == clickedPet.id }
            originalPet?.isSelect = clickedPet.isSelect
            filtersPetAdapter.setCurrentStatus()
            updatePetProfileIds()
            updateSelectAllCheckboxState()
            // 点击宠物列表时不立即刷新，等关闭抽屉时再刷新
        }

        // 底部上传文件按钮
        binding.layoutUploadFile.setDebounceClickListener {
            // Same destination as the upload button in the empty state.
            ARouter.getInstance().build("/case/case_file_related_pets/activity").navigation()
        }

        // 排序选项监听
        binding.linSortByUploadTime.setDebounceClickListener {
            // The four sort handlers only change fields and highlights; the list is requested
            // after Save closes the drawer.
            selectSortByUploadTime()
        }

        binding.linCaseTimeSequence.setDebounceClickListener {
            selectSortByCaseTime()
        }

        binding.linFromNearToFar.setDebounceClickListener {
            selectFromNearToFar()
        }

        binding.linFromFarToNear.setDebounceClickListener {
            selectFromFarToNear()
        }


        // 病例类型筛选监听
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (isRestoringPetType) return@setOnCheckedChangeListener
            // The early return above keeps restoreFilterState from running any of the selection
            // logic below.
            LogUtils.e("radioGroup.setOnCheckedChangeListener 被触发，checkedId=$checkedId, isSwitchingFromCheckAndSwitch=$isSwitchingFromCheckAndSwitch, 当前petType=$petType")
            // 如果是从 checkAndSwitchToAllIfMixed 触发的切换（即切换到"全部"），只更新 petType，不清空选中状态
            // 注意：不在这里重新设置选中状态，因为 checkAndSwitchToAllIfMixed 已经设置过了
            if (isSwitchingFromCheckAndSwitch) {
                // While the flag is set, only a change to btn_all is handled; any other id returns
                // at once and leaves the flag set.
                if (checkedId == R.id.btn_all) {
                    // 如果当前已经是"全部"，直接返回
                    if (petType == 0) {
                        // A repeat event while petType is already 0 also leaves the flag set.
                        LogUtils.e("重复触发，已经是全部，直接返回")
                        return@setOnCheckedChangeListener
                    }
                    
                    // The flag is cleared on the first real switch to all, so later user taps run
                    // the full listener.
                    isSwitchingFromCheckAndSwitch = false
                    petType = 0
                    LogUtils.e("由 checkAndSwitchToAllIfMixed 触发的切换，只更新 petType，不刷新列表")
                    return@setOnCheckedChangeListener
                } else {
                    // 如果不是 btn_all，不处理
                    LogUtils.e("由 checkAndSwitchToAllIfMixed 触发的切换，checkedId 不是 btn_all，直接返回")
                    return@setOnCheckedChangeListener
                }
            }
            
            // 检查是否重复触发（在计算 petType 之前检查）
            val oldPetType = petType
            // 如果当前已经是"全部"（petType == 0），且目标也是"全部"（R.id.btn_all），直接返回
            if (oldPetType == 0 && checkedId == R.id.btn_all) {
                // Selecting all while all is already active changes nothing and makes no request.
                LogUtils.e("重复触发：当前已经是全部，目标也是全部，直接返回")
                return@setOnCheckedChangeListener
            }
            
            // Any id other than cat or dog maps to 0 (all).
            val newPetType = when (checkedId) {
                R.id.btn_cat -> 1
                R.id.btn_dog -> 2
                else -> 0
            }
            val targetPetType = newPetType
            petType = newPetType
            
            // 从猫类/狗类切换到全部时，检查该类型宠物是否已全部选中
            val shouldConfirm = if (oldPetType != 0 && targetPetType == 0) {
                // oldPetType 是猫类(1)或狗类(2)，targetPetType 是全部(0)
                // 检查 allPets 中该类型的所有宠物是否都被选中
                val petTypeInt = oldPetType // 1 = 猫, 2 = 狗
                // Example: with 3 cats on the cat tab and all 3 selected, switching to all selects
                // every pet, dogs included; with only 2 of 3 selected, the current selection is
                // kept.
                val typePets = allPets.filter { it.pet_type_int == petTypeInt }
                val selectedTypePets = typePets.filter { it.isSelect }
                LogUtils.e("切换到全部：之前类型=${if (oldPetType == 1) "猫类" else "狗类"}，该类型总数=${typePets.size}，已选中=${selectedTypePets.size}")
                // 该类型的宠物是否都被选中
                typePets.isNotEmpty() && selectedTypePets.size == typePets.size
            } else {
                false
            }
            
            // 应用宠物类型筛选
            when (targetPetType) {
                1 -> // 猫类：只选中 petType 为 1 的宠物，取消其他类型选中
                {
                    // Choosing cats selects every cat and clears all other pets. showAllPets true
                    // keeps every pet visible in the grid.
                    allPets.forEach { pet ->
                        pet.isSelect = pet.pet_type_int == 1
                    }
                    applyPetTypeFilter(
                        clearSelection = false,
                        selectAllOnFilter = false,
                        showAllPets = true
                    )
                }
                2 -> // 狗类：只选中 petType 为 2 的宠物，取消其他类型选中
                {
                    // The dog case mirrors the cat case with pet_type_int 2.
                    allPets.forEach { pet ->
                        pet.isSelect = pet.pet_type_int == 2
                    }
                    applyPetTypeFilter(
                        clearSelection = false,
                        selectAllOnFilter = false,
                        showAllPets = true
                    )
                }
                else -> { // 全部：保持筛选前的选中状态
                    // Set above when every pet of the previous type was selected; a previous type
                    // with no pets never sets it.
                    if (shouldConfirm) {
                        // 如果当前类型的宠物都被选中了，需要全选所有宠物
                        allPets.forEach { pet -> pet.isSelect = true }
                        applyPetTypeFilter(
                            clearSelection = false,
                            selectAllOnFilter = false,
                            showAllPets = true
                        )
                        LogUtils.e("从${if (oldPetType == 1) "猫类" else "狗类"}全选状态切换到全部，已全选所有宠物")
                    } else {
                        // 否则，保持当前选中状态，直接显示所有宠物
                        // 检查是否从特定类型切换到全部
                        if (oldPetType != 0) {
                            LogUtils.e("从${if (oldPetType == 1) "猫类" else "狗类"}部分选中状态切换到全部，保持当前选中状态")
                        }
                        applyPetTypeFilter(
                            clearSelection = false,
                            selectAllOnFilter = false,
                            showAllPets = true
                        )
                    }
                }
            }
            // 当病例类型变化时，重新加载病历档案列表（抽屉打开时等关闭后再加载）
            if (!binding.drawerLayout.isDrawerVisible(Gravity.END)) refreshMedicalCaseList()
        }
    }

    /**
     * Creates the presenter with this view. The instance is not kept here, and mPresenter is
     * assigned only in setPresenter.
     */
    override fun initView() {
        CaseFileContractImpl(this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Item spacing of 12dp. The padding set below lets rows scroll up under the header, which
        // setupHeaderFadeOnScroll fades out.
        binding.recyclerView.addItemDecoration(LinearItemDecoration(getDp(12), true))

        // 设置 RecyclerView 的 paddingTop，使得列表内容可以滚动到背景图之后
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            getDp(90),
            binding.recyclerView.paddingRight,
            getDp(100) // bottomPadding
        )
        // 通过设置 clipToPadding=false，让列表内容可以滚动到 paddingTop 区域
        binding.recyclerView.clipToPadding = false

        // The adapter is attached after the padding and clipToPadding settings, so the first
        // layout already uses them.
        binding.recyclerView.adapter = caseFileAdapter

        // 本页专用：滑动淡出 Header
        setupHeaderFadeOnScroll()

    }

    /**
     * Reloads page 1 every time the screen returns, for example after an upload. With no stored
     * pets it shows the "no pet file" state and makes no request; unlike loadMedicalCaseList, it
     * leaves the filter button's visibility unchanged.
     */
    override fun onResume() {
        super.onResume()
        // 每次页面显示时，重新加载数据
        if (SharedPreferencesUtils.allPet.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.tvEmptyContent.text = getString(R.string.please_add_a_file)
            binding.ivEmpty.setBackgroundResource(R.drawable.empty_music)
            binding.tvEmpty.text = getString(R.string.no_pet_file)
            binding.layoutUploadFile.visibility = View.GONE
            binding.tvCreatePet.visibility = View.VISIBLE
            binding.tvUpload.visibility = View.GONE
            binding.refreshLayout.finishRefresh()
            return
        }
        // Requests page 1 with the filters as they stand.
        currentPage = 1
        mPresenter?.getMedicalCaseList(currentPage, pageSize, petType, petProfileIds, sortType, sortOrder)
    }

    override fun setArchiveFailure() {

    }

    override fun setArchiveSuccess() {

    }

    /**
     * Casts the base presenter to this contract; every request in this file goes through
     * mPresenter with a safe call.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as CaseFileContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun submitFailure() {

    }

    override fun submitSuccess() {

    }

    /**
     * 加载病历档案列表
     */
    private fun loadMedicalCaseList() {
        // Shared entry for every list request except onResume. With no stored pets it shows the
        // create-pet state and hides the filter button instead of making a request.
        if (SharedPreferencesUtils.allPet.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.tvEmptyContent.text = getString(R.string.please_add_a_file)
            binding.ivEmpty.setBackgroundResource(R.drawable.empty_music)
            binding.tvEmpty.text = getString(R.string.no_pet_file)
            binding.layoutUploadFile.visibility = View.GONE
            binding.tvCreatePet.visibility = View.VISIBLE
            binding.tvFilter.visibility = View.GONE
            binding.tvUpload.visibility = View.GONE
            binding.refreshLayout.finishRefresh()
            return
        }
        binding.tvFilter.visibility = View.VISIBLE
        // Sends the current page, type, comma-joined pet ids (empty when no pet is selected), sort
        // type and order.
        mPresenter?.getMedicalCaseList(currentPage, pageSize, petType, petProfileIds, sortType, sortOrder)
    }

    /**
     * 记录当前筛选状态（用于恢复）
     */
    private fun recordCurrentFilterState() {
        // Called when the drawer opens and after an applied close, so Cancel goes back to the last
        // applied state.
        snapshotSortType = sortType
        snapshotSortOrder = sortOrder
        snapshotPetType = petType
        // Selected ids are read from the grid items, not from allPets.
        snapshotSelectedPetIds = filtersPetAdapter.data.filter { it.isSelect }.map { it.id }.toSet()
    }

    /**
     * 刷新病历档案列表
     */
    private fun refreshMedicalCaseList() {
        // Every filter reload starts again at page 1; the response handler then replaces the list
        // instead of appending to it.
        currentPage = 1
        loadMedicalCaseList()
    }

    /**
     * 刷新宠物列表
     */
    private fun refreshPetList(profilesBean: ProfilesBean?) {
        // Rebuilds allPets as new DataBean objects with null strings turned into empty strings.
        // Selection is carried over by id from the grid items, so it survives a server refresh of
        // the pet list.
        profilesBean?.let { bean ->
            bean.data?.let { profiles ->
                // 保存原有选中状态的宠物 ID
                val previouslySelectedIds = filtersPetAdapter.data
                    .filter { it.isSelect }
                    .map { it.id }
                    .toSet()
                
                // 创建新的宠物列表，保持选中状态
                val newAllPets = profiles.map { dataBean ->
                    ProfilesBean.DataBean(
                        id = dataBean.id,
                        name = dataBean.name ?: "",
                        avatar = dataBean.avatar ?: "",
                        age = dataBean.age ?: "",
                        gender = dataBean.gender ?: "",
                        pet_type = dataBean.pet_type ?: "",
                        pet_type_int = dataBean.pet_type_int,
                        pet_variety = dataBean.pet_variety ?: "",
                        is_neutered = dataBean.is_neutered ?: "",
                        birthday = dataBean.birthday ?: "",
                        weight = dataBean.weight ?: "",
                        weight_info = dataBean.weight_info ?: "",
                        isSelect = previouslySelectedIds.contains(dataBean.id) // 保持选中状态
                    )
                }
                
                // 更新 allPets
                allPets = newAllPets
                
                // 应用宠物类型筛选
                applyPetTypeFilter()
                
                // 验证选中状态是否保持
                val selectedCount = filtersPetAdapter.data.count { it.isSelect }
                // If applyPetTypeFilter leaves no visible pet selected although some were selected
                // before, the old ids are written straight onto the grid items.
                if (selectedCount == 0 && previouslySelectedIds.isNotEmpty()) {
                    // 如果选中状态丢失，尝试恢复
                    filtersPetAdapter.data.forEach { pet ->
                        pet.isSelect = previouslySelectedIds.contains(pet.id)
                    }
                    filtersPetAdapter.setCurrentStatus()
                    updatePetProfileIds()
                    updateSelectAllCheckboxState()
                }
                
                // Logs the server count, which can differ from the number of grid items when a
                // type filter is active.
                LogUtils.e("宠物列表已刷新，共 ${profiles.size} 个宠物")
            }
        }
    }

    /**
     * 恢复筛选状态（用于 cancel/back）
     */
    private fun restoreFilterState() {
        // 恢复宠物类型（不触发 radioGroup 监听器逻辑）
        petType = snapshotPetType
        // check fires the listener at once; with this flag set, the listener returns at its first
        // line, so the snapshot selection is not rewritten.
        isRestoringPetType = true
        // Maps 1 and 2 to the cat and dog buttons; any other snapshot value checks all.
        binding.radioGroup.check(when (snapshotPetType) { 1 -> R.id.btn_cat; 2 -> R.id.btn_dog; else -> R.id.btn_all })
        isRestoringPetType = false
        // 恢复排序
        applySortType(snapshotSortType, false)
        // Both sort calls pass false, so cancelling never makes a request.
        applySortOrder(snapshotSortOrder, false)
        // 恢复选中状态（不清空、不退出选中模式）
        filtersPetAdapter.data.forEach { pet ->
            pet.isSelect = snapshotSelectedPetIds.contains(pet.id)
        }
        // The snapshot ids are written onto the grid items; the usual redraw, id and checkbox
        // steps then follow.
        filtersPetAdapter.setCurrentStatus()
        updatePetProfileIds()
        updateSelectAllCheckboxState()
    }

    // 选择按上传时间排序
    private fun selectSortByUploadTime() {
        // These four helpers set one sort field each, without a refresh.
        applySortType(2, false)
    }

    // 选择按病例时间排序
    private fun selectSortByCaseTime() {
        applySortType(1, false)
    }

    // 选择从近到远
    private fun selectFromNearToFar() {
        applySortOrder(SORT_DESC, false)

    }

    // 选择从远到近
    private fun selectFromFarToNear() {
        applySortOrder(SORT_ASC, false)
    }

    /**
     * 设置抽屉监听器
     * 1. 打开抽屉时记录当前筛选状态
     * 2. 关闭抽屉时，若点过保存或清空则应用筛选，否则恢复记录的筛选状态
     */
    private fun setupDrawerListener() {
        // Links the filter fields to the drawer's lifecycle: snapshot on open, then apply or
        // restore on close.
        binding.drawerLayout.addDrawerListener(object : androidx.drawerlayout.widget.DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // 距离 0f 到 1f
            }

            override fun onDrawerOpened(drawerView: android.view.View) {
                // The snapshot is taken when opening finishes, after any earlier close has already
                // applied or restored its state.
                recordCurrentFilterState()
            }

            override fun onDrawerClosed(drawerView: View) {
                LogUtils.e("onDrawerClosed")
                // Save and Clear both set this flag; any close after either, including the dismiss
                // button, applies the filters instead of restoring them.
                if (pendingSaveFromDrawer) {
                    pendingSaveFromDrawer = false
                    // 抽屉关闭时，检查筛选条件并应用（包括清空操作）
                    // 1. 检查选中的宠物是否与当前类型筛选冲突，如果冲突则切换到"全部"并保留选中信息
                    val switched = checkAndSwitchToAllIfMixed()
                    
                    // 记录当前筛选状态（用于下次打开恢复）
                    recordCurrentFilterState()

                    // 2. 只有在没有切换到全部时，才需要刷新列表（切换到全部时已经在 checkAndSwitchToAllIfMixed 中刷新了）
                    if (!switched) {
                        // When checkAndSwitchToAllIfMixed returned true it has already refreshed,
                        // so this request would only repeat it.
                        refreshMedicalCaseList()
                    }
                } else {
                    // A close without Save or Clear throws away the drawer edits and returns to
                    // the state recorded on open.
                    restoreFilterState()
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
                // 状态变化，无需处理
            }
        })
    }

    /**
     * Example: grid pets with ids 3 and 8 selected give "3,8"; with none selected the result is an
     * empty string.
     */
    private fun updatePetProfileIds() {
        val selectedPets = filtersPetAdapter.data
            .filter { it.isSelect }
        petProfileIds = selectedPets.joinToString(",") { it.id.toString() }
    }

    // 更新全选 checkbox 的状态
    private fun updateSelectAllCheckboxState() {
        // all() is true for an empty list, which is why an empty grid is handled separately and
        // leaves the box unchecked.
        val allSelected = filtersPetAdapter.data.all { it.isSelect }
        val hasData = filtersPetAdapter.data.isNotEmpty()
        // 如果列表为空，直接设置为 false，不触发监听器
        if (!hasData) {
            // Each programmatic change is wrapped in the flag so the select-all listener ignores
            // it.
            isUpdatingCheckbox = true
            binding.cbSelectAll.isChecked = false
            isUpdatingCheckbox = false
            return
        }
        
        // 设置标志位，防止触发监听器
        isUpdatingCheckbox = true
        binding.cbSelectAll.isChecked = allSelected
        isUpdatingCheckbox = false
    }

    /**
     * 设置列表滚动时自动淡出/恢复顶部区域
     * 放在本页，避免其他页面行为受影响
     */
    private fun setupHeaderFadeOnScroll() {
        // Fades over 95dp; the minimum of 1px keeps the division in updateAlphaByOffset from being
        // by zero.
        val fadeDistancePx = getDp(95).toFloat().coerceAtLeast(1f)
        // Posted so the first alpha uses the scroll offset after layout, for example when the list
        // is already scrolled.
        binding.recyclerView.post {
            updateAlphaByOffset(
                fadeDistancePx = fadeDistancePx,
                offsetPx = binding.recyclerView.computeVerticalScrollOffset()
            )
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateAlphaByOffset(
                    fadeDistancePx = fadeDistancePx,
                    offsetPx = recyclerView.computeVerticalScrollOffset()
                )
            }
        })
    }

    /**
     * Linear fade from the scroll offset. Example: with a fade distance of 285px and an offset of
     * 142px, progress is about 0.5 and alpha 0.5; at 285px or more, alpha is 0.
     */
    internal fun updateAlphaByOffset(fadeDistancePx: Float, offsetPx: Int) {
        val progress = (offsetPx / fadeDistancePx).coerceIn(0f, 1f)
        val alpha = 1f - progress
        binding.ivCaseFilesLogo.alpha = alpha
        binding.ivCaseFiles.alpha = alpha
        binding.ivCurrentNumberCaseFiles.alpha = alpha
        binding.layoutCurrentNumberCaseFiles.alpha = alpha
    }

    companion object {
        /**
         * The direction strings sent as the sortOrder request argument.
         */
        private const val SORT_DESC = "desc"
        private const val SORT_ASC = "asc"
    }

}
