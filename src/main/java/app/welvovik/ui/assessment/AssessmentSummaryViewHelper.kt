package app.welvovik.ui.assessment

import android.view.View
import android.widget.ImageView

import app.welvovik.R
import app.welvovik.bean.AiInteractionEvent
import app.welvovik.bean.RecordBean
import app.welvovik.databinding.ActivityAssessmentBinding
import app.welvovik.popup.ContentFeedbackPopup
import app.welvovik.presenter.AssessMediaPlayerModel
import app.welvovik.presenter.AssessmentContract
import app.welvovik.ui.AssessmentActivity
import app.welvovik.utils.AutoScrollHelper
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener

import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer

import io.noties.markwon.Markwon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class AssessmentSummaryViewHelper(
    private val activity: AssessmentActivity,
    private val binding: ActivityAssessmentBinding,
    private val summaryView: View,
    private val loadingView: View,
    private val autoScrollHelper: AutoScrollHelper,
    private val playStateManager: AssessmentPlayStateManager,
    private val presenterProvider: () -> AssessmentContract.Presenter,
    private val mediaPlayerProvider: () -> QCloudMediaPlayer?,
    private val sessionIdProvider: () -> String,
    private val petProfileIdProvider: () -> Int,
    private val showDialog: () -> Unit,
    private val dismissDialog: () -> Unit,
    private val getMatchedId: (RecordBean, String) -> Int,
    private val likeButtonSetting: (LottieAnimationView) -> Unit,
    private val stepOnButtonSetting: (LottieAnimationView) -> Unit,
    private val playButtonSetting: (LottieAnimationView) -> Unit,
    private val addPlayText: (String) -> Unit,
    private val markwon: Markwon,
    private val mediaPlayerModel: AssessMediaPlayerModel
) {
    private var typingDisposable: Disposable? = null

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                typingDisposable?.dispose()
            }
        })
    }

    fun bind(content: String) {
        val tvSubmit = binding.tvOne
        tvSubmit.shapeDrawableBuilder.setSolidColor(activity.getColor(R.color.color_447EFF_20)).intoBackground()
        val tvFeedback = binding.tvTwo
        tvFeedback.shapeDrawableBuilder.setSolidColor(activity.getColor(R.color.color_447EFF_20)).intoBackground()
        val tvDiagnosis = binding.tvThree
        tvDiagnosis.shapeDrawableBuilder.setSolidColor(activity.getColor(R.color.color_447EFF_20)).intoBackground()
        val tvReport = binding.tvFour
        tvReport.shapeDrawableBuilder.setSolidColor(activity.getColor(R.color.color_447EFF)).intoBackground()
        binding.reportGeneration.setTextColor(activity.getColor(R.color.color_191919))
        binding.linOption.visibility = View.GONE

        // The summary view is always detached first, but re-attached only while the loading view
        // is absent from the layout, so it never sits beside the loading view.
        if (binding.linearLayout.indexOfChild(summaryView) != -1) {
            binding.linearLayout.removeView(summaryView)
        }
        if (binding.linearLayout.indexOfChild(loadingView) == -1) {
            binding.linearLayout.addView(summaryView)
        }
        // Runs after layout so the scroll view's width is known; measuring at exact width with
        // unbounded height makes the measured height reflect the new summary before smartScroll
        // uses it.
        summaryView.post {
            binding.nestedScrollView.measure(
                View.MeasureSpec.makeMeasureSpec(binding.nestedScrollView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            autoScrollHelper.smartScroll()
        }
        val tvContent = summaryView.findViewById<CustomTextView>(R.id.tv_content)
        val ivCopy = summaryView.findViewById<ImageView>(R.id.iv_copy)
        val tvReplenish = summaryView.findViewById<CustomTextView>(R.id.tv_replenish)
        val linReport = summaryView.findViewById<ShapeLinearLayout>(R.id.lin_report)
        val ivStepOn = summaryView.findViewById<LottieAnimationView>(R.id.iv_stepOn)
        val ivLike = summaryView.findViewById<LottieAnimationView>(R.id.iv_like)
        val ivPlay = summaryView.findViewById<ImageView>(R.id.iv_play)
        val ivPlayLoading = summaryView.findViewById<LottieAnimationView>(R.id.iv_play_loading)
        val line = summaryView.findViewById<View>(R.id.line)
        // Reset both rating icons and the play spinner so a rebind never shows the previous
        // summary's state.
        ivLike.cancelAnimation()
        ivLike.setImageResource(R.drawable.icon_like_n)
        ivStepOn.cancelAnimation()
        ivStepOn.setImageResource(R.drawable.icon_click_n)
        ivPlayLoading.cancelAnimation()
        // Any audio still playing is stopped before deciding whether to auto-play this content.
        mediaPlayerProvider.invoke()?.StopPlay()

        // With auto-play on, the loading animation replaces the play button until playback reports
        // back.
        if (SharedPreferencesUtils.getVoiceBroadcastSwitch()) {
            addPlayText.invoke(content)
            ivPlay.visibility = View.INVISIBLE
            ivPlayLoading.visibility = View.VISIBLE
            playButtonSetting.invoke(ivPlayLoading)
            playStateManager.setCurrentPlaying(summaryView, ivPlay, ivPlayLoading)
            LogUtils.e("summary自动播放:$content")
        } else {
            LogUtils.e("自动播放关闭:$content")
            ivPlay.visibility = View.VISIBLE
            ivPlayLoading.visibility = View.GONE
            ivPlayLoading.cancelAnimation()
        }
        ivPlay.setDebounceClickListener {
            playStateManager.startPlay(summaryView, ivPlay, ivPlayLoading, content)
        }
        ivPlayLoading.setDebounceClickListener {
            playStateManager.stopCurrentPlayAndSwitchButtons()
        }
        // Local rating state shared by the like and step-on closures: 1 is none, 2 is liked, 3 is
        // stepped on. It restarts at 1 on every bind, matching the icon reset above.
        var evaluation = 1
        ivLike.setDebounceClickListener {
            LogUtils.e("evaluation:$evaluation")
            // Tapping like while liked sends 1 to clear the rating. Otherwise it sends 2 and
            // clears the step-on icon, since the two ratings exclude each other.
            if (evaluation == 2) {
                showDialog()
                presenterProvider.invoke().getHistoryData(sessionIdProvider.invoke()) { data ->
                    val recordBean = GsonUtils.fromJson(data, RecordBean::class.java)
                    // A null parse of the history data fails here with a NullPointerException, and
                    // the dialog is then never dismissed.
                    val matchedId = getMatchedId(recordBean!!, tvContent.text.toString().trim())
                    evaluation = 1
                    presenterProvider.invoke().feedback("", "", "", evaluation, matchedId)
                    ivLike.cancelAnimation()
                    ivLike.setImageResource(R.drawable.icon_like_n)
                    dismissDialog()
                }
            } else {
                showDialog()
                presenterProvider.invoke().getHistoryData(sessionIdProvider.invoke()) { data ->
                    val recordBean = GsonUtils.fromJson(data, RecordBean::class.java)
                    val matchedId = getMatchedId(recordBean!!, tvContent.text.toString().trim())
                    evaluation = 2
                    presenterProvider.invoke().feedback("", "", "", evaluation, matchedId)
                    ivStepOn.cancelAnimation()
                    ivStepOn.setImageResource(R.drawable.icon_click_n)
                    likeButtonSetting.invoke(ivLike)
                    dismissDialog()
                }
            }
        }
        ivStepOn.setDebounceClickListener {
            LogUtils.e("操作前evaluation:$evaluation")
            // A second step-on tap clears the rating to 1 with no popup.
            if (evaluation == 3) {
                presenterProvider.invoke().getHistoryData(sessionIdProvider.invoke()) { data ->
                    val recordBean = GsonUtils.fromJson(data, RecordBean::class.java)
                    val matchedId = getMatchedId(recordBean!!, tvContent.text.toString().trim())
                    evaluation = 1
                    presenterProvider.invoke().feedback("", "", "", evaluation, matchedId)
                    ivStepOn.cancelAnimation()
                    ivStepOn.setImageResource(R.drawable.icon_click_n)
                    dismissDialog()
                }
            } else {
                // The first step-on tap only opens the popup. The rating changes only after the
                // user submits a reason.
                XPopup.Builder(activity)
                    .navigationBarColor(activity.getColor(R.color.white))
                    .isLightStatusBar(true)
                    .autoFocusEditText(false)
                    .hasShadowBg(true)
                    .asCustom(ContentFeedbackPopup(activity) { feedbackType, reason, moreInfo ->
                        showDialog()
                        presenterProvider.invoke().getHistoryData(sessionIdProvider.invoke()) { data ->
                            val recordBean = GsonUtils.fromJson(data, RecordBean::class.java)
                            val matchedId = getMatchedId(recordBean!!, tvContent.text.toString().trim())
                            evaluation = 3
                            presenterProvider.invoke()
                                .feedback(feedbackType, reason, moreInfo, evaluation, matchedId)
                            ivLike.cancelAnimation()
                            ivLike.setImageResource(R.drawable.icon_like_n)
                            stepOnButtonSetting.invoke(ivStepOn)
                            dismissDialog()
                        }
                    }).show()
            }
            // The rating is updated in an async callback, so this usually logs the value from
            // before the tap.
            LogUtils.e("操作后evaluation:$evaluation")
        }
        val tvTitle = summaryView.findViewById<CustomTextView>(R.id.tv_title)
        // The number inserted into the title ranges from 1 to 100 inclusive.
        val citationMedicalData = String.format(
            activity.getString(R.string.citation_medical_data),
            (Random.nextInt(100) + 1).toString()
        )
        tvTitle.text = citationMedicalData

        ivCopy.setDebounceClickListener {
            Helper.setPrimaryClip(activity, tvContent.text.toString().trim())
            Toaster.show(activity.getString(R.string.copy_success))
        }
        linReport.setDebounceClickListener {
            tvReplenish.visibility = View.GONE
            linReport.visibility = View.GONE
            line.visibility = View.GONE
            EventBus.publishEvent(AiInteractionEvent(14, "", ""))
        }

        // The full text is set at once, then overwritten by the typing animation below.
        tvContent.text = content
        binding.nestedScrollView.post {
            binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
        // Dollar signs are removed only from the animated text.
        val filteredContent = content.replace("\$", "")
        val charList = filteredContent.toCharArray().asList()
        val letterStream = Observable.fromIterable(charList)
        val timer = Observable.interval(40, TimeUnit.MILLISECONDS)
        // zip pairs each character with one timer tick, so it emits one character every 40 ms and
        // completes when the characters run out. For example, 500 characters take about 20
        // seconds.
        val combined = letterStream.zipWith(timer) { letter, _ -> letter }

        // 逐步构建字符串进行显示
        typingDisposable?.dispose()
        typingDisposable = combined.scan(StringBuilder()) { sb, letter ->
            sb.append(letter) // 每次添加新的字母到字符串
        }.map { it.toString() }.observeOn(AndroidSchedulers.mainThread())  // 处理结果
            .doOnComplete {
                // 所有数据处理完成后执行的回调方法
                tvReplenish.visibility = View.VISIBLE
                linReport.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
                binding.tvProhibitedInput.visibility = View.GONE
                binding.ivVoice.visibility = View.VISIBLE
                binding.etMessage.visibility = View.VISIBLE
                binding.tvVoice.isEnabled = true
                LogUtils.e("允许输入=========================")
                binding.nestedScrollView.post {
                    binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }.subscribe { builder ->
                markwon.setMarkdown(tvContent, builder.toString())
                tvContent.post {
                    autoScrollHelper.smartScroll()
                }
            }
        mediaPlayerModel.petInfoLiveData.observe(activity) { state ->
            LogUtils.e("summary播放状态:$state")
            // Only the summary registered as currently playing restores its play button when the
            // state equals 2.
            if (playStateManager.isPlaying(summaryView) && state == 2) {
                ivPlay.visibility = View.VISIBLE
                ivPlayLoading.visibility = View.GONE
            }
        }
    }
}
