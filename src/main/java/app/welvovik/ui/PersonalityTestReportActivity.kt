/*
 * Shows a pet's personality test report: initView builds the presenter, initData asks it for the
 * report by medical record id, and reportSuccess parses the returned JSON and fills the screen.
 * initData uses mPresenter with !!, so the presenter must already have registered through
 * setPresenter from the constructor call in initView. Of the shared contract's callbacks, this
 * screen acts only on the report result. The parsed data drives four axis bars, three tag labels,
 * the pairing texts, a breed banner and three popups whose click listeners are attached only once
 * a report has loaded.
 */
package app.welvovik.ui

import android.text.TextUtils
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.PersonalityTestReportBean
import app.welvovik.databinding.ActivityPersonalityTestReportBinding
import app.welvovik.popup.BestPartnerPopup
import app.welvovik.popup.CompanionPopup
import app.welvovik.popup.PersonalityTestSharePopup
import app.welvovik.presenter.StartEvaluationContract
import app.welvovik.presenter.StartEvaluationContractImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

@Route(path = "/assessment/personality_test_report/activity")
class PersonalityTestReportActivity : BaseBindingActivity<ActivityPersonalityTestReportBinding, StartEvaluationContract.Presenter>(),
    StartEvaluationContract.View
{
    private val sessionId by lazy { intent.getStringExtra("session_id") }
    // Read lazily on first use in initData; a missing extra yields 0, which is still sent to the
    // presenter.
    private val medicalRecordId by lazy { intent.getIntExtra("medical_record_id", 0) }
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        // The !! throws a NullPointerException if setPresenter has not run yet.
        mPresenter!!.report(medicalRecordId)
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // Opens the home screen, asks ActivityManager to finish AnalyzeRecordsActivity, then
        // finishes this screen as well.
        binding.tvToHome.setDebounceClickListener {
            ARouter.getInstance().build("/home/main/activity").navigation()
            ActivityManager.finishActivity(AnalyzeRecordsActivity::class.java)
            finish()
        }
    }

    override fun initView() {
        // The presenter registers itself through setPresenter
        StartEvaluationContractImpl(this,this,lifecycle())
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismiss() {
        dismissDialog()
    }

    // The session, question and answer callbacks come from the shared evaluation contract and have
    // no work to do on this screen.
    override fun sessionStartSuccess(sessionId: String, medicalRecordId: Int) {
    }

    override fun sessionStartFailure(errorMessage : String?) {
    }

    override fun questionsFailure() {
    }

    override fun questionsSuccess(result: String) {
    }

    // The cast throws ClassCastException if the presenter is not a
    // StartEvaluationContract.Presenter.
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as StartEvaluationContract.Presenter?
    }

    override fun answerFailure() {

    }

    override fun answerSuccess() {

    }

    // A failed report changes nothing, so the screen keeps its layout defaults.
    override fun reportFailure() {

    }

    override fun reportSuccess(result : String) {
        // If parsing gives null, or the bean has no data, nothing below runs and no views or
        // listeners are set.
        val report = GsonUtils.fromJson(result, PersonalityTestReportBean::class.java)
        report?.let { report ->
            report.data?.let { data ->
                val petInfo = data.petInfo
                binding.ivAvatar.setImageURI(petInfo.avatar)
                binding.tvPetName.text = "${petInfo.name}的MBTI是："
                binding.tvMbtiType.text = data.mbtiType
                binding.tvSoulMateType.text = "灵魂伴侣-${data.result.soulMate.mbtiType}"
                binding.tvBestPartnerType.text = "最佳拍档-${data.result.bestBuddy.mbtiType}"

                // Each axis bar shows the larger side: the second-named letter (I, N, F, P) uses
                // direction 0, and otherwise the first letter uses direction 1. For example, I 60
                // and E 40 gives direction 0 and animates to 60. A 50/50 tie falls to direction 1
                // with E. Both percentage labels are always written, whichever side wins.
                val ei = data.percentages.ei
                if (ei.i.percentage > ei.e.percentage) {
                    binding.progress1.setDirection(0)
                    binding.progress1.setProgressWithAnimation(ei.i.percentage)
                } else {
                    binding.progress1.setDirection(1)
                    binding.progress1.setProgressWithAnimation(ei.e.percentage)
                }
                binding.tvIProgress.text = "${ei.i.percentage}%"
                binding.tvEProgress.text = "${ei.e.percentage}%"

                val sn = data.percentages.sn
                if (sn.n.percentage > sn.s.percentage) {
                    binding.progress2.setDirection(0)
                    binding.progress2.setProgressWithAnimation(sn.n.percentage)
                } else {
                    binding.progress2.setDirection(1)
                    binding.progress2.setProgressWithAnimation(sn.s.percentage)
                }
                binding.tvNProgress.text = "${sn.n.percentage}%"
                binding.tvSProgress.text = "${sn.s.percentage}%"

                val tf = data.percentages.tf
                if (tf.f.percentage > tf.t.percentage) {
                    binding.progress3.setDirection(0)
                    binding.progress3.setProgressWithAnimation(tf.f.percentage)
                } else {
                    binding.progress3.setDirection(1)
                    binding.progress3.setProgressWithAnimation(tf.t.percentage)
                }
                binding.tvFProgress.text = "${tf.f.percentage}%"
                binding.tvTProgress.text = "${tf.t.percentage}%"

                val jp = data.percentages.jp
                if (jp.p.percentage > jp.j.percentage) {
                    binding.progress4.setDirection(0)
                    binding.progress4.setProgressWithAnimation(jp.p.percentage)
                    // Logs the value the J/P bar was animated to, for either side.
                    LogUtils.e("PJ进度条设置:${jp.p.percentage}")
                } else {
                    binding.progress4.setDirection(1)
                    binding.progress4.setProgressWithAnimation(jp.j.percentage)
                    LogUtils.e("PJ进度条设置:${jp.j.percentage}")
                }
                binding.tvPProgress.text = "${jp.p.percentage}%"
                binding.tvJProgress.text = "${jp.j.percentage}%"

                binding.tvDescription.text = data.result.description
                // The subtitle is split on "、" into tags, and only the first three are shown. For
                // example, "a、b" gives "#a", "#b" and a bare "#". An empty subtitle splits to an
                // empty array, so all three labels read "#".
                val subtitles = TextUtils.split(data.result.subtitle, "、").toList()
                binding.tvEvaluate1.text = "#" + if (subtitles.isNotEmpty()) { subtitles[0] } else { "" }
                binding.tvEvaluate2.text = "#" + if (1 < subtitles.size) { subtitles[1] } else { "" }
                binding.tvEvaluate3.text = "#" + if (2 < subtitles.size) { subtitles[2] } else { "" }
                binding.tvBuddyDescription.text = data.result.bestBuddy.description
                binding.tvSoulDescription.text = data.result.soulMate.description

                // Only the exact string "dog" picks the dog image; any other value, null included,
                // shows the cat image.
                if (data.petType == "dog") {
                    binding.ivPetType.setBackgroundResource(R.drawable.dog_personality_test)
                } else {
                    binding.ivPetType.setBackgroundResource(R.drawable.cat_personality_test)
                }
                // Set here rather than in initListen because the popup needs the loaded bestBuddy
                // data. Outside touches do not dismiss it.
                binding.btnBestPartner.setDebounceClickListener {
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .navigationBarColor(getColor(R.color.transparent))
                        .asCustom(
                            BestPartnerPopup(this,data.result.bestBuddy)
                        )
                        .show()
                }
                binding.btnSoulmate.setDebounceClickListener {
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .navigationBarColor(getColor(R.color.transparent))
                        .asCustom(
                            CompanionPopup(this,data.result.soulMate)
                        )
                        .show()
                }
                binding.ivImageUrl.setImageURI(data.imageUrl)
                val representativeBreeds = data.result.representativeBreeds
                // The banner does not loop, and its pages come from representativeBreeds through
                // create(). The page label is 1-based: selecting, or clicking, the page at index 2
                // shows "3".
                binding.banner.setIndicatorSliderGap(getDp(6))
                    .setIndicatorView(binding.indicatorView)
                    .setIndicatorStyle(4)
                    .registerLifecycleObserver(lifecycle)
                    .setIndicatorSlideMode(4)
                    .setRoundCorner(getDp(18))
                    .setCanLoop(false)
                    .setOnPageClickListener { clickView: View?, position: Int ->
                        binding.tvPage.text = (position+1).toString()
                    }
                    .registerOnPageChangeCallback (object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            binding.tvPage.text = (position + 1).toString()
                        }
                    })
                    .setAdapter(PersonalityTestReportBannerAdapter(this))
                    .setIndicatorSliderWidth(getDp(6),getDp(12))
                    .setIndicatorHeight(getDp(6))
                    .setIndicatorSliderColor(getColor(R.color.color_DAE5EA),getColor(R.color.color_447EFF))
                    .create(representativeBreeds)
                // The total label is written next to tvPage, so three breeds display as "n/3".
                binding.tvAllPage.text = "/" + representativeBreeds.size
                binding.tvCategorySubscript.text = data.result.name
                // Both this button and layoutShareReport open the same share popup with the whole
                // report data.
                binding.btnShare.setDebounceClickListener {
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .navigationBarColor(getColor(R.color.transparent))
                        .asCustom(
                            PersonalityTestSharePopup(this,data)
                        )
                        .show()
                }
                binding.layoutShareReport.setDebounceClickListener {
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .navigationBarColor(getColor(R.color.transparent))
                        .asCustom(
                            PersonalityTestSharePopup(this,data)
                        )
                        .show()
                }
            }
        }
    }
}
