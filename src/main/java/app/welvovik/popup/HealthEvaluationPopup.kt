/*
 * Shows a full-screen-width prompt and records in preferences, as soon as it is created, that it
 * has been shown. The close icon runs callback and then dismisses. Confirm opens the health
 * assessment screen by ARouter path and dismisses without calling callback.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.databinding.PopupHealthEvaluationBinding
import app.welvovik.utils.ScreenUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView

/**
 * 健康评估弹窗
 *
 */
class HealthEvaluationPopup(
    context: Context,
    val callback: () -> Unit,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_health_evaluation
    }

    override fun getMaxWidth(): Int {
        // Returning the screen width lets the dialog grow to the full width instead of being
        // capped by the base class's default maximum.
        return ScreenUtils.getScreenWidth(context) //全屏
    }

    override fun onCreate() {
        super.onCreate()
        // The flag is written on creation, before any button is pressed, so it is set even if the
        // user never interacts with the prompt.
        SharedPreferencesUtils.putIsShowHealthEvaluation(true)
        val binding = PopupHealthEvaluationBinding.bind(popupImplView)
        val ivDismiss = binding.ivDismiss
        ivDismiss.setDebounceClickListener {
            callback.invoke()
            dismiss()
        }
        val tvConfirm = binding.tvConfirm
        tvConfirm.setDebounceClickListener {
            ARouter.getInstance().build("/assessment/health_assessment/activity").navigation()
            dismiss()
        }
    }
}
