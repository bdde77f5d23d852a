/*
 * Shows a bottom sheet with a breed detection result (photo, name, probability and a gradient
 * progress bar) and lets the user request a breed report for a medical record. Tapping the
 * generate control locks it, shows a loading animation and a half-filled bar, then fetches the
 * report in a main-thread coroutine. A successful response fills the bar to 100 and, unless the
 * back button has cleared the redirect flag, opens the report screen by route and finishes both
 * analysis activities. Every failure path restores the control so the user can retry, and the
 * caller's callback hears true when a response arrives and false on leaving.
 */
package app.welvovik.popup

import android.content.Context
import android.view.View

import app.welvovik.R
import app.welvovik.bean.UploadBreedImageBean
import app.welvovik.databinding.PopupVarietyIdentificationBinding
import app.welvovik.widget.setDebounceClickListener

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BottomPopupView

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.ui.VarietyIdentificationActivity
import app.welvovik.ui.VideoAnalysisActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

class VarietyIdentificationPopup(
    context: Context,
    val picture: String,
    val data: UploadBreedImageBean.DetectionData,
    val medicalRecordId: Int,
    val callback: (Boolean) -> Unit,
) : BottomPopupView(context) {
    /**
     * Cleared by the back button so that a request still in flight does not navigate after the
     * popup is gone; it is read only in the completion block of the 100% animation.
     */
    private var redirect = true

    override fun getImplLayoutId(): Int {
        return R.layout.popup_variety_identification
    }

    /**
     * Normalises a decimal string through BigDecimal, e.g. "87.50" becomes "87.5" and "90" stays
     * "90"; a string that is not a number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    fun cleanDouble(d: String): String {
        return BigDecimal(d).stripTrailingZeros().toPlainString()
    }

    override fun onCreate() {
        super.onCreate()
        var binding: PopupVarietyIdentificationBinding = PopupVarietyIdentificationBinding.bind(popupImplView)
        binding.ivPicture.setImageURI(picture)
        binding.tvMoreSecrets.text = context.getString(R.string.more_secrets)
        data.result?.let {
            binding.tvVariety.text = it.cnName
            // The probability is truncated to an integer before display, so 87.9 shows as "87",
            // while the progress bar below gets the unrounded value.
            binding.tvProbability.text = cleanDouble(it.probability.toInt().toString())
            binding.progressView.setProgress(it.probability)
                .setGradientColors(context.getColor(R.color.color_1E64FF), context.getColor(R.color.color_00BEFD))
        }
        // INVISIBLE rather than GONE keeps the loading image's space in the layout before any
        // request is made.
        binding.ivGenerated.visibility = View.INVISIBLE
        binding.tvGenerating.setDebounceClickListener {
            binding.tvMoreSecrets.text = context.getString(R.string.more_secrets)
            // Disabling the control keeps a second request from starting while one is pending;
            // each failure branch below re-enables it.
            binding.tvGenerating.isEnabled = false
            binding.ivGenerated.visibility = View.VISIBLE
            binding.progress.visibility = View.VISIBLE
            Glide.with(this@VarietyIdentificationPopup)
                .load(R.drawable.report_being_generated)
                .into(binding.ivGenerated)
            binding.tvGenerating.text = context.getString(R.string.report_is_opening)
            // Half progress is shown while waiting, since the request reports no progress of its
            // own; only a successful response drives the bar to 100.
            binding.progress.animateToPercent(50, 2)
            CoroutineScope(Dispatchers.Main).launch {
                var map: Map<String, Int> = mapOf(
                    "medical_record_id" to medicalRecordId
                )
                var okhttpResult: Result<String> = OkhttpUtils().get(Url.pet_breed_report, map)
                okhttpResult.onSuccess {
                    // Fires as soon as a body arrives, before it is parsed or its success flag is
                    // checked.
                    callback(true)
                    LogUtils.e("获取宠物品种检测报告:${it}")
                    var obj = GsonUtils.fromJson(
                        it,
                        BaseResponseBean::class.java
                    )
                    // A parse result that is not a BaseResponseBean, including null, fails the
                    // type check and takes the same reset path as a failed request.
                    when(obj) {
                        is BaseResponseBean -> {
                           when(obj.success) {
                               true -> {
                                   // Navigation waits for the bar's completion block, so the bar
                                   // visibly reaches 100 before the report screen opens.
                                   binding.progress.animateToPercent(100, 1){
                                       if (redirect) {
                                           ARouter.getInstance()
                                               .build("/report/variety_identification_report/activity")
                                               .withInt("report_id", medicalRecordId)
                                               .navigation()
                                           ActivityManager.finishActivity(VideoAnalysisActivity::class.java)
                                           ActivityManager.finishActivity(VarietyIdentificationActivity::class.java)
                                           callback(false)
                                       }
                                   }
                               }
                               else -> {
                                   // The server answered but reported no success, so the popup
                                   // returns to its pre-request state: generate text restored,
                                   // control enabled, loader and progress hidden.
                                   Toaster.show(context.getString(R.string.network_anomaly))
                                   binding.tvGenerating.text = context.getString(R.string.click_to_generate_your_own_report)
                                   binding.tvGenerating.isEnabled = true
                                   binding.ivGenerated.visibility = View.GONE
                                   binding.progress.visibility = View.GONE
                                   binding.tvMoreSecrets.text = context.getString(R.string.more_secrets)
                               }
                           }
                        }
                        else -> {
                            Toaster.show(context.getString(R.string.network_anomaly))
                            binding.tvGenerating.text = context.getString(R.string.click_to_generate_your_own_report)
                            binding.tvGenerating.isEnabled = true
                            binding.ivGenerated.visibility = View.GONE
                            binding.progress.visibility = View.GONE
                            binding.tvMoreSecrets.text = context.getString(R.string.more_secrets)
                        }
                    }
                }.onFailure {
                    Toaster.show(context.getString(R.string.network_anomaly))
                    binding.tvGenerating.text = context.getString(R.string.click_to_generate_your_own_report)
                    binding.tvGenerating.isEnabled = true
                    binding.ivGenerated.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                    binding.tvMoreSecrets.text = context.getString(R.string.more_secrets)
                }
            }
        }
        binding.ivBack.setDebounceClickListener {
            // Cleared before dismissing so that a response arriving later cannot trigger
            // navigation; the callback then reports false.
            redirect = false
            dismiss()
            callback(false)
        }
    }
}
