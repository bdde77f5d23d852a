/*
 * Shows one day's motion analysis for the current pet profile. initData asks the presenter for the
 * day in dateFormatHyphen, and pull-to-refresh repeats that request. Tapping the date opens a
 * history picker; its result changes the shown date and the stored date, then fetches again.
 * getMotionAnalysisSuccess fills the texts and the hourly step chart, and both callbacks end the
 * refresh animation.
 */
package app.welvovik.ui.bluetooth

import android.content.Intent

import androidx.core.content.ContextCompat

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.ExerciseSummaryBean
import app.welvovik.bean.MotionData
import app.welvovik.bean.MotionDataWrapper
import app.welvovik.databinding.ActivityBehaviorAnalysisDetailsBinding
import app.welvovik.presenter.BehaviorAnalysisDetailsContract
import app.welvovik.presenter.BehaviorAnalysisDetailsContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Route(path = "/bluetooth/behavior_analysis_details/activity")
class BehaviorAnalysisDetailsActivity :
    BaseBindingActivity<ActivityBehaviorAnalysisDetailsBinding, BehaviorAnalysisDetailsContract.Presenter>(),
    BehaviorAnalysisDetailsContract.View {

    /**
     * Date sent with every motion request; initData, the refresh listener and onActivityResult all
     * read or write it, so refresh always uses the latest picked date.
     */
    private var dateFormatHyphen: String = ""

    /**
     * 格式化时长
     * @param time 总分钟数
     */
    private fun formatDuration(time: Double): String {
        val totalSeconds = time.toInt()
        val hours = totalSeconds / 60
        val minutes = totalSeconds % 60
        return when {
            hours > 0 && minutes > 0 -> "${hours}h${minutes}min"
            hours > 0 -> "${hours}h"
            else -> "${minutes}min"
        }
    }

    override fun initView() {
        // The instance is not kept here; within this file mPresenter is assigned only in
        // setPresenter.
        BehaviorAnalysisDetailsContractImpl(this, this, lifecycle())
        // Bar and axis settings for the chart that getMotionAnalysisSuccess later fills with
        // hourly steps.
        binding.stepBarChart.let {
            it.setMaxBarWidth(12f)
            it.setMinBarWidth(12f)
            it.setMinBarMargin(2f)
            it.setXAxisTextColor(this.getColor(R.color.color_999999))
            it.setXAxisTextSize(24f)
            it.setYAxisTextColor(this.getColor(R.color.color_999999))
            it.setYAxisTextSize(24f)
        }
        // Label shows today with slashes, while the request date comes separately from TimeUtils
        // in initData.
        binding.tvTime.text = getCurrentDate()
    }

    /**
     * 获取当前日期 格式 yyyy/MM/dd
     */
    fun getCurrentDate(): String {
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        return currentDate.format(formatter)
    }

    override fun initData() {
        dateFormatHyphen = TimeUtils.getCurrentYearMonthDay()
        mPresenter?.getMotionAnalysis(
            SharedPreferencesUtils.currentPetProfileId,
            9,
            dateFormatHyphen
        )
        // The listener reads dateFormatHyphen when it fires, not when it is set, so a refresh
        // after picking a date reloads that date.
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mPresenter?.getMotionAnalysis(
                SharedPreferencesUtils.currentPetProfileId,
                9,
                dateFormatHyphen
            )
        }
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.layoutFeedback.setDebounceClickListener {
            ARouter.getInstance().build("/home/feedback/activity").navigation()
        }

        // Request code 1000 must match the check in onActivityResult, or the picked date is
        // ignored.
        binding.tvTime.setDebounceClickListener {
            ARouter.getInstance().build("/home/historical_data/activity")
                .navigation(this, 1000);
        }
    }

    override fun getTrackPageName(): String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("requestCode:" + requestCode)
        LogUtils.e("resultCode:" + resultCode)
        // Both codes must be 1000 and data present; any other result, such as a cancelled picker,
        // changes nothing.
        if (resultCode == 1000 && requestCode == 1000 && data != null) {
            // 获取选择的日期和字符串
            val selectedDateString = data.getStringExtra("date_format_chinese")
            val dateFormatSlash = data.getStringExtra("date_format_slash")
            // The label keeps its old text when the slash date is missing or empty.
            if (!TextUtils.isEmpty(
                    dateFormatSlash
                )
            ) {
                binding.tvTime.text = dateFormatSlash
            }
            // A missing extra becomes "", and the check below then skips the request.
            dateFormatHyphen =
                data.getStringExtra("date_format_hyphen") ?: ""
            if (!TextUtils.isEmpty(dateFormatHyphen)) {
                mPresenter?.getMotionAnalysis(
                    SharedPreferencesUtils.currentPetProfileId,
                    9,
                    dateFormatHyphen
                )
            }

            LogUtils.e("选中日期:" + selectedDateString)
        }
    }

    override fun getMotionAnalysisSuccess(data: MotionDataWrapper) {
        // Called first in both callbacks so the refresh spinner stops whatever the data holds.
        binding.refreshLayout.finishRefresh()
        LogUtils.e("获取运动分析详情")
        val exerciseSummary: ExerciseSummaryBean = data.report.exerciseSummary
        // Targets are found by comparing labels with the localized string; if none matches, the
        // text stays unchanged, and a null value shows the default, e.g. "/4000".
        val target = exerciseSummary.targets?.find { it.label == getString(R.string.today_s_steps) }
        target?.let {
            binding.tvAllSteps.text = "/${it.value ?: "4000"}"
        }
        val targetCalories =
            exerciseSummary.targets?.find { it.label == getString(R.string.calories_burned_today) }
        targetCalories?.let {
            binding.tvCalories.text = "/${it.value ?: "400"}"
        }
        val motionData: MotionData = data.motionData
        binding.tvSportsSummary.text = exerciseSummary.content
        // Only a positive change gets the rise icon; zero and negatives use the down text and
        // descend icon. The Double is appended as is, e.g. 120 shows the up text plus "120.0", -35
        // the down text plus "-35.0".
        motionData.stepsChange?.toDouble()?.let {
            if (it > 0) {
                binding.tvStepsChange.text = getString(R.string.up_from_yesterday) + it
                binding.tvStepsChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.rise),
                    null
                )
            } else {
                binding.tvStepsChange.text = getString(R.string.down_from_yesterday) + it
                binding.tvStepsChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.descend),
                    null
                )
            }
        }
        // Same sign rule and formatting as steps, applied to calories.
        motionData.caloriesChange?.toDouble()?.let {
            if (it > 0) {
                binding.tvCaloriesChange.text = getString(R.string.up_from_yesterday) + it
                binding.tvCaloriesChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.rise),
                    null
                )
            } else {
                binding.tvCaloriesChange.text = getString(R.string.down_from_yesterday) + it
                binding.tvCaloriesChange.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(this, R.drawable.descend),
                    null
                )
            }
        }
        binding.tvConsumption.text = motionData.totalCalories.toString()
        binding.tvTodaySteps.text = motionData.totalSteps.toString()
        // Duration is formatted by TimeUtils from totalDuration, not by formatDuration.
        binding.tvTotalDuration.text = TimeUtils.formatSecondsToHoursMin(motionData.totalDuration)
        binding.stepBarChart.setData(motionData.hourlySteps)
    }

    /**
     * Only the spinner stops; the previously shown values stay on screen.
     */
    override fun getMotionAnalysisFailed() {
        binding.refreshLayout.finishRefresh()
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if the presenter is not this contract's Presenter.
        mPresenter = presenter as BehaviorAnalysisDetailsContract.Presenter
    }

}
