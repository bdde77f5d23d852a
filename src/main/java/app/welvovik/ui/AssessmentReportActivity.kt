/*
 * Shows one assessment report, found by the report_id and pet_profile_id int extras, and lets the
 * user move between its diagram pages, treatment options and risk agreement. Each onResume asks
 * the presenter for the report JSON and the agreement state, and the View callbacks at the end of
 * the class fill in the layout. Report data is parsed in two steps: first the outer
 * BehaviorAnalysisReportBean, then its embedded report string into AssessmentReportBean. Most
 * listeners that depend on report data are set again on every parse, so they always use the latest
 * response. currentPage and the page-change callback keep the three diagram tabs in step with the
 * ViewPager2.
 */
package app.welvovik.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.R
import app.welvovik.adapter.AssessmentReportAdapter
import app.welvovik.adapter.DrugAdapter
import app.welvovik.adapter.NutritionalSupplementsAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.AssessmentReportBean
import app.welvovik.bean.BehaviorAnalysisReportBean
import app.welvovik.databinding.ActivityAssessmentReportBinding
import app.welvovik.popup.AssessmentSharePopup
import app.welvovik.popup.PotentialRisksPopup
import app.welvovik.popup.RiskAgreementPopup
import app.welvovik.presenter.AssessmentReportContract
import app.welvovik.presenter.AssessmentReportContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.viewmodel.AssessmentReportViewModel
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.shape.drawable.ShapeGradientOrientation
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import io.noties.markwon.Markwon

/**
 * ARouter opens this screen through this path; callers supply report_id and pet_profile_id as int
 * extras.
 */
