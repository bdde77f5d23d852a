/*
 * Shows a pet's motion analysis for a single day and lets the user reload it or pick another day.
 * A presenter is given the current pet profile id, the fixed value 8 and a hyphen-formatted date.
 * It answers through getMotionAnalysisSuccess, which fills today's durations and chart plus
 * yesterday's comparison, sleep and score, or through getMotionAnalysisFailed. The shared state is
 * dateFormatHyphen: initData sets it, a hyphen date returned by the date picker (request code
 * 1000) replaces it, and every pull-to-refresh reuses it. Both callbacks end the refresh
 * animation.
 */
package app.welvovik.ui.bluetooth

import android.content.Intent
import android.view.View

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.MotionDataWrapper
import app.welvovik.databinding.ActivityMotionAnalysidetailsBinding
import app.welvovik.presenter.BehaviorAnalysisDetailsContract
import app.welvovik.presenter.BehaviorAnalysisDetailsContractImpl
import app.welvovik.utils.ActivityChartHelper
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.PetActivityChartView
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils

import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Route(path = "/bluetooth/motion_analysis_details/activity")
class MotionAnalysisDetailsActivity :
    BaseBindingActivity<
            ActivityMotionAnalysidetailsBinding,
            BehaviorAnalysisDetailsContract.Presenter>(),
    BehaviorAnalysisDetailsContract.View {

    //当前查询日期
    private var dateFormatHyphen : String? = ""

    // 获取当前日期
    fun getCurrentDate(): String {
        // LocalDate.now() uses the device's default time zone; the pattern gives a four-digit year
        // and zero-padded month and day joined by hyphens.
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return currentDate.format(formatter)
    }

    // 获取当前日期
    fun getCurrentYYYYMMDD(): String {
        // Same date as getCurrentDate but with slashes, the form initView shows in tvTime and the
        // picker returns as "date_format_slash".
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        return currentDate.format(formatter)
    }

    /**
     * 获取行为分析失败
     */
    override fun getMotionAnalysisFailed() {
        // Only the refresh animation stops; values from an earlier successful load stay on screen.
        binding.refreshLayout.finishRefresh()
    }

    /**
     * 获取行为分析成功
     */
    override fun getMotionAnalysisSuccess(data: MotionDataWrapper) {
        //关闭刷新
        binding.refreshLayout.finishRefresh()
        LogUtils.e("获取行为分析成功")
        //今日数据
        //活跃时长/对比
        var todayData = data.motionData.today
        var activityComparison = todayData.activityComparison
        // The same currentDuration value is formatted into both tvActiveTime and tvActive.
        binding.tvActiveTime.text = TimeUtils.formatDuration(activityComparison.currentDuration)
        binding.tvActive.text = TimeUtils.formatDuration(activityComparison.currentDuration)
        //睡眠时长
        var durationBreakdown = todayData.durationBreakdown
        // Today's sleep seconds use formatSecondsToHoursMin, while yesterday's sleep below uses
        // formatDuration.
        binding.tvSleep.text = TimeUtils.formatSecondsToHoursMin(durationBreakdown.sleep)
        //--------健康评估------------
        val report = data.report
        //动记建议
        binding.tvMaintenanceAdvice.text = report.healthAdvice

        //急救警报
        binding.tvAlert.text = report.yesterdayEvaluation.levelText


        //昨日数据
        //和昨天对比状态
        val yesterdayComparison = data.motionData.yesterday.activityComparison
        // The display text statusCn feeds the label and the status view; the separate status code
        // below picks the icon.
        binding.tvStatusCn.text = yesterdayComparison.statusCn
        binding.activeDurationTimeView.setStatus(yesterdayComparison.statusCn) // 活跃时长状态

        // All four icons are hidden first so only one is visible after the when; otherwise an icon
        // from an earlier load (refresh or new date) would stay visible.
        binding.ivNormal.visibility = View.GONE
        binding.ivTooLong.visibility = View.GONE
        binding.ivTooShort.visibility = View.GONE
        binding.ivFair.visibility = View.GONE
        // Any unlisted value, including an empty string, falls through to the normal icon.
        when (yesterdayComparison.status) {
            "normal" -> {
                // 正常
                binding.ivNormal.visibility = View.VISIBLE
            }
            "too_long" -> {
                // 偏长
                binding.ivTooLong.visibility = View.VISIBLE
            }
            "too_short" -> {
                // 过短
                binding.ivTooShort.visibility = View.VISIBLE
            }
            "fair" -> {
                // 一般
                binding.ivFair.visibility = View.VISIBLE
            }
            else -> {
                // 未知状态：默认正常
                binding.ivNormal.visibility = View.VISIBLE
            }
        }

        // 昨日睡眠时长
        val yesterdaySleepAnalysis = data.motionData.yesterday.sleepAnalysis
        binding.tvSleepDuration.text = TimeUtils.formatDuration(yesterdaySleepAnalysis.totalDuration)
        binding.sleepDurationTimeView.setStatus(yesterdaySleepAnalysis.qualityCn) // 睡眠质量状态

        //昨日动记分数
        val yesterdayScore = data.motionData.yesterday.yesterdayScore
        // The gauge range is set to 0..100 in initView.
        binding.scoreGauge.setCurrentScore(yesterdayScore.score)
        binding.scoreGauge.setLabelText(getString(R.string.yesterday_s_score))
        binding.tvDescription.text = yesterdayScore.description
        binding.tvScore.text = yesterdayScore.levelCn

        //今日数据
        //跑步时长
        var duration = todayData.durationBreakdown.running// 总秒数
        // Integer division on total seconds, e.g. 5430 gives hours 5430/3600 = 1 and minutes (5430
        // % 3600)/60 = 1830/60 = 30; leftover seconds are dropped.
        val hours = duration / 60 / 60  // 小时数
        val minutes = duration % (60 * 60) / 60          // 剩余分钟数
        binding.tvRunningHour.text = "$hours"
        // The hour number and its unit are hidden under one hour, so 1500 s shows only "25"
        // minutes; minutes always show, even "0".
        binding.tvRunningHour.visibility = if (hours > 0) View.VISIBLE else View.GONE  // 小时数字
        binding.tvRunningHourText.visibility =  binding.tvRunningHour.visibility // 小时单位
        binding.tvRunningMin.text = "$minutes"
        binding.tvRunningMin.visibility = View.VISIBLE  // 分钟数字
        binding.tvRunningMinText.visibility = View.VISIBLE  // 分钟单位

        //步行时长
        var duration2 = todayData.durationBreakdown.walking// 总秒数
        // Same hour/minute split as running, e.g. 3600 s gives hours 1 and minutes 0.
        val hours2 = duration2 / 60 / 60  // 小时数
        val minutes2 = duration2 % (60 * 60) / 60          // 剩余分钟数
        binding.tvWalkingHour.text = "$hours2"
        binding.tvWalkingHour.visibility = if (hours2 > 0) View.VISIBLE else View.GONE  // 小时数字
        binding.tvWalkingHourText.visibility =  binding.tvWalkingHour.visibility // 小时单位
        binding.tvWalkingMin.text = "$minutes2"
        binding.tvWalkingMin.visibility = View.VISIBLE  // 分钟数字
        binding.tvWalkingMinText.visibility = View.VISIBLE  // 分钟单位

        //跳跃次数
        binding.tvHopCount.text = "${todayData.durationBreakdown.jumping}"

        //休息时长
        var duration3 = todayData.durationBreakdown.sleep// 总秒数
        // Rest reuses the same sleep seconds shown in tvSleep, split into hours and minutes.
        val hours3 = duration3 / 60 / 60  // 小时数
        val minutes3 = duration3 % (60 * 60) / 60          // 剩余分钟数
        binding.tvRestHour.text = "$hours3"
        binding.tvRestHour.visibility = if (hours3 > 0) View.VISIBLE else View.GONE  // 小时数字
        binding.tvRestHourText.visibility =  binding.tvRestHour.visibility // 小时单位
        binding.tvRestMin.text = "$minutes3"
        binding.tvRestMin.visibility = View.VISIBLE  // 分钟数字
        binding.tvRestMinText.visibility = View.VISIBLE  // 分钟单位

        //--------------图表数据------------------
        //图表数据
        val chartData = ActivityChartHelper.convertToChartData(todayData.activityTimeline)
        binding.activityChart.setData(chartData)
        LogUtils.e("图表数据已更新，共 ${todayData.activityTimeline.size} 条记录")
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        //图表气泡显示/隐藏监听
        binding.activityChart.setOnBubbleVisibilityChangeListener(object : PetActivityChartView.OnBubbleVisibilityChangeListener {
            // layoutDuration is toggled opposite to the chart bubble: hidden while a bubble shows,
            // shown again when it hides.
            override fun onBubbleShow(index: Int, data: PetActivityChartView.ActivityData) {
                // 气泡显示时隐藏时长布局
                binding.layoutDuration.visibility = View.GONE
            }

            override fun onBubbleHide(index: Int) {
                // 气泡隐藏时显示时长布局
                binding.layoutDuration.visibility = View.VISIBLE
            }
        })

        // Stored so later refreshes query the same day; the !! below throws if
        // getCurrentYearMonthDay returns null.
        dateFormatHyphen = TimeUtils.getCurrentYearMonthDay()
        //获取行为分析
        mPresenter?.getMotionAnalysis(
            SharedPreferencesUtils.getCurrentPetProfileId(),
            8,
            dateFormatHyphen!!
        )

        //设置刷新监听
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            mPresenter?.getMotionAnalysis(
                SharedPreferencesUtils.getCurrentPetProfileId(),
                8,
                dateFormatHyphen!!
            )
        }
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        //健康咨询
        binding.tvHealthConsultation.setDebounceClickListener {
            //发布页面切换事件
            EventBus.publishEvent(CurrentPageEvent())
            ARouter.getInstance().build("/home/main/activity").navigation()
        }
        //意见反馈
        binding.layoutFeedback.setDebounceClickListener {
            ARouter.getInstance().build("/home/feedback/activity").navigation()
        }

        //点击日期按钮
        binding.tvTime.setDebounceClickListener {
            //选择时间，等待返回结果
            ARouter.getInstance().build("/home/historical_data/activity")
                .navigation(this,1000)
        }

        //------------
        //环形边框大小
        binding.scoreGauge.setArcWidth(10f)

        //刻度线长度
        binding.scoreGauge.setTickLength(4f)

        //文字和环形的距离
        binding.scoreGauge.setTextDistanceToArc(12f)
    }

    override fun initView() {
        // 创建 Presenter
        BehaviorAnalysisDetailsContractImpl(
            this,
            this,
            lifecycle()
        )

        //分数范围
        binding.scoreGauge.setScoreRange(0, 100)

        //------------
        //分数和刻度的距离
        binding.scoreGauge.setScoreDistanceToTick(-2f)

        // Only the label is set here; dateFormatHyphen stays an empty string until initData runs.
        binding.tvTime.text = getCurrentYYYYMMDD()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 判断请求码、返回码以及data是否为非空。
        if (resultCode == 1000 && requestCode == 1000 && data != null) {
            val date = data.getStringExtra("date_format_chinese")
            //显示时间
            val dateFormatSlash = data.getStringExtra("date_format_slash")
            // A missing or empty slash date leaves the label unchanged.
            if (!TextUtils.isEmpty(dateFormatSlash)){
                binding.tvTime.text = dateFormatSlash
            }
            //新的查询日期
            val newDateFormatHyphen = data.getStringExtra("date_format_hyphen")
            // Only a non-empty hyphen date replaces the query date and triggers a reload, so if
            // just one extra comes back the label and the loaded day can differ.
            if (!TextUtils.isEmpty(newDateFormatHyphen)){
                dateFormatHyphen = newDateFormatHyphen
                mPresenter?.getMotionAnalysis(
                    SharedPreferencesUtils.getCurrentPetProfileId(),
                    8,
                    dateFormatHyphen!!
                )
            }

            LogUtils.e("选中日期:${date}")
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if the presenter is not a
        // BehaviorAnalysisDetailsContract.Presenter.
        this.mPresenter = presenter as BehaviorAnalysisDetailsContract.Presenter
    }
}
