/*
 * Shows a pet's health assessment report for the record id passed in the intent, and offers
 * sharing, a question review and a paid consultation from it. initData asks the presenter for the
 * report details, so the presenter must already be stored through setPresenter.
 * healthReportDetailsSuccess parses the record, stores petProfileId and overallScore, and fills
 * the header, scores, advice and report number. It then asks for the pet profile, whose reply in
 * profileInfoSuccess sets the weight and draws the weight chart. The share, review and
 * consultation buttons read petProfileId, overallScore and the values already shown on screen, so
 * they reflect whatever has loaded when tapped.
 */
package app.welvovik.ui.assessment

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.HealthAssessmentReportBean
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.bean.PetInfoEditorBean
import app.welvovik.bean.WeightHistoryBean
import app.welvovik.databinding.ActivityHealthAssessmentReportBinding
import app.welvovik.popup.AssessmentReportSharePopup
import app.welvovik.popup.PetProfilePopup
import app.welvovik.presenter.AnswerQuestionsContract
import app.welvovik.presenter.AnswerQuestionsContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

@Route(path = "/assessment/health_assessment_report/activity")
class HealthAssessmentReportActivity :
    BaseBindingActivity<ActivityHealthAssessmentReportBinding, AnswerQuestionsContract.Presenter>(),
    AnswerQuestionsContract.View {
    /**
     * Falls back to 0 when the extra is absent. It is sent to healthReportDetails and forwarded to
     * the question review screen.
     */
    private val medicalRecordId by lazy {
        intent.getIntExtra("medical_record_id", 0)
    }
    private val sessionId by lazy {
        // May be null, and is forwarded to the review screen as is. The report number is built
        // from the session_id inside the loaded record instead, which shadows this name in
        // healthReportDetailsSuccess.
        intent.getStringExtra("session_id")
    }

    // 存储宠物profile ID，用于获取宠物信息及智能问诊
    private var petProfileId: Int = 0

    // 存储综合评分，用于评分动画及分享弹窗
    private var overallScore: Int = 0

    /**
     * One popup instance is created on first use and reused by both share buttons. Its callback
     * passes the chosen share type on to tasksComplete.
     */
    private val sharePopup: AssessmentReportSharePopup by lazy {
        AssessmentReportSharePopup(this) { type ->
            tasksComplete(type)
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The unchecked cast throws if any other presenter type is handed in.
        this.mPresenter = presenter as AnswerQuestionsContract.Presenter
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        AnswerQuestionsContractImpl(this, this, lifecycle())
    }

    override fun initData() {
        // The !! throws if no presenter has been stored by this point.
        mPresenter!!.healthReportDetails(medicalRecordId)
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvEnquireNow.setDebounceClickListener {
            // Publishes CurrentPageEvent before opening the home screen. Unlike tvToHome, this
            // leaves the report screen open underneath.
            EventBus.publishEvent(CurrentPageEvent())
            ARouter.getInstance()
                .build("/home/main/activity")
                .navigation()
        }
        binding.tvCopy.setDebounceClickListener {
            // Copies whatever the report number view shows, so a tap before the report loads
            // copies its initial text.
            val name = binding.tvReportNumber.text.toString().trim()
            Helper.setPrimaryClip(this, name)
            Toaster.show(getString(R.string.copy_success))
        }
        binding.tvToHome.setDebounceClickListener {
            ARouter.getInstance()
                .build("/home/main/activity")
                .navigation()
            finish()
        }
        binding.layoutShareReport.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .asCustom(sharePopup)
                .show()

            // Filling is posted so it runs after show() has been handled. fillSharePopupData reads
            // the current on-screen values each time, so the popup always matches the page.
            sharePopup.post {
                fillSharePopupData(sharePopup)
            }
        }

        // petProfileId is still 0 if the report has not loaded yet.
        binding.tvQuestionReview.setDebounceClickListener {
            ARouter.getInstance()
                .build("/assessment/question_review/activity")
                .withString("session_id", sessionId)
                .withInt("medical_record_id", medicalRecordId)
                .withInt("pet_profile_id", petProfileId)
                .navigation()
        }
        binding.btnShare.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .asCustom(sharePopup)
                .show()

            sharePopup.post {
                fillSharePopupData(sharePopup)
            }
        }
        // Only the scroll direction matters. Equal positions change nothing, and the visibility
        // checks skip setting a state the image already has.
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > oldScrollY) {
                // 向下滚动，隐藏图片
                if (binding.ivAssessmentReport.visibility == View.VISIBLE) {
                    hideAssessmentReportImage()
                }
            } else if (scrollY < oldScrollY) {
                // 向上滚动，显示图片
                if (binding.ivAssessmentReport.visibility == View.GONE) {
                    showAssessmentReportImage()
                }
            }
        }
        binding.btnConsultation.setDebounceClickListener {
            // When cached pets exist but none matches petProfileId, the current pet is left
            // unchanged and navigation still happens. With no cached pets at all, a
            // PetProfilePopup opens and the screen closes through its callback.
            if (SharedPreferencesUtils.getAllPet().isNotEmpty()) {
                val petProfileInfo = SharedPreferencesUtils.getAllPet().find { it.id == petProfileId }
                petProfileInfo?.let {
                    LogUtils.e("petProfileInfo:${it.avatar}")
                    SharedPreferencesUtils.putCurrentPetInfo(it)
                }
                ARouter.getInstance()
                    .build("/home/intelligent_consultation/activity")
                    .withInt("option_type", SharedPreferencesUtils.getCurrentPetType())
                    .withInt("costType", 1)
                    .withInt("module_type", 1)
                    .navigation()
                finish()
            } else {
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.black))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(PetProfilePopup(this, true) {
                        finish()
                    })
                    .show()
            }
        }
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismiss() {
        dismissDialog()
    }

    /**
     * The question, answer and report callbacks of the shared contract have no effect on this
     * screen.
     */
    override fun questionsSuccess(result: String) {

    }

    override fun questionsFailure() {
    }

    override fun answerSuccess() {
    }

    override fun answerFailure() {

    }

    override fun reportSuccess() {

    }

    override fun reportFailure() {
    }

    override fun healthReportDetailsSuccess(result: String) {
        LogUtils.e("报告详情:${result}")
        // Every field is read through safe calls, so a failed parse or missing data leaves
        // petProfileId at 0.
        val medicalRecordBean = GsonUtils.fromJson(result, MedicalRecordBean::class.java)
        
        // 存储宠物ID
        petProfileId = medicalRecordBean?.data?.pet_profile_id ?: 0
        
        // The first fill uses the locally cached pet. Name and avatar may later be replaced by
        // pet_info from the record, and weight by profileInfoSuccess.
        val petProfileInfo =
            SharedPreferencesUtils.getAllPet().find { it.id == petProfileId }
        binding.ivAvatar.setImageURI(petProfileInfo?.avatar ?: "")
        binding.tvPetName.text = petProfileInfo?.name ?: ""
        binding.tvWeight.text = petProfileInfo?.weight ?: ""
        
        // 获取宠物信息（含体重历史数据）
        mPresenter!!.profileInfo(petProfileId)

        // 宠物信息：年龄 | 性别 | 品种
        val age = petProfileInfo?.age ?: "未知"
        val gender = petProfileInfo?.gender ?: "未知"
        val petVariety = petProfileInfo?.pet_variety ?: "未知"
        // Missing fields become 未知. For example, age "2" with no gender or variety gives "2 | 未知 |
        // 未知".
        binding.tvPetInfo.text = mutableListOf(age, gender, petVariety).joinToString(" | ")

        val bean = medicalRecordBean?.data?.report
        // The report field is itself a JSON string, so it is parsed a second time into the report
        // structure.
        val weightManagementReportBean =
            GsonUtils.fromJson(bean, HealthAssessmentReportBean::class.java)

        // If this parse yields null, no alert, scores, times, advice or score animation are set,
        // and overallScore stays 0.
        weightManagementReportBean?.let { data ->
            // 处理健康警戒信息
            val healthAlert = data.reviewConclusion.healthAlert
            // Only "1" and "2" show the weight section. Any other value also hides tvEnquireNow,
            // which neither of those two branches sets.
            when (healthAlert) {
                "1" -> {
                    // 显示偏重信息
                    binding.layoutWeightDescription.visibility = View.VISIBLE
                    binding.tvHealthAlert.text = "您的宠物体重偏高，请考虑减少每日饮食量或增加适当运动。"
                    binding.ivPetCareGuidance.visibility = View.VISIBLE
                    binding.tvPetCareInstructor.visibility = View.VISIBLE
                    binding.tvPersonalizedPetCareAdvice.visibility = View.VISIBLE
                }

                "2" -> {
                    // 显示偏轻信息
                    binding.layoutWeightDescription.visibility = View.VISIBLE
                    binding.tvHealthAlert.text = "您的宠物体重偏低，请检查是否病症导致食欲下降。"
                    binding.ivPetCareGuidance.visibility = View.VISIBLE
                    binding.tvPetCareInstructor.visibility = View.VISIBLE
                    binding.tvPersonalizedPetCareAdvice.visibility = View.VISIBLE
                }

                else -> {
                    // 隐藏信息
                    binding.layoutWeightDescription.visibility = View.GONE
                    binding.ivPetCareGuidance.visibility = View.GONE
                    binding.tvPetCareInstructor.visibility = View.GONE
                    binding.tvPersonalizedPetCareAdvice.visibility = View.GONE
                    binding.tvEnquireNow.visibility = View.GONE
                }
            }
            val dietManagementScore = data.scores.dietManagement
            val dailyExerciseScore = data.scores.dailyActivity
            val lifestyleHabitsScore = data.scores.livingHabits
            val cleaningAndMaintenanceScore = data.scores.cleaningCare
            val healthStatusScore = data.scores.healthStatus
            val comprehensivePetCareScore = data.reviewConclusion.conclusion
            val maintenanceAdvice = data.reviewConclusion.maintenanceAdvice
            val canConsult = data.reviewConclusion.intelligentDiagnosisPush
            val dietNutrition = data.improvementSuggestions.dietNutrition
            val livingEnvironment = data.improvementSuggestions.livingEnvironment
            val dailyCare = data.improvementSuggestions.dailyCare
            val exerciseAdvice = data.improvementSuggestions.exerciseAdvice
            val healthAdvice = data.improvementSuggestions.healthAdvice

            // These progress values are read back by fillSharePopupData when building the share
            // card.
            binding.dietaryManagementBar.progress = dietManagementScore
            binding.dailyExerciseBar.progress = dailyExerciseScore
            binding.lifestyleHabitsBar.progress = lifestyleHabitsScore
            binding.cleaningAndMaintenanceBar.progress = cleaningAndMaintenanceScore
            binding.healthStatusBar.progress = healthStatusScore
            
            overallScore = data.comprehensiveScore
            // Thresholds are inclusive. For example, 85 gives 优秀, 72 gives 良好, and 59 gives 一般.
            val evaluationLevel = if (overallScore >= 85) {
                "优秀"
            } else if (overallScore >= 60) {
                "良好"
            } else {
                "一般"
            }
            binding.tvEvaluationLevel.text = evaluationLevel
            // A null percentage shows " 0% ". The padding spaces are kept and passed verbatim to
            // the share popup.
            binding.tvHealthPercentage.text =
                " ${data.healthPercentage ?: "0"}% "

            // Any exception from time conversion or id generation is swallowed, leaving the
            // previous text in place.
            runCatching {
                // 更新报告时间
                val reportTime =
                    medicalRecordBean?.data?.report_time ?: medicalRecordBean?.data?.created_at
                    ?: medicalRecordBean?.data?.updated_at
                // The ?: chain only falls through on null, so an empty report_time stops the chain
                // there and no time is shown.
                if (!reportTime.isNullOrEmpty()) {
                    binding.tvReportTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(reportTime)
                }
                val sessionId = medicalRecordBean?.data?.session_id
                if (!sessionId.isNullOrEmpty()) {
                    // Uses the record's own session_id, not the intent extra.
                    val reportNumber = generateReportId(sessionId)
                    binding.tvReportNumber.text = reportNumber
                }
            }
            // Record data overrides the name and avatar taken from the local cache, even if the
            // cache had them.
            medicalRecordBean?.data?.pet_info?.let {
                binding.ivAvatar.setPetAvatar(it.avatar)
                binding.tvPetName.text = it.name
            }

            // The intelligentDiagnosisPush flag controls both the icon and the button together.
            binding.ivConsultation.visibility = if (canConsult) View.VISIBLE else View.GONE
            binding.btnConsultation.visibility = if (canConsult) View.VISIBLE else View.GONE
            LogUtils.e("综合结论: $comprehensivePetCareScore")
            binding.tvConclusion.text = comprehensivePetCareScore
            LogUtils.e("养护建议: $maintenanceAdvice")
            binding.tvMaintenanceAdvice.text = maintenanceAdvice
            LogUtils.e("膳食营养: $dietNutrition")
            binding.tvDietNutrition.text = dietNutrition
            LogUtils.e("居住环境: $livingEnvironment")
            binding.tvLivingEnvironment.text = livingEnvironment
            LogUtils.e("日常护理: $dailyCare")
            binding.tvDailyCare.text = dailyCare
            LogUtils.e("运动建议: $exerciseAdvice")
            binding.tvExerciseAdvice.text = exerciseAdvice
            LogUtils.e("健康建议: $healthAdvice")
            binding.tvHealthAdvice.text = healthAdvice

            // The number counts up, but the sector view receives the final score at once.
            animateScoreDisplay(overallScore)
            binding.sectorProgressView.setScore(overallScore.toFloat())
        }

    }

    /**
     * 动画显示综合评分
     */
    private fun animateScoreDisplay(targetScore: Int) {
        // Counts from 0 to the score over two seconds. A score of 0 simply shows 0.
        val animator = ValueAnimator.ofInt(0, targetScore)
        animator.duration = 2000 // 2秒动画
        animator.interpolator = DecelerateInterpolator() // 减速插值器，让动画更自然
        
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            binding.tvComprehensiveScore.text = animatedValue.toString()
        }
        
        animator.start()
    }

    override fun healthReportDetailsFailure() {
        LogUtils.e("获取报告失败")
    }

    /**
     * The reported weight replaces the cached text with a "kg" suffix. A blank or missing weight
     * leaves the cached value shown.
     */
    override fun profileInfoSuccess(result: String) {
        val bean = GsonUtils.fromJson<PetInfoEditorBean>(
            result,
            PetInfoEditorBean::class.java
        )
        bean?.let {
            bean.data?.weight?.let {
                if (it.isNotBlank()) {
                    binding.tvWeight.text = "${it}kg"
                }
            }
            // 处理体重历史数据
            bean.data?.comprehensiveInfo?.let { comprehensiveInfo ->
                comprehensiveInfo.petHistoryList?.let { historyList ->
                    // 过滤出体重记录，按创建时间排序
                    val weightRecords = historyList
                        .filter { it.recordType == "WEIGHT" }
                        .sortedBy { it.createdAt }
                    
                    // 转换为 WeightHistoryBean，只包含在合理范围内（大于0）的体重
                    val weightDataList = weightRecords.mapNotNull { record ->
                        val weight = record.recordData.toFloatOrNull()
                        // For example, "12.5" is kept as 12.5, while "abc" (null) and "0" are
                        // dropped.
                        if (weight != null && weight > 0) {
                            WeightHistoryBean(
                                TimeUtils.formatDateForChart(record.createdAt),
                                weight
                            )
                        } else {
                            null
                        }
                    }
                    
                    // 设置图表数据
                    if (weightDataList.isNotEmpty()) {
                        // Points come in ascending createdAt order, as sorted above.
                        binding.weightChartView.setWeightData(weightDataList)
                        
                        // 设置X轴标签
                        val xAxisLabels = weightDataList.map { it.date }
                        // Labels come from the same list, so there is exactly one label per point.
                        binding.weightChartView.setXAxisLabels(xAxisLabels)
                        
                        binding.weightChartView.visibility = View.VISIBLE
                    } else {
                        // Hidden when no record is valid. If comprehensiveInfo or petHistoryList
                        // is null, chart visibility is left untouched.
                        binding.weightChartView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 填充分享弹窗的数据
     */
    private fun fillSharePopupData(sharePopup: AssessmentReportSharePopup) {
        // 获取当前页面显示的数据
        val petName = binding.tvPetName.text.toString()
        // These are read from the views rather than from the parsed report, so before loading they
        // are the layout defaults.
        val petInfo = binding.tvPetInfo.text.toString()
        val evaluationLevel = binding.tvEvaluationLevel.text.toString()

        // 获取宠物头像
        val petProfileInfo = SharedPreferencesUtils.getAllPet().find { it.id == petProfileId }
        // The avatar comes from the local cache, not from the record's pet_info, so it can differ
        // from the one shown on screen.
        val petAvatarUrl = petProfileInfo?.avatar

        // 获取各项分数
        val livingHabitsScore = binding.lifestyleHabitsBar.progress
        val dietManagementScore = binding.dietaryManagementBar.progress
        val dailyActivityScore = binding.dailyExerciseBar.progress
        val cleaningCareScore = binding.cleaningAndMaintenanceBar.progress
        val healthStatusScore = binding.healthStatusBar.progress

        // 获取健康度
        val healthPercentage = binding.tvHealthPercentage.text.toString()

        // 打印分享弹窗所需的各项值
        LogUtils.e("lifestyleHabitsScore:${livingHabitsScore}")
        LogUtils.e("dietaryManagementScore:${dietManagementScore}")
        LogUtils.e("dailyExerciseScore:${dailyActivityScore}")
        LogUtils.e("cleaningAndMaintenanceScore:${cleaningCareScore}")
        LogUtils.e("healthStatusScore:${healthStatusScore}")

        // overallScore is passed as text, while the five sub-scores are the bars' integer progress
        // values.
        sharePopup.fillHealthAssessmentData(
            petName,
            petInfo,
            evaluationLevel,
            overallScore.toString(),
            livingHabitsScore,
            dietManagementScore,
            dailyActivityScore,
            cleaningCareScore,
            healthStatusScore,
            petAvatarUrl,
            healthPercentage
        )
        LogUtils.e("分享弹窗数据填充完成")
    }

    /**
     * 根据sessionId生成报告ID
     */
    private fun generateReportId(sessionId: String): String {
        return try {
            val parts = sessionId.split("-")
            // With at least one "-", the id is the first segment plus the last 8 characters of the
            // whole id. For example, "abc-123456789" gives "abc23456789". A shorter id such as
            // "a-b" gives "aa-b", because takeLast returns the whole string. Without a "-", the id
            // is returned unchanged.
            if (parts.size >= 2) {
                parts[0] + sessionId.takeLast(8)
            } else {
                sessionId
            }
        } catch (e: Exception) {
            LogUtils.e("生成报告ID失败: ${e.message}")
            sessionId
        }
    }

    /**
     * 隐藏评估报告图片
     */
    private fun hideAssessmentReportImage() {
        // Called by the scroll listener when scrolling down.
        binding.ivAssessmentReport.visibility = View.GONE
    }

    /**
     * 显示评估报告图片
     */
    private fun showAssessmentReportImage() {
        // Called by the scroll listener when scrolling up.
        binding.ivAssessmentReport.visibility = View.VISIBLE
    }

}
