package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.databinding.PopupEffectFeedbackBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom feedback on a daily plan: whether it was carried out (1 executed, 2 not yet) plus an
 * optional note. Submit is enabled once one of the two is chosen and hands (note, status) to
 * callback.
 */
class EffectFeedbackPopup(
    context: Context,
    private val callback: (content: String, type: Int) -> Unit
) : BottomPopupView(context) {

    private var type = 0

    override fun getImplLayoutId(): Int {
        return R.layout.popup_effect_feedback
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupEffectFeedbackBinding.bind(popupImplView)
        binding.tvSubmit.isEnabled = false
        binding.tvExecuted.setOnClickListener {
            type = 1
            binding.tvExecuted.isSelected = true
            binding.tvNotImplemented.isSelected = false
            binding.tvSubmit.isEnabled = true
        }
        binding.tvNotImplemented.setOnClickListener {
            type = 2
            binding.tvExecuted.isSelected = false
            binding.tvNotImplemented.isSelected = true
            binding.tvSubmit.isEnabled = true
        }
        binding.ivDismiss.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvSubmit.setOnClickListener {
            callback(binding.etContent.text.toString().trim(), type)
            dismiss()
        }
    }
}
