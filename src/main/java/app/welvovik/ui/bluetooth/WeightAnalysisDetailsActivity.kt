/*
 * Shows a pet's weight analysis screen and loads it for the current pet profile through a
 * presenter, keyed by a content type chosen from the has_collar extra and a hyphen-formatted date.
 * initView picks which layout section shows and sends the first request; pull-to-refresh repeats
 * it with the stored date. Picking a date in the historical data screen comes back through
 * onActivityResult, which updates the shown date and, when a hyphen date is returned, reloads.
 * getMotionAnalysisSuccess fills the chart, the weight text, the spider web, the report texts, the
 * gauge and the body shape icon, and both presenter callbacks end the refresh spinner.
 */
package app.welvovik.ui.bluetooth

import android.content.Intent
import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.MotionDataWrapper
import app.welvovik.bean.WeightHistoryBean
import app.welvovik.databinding.ActivityWeightAnalysisDetailsBinding
import app.welvovik.presenter.BehaviorAnalysisDetailsContract
import app.welvovik.presenter.BehaviorAnalysisDetailsContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Route(path = "/bluetooth/weight_analysis_details/activity")
class WeightAnalysisDetailsActivity :
    BaseBindingActivity<ActivityWeightAnalysisDetailsBinding, BehaviorAnalysisDetailsContract.Presenter>(),
    BehaviorAnalysisDetailsContract.View {

    //是否有项圈
    private val hasCollar by lazy { intent.getBooleanExtra("has_collar", false) }
    /**
     * Hyphen-formatted date sent with each analysis request; initView sets it to today and
     * onActivityResult replaces it, and the refresh listener reads it at call time, not at
     * registration.
     */
    private var dateFormatHyphen: String? = ""

    //  有项圈（10）  无项圈（11）
    private var contentType: Int = 10


    override fun initView() {
        // The presenter is built with this activity as its view; mPresenter is assigned only in
        // setPresenter, and the ?. calls below do nothing while it is still null.
        BehaviorAnalysisDetailsContractImpl(this, this, lifecycle())

        // The collar flag fixes both the content type sent to the presenter and which of the two
        // sections is visible, so they always agree.
        if (hasCollar) {
            contentType = 10
            binding.layoutDimensions.visibility = View.GONE
            binding.layoutWeightAssessment.visibility = View.VISIBLE
        } else {
            contentType = 11
            binding.layoutDimensions.visibility = View.VISIBLE
            binding.layoutWeightAssessment.visibility = View.GONE
        }

        // Today's date is the initial query date, so the first load and any refresh before a date
        // is picked cover today.
        dateFormatHyphen = TimeUtils.getCurrentYearMonthDay()
        mPresenter?.getMotionAnalysis(
            SharedPreferencesUtils.getCurrentPetProfileId(), contentType, dateFormatHyphen!!
        )

        binding.refreshLayout.setOnRefreshListener {
            mPresenter?.getMotionAnalysis(
                SharedPreferencesUtils.getCurrentPetProfileId(), contentType, dateFormatHyphen!!
            )
        }
    }

    /**
     * Sets views rather than returning a value: all three icons are hidden first so exactly one
     * ends visible, and both labels always get the same text. Scores 1 to 3 show thin, 4 to 6
     * normal, 7 to 9 plump; null and anything else, such as 0 or 10, fall back to the normal icon
     * and text.
     */
    private fun getPostureDescription(bcs: Int?) {
        binding.ivNormalType.visibility = View.GONE
        binding.ivThinType.visibility = View.GONE
        binding.ivFatType.visibility = View.GONE

        when (bcs) {
            null -> {
                // Handle null case for both labels
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvCurrentIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.body_type)
                binding.tvIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.body_type)
            }

            in 1..3 -> {
                binding.ivThinType.visibility = View.VISIBLE
                binding.tvCurrentIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.skinny)
                binding.tvIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.skinny)
            }

            in 4..6 -> {
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvCurrentIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.body_type)
                binding.tvIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.body_type)
            }

            in 7..9 -> {
                binding.ivFatType.visibility = View.VISIBLE
                binding.tvCurrentIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.slightly_plump)
                binding.tvIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.slightly_plump)
            }

            else -> {
                // Handle out-of-range case for both labels
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvCurrentIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.body_type)
                binding.tvIdealBodyShape.text = this@WeightAnalysisDetailsActivity.getString(R.string.body_type)
            }
        }
    }

    /**
     * Formats today's local date as year/month/day with slashes, the format shown in tvTime,
     * unlike the hyphen format used for queries.
     */
    fun getCurrentYYYYMMDD(): String {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvTime.setDebounceClickListener {
            // Request code 1000 is what onActivityResult checks for, so the picked date comes back
            // to this screen.
            ARouter.getInstance().build("/home/historical_data/activity")
                .navigation(this, 1000)
        }

        binding.tvHealthConsultation.setDebounceClickListener {
            // The event is published before the main screen is opened.
            EventBus.publishEvent(CurrentPageEvent())
            ARouter.getInstance().build("/home/main/activity")
                .navigation()
        }
    }

    override fun initData() {
        binding.tvTime.text = getCurrentYYYYMMDD()
    }


    /**
     * Override onActivityResult to handle the result from the target activity.
     * This function is called when a result is returned from an activity launched with startActivityForResult.
     * @param requestCode The request code used to start the activity, which is used to identify the source.
     * @param resultCode The result code indicating the outcome of the activity (e.g., RESULT_OK).
     * @param data An Intent containing the result data returned by the activity.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("requestCode:$requestCode")
        LogUtils.e("resultCode:$resultCode")

        // Both codes must be 1000; any other result, such as a cancel, leaves the date and data
        // unchanged.
        if (resultCode == 1000 && requestCode == 1000) {
            data?.let { data ->
                val dateFormatChinese = data.getStringExtra("date_format_chinese")
                val dateFormatSlash = data.getStringExtra("date_format_slash")
                // The shown date and the queried date update on their own: a slash date alone
                // changes only the label, without a reload.
                if (!dateFormatSlash.isNullOrEmpty()) {
                    binding.tvTime.text = dateFormatSlash
                }

                // A non-empty hyphen date replaces the date the pull-to-refresh listener reads, so
                // later refreshes query the picked day.
                val newDateFormatHyphen = data.getStringExtra("date_format_hyphen")
                if (!newDateFormatHyphen.isNullOrEmpty()) {
                    dateFormatHyphen = newDateFormatHyphen
                    mPresenter?.getMotionAnalysis(
                        SharedPreferencesUtils.getCurrentPetProfileId(), contentType, dateFormatHyphen!!
                    )
                }
                LogUtils.e("选中日期:$dateFormatChinese")
            }
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as BehaviorAnalysisDetailsContract.Presenter
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun getMotionAnalysisSuccess(data: MotionDataWrapper) {
        // Called on both success and failure so the pull-to-refresh spinner always stops.
        binding.refreshLayout.finishRefresh()

        // Points are sorted by the formatted date string, so their order follows text comparison
        // of that string, and the x labels use the same sorted list so they line up with the
        // points.
        val list = data.weightData.weightHistory.map {
            WeightHistoryBean(
                TimeUtils.formatDate(it.date), it.weight
            )
        }.sortedBy { it.date }
        // 将数据设置到自定义View
        binding.weightChartView.setWeightData(list)
        binding.weightChartView.setXAxisLabels(list.map { it.date })

        val weight = data.weightData.currentWeight
        // An empty weight from the response falls back to the weight stored for the current pet.
        if (TextUtils.isEmpty(weight.weight)) {
            val list = SharedPreferencesUtils.getCurrentPetWeight().split(".")
            // The weight is split at the dot into whole and decimal parts: "12.5" shows "12" and
            // ".5", while "12" has no second part and shows "12" and ".0".
            binding.tvWeight.text = list.first()
            binding.tvWeightDecimal.text = list.getOrNull(1)?.let { ".$it" } ?: ".0"
        } else {
            val list = weight.weight.split(".")
            binding.tvWeight.text = list.first()
            binding.tvWeightDecimal.text = list.getOrNull(1)?.let { ".$it" } ?: ".0"
        }

        /*体重蛛网*/
        data.report?.healthDimensionScores?.let { binding.spiderWebView.setHealthScores(it) }
        data.report?.healthDimensionScores?.let { binding.spiderWebView.setHealthScores(it) }




        LogUtils.e("healthRecommendation：${data.report?.healthRecommendation}")
        LogUtils.e("healthTrendAlert：${data.report?.healthTrendAlert}")
        LogUtils.e("lifeStageText：${data.report?.lifeStageText}")

        // These three texts are set even when report is null, which leaves the views with null
        // text.
        binding.tvLifeStageText.text = data.report?.lifeStageText
        binding.tvHealthTrendAlert.text = data.report?.healthTrendAlert
        binding.tvHealthRecommendation.text = data.report?.healthRecommendation


        // A missing report or assessment shows a score of 0 on the gauge.
        binding.scoreGaugePointerView.setCurrentScore(
            data.report?.healthAssessment?.overallScore ?: 0
        )
        // Passes the possibly null BCS score; the null branch there shows the normal body shape.
        getPostureDescription(data.report?.bcsScore)
    }

    /**
     * On failure only the spinner stops; the views keep whatever the last successful load showed.
     */
    override fun getMotionAnalysisFailed() {
        binding.refreshLayout.finishRefresh()
    }

}