@Route(path = "/report/assessment_report/activity")
class AssessmentReportActivity :
    BaseBindingActivity<ActivityAssessmentReportBinding, AssessmentReportContract.Presenter>(),
    AssessmentReportContract.View {
    /**
     * Adapter for the three-page diagram pager; it is created in initView, so nothing may touch it
     * before that.
     */
    private lateinit var assessmentAdapter: AssessmentReportAdapter
    /**
     * The diagram page last reported by onPageSelected; switchToPage compares against it so it
     * does not call setCurrentItem for the page already shown.
     */
    private var currentPage = 0
    /**
     * Flipped only by expandRecommendItems and collapseRecommendItems; toggleRecommendItems reads
     * it to choose a direction, so it has to match the arrow angle (0 when collapsed, 90 when
     * expanded).
     */
    private var isRecommendItemsExpanded = false
    /**
     * Set to true by expandVetAdvise and to false whenever the advice text is bound again with its
     * 8-line limit.
     */
    private var isVetAdviseExpanded = false
    private lateinit var viewModel: AssessmentReportViewModel
    /**
     * Read lazily from the intent and defaults to 0 when the extra is missing; onResume loads
     * nothing unless it is positive.
     */
    private val reportId by lazy { intent.getIntExtra("report_id", 0) }
    /**
     * Defaults to 0 when absent; then no cached pet matches, so the header and the image-data call
     * fall back to their defaults.
     */
    private val petProfileId by lazy { intent.getIntExtra("pet_profile_id", 0) }
    private val drugAdapter by lazy { DrugAdapter() }
    private val nutritionalSupplementsAdapter by lazy { NutritionalSupplementsAdapter() }
    /**
     * Formatted report time; empty until a report has been parsed, then passed on to the
     * plan-generation screen.
     */
    private var reportTime = ""
    /**
     * One lazily built Markwon instance, reused to render the essential checks, the recommended
     * checks and the vet advice as markdown.
     */
    private val markwon by lazy { Markwon.builder(this).build() }
    /**
     * Loading hooks called by the presenter; they only show and hide the base class dialog.
     */
    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getTrackPageName(): String {
        return "AssessmentReportActivity"
    }

    /**
     * Loading happens in onResume instead, so the report refreshes each time the screen comes back
     * to the front.
     */
    override fun initData() {
    }

    override fun initListen() {
        // Each tab only moves the pager; the highlight changes later, in onPageSelected.
        binding.layoutExternalDiagram.setOnClickListener { switchToPage(0) }
        binding.ivBack.setOnClickListener { finish() }
        // Opens the home screen, closes any open LoginActivity through ActivityManager, then
        // finishes this screen.
        binding.tvToHome.setOnClickListener {
            ARouter.getInstance().build("/home/main/activity").navigation()
            ActivityManager.finishActivity(LoginActivity::class.java)
            finish()
        }
        binding.ivSaveImage.setDebounceClickListener {
            // Renders layoutShare to a local file; when no path comes back, no popup appears and
            // the user gets no message.
            val filePath = DownLoadPicture.saveViewToLocal(binding.layoutShare, this)
            if (filePath != null) {
                XPopup.Builder(this).navigationBarColor(getColor(R.color.white))
                    .asCustom(AssessmentSharePopup(this, filePath)).show()
            }
        }
        binding.tvClickToView.setDebounceClickListener {
            // The popup calls back with whether the user accepted; only an accept sends the
            // agreement for this report, and the non-null assertion throws if setPresenter has not
            // run yet.
            XPopup.Builder(this).navigationBarColor(getColor(R.color.white)).asCustom(
                RiskAgreementPopup(this) { isSelected ->
                    if (isSelected) {
                        mPresenter!!.agreementEvent(reportId)
                    }
                },
            ).show()
        }
        binding.layoutInternalDiagram.setOnClickListener { switchToPage(1) }
        binding.layoutSkeletalDiagram.setOnClickListener { switchToPage(2) }
        // The single place where currentPage and the tab styles change, so swipes and tab taps end
        // in the same state.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                updateButtonStyles(position)
            }
        })
    }

    override fun initView() {
        // Builds the presenter implementation with this screen as its view; mPresenter is assigned
        // only in setPresenter.
        AssessmentReportContractImpl(this, this, lifecycle())
        // Activity-scoped ViewModel; parseAndUpdateReportData passes the three image lists and the
        // pet type to it.
        viewModel = ViewModelProvider(this).get(AssessmentReportViewModel::class.java)
        assessmentAdapter = AssessmentReportAdapter(this)
        binding.viewPager.adapter = assessmentAdapter
        binding.drugList.layoutManager = LinearLayoutManager(this)
        binding.drugList.adapter = drugAdapter
        // 12dp spacing between drug rows; nested scrolling is off so the list does not scroll on
        // its own inside its parent.
        binding.drugList.addItemDecoration(LinearItemDecoration(12.getDp(), false))
        binding.drugList.setHasFixedSize(true)
        binding.drugList.isNestedScrollingEnabled = false

        binding.nutritionalSupplementsList.layoutManager = LinearLayoutManager(this)
        binding.nutritionalSupplementsList.adapter = nutritionalSupplementsAdapter
        // Same setup as the drug list: linear layout, 12dp spacing, fixed size, no nested
        // scrolling.
        binding.nutritionalSupplementsList.addItemDecoration(
            LinearItemDecoration(
                12.getDp(),
                false,
            ),
        )
        binding.nutritionalSupplementsList.setHasFixedSize(true)
        binding.nutritionalSupplementsList.isNestedScrollingEnabled = false


        // Before any data arrives, highlight the first diagram tab and the initial-treatment tab.
        updateButtonStyles(0)
        updateTreatButtonStyles(0)
        // Looks the pet up in the locally cached pet list by profile id; the result is null when
        // nothing matches.
        val petInfo =
            SharedPreferencesUtils.getAllPet().firstOrNull { petProfileId == it.id }
        val avatar = petInfo?.avatar ?: ""
        val name = petInfo?.name ?: ""
        binding.ivAvatar.setImageURI(avatar)
        binding.tvPetName.text = name
        // Each missing field becomes the placeholder on its own, e.g. age "2", gender null and
        // breed "Corgi" give "2 | 未知 | Corgi".
        val age = petInfo?.age ?: "未知"
        val gender = petInfo?.gender ?: "未知"
        val breed = petInfo?.pet_variety ?: "未知"
        binding.tvPetInfo.text = listOf(age, gender, breed).joinToString(" | ")
    }

    override fun onResume() {
        // Runs on every resume, so returning from the agreement or plan screens fetches isPlan and
        // the agreement state again.
        super.onResume()

        // 获取评估报告详情
        if (reportId > 0) {
            // Both results arrive through the View callbacks below; the safe call skips loading
            // when no presenter has been set.
            mPresenter?.getAssessmentReport(reportId)
            mPresenter?.getAgreementEvent(reportId)
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if a presenter of another type is passed in.
        mPresenter = presenter as AssessmentReportContract.Presenter
    }

    /**
     * 重置所有按钮样式
     */
    private fun resetButtonStyles() {
        // 外在形态按钮
        binding.layoutExternalDiagram.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_F5F8FD))
            .intoBackground()
        // Each tab gets the same unselected background and text colour; updateButtonStyles then
        // highlights only the chosen one.
        binding.tvExternalDiagram.setTextColor(getColor(R.color.color_6E6E77))

