/*
 * Shows a paged list of analysis report records, with a side drawer for filtering by report module
 * type and by pet. Filter edits change currentFilterState. originalFilterState is a snapshot taken
 * when the drawer opens or when filters are saved. Closing the drawer without saving rolls the
 * current state back to that snapshot. Saving, clearing, pull-to-refresh and every resume reset to
 * page one and ask the presenter for records. The presenter answers through the View callbacks,
 * which drop stale in-progress records, fill or extend the adapter, and switch between list and
 * empty views. Each record's buttons open a report screen chosen by module type, open the
 * consultation screen, or regenerate the report.
 */
package app.welvovik.ui

import android.view.Gravity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.AnalyzeRecordsAdapter
import app.welvovik.adapter.FiltersPetAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.HealthReportsBean
import app.welvovik.databinding.ActivityAnalyzeRecordsBinding
import app.welvovik.presenter.AnalyzeRecordsContract
import app.welvovik.presenter.AnalyzeRecordsContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Registered with ARouter under this path. It reads an optional "module_type" int extra to
 * preselect a filter. It is both the binding activity and the contract View, and the presenter
 * reaches it through the View callbacks below.
 */
@Route(path = "/home/analyze_records/activity")
class AnalyzeRecordsActivity :
    BaseBindingActivity<ActivityAnalyzeRecordsBinding, AnalyzeRecordsContract.Presenter>(),
    AnalyzeRecordsContract.View {

    /**
     * Created on first use, so setupRecyclerView and the click listeners all work on the same
     * adapter instance.
     */
    private val analyzeRecordsAdapter by lazy { AnalyzeRecordsAdapter() }
    private val filtersPetAdapter by lazy { FiltersPetAdapter() }
    /**
     * Page numbers start at 1. Load-more increments the page before requesting, and a failed
     * load-more decrements it again, so the value always matches the last page that loaded.
     */
    private var currentPage = 1
    /**
     * Page size sent with every request. Filtering happens after paging, so a page can show fewer
     * rows than this.
     */
    private val pageLimit = 20

    // 筛选状态管理
    private var currentFilterState = FilterState()  // 当前筛选状态
    /**
     * Also overwritten by saveFilters. onDrawerClosed compares against it to decide whether
     * unsaved edits must be rolled back.
     */
    private var originalFilterState = FilterState() // 原始筛选状态（弹窗打开时的状态）

    // 其他状态
    private var regenerateRestore: (() -> Unit)? = null
    /**
     * Read once from the launching intent. It defaults to 0, which matches no branch in
     * initFilterStateFromModuleType and so leaves the filters empty.
     */
    private val initialModuleType: Int by lazy {
        intent.getIntExtra("module_type", 0)
    }

    /**
     * ========================
     * 筛选功能相关方法
     * ========================
     */

    /**
     * 清空筛选
     */
    private fun clearFilters() {
        // 重置到默认状态
        currentFilterState = FilterState()
        // Only the module flags and selected ids are reset through FilterState. The pet adapter is
        // handled separately here.
        filtersPetAdapter.clear()
        updateFilterUI()
        // Clearing takes effect immediately. saveFilters snapshots the empty state, closes the
        // drawer and reloads page one, so there is nothing left to roll back.
        saveFilters()
    }

    /**
     * 过滤生成中的记录：只显示10分钟内的生成中记录
     */
    private fun filterGeneratingRecords(data: List<HealthReportsBean.DataBean>): List<HealthReportsBean.DataBean> {
        // Records whose report_status is not 1 always pass. A status-1 record passes when it has
        // no creation time, when its time cannot be parsed, or when it was created no more than
        // ten minutes ago.
        return data.filter { record ->
            // 只过滤生成中的记录（report_status == 1）
            if (record.report_status != 1) {
                // 完成或失败的记录，直接显示
                return@filter true
            }

            // 生成中的记录，检查是否在10分钟内
            val createdAt = record.created_at
            if (createdAt.isEmpty()) {
                // 没有创建时间，默认显示
                return@filter true
            }

            // Any exception from conversion or parsing falls through to the final true, so bad
            // timestamps never hide a record.
            try {
                val timeString = createdAt.trim()
                // The output of the TimeUtils conversion is parsed with a minute-precision
                // pattern, so seconds are ignored in the age check.
                val convertedTime = TimeUtils.convertToCurrentTimeYYMMHHmm(timeString)
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                val createdTime = dateFormat.parse(convertedTime)

                if (createdTime != null) {
                    val currentTime = Date()
                    // Worked example: a record created 12 minutes ago gives 720000 ms, which is
                    // more than 600000, so it is dropped. One created 9 minutes ago gives 540000
                    // and is kept. A creation time in the future gives a negative difference and
                    // is also kept.
                    val timeDifference = currentTime.time - createdTime.time
                    // 如果超过10分钟，不显示
                    val tenMinutesInMillis = 10 * 60 * 1000L
                    return@filter timeDifference <= tenMinutesInMillis
                }
            } catch (e: Exception) {
                // 解析失败，默认显示
                LogUtils.e("时间解析异常: ${e.message}, 保留数据")
            }

            // 解析失败，默认显示
            true
        }
    }

    /**
     * 跳转到图片识别报告页面
     * @param reportId 报告ID
     * @param petProfileId 宠物档案ID
     * @param subModuleType 子模块类型：1=异宠识别，2=宠物情绪识别，3=部位图片解读（普通动物）
     */
    private fun navigateToImageRecognitionReport(reportId: Int, petProfileId: Int, subModuleType: Int) {
        // subModuleType 3 and any unlisted value open the same part-analysis screen with the same
        // extras. Only the exotic-pet branch omits pet_profile_id.
        when (subModuleType) {
            2 -> {
                // 宠物情绪识别
                ARouter.getInstance().build("/report/emotion_recognition_report/activity")
                    .withInt("report_id", reportId)
                    .withInt("pet_profile_id", petProfileId)
                    .navigation()
            }
            1 -> {
                // 异宠识别
                ARouter.getInstance().build("/report/exotic_pet_identification_report/activity")
                    .withInt("report_id", reportId)
                    .navigation()
            }
            3 -> {
                // 部位图片解读（普通动物）
                ARouter.getInstance().build("/report/part_analysis_report/activity")
                    .withInt("report_id", reportId)
                    .withInt("pet_profile_id", petProfileId)
                    .withInt("sub_module_type", subModuleType) // 传递子模块类型
                    .navigation()
            }
            else -> {
                // 默认：使用部位图片解读报告页面
                ARouter.getInstance().build("/report/part_analysis_report/activity")
                    .withInt("report_id", reportId)
                    .withInt("pet_profile_id", petProfileId)
                    .withInt("sub_module_type", subModuleType)
                    .navigation()
            }
        }
    }

    /**
     * 根据模块类型跳转到对应的有趣识别报告页面
     * @param moduleType 模块类型：9=异宠识别，11=行为分析，19=品种识别图片识别
     * @param reportId 报告ID
     */
    private fun navigateToInterestingIdentificationReport(moduleType: Int, reportId: Int) {
        // A moduleType other than 9, 11 or 19 falls through every branch and navigates nowhere.
        when (moduleType) {
            9 -> {
                // 异宠识别
                ARouter.getInstance().build("/report/exotic_pet_identification_report/activity")
                    .withInt("report_id", reportId)
                    .navigation()
            }

            11 -> {
                // 行为分析
                ARouter.getInstance().build("/home/behavioral_analysis_report/activity")
                    .withInt("report_id", reportId)
                    .navigation()
            }

            19 -> {
                // 品种识别图片识别
                ARouter.getInstance().build("/report/variety_identification_report/activity")
                    .withInt("report_id", reportId)
                    .navigation()
            }
        }
    }

    /**
     * 跳转到报告详情
     */
    private fun navigateToReportDetail(item: HealthReportsBean.DataBean) {
        // These fields are copied out only to be passed on as route extras and written to the log.
        val moduleType = item.module_type
        val reportId = item.id
        val petProfileId = item.pet_profile_id
        val subModuleType = item.sub_module_type

        LogUtils.e("moduleType:$moduleType")
        LogUtils.e("subModuleType:$subModuleType")
        LogUtils.e("reportStatus:${item.report_status}")

        // Module types not listed here, such as 20 reached from a module-11 filter, open nothing
        // when the details button is tapped.
        when (moduleType) {
            5 -> {
                // 图片识别：按子模块类型跳转到对应的报告页面
                navigateToImageRecognitionReport(reportId, petProfileId, subModuleType)
            }

            1 -> {
                // 宠物医疗报告：跳转到 assessment_report/activity
                ARouter.getInstance().build("/report/assessment_report/activity")
                    .withInt("report_id", reportId)
                    .withInt("pet_profile_id", petProfileId)
                    .navigation()
            }

            // 有趣识别：根据moduleType跳转到不同的报告页面
            9 -> // 异宠识别
                navigateToInterestingIdentificationReport(moduleType, reportId)

            11 -> // 行为分析
                navigateToInterestingIdentificationReport(moduleType, reportId)

            // Types 18 and 20 identify the report by session_id. Their record id is passed under
            // the medical_record_id key instead of report_id.
            18 -> {
                // 健康评估：跳转到 assessment/health_assessment_report/activity
                ARouter.getInstance().build("/assessment/health_assessment_report/activity")
                    .withString("session_id", item.session_id)
                    .withInt("medical_record_id", reportId)
                    .navigation()
            }

            19 -> // 品种识别图片识别
                navigateToInterestingIdentificationReport(moduleType, reportId)

            20 -> {
                // 宠物性格测试：跳转到 assessment/personality_test_report/activity
                ARouter.getInstance().build("/assessment/personality_test_report/activity")
                    .withString("session_id", item.session_id)
                    .withInt("medical_record_id", reportId)
                    .navigation()
            }
        }
    }

    /**
     * 重新生成报告
     */
    private fun regenerateReport(item: HealthReportsBean.DataBean) {
        // 先将报告状态设置为生成中
        val previousStatus = item.report_status
        // Captures this item and its old status, so onRegenerateReportFailure can undo the
        // optimistic change. A later regeneration replaces the closure, so only the most recent
        // one can be restored.
        regenerateRestore = { item.report_status = previousStatus }
        // Status 1 is the in-progress value that filterGeneratingRecords checks. The row shows as
        // generating before the presenter replies.
        item.report_status = 1
        analyzeRecordsAdapter.notifyDataSetChanged()

        val moduleType = item.module_type

        // Only module types 1 and 5 send a request to the presenter.
        when (moduleType) {
            1 -> {
                // 宠物医疗报告
                val sessionId = item.session_id
                mPresenter?.regenerateCatDogReport(
                    sessionId
                )
            }

            5 -> {
                // 图片识别
                val reportUrl = item.report_info.report_url
                // A null report URL is sent as an empty string. The presenter call uses a
                // null-safe operator, so it is skipped if no presenter has been set yet.
                mPresenter?.regenerateImageReport(
                    reportUrl ?: "", "",
                    item.pet_profile_id, item.session_id, item.sub_module_type
                )
            }
        }
    }

    /**
     * 恢复筛选状态
     */
    private fun restoreFilterState() {
        // Takes a copy rather than the snapshot object itself, so later in-place edits to
        // selectedPetIds cannot change the snapshot.
        currentFilterState = originalFilterState.deepCopy()
        // 同步恢复pet id 选择状态
        filtersPetAdapter.data.forEach {
            // The pet items carry their own isSelect flag, separate from FilterState, so it is
            // recomputed from the restored id list before the adapter refreshes.
            it.isSelect = currentFilterState.selectedPetIds.contains(it.id)
        }
        filtersPetAdapter.setCurrentStatus()
        updateFilterUI()
    }

    /**
     * 保存筛选
     */
    private fun saveFilters() {
        // 将当前筛选状态同步到原始筛选状态
        originalFilterState = currentFilterState.deepCopy()
        //关闭抽屉
        binding.drawerLayout.closeDrawer(Gravity.END)

        // Any saved change can alter which records match, so the list restarts from page one as a
        // refresh.
        currentPage = 1
        loadRecordList(true)
    }

    /**
     * 设置抽屉监听器
     */
    private fun setupDrawerListener() {
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                // Because saveFilters copies current into original before closing the drawer, a
                // save arrives here unchanged. Only a dismiss, a swipe or a back-out with edits
                // differs from the snapshot. Pet ids are compared as sets, so order does not
                // matter.
                val isFilterChanged = currentFilterState.medicalReportSelected !=
                        originalFilterState.medicalReportSelected ||
                        currentFilterState.healthAssessmentSelected !=
                        originalFilterState.healthAssessmentSelected ||
                        currentFilterState.imageRecognitionSelected !=
                        originalFilterState.imageRecognitionSelected ||
                        currentFilterState.interestingIdentificationSelected !=
                        originalFilterState.interestingIdentificationSelected ||
                        currentFilterState.varietyIdentificationSelected !=
                        originalFilterState.varietyIdentificationSelected ||
                        currentFilterState.selectedPetIds.toSet() != originalFilterState.selectedPetIds.toSet()

                // Example: the user ticks medical report, then swipes the drawer shut.
                // medicalReportSelected differs from the snapshot, so it is set back to false and
                // its tick mark is hidden.
                if (isFilterChanged) {
                    // 抽屉完全关闭后，如果有改动则恢复筛选
                    restoreFilterState()
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerOpened(drawerView: View) {
                // Each opening starts a new editing session from the currently applied filters.
                originalFilterState = currentFilterState.deepCopy()
                // 同步恢复 pet id 选择状态
                filtersPetAdapter.data.forEach {
                    it.isSelect = currentFilterState.selectedPetIds.contains(it.id)
                }
                filtersPetAdapter.setCurrentStatus()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        })
    }

    /**
     * 设置筛选按钮点击事件
     */
    private fun setupFilterButtons() {
        // 宠物医疗报告 (moduleType = 1)
        binding.linMedicalReport.setDebounceClickListener {
            // The moduleType argument picks which flag is read and negated. The lambda must build
            // the state for that same flag, or the toggle will read one field and write another.
            toggleModuleFilter(1) { currentFilterState.copy(medicalReportSelected = it) }
        }

        // 健康评估报告 (moduleType = 18)
        binding.linHealthAssessmentReport.setDebounceClickListener {
            toggleModuleFilter(18) { currentFilterState.copy(healthAssessmentSelected = it) }
        }

        // 图片识别 (moduleType = 5)
        binding.linImageRecognition.setDebounceClickListener {
            toggleModuleFilter(5) { currentFilterState.copy(imageRecognitionSelected = it) }
        }

        // 有趣识别 (moduleType = 11 行为分析)
        binding.linInterestingIdentification.setDebounceClickListener {
            toggleModuleFilter(11) { currentFilterState.copy(interestingIdentificationSelected = it) }
        }

        // 清空筛选
        binding.tvClear.setDebounceClickListener { clearFilters() }

        // 保存筛选
        binding.tvSave.setDebounceClickListener {
            saveFilters()
        }

        // 关闭弹窗
        binding.ivDismiss.setDebounceClickListener {
            // The check avoids calling closeDrawer when the drawer is not showing. Closing this
            // way goes through onDrawerClosed, which rolls back unsaved edits.
            if (binding.drawerLayout.isDrawerVisible(Gravity.END)) {
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
        }

        // 返回按钮
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvTitle.setDebounceClickListener {
            finish()
        }
    }


    /**
     * 切换模块筛选的选中状态
     */
    private fun toggleModuleFilter(moduleType: Int, update: (Boolean) -> FilterState) {
        // 根据模块类型获取当前选中状态
        val isSelected = when (moduleType) {
            // Any value not in this list reads as false, so the toggle would always pass true to
            // the lambda.
            1 -> currentFilterState.medicalReportSelected
            5 -> currentFilterState.imageRecognitionSelected
            11 -> currentFilterState.interestingIdentificationSelected
            18 -> currentFilterState.healthAssessmentSelected
            19 -> currentFilterState.varietyIdentificationSelected
            else -> false
        }

        // 切换选择状态
        val newState = !isSelected

        // 更新状态
        currentFilterState = update(newState)
        // Only the current state changes here. originalFilterState keeps its value until
        // saveFilters, so the drawer can still be rolled back.
        updateFilterUI()
    }

    /**
     * 更新筛选UI状态
     */
    private fun updateFilterUI() {
        // INVISIBLE keeps each tick icon's layout space, so the rows do not shift when selections
        // change.
        binding.ivMedicalReportSelect.visibility =
            if (currentFilterState.medicalReportSelected) View.VISIBLE else View.INVISIBLE
        binding.ivHealthAssessmentSelect.visibility =
            if (currentFilterState.healthAssessmentSelected) View.VISIBLE else View.INVISIBLE
        binding.ivImageRecognitionSelect.visibility =
            if (currentFilterState.imageRecognitionSelected) View.VISIBLE else View.INVISIBLE
        binding.ivInterestingIdentification.visibility =
            if (currentFilterState.interestingIdentificationSelected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * ========================
     * 宠物筛选 RecyclerView
     * ========================
     */

    private fun setupFilterRecyclerView() {
        // Two-column pet grid inside the drawer. The pets come from local storage, not from the
        // server.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(GridItemDecoration(10))
        binding.recyclerView.adapter = filtersPetAdapter

        // Selection flags are applied after setList and made visible by setCurrentStatus.
        val petList = SharedPreferencesUtils.getAllPet()
        filtersPetAdapter.setList(petList)

        // 恢复已选中的宠物
        petList.forEach {
            it.isSelect = currentFilterState.selectedPetIds.contains(it.id)
        }
        filtersPetAdapter.setCurrentStatus()
    }

    /**
     * ========================
     * 数据加载
     * ========================
     */

    private fun loadRecordList(isRefresh: Boolean) {
        // The loading dialog appears only for refreshes. A load-more relies on the refresh
        // layout's footer instead.
        if (isRefresh) showLoading()

        // 构建过滤参数：传递所有选中的类型，传递给后端处理
        val moduleType =
            if (currentFilterState.getSelectedModuleTypes().isEmpty()) null else currentFilterState.getSelectedModuleTypes()
        val petIdList =
            if (currentFilterState.getSelectedPetIdList().isEmpty()) null else currentFilterState.getSelectedPetIdList()

        // Empty selections are sent as null rather than as empty lists. The presenter's reply
        // arrives in onRecordListSuccess or onRecordListFailure.
        mPresenter?.getRecordList(
            currentPage, pageLimit, moduleType, petIdList
        )
    }

    /**
     * ========================
     * RecyclerView 设置
     * ========================
     */

    private fun setupRecyclerView() {
        // Child clicks are delivered only for view ids registered here. The listener in
        // setupItemClickListeners branches on these same three ids.
        analyzeRecordsAdapter.addChildClickViewIds(
            R.id.tv_check_details, R.id.tv_conversation_record, R.id.tv_regenerate
        )
        binding.analyzeRecordsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.analyzeRecordsRecyclerView.adapter = analyzeRecordsAdapter
    }

    /**
     * 设置RecyclerView点击事件
     */
    private fun setupItemClickListeners() {
        // 记录列表点击事件
        analyzeRecordsAdapter.setOnItemChildClickListener { _, view, position ->
            val item = analyzeRecordsAdapter.data[position]

            // The position indexes the adapter's current data, which holds only records that
            // passed filterGeneratingRecords.
            when (view.id) {
                R.id.tv_check_details -> {
                    // 跳转到报告详情
                    navigateToReportDetail(item)
                }

                R.id.tv_conversation_record -> {
                    val progress = item.stage
                    val sessionId = item.session_id
                    // 跳转到智能咨询页面
                    ARouter.getInstance().build("/home/intelligent_consultation/activity")
                        .withString("session_id", sessionId).withInt("id", item.id)
                        .withInt("status", item.status).withString("progress", progress)
                        .withInt("pet_profile_id", item.pet_profile_id).navigation()
                }

                // The view is updated at once and the server result arrives later through the
                // regenerate callbacks.
                R.id.tv_regenerate -> {
                    regenerateReport(item)
                }
            }
        }

        // 宠物筛选项点击事件
        filtersPetAdapter.setOnItemClickListener { _, _, position ->
            val item = filtersPetAdapter.data[position]
            // Edits the pet item and currentFilterState in place. Neither affects the list until
            // saveFilters runs, and restoreFilterState undoes both.
            item.isSelect = !item.isSelect
            if (item.isSelect) currentFilterState.selectedPetIds.add(item.id)
            else currentFilterState.selectedPetIds.remove(item.id)
            filtersPetAdapter.setCurrentStatus()
        }
    }

    /**
     * ========================
     * UI状态切换
     * ========================
     */

    private fun showEmptyView() {
        binding.relEmpty.visibility = View.VISIBLE
        binding.analyzeRecordsRecyclerView.visibility = View.INVISIBLE
        // When no pets are stored locally, the filter entry is hidden from the empty view.
        val isEmpty = SharedPreferencesUtils.getAllPet().isEmpty()
        binding.linReport.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun showRecordList() {
        binding.relEmpty.visibility = View.INVISIBLE
        binding.analyzeRecordsRecyclerView.visibility = View.VISIBLE
        val isEmpty = SharedPreferencesUtils.getAllPet().isEmpty()
        // The pet section of the drawer is shown only when there are stored pets to choose from.
        binding.tvSelectPet.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }


    /**
     * ========================
     * MVP 接口实现
     * ========================
     */

    override fun onGetMedicalRecordSuccess(stage: String, petProfileId: Int) {
    }

    override fun onGetMedicalRecordFailure() {}
    /**
     * The restore closure is not cleared here. A failure reported later for the same regeneration
     * could still roll the status back.
     */
    override fun onRegenerateReportSuccess() {
        Toaster.show("报告重新生成中")
        analyzeRecordsAdapter.notifyDataSetChanged()
    }

    override fun onRegenerateReportFailure(message: String) {
        Toaster.show(message)
        // Puts the item's earlier status back and clears the closure, so it can run only once.
        regenerateRestore?.invoke()
        regenerateRestore = null
        analyzeRecordsAdapter.notifyDataSetChanged()
    }

    override fun onRecordListSuccess(
        isRefresh: Boolean, hasMore: Boolean, data: List<HealthReportsBean.DataBean>
    ) {
        // The dialog is dismissed for refresh and load-more alike, although only a refresh opened
        // it.
        dismissLoading()

        // 过滤生成中的记录：只显示10分钟内的生成中记录
        val filteredData = filterGeneratingRecords(data)

        // Refresh resets the no-more-data flag, so load-more works again after an earlier page
        // reported the end.
        if (isRefresh) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.resetNoMoreData()

            // 只有在有数据时才设置数据
            if (filteredData.isNotEmpty()) {
                // If a refresh returns nothing after filtering, the old rows stay in the adapter
                // but are hidden behind the empty view.
                analyzeRecordsAdapter.setList(filteredData)
                showRecordList()
            } else {
                // 没有数据时，只显示空状态，不清空列表
                showEmptyView()
            }
        } else {
            // A page whose rows were all filtered out adds nothing, but hasMore can still allow
            // the next page to load.
            if (filteredData.isNotEmpty()) analyzeRecordsAdapter.addData(filteredData)
            if (hasMore) binding.refreshLayout.finishLoadMore()
            else binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRecordListFailure(isRefresh: Boolean, message: String) {
        dismissLoading()
        if (isRefresh) {
            binding.refreshLayout.finishRefresh()
            showEmptyView()
        } else {
            // Undoes the increment from the load-more listener, so retrying asks for the same page
            // again.
            currentPage--
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * ========================
     * 生命周期 & 初始化
     * ========================
     */

    override fun initData() {
        // Pull-to-refresh follows the same reset as a save: page one, no-more-data cleared, full
        // refresh.
        binding.refreshLayout.setOnRefreshListener {
            currentPage = 1
            binding.refreshLayout.resetNoMoreData()
            loadRecordList(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request. onRecordListFailure reverts it if the load fails.
            currentPage++
            loadRecordList(false)
        }
    }

    override fun initListen() {
        // The RecyclerViews and adapters are set up before the listeners and drawer callbacks that
        // use them.
        setupRecyclerView()
        setupFilterRecyclerView()
        setupItemClickListeners()
        setupFilterButtons()
        setupDrawerListener()
    }

    override fun initView() {
        // The instance is not stored here. mPresenter is assigned only through setPresenter, and
        // until then every mPresenter?. call does nothing.
        AnalyzeRecordsContractImpl(this, this, lifecycle())

        // 点击打开筛选抽屉
        binding.linReport.setDebounceClickListener {
            binding.drawerLayout.openDrawer(Gravity.END)
        }

        // 根据传入的 moduleType 设置初始筛选状态
        initFilterStateFromModuleType()

        // Runs after initFilterStateFromModuleType, so the first request already uses the
        // preselected module flag.
        loadRecordList(true)
    }

    /**
     * 根据 intent 传入的 moduleType 初始化筛选状态
     * moduleType: 5=图片识别, 11/20=有趣识别, 18=健康评估, 19=品种识别图片识别
     * 其他类型不改变筛选状态
     */
    private fun initFilterStateFromModuleType() {
        // Only currentFilterState changes here. The snapshot is replaced the next time the drawer
        // opens. Types 11 and 20 both select the interesting-identification flag.
        when (initialModuleType) {
            18 -> {
                // 健康评估：选中健康评估报告
                currentFilterState = currentFilterState.copy(
                    healthAssessmentSelected = true
                )
            }

            5 -> {
                // 图片识别：选中图片识别
                currentFilterState = currentFilterState.copy(
                    imageRecognitionSelected = true
                )
            }

            11, 20 -> {
                // 行为分析、宠物性格测试：选中有趣识别
                currentFilterState = currentFilterState.copy(
                    interestingIdentificationSelected = true
                )
            }

            19 -> {
                // 品种识别图片识别：选中品种识别
                currentFilterState = currentFilterState.copy(
                    varietyIdentificationSelected = true
                )
            }

            else -> return
        }
        updateFilterUI()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads page one, so earlier pages and any unsaved scroll
        // position are discarded.
        currentPage = 1
        loadRecordList(true)
    }

    override fun getTrackPageName(): String = "ReportRecords"
    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws if the presenter passed in does not implement this contract.
        mPresenter = presenter as AnalyzeRecordsContract.Presenter
    }

    /**
     * Loading is shown and hidden through the base activity's dialog helpers.
     */
    override fun showLoading() = showDialog()
    override fun dismissLoading() = dismissDialog()
}
