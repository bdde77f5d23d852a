package app.welvovik.popup

import android.content.Context
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.welvovik.R
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.databinding.PopupGiftsNewcomersBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.CenterPopupView
import org.json.JSONObject

/**
 * Newcomer gift. The user may enter a friend's invitation code, which is bound at once, or leave
 * it for later. Either way the popup is marked as shown for this account and afterDismiss runs once
 * it closes.
 */
class GiftsNewcomersPopup(
    context: Context,
    private val afterDismiss: () -> Unit
) : CenterPopupView(context) {

    private lateinit var binding: PopupGiftsNewcomersBinding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_gifts_newcomers
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupGiftsNewcomersBinding.bind(popupImplView)
        // The code field and its confirm button appear only after "fill in the invitation code".
        binding.etInput.visibility = View.GONE
        binding.layoutConfirm.visibility = View.GONE
        binding.ivLoading.visibility = View.GONE
        binding.tvConfirm.isEnabled = false
        binding.tvFillInTheInvitationCode.setOnClickListener {
            binding.etInput.visibility = View.VISIBLE
            binding.layoutConfirm.visibility = View.VISIBLE
            binding.tvFillInTheInvitationCode.visibility = View.GONE
        }
        binding.etInput.doAfterTextChanged {
            binding.tvConfirm.isEnabled = !it.isNullOrBlank()
        }
        binding.tvConfirm.setOnClickListener {
            bindReferralCode(binding.etInput.text.toString().trim())
        }
        binding.tvLater.setOnClickListener { close() }
        binding.ivReceive.setOnClickListener { close() }
    }

    private fun bindReferralCode(code: String) {
        binding.tvConfirm.isEnabled = false
        binding.ivLoading.visibility = View.VISIBLE
        binding.ivLoading.startRotateAnimation()
        val json = JSONObject()
        json.put("referral_code", code)
        OkhttpUtils().postJson(Url.referral_bind, json.toString(), { result ->
            LogUtils.e("绑定邀请码:$result")
            stopLoading()
            val bean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
            if (bean != null && bean.success) {
                close()
            } else {
                // Any rejected code is reported as not existing; the field stays for a retry.
                Toaster.show(context.getString(R.string.invitation_code_does_not_exist))
            }
        }, {
            LogUtils.e("绑定邀请码失败:$it")
            stopLoading()
            Toaster.show(context.getString(R.string.network_abnormality_reminder))
        })
    }

    private fun stopLoading() {
        binding.ivLoading.stopRotateAnimation()
        binding.ivLoading.visibility = View.GONE
        binding.tvConfirm.isEnabled = true
    }

    private fun close() {
        SharedPreferencesUtils.putIsShowGiftsNewcomersPopup(true)
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        afterDismiss()
    }
}