// 内在可视化按钮
        binding.layoutInternalDiagram.getShapeDrawableBuilder()
            .setSolidColor(getColor(R.color.color_F5F8FD)).intoBackground()
        binding.tvInternalDiagram.setTextColor(getColor(R.color.color_6E6E77))

// 骨骼拓扑图按钮
        binding.layoutSkeletalDiagram.getShapeDrawableBuilder()
            .setSolidColor(getColor(R.color.color_F5F8FD)).intoBackground()
        binding.tvSkeletalDiagram.setTextColor(getColor(R.color.color_6E6E77))
    }

    private fun resetTreatButtonStyles() {
        // Invisible rather than gone, so the hidden arrows keep their space and the treatment tabs
        // do not move when the selection changes.
        binding.layoutArrowLeft.isInvisible = true
        binding.layoutArrowCenter.isInvisible = true
        binding.layoutArrowRight.isInvisible = true
        // 初始治疗
        binding.tvInitialTreatment.getShapeDrawableBuilder()
            .setSolidColor(getColor(R.color.color_F5F8FD))
            .intoBackground()
        binding.tvInitialTreatment.setTextColor(getColor(R.color.color_6E6E77))

        // 持续加重
        binding.tvContinuedWorsening.getShapeDrawableBuilder()
            .setSolidColor(getColor(R.color.color_F5F8FD))
            .intoBackground()
        binding.tvContinuedWorsening.setTextColor(getColor(R.color.color_6E6E77))

        // 重症治疗
        binding.tvSevereTreatment.getShapeDrawableBuilder().setSolidColor(getColor(R.color.color_F5F8FD))
            .intoBackground()
        binding.tvSevereTreatment.setTextColor(getColor(R.color.color_6E6E77))
    }

    /**
     * 切换到指定页面
     */
    private fun switchToPage(position: Int) {
        // Setting the current item triggers onPageSelected, which updates currentPage and the
        // styles.
        if (position != currentPage) {
            binding.viewPager.setCurrentItem(position)
        }
    }

    /**
     * 更新按钮样式
     */
    private fun updateButtonStyles(selectedPosition: Int) {
        // Reset first, then highlight; any position outside 0..2 leaves all three tabs unselected.
        resetButtonStyles()

        // 根据选中的位置设置样式
        when (selectedPosition) {
            // Page 0, the external diagram tab.
            0 -> {
                binding.layoutExternalDiagram.getShapeDrawableBuilder()
                    .setSolidColor(getColor(R.color.color_3571F6))
                    .intoBackground()
                binding.tvExternalDiagram.setTextColor(Color.WHITE)
            }

            // Page 1, the internal diagram tab.
            1 -> {
                binding.layoutInternalDiagram.getShapeDrawableBuilder()
                    .setSolidColor(getColor(R.color.color_3571F6))
                    .intoBackground()
                binding.tvInternalDiagram.setTextColor(Color.WHITE)
            }

            // Page 2, the skeletal diagram tab.
            2 -> {
                binding.layoutSkeletalDiagram.getShapeDrawableBuilder()
                    .setSolidColor(getColor(R.color.color_3571F6))
                    .intoBackground()
                binding.tvSkeletalDiagram.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * 收起推荐检查项
     */
    private fun collapseRecommendItems() {
        // Hides the recommended items and turns the arrow back from 90 to 0 degrees.
        binding.tvRecommendCheckItems.isGone = true
        animateArrowRotation(90f, 0f)
        isRecommendItemsExpanded = false
    }

    /**
     * 收起医嘱建议
     */
    private fun collapseVetAdvise() {
        // Puts back the same 8-line limit and end ellipsis used when the advice is first bound.
        binding.tvVetAdvise.maxLines = 8
        binding.tvVetAdvise.ellipsize = TextUtils.TruncateAt.END
        isVetAdviseExpanded = false
    }

    /**
     * 展开推荐检查项
     */
    private fun expandRecommendItems() {
        // Shows the recommended items and turns the arrow from 0 to 90 degrees.
        binding.tvRecommendCheckItems.isVisible = true
        animateArrowRotation(0f, 90f)
        isRecommendItemsExpanded = true
    }

    /**
     * 展开医嘱建议
     */
    private fun expandVetAdvise() {
        // Hides the expand control and removes the line limit and ellipsis, so the full advice
        // shows.
        binding.layoutExpandAll.isGone = true
        binding.tvVetAdvise.maxLines = Integer.MAX_VALUE
        binding.tvVetAdvise.ellipsize = null
        isVetAdviseExpanded = true
    }

    /**
     * 生成报告ID
     * 取session_id按"-"分割后的第一部分，拼接session_id的后八位字符
     */
    private fun generateReportId(sessionId: String) = try {
        // E.g. "abc123-de45-…-9f8e7d6c" becomes "abc123" + "9f8e7d6c" = "abc1239f8e7d6c"; a value
        // with no "-" (including an empty one) comes back unchanged, and any exception also
        // returns the input.
        val parts = sessionId.split("-")
        if (parts.size >= 2) {
            val firstPart = parts[0]
            val lastEightChars = sessionId.takeLast(8)
            "${firstPart}${lastEightChars}"
        } else {
            sessionId
        }
    } catch (e: Exception) {
        LogUtils.e("生成报告ID失败: ${e.message}")
        sessionId
    }

    /**
     * 解析和更新报告数据
     */
    private fun parseAndUpdateReportData(result: String) {
        // A null parse result skips every update below and leaves the views as they were.
        val reportData = GsonUtils.fromJson(result, BehaviorAnalysisReportBean::class.java)

        if (reportData != null) {
            // 设置报告编号
            val reportId = generateReportId(reportData.data?.session_id ?: "")
            binding.tvReportNumber.text = "${reportId}丨复制"
            binding.tvReportNumber.setDebounceClickListener {
                // Copies only the generated number, without the suffix added to the label.
                Helper.setPrimaryClip(this, reportId)
                Toaster.show(getString(R.string.copy_success))
            }
            // 0 (also used when data is missing) means no plan exists yet; any other value means
            // one exists, and the label and click target follow from that.
            val isPlan = reportData.data?.is_plan() ?: 0
            LogUtils.e("isPlan:$isPlan")
            // 设置康复计划
            if (isPlan == 0) {
                // 发展康复计划
                binding.tvDevelopARecoveryPlan.setText(R.string.develop_a_recovery_plan)

            } else {
                // 查看康复计划
                binding.tvDevelopARecoveryPlan.setText(R.string.view_rehabilitation_program)

            }
            // The listener captures isPlan and reportData from this response; the next parse
            // replaces it.
            binding.tvDevelopARecoveryPlan.setDebounceClickListener {
                if (isPlan == 0) {
                    //发展康复计划
                    ARouter.getInstance().build("/report/generate_rehabilitation_plan/activity")
                        .withInt("agent_id", 1)
                        .withInt("pet_profile_id", petProfileId)
                        .withString("report_time", reportTime)
                        .withInt(
                            "medical_report_id",
                            reportData.data?.id ?: 0
                        )
                        .withString(
                            "diagnosed_disease",
                            binding.tvSuspected.text.toString()
                        )
                        .navigation()
                } else {
                    // 查看康复计划
                    ARouter.getInstance().build("/plan/rehabilitation_plan/activity")
                        .withInt("agent_plan_id", reportData.data?.agent_plan_id ?: 0)
                        .withInt("pet_profile_id", petProfileId)
                        .navigation()
                }
            }

            // The raw report_time goes through TimeUtils; the field is set here, before any click
            // can read it.
            val timestamp = reportData.data?.report_time ?: ""
            reportTime = TimeUtils.convertToCurrentTimeYYMMHHmm(timestamp)
            binding.tvReportDate.text = reportTime

            // The report itself is a JSON string inside the response and is parsed a second time;
            // if that parse yields null, every section below keeps its earlier content.
            val reportJson = reportData.data?.report ?: ""
            val assessmentReportBean =
                GsonUtils.fromJson(reportJson, AssessmentReportBean::class.java)

            if (assessmentReportBean != null) {
                // 解析图片和数据
                val imageUrl = assessmentReportBean.img_url ?: ""
                val picAnalysis = assessmentReportBean.data?.pic_analysis?.toString() ?: ""

                // The image analysis section appears only when both the image URL and the analysis
                // text are present.
                if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(picAnalysis)) {
                    binding.layoutImageAnalysisBasedOn.isGone = true
                } else {
                    binding.layoutImageAnalysisBasedOn.isVisible = true
                    binding.ivImage.setImageURI(imageUrl)
                    binding.tvPicAnalysis.text = picAnalysis
                }
                // 设置主诉
                binding.tvChiefComplaint.text = assessmentReportBean.review?.chiefComplaint ?: ""

                // 设置症状描述
                binding.tvSymptoms.text = assessmentReportBean.review?.symptoms ?: ""

                // 设置疑似疾病
                binding.tvSuspected.text = assessmentReportBean.result?.diagnosis?.suspected ?: ""

                // 设置诊断描述
                binding.tvSuspectedDescription.text =
                    assessmentReportBean.result?.diagnosis?.description ?: ""

                // 设置判定依据
                binding.tvBasis.text = assessmentReportBean.result?.diagnosis?.basis ?: ""

                val severityOfTheIllness =
                    assessmentReportBean.result?.diagnosis?.severity_of_the_illness

                LogUtils.e("病重程度:$severityOfTheIllness")

                // Hide all four severity markers first, so exactly one ends up visible after the
                // when.
                binding.ivMild.isInvisible = true
                binding.ivSevere.isInvisible = true
                binding.ivMediumHigh.isInvisible = true
                binding.ivMedium.isInvisible = true
                // The match is exact and case-sensitive: "Medium" and the fallback use the default
                // agreement styles, "Medium_high" and "Severe" use the high-risk drawable, colours
                // and fixed message.
                when (assessmentReportBean.result?.diagnosis?.severity_of_the_illness ?: "") {
                    "Medium" -> {
                        binding.ivMild.isInvisible = true
                        binding.ivSevere.isInvisible = true
                        binding.ivMediumHigh.isInvisible = true
                        binding.ivMedium.isVisible = true
                        binding.shadowTreatment.getShapeDrawableBuilder()
                            .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                            .setSolidGradientColors(
                                getColor(R.color.color_D5E1FF),
                                getColor(R.color.white_0),
                            ).intoBackground()
                        // 着色区
                        binding.layoutRiskAgreement.setBackgroundResource(R.drawable.bg_default_risk_agreement)
                        binding.tvRiskAgreement.text = getString(R.string.please_read_the_risk_agreement)
                        binding.tvClickToView.getShapeDrawableBuilder()
                            .setSolidColor(getColor(R.color.color_447EFF))
                            .intoBackground()
                    }

                    "Medium_high" -> {
                        binding.ivMild.isInvisible = true
                        binding.ivSevere.isInvisible = true
                        binding.ivMedium.isInvisible = true
                        binding.ivMediumHigh.isVisible = true
                        binding.shadowTreatment.getShapeDrawableBuilder()
                            .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                            .setSolidGradientColors(
                                getColor(R.color.color_FFD5D5),
                                getColor(R.color.white_0),
                            ).intoBackground()
                        // 着色区
                        binding.layoutRiskAgreement.setBackgroundResource(R.drawable.bg_risk_agreement)
                        binding.tvRiskAgreement.text = "当前疾病风险较高"
                        binding.tvClickToView.getShapeDrawableBuilder()
                            .setSolidColor(getColor(R.color.color_FF5959))
                            .intoBackground()
                    }

                    "Severe" -> {
                        binding.ivMild.isInvisible = true
                        binding.ivMediumHigh.isInvisible = true
                        binding.ivMedium.isInvisible = true
                        binding.ivSevere.isVisible = true
                        binding.shadowTreatment.getShapeDrawableBuilder()
                            .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                            .setSolidGradientColors(
                                getColor(R.color.color_FFD5D5),
                                getColor(R.color.white_0),
                            ).intoBackground()
                        // 着色区
                        binding.layoutRiskAgreement.setBackgroundResource(R.drawable.bg_risk_agreement)
                        binding.tvRiskAgreement.text = "当前疾病风险较高"
                        binding.tvClickToView.getShapeDrawableBuilder()
                            .setSolidColor(getColor(R.color.color_FF5959))
                            .intoBackground()
                    }

                    else -> {
                        binding.ivMild.isVisible = true
                        binding.ivMediumHigh.isInvisible = true
                        binding.ivMedium.isInvisible = true
                        binding.ivSevere.isInvisible = true
                        binding.shadowTreatment.getShapeDrawableBuilder()
                            .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
                            .setSolidGradientColors(
                                getColor(R.color.color_D5E1FF),
                                getColor(R.color.white_0),
                            ).intoBackground()
                        // 着色区
                        binding.layoutRiskAgreement.setBackgroundResource(R.drawable.bg_default_risk_agreement)
                        binding.tvRiskAgreement.text = getString(R.string.please_read_the_risk_agreement)
                        binding.tvClickToView.getShapeDrawableBuilder()
                            .setSolidColor(getColor(R.color.color_447EFF))
                            .intoBackground()
                    }
                }

                // Missing image lists become empty lists, so the count badges and the ViewModel
                // always get a non-null list.
                val externalImageList = assessmentReportBean.result?.externalImage ?: listOf()
                val internalImageList = assessmentReportBean.result?.internalImage ?: listOf()
                val skeletalImageList = assessmentReportBean.result?.skeletalImage ?: listOf()

                // A badge shows only for a non-empty list, e.g. three external images show "3"; an
                // empty list hides the badge and frees its space.
                if (externalImageList.isEmpty()) {
                    binding.tvExternalImageSize.isGone = true
                } else {
                    binding.tvExternalImageSize.isVisible = true
                    binding.tvExternalImageSize.text = externalImageList.size.toString()
                }
                if (internalImageList.isEmpty()) {
                    binding.tvInternalImageSize.isGone = true
                } else {
                    binding.tvInternalImageSize.isVisible = true
                    binding.tvInternalImageSize.text = internalImageList.size.toString()
                }
                if (skeletalImageList.isEmpty()) {
                    binding.tvSkeletalImageSize.isGone = true
                } else {
                    binding.tvSkeletalImageSize.isVisible = true
                    binding.tvSkeletalImageSize.text = skeletalImageList.size.toString()
                }
                // The pet is looked up again for its type; pet_type_int falls back to 0 when no
                // cached pet matches.
                val petInfo =
                    SharedPreferencesUtils.getAllPet().firstOrNull { petProfileId == it.id }
                val petType = petInfo?.pet_type
                val petTypeInt = petInfo?.pet_type_int ?: 0
                // 设置复诊建议
                binding.tvFollowUp.text = assessmentReportBean.vet_order?.follow_up ?: ""
                // The three image lists and the pet type go to the ViewModel together.
                viewModel.setAllImageData(externalImageList, internalImageList, skeletalImageList, petTypeInt)

                // The drug list starts on the initial-treatment branch; a missing branch gives an
                // empty list.
                drugAdapter.setList(assessmentReportBean.advice?.initial_Treatment?.medications ?: listOf())
                val supplementsList = assessmentReportBean.supplements ?: emptyList()
                // The supplements section is hidden when the list is empty or null.
                if (supplementsList.isNotEmpty()) {
                    binding.layoutRecommendedNutritionalSupplements.isVisible = true
                    nutritionalSupplementsAdapter.setList(supplementsList)
                } else {
                    binding.layoutRecommendedNutritionalSupplements.isGone = true
                }

                // Key point and check point start with the initial-treatment text, like the drug
                // list above.
                binding.tvKeyPoint.text = assessmentReportBean.advice?.initial_Treatment?.keyPoint ?: ""
                binding.tvCheckPoint.text =
                    assessmentReportBean.advice?.initial_Treatment?.checkPoint ?: ""

                //初始治疗方案
                binding.tvInitialTreatment.setOnClickListener {
                    // Each treatment tab restyles the tabs and then rebinds the drug list and both
                    // texts from its own advice branch; a missing branch clears them to empty.
                    updateTreatButtonStyles(0)
                    drugAdapter.setList(assessmentReportBean.advice?.initial_Treatment?.medications ?: listOf())
                    binding.tvKeyPoint.text = assessmentReportBean.advice?.initial_Treatment?.keyPoint ?: ""
                    binding.tvCheckPoint.text = assessmentReportBean.advice?.initial_Treatment?.checkPoint ?: ""
                }
                //持续加重治疗方案
                binding.tvContinuedWorsening.setOnClickListener {
                    updateTreatButtonStyles(1)
                    drugAdapter.setList(assessmentReportBean.advice?.persistent_Aggravation?.medications ?: listOf())
                    binding.tvKeyPoint.text = assessmentReportBean.advice?.persistent_Aggravation?.keyPoint ?: ""
                    binding.tvCheckPoint.text =
                        assessmentReportBean.advice?.persistent_Aggravation?.checkPoint ?: ""
                }
                //重症治疗方法
                binding.tvSevereTreatment.setOnClickListener {
                    updateTreatButtonStyles(2)
                    drugAdapter.setList(assessmentReportBean.advice?.intensive_Treatment?.medications ?: listOf())
                    binding.tvKeyPoint.text = assessmentReportBean.advice?.intensive_Treatment?.keyPoint ?: ""
                    binding.tvCheckPoint.text =
                        assessmentReportBean.advice?.intensive_Treatment?.checkPoint ?: ""
                }
                // 其他潜在疾病风险
                binding.otherPotentialDiseaseRisks.setDebounceClickListener {
                    // The popup gets the other suspected diagnoses from this response, or an empty
                    // list.
                    LogUtils.e("潜在风险")
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .asCustom(
                            PotentialRisksPopup(
                                this,
                                assessmentReportBean.result?.other_suspected_diagnosis
                                    ?: emptyList()
                            )
                        )
                        .show()
                }
                // 设置必查检查项
                val essentialCheckItems = assessmentReportBean.result?.essentialCheckItems ?: ""
                // Always rendered, even when empty; the section is never hidden.
                markwon.setMarkdown(
                    binding.tvEssentialCheckItems,
                    essentialCheckItems
                )

                // 设置推荐检查项
                if (TextUtils.isEmpty(assessmentReportBean.result?.recommendCheckItems)) {
                    binding.layoutRecommendedInspectionItems.isGone = true
                } else {
                    binding.layoutRecommendedInspectionItems.isVisible = true
                    val recommendCheckItems =
                        assessmentReportBean.result?.recommendCheckItems ?: ""
                    markwon.setMarkdown(
                        binding.tvRecommendCheckItems,
                        recommendCheckItems
                    )
                }

                // 推荐检查项点击切换
                binding.layoutRecommendedInspectionItems.setOnClickListener {
                    // A tap anywhere on the section expands or collapses it.
                    toggleRecommendItems()
                }

                // 设置医嘱建议
                val vetAdviseText = assessmentReportBean.vet_order?.vet_advise ?: ""
                // With no advice the section is hidden; otherwise the advice is rendered and shown
                // in its collapsed, 8-line form with the expand control visible.
                if (TextUtils.isEmpty(vetAdviseText)) {
                    binding.layoutDoctorSOrders.isGone = true
                } else {
                    binding.layoutDoctorSOrders.isVisible = true
                    val vetAdviseString = assessmentReportBean.vet_order?.vet_advise ?: ""
                    markwon.setMarkdown(binding.tvVetAdvise, vetAdviseString)
                    binding.tvVetAdvise.maxLines = 8
                    binding.tvVetAdvise.ellipsize = TextUtils.TruncateAt.END
                    binding.layoutExpandAll.isVisible = true
                    isVetAdviseExpanded = false

                    // Expanding is one-way here: expandVetAdvise hides this control.
                    binding.layoutExpandAll.setOnClickListener {
                        expandVetAdvise()
                    }
                }
            }
        }
    }

    /**
     * 更新按钮样式
     */
    private fun updateTreatButtonStyles(selectedPosition: Int) {
        // Same reset-then-highlight pattern as the diagram tabs; the selected tab also shows its
        // arrow.
        resetTreatButtonStyles()

        // 根据选中的位置设置样式
        when (selectedPosition) {
            0 -> {
                binding.tvInitialTreatment.getShapeDrawableBuilder()
                    .setSolidColor(getColor(R.color.color_3571F6))
                    .intoBackground()
                binding.tvInitialTreatment.setTextColor(Color.WHITE)
                binding.layoutArrowLeft.isVisible = true
            }

            1 -> {
                binding.tvContinuedWorsening.getShapeDrawableBuilder()
                    .setSolidColor(getColor(R.color.color_3571F6))
                    .intoBackground()
                binding.tvContinuedWorsening.setTextColor(Color.WHITE)
                binding.layoutArrowCenter.isVisible = true
            }

            2 -> {
                binding.tvSevereTreatment.getShapeDrawableBuilder()
                    .setSolidColor(getColor(R.color.color_3571F6))
                    .intoBackground()
                binding.tvSevereTreatment.setTextColor(Color.WHITE)
                binding.layoutArrowRight.isVisible = true
            }
        }
    }

    private fun animateArrowRotation(fromRotation: Float, toRotation: Float) {
        // Animates the ivNext rotation for 300 ms with deceleration; it starts at the given angle,
        // so a tap during an animation makes the arrow jump to that start.
        val animator = ObjectAnimator.ofFloat(binding.ivNext, "rotation", fromRotation, toRotation)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Success callback from the presenter with the raw response string, which is then parsed.
     */
    override fun getAssessmentReportSuccess(result: String) {
        LogUtils.e("获取评估报告详情成功: $result")
        // 解析JSON数据并更新UI
        parseAndUpdateReportData(result)
    }

    /**
     * Only logs and shows a toast; views bound from an earlier load stay as they are.
     */
    override fun getAssessmentReportFailure() {
        LogUtils.e("获取评估报告详情失败")
        Toaster.show("获取报告详情失败，请重试")
    }

    private fun toggleVetAdvise() {

    }

    private fun toggleRecommendItems() {
        // Chooses the direction from the current flag, so each tap reverses the last one.
        if (isRecommendItemsExpanded) {
            collapseRecommendItems()
        } else {
            expandRecommendItems()
        }
    }

    /**
     * When the agreement-state query succeeds, the risk agreement banner is shown and the
     * treatment details are hidden.
     */
    override fun getAgreementEventSuccess() {
        binding.layoutRiskAgreement.isVisible = true
        binding.layoutTreatmentDetails.isGone = true
    }

    /**
     * After the user's agreement is accepted, the banner is removed and the treatment details are
     * shown.
     */
    override fun agreementEventSuccess(result: String) {
        binding.layoutRiskAgreement.isGone = true
        binding.layoutTreatmentDetails.isVisible = true
    }

    override fun agreementEventFailure() {

    }

    override fun getAgreementEventFailure() {
        // When the agreement-state query fails, the same view is used as after agreeing: treatment
        // details shown, banner hidden.
        binding.layoutRiskAgreement.isGone = true
        binding.layoutTreatmentDetails.isVisible = true
    }
}
