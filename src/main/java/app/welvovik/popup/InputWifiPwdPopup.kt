/*
 * Asks for the password of the given Wi-Fi network in a centered popup and passes the network name
 * and typed password to onConfirm. onCreate shows wifiName as the title and limits the field to
 * masked text of at most 63 characters with no CJK ideographs. Confirm checks the length before
 * calling onConfirm and dismissing, while the close icon dismisses without a callback.
 */
package app.welvovik.popup

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import app.welvovik.R
import app.welvovik.databinding.PopupInputWifiPwdBinding
import app.welvovik.widget.setDebounceClickListener
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.CenterPopupView

class InputWifiPwdPopup(context: Context, private val wifiName: String, private val onConfirm: (wifiName: String,wifiPwd: String) -> Unit) :
    CenterPopupView(context) {

    private lateinit var binding: PopupInputWifiPwdBinding
    override fun getImplLayoutId(): Int {
        return R.layout.popup_input_wifi_pwd
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupInputWifiPwdBinding.bind(popupImplView)
        binding.tvTitle.text = wifiName
        binding.tvConfirm.setDebounceClickListener {
            // An empty password or one shorter than 8 characters shows a toast and keeps the popup
            // open. For example, a 7-character entry never reaches onConfirm.
            if (TextUtils.isEmpty(binding.etWifiPwd.text.toString())||binding.etWifiPwd.text.toString().length < 8) {
                Toaster.show("请输入正确的wifi密码")
                return@setDebounceClickListener
            }
            onConfirm(wifiName, binding.etWifiPwd.text.toString())
            dismiss()
        }

        binding.ivDismiss.setDebounceClickListener { dismiss() }

        binding.etWifiPwd.run {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Both filters run on every edit. If any inserted character is in the CJK Unified
            // Ideographs block, the whole insertion is dropped, so a mixed paste adds nothing.
            // Returning null keeps the text as typed, and LengthFilter caps the field at 63
            // characters.
            filters = arrayOf<InputFilter?>(
                InputFilter { source, start, end, dest, dstart, dend ->
                    // 检查是否是汉字
                    for (i in start until end) {
                        if (Character.UnicodeBlock.of(source[i]) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                            // 过滤掉包含汉字的内容
                            return@InputFilter ""
                        }
                    }
                    null
                }, InputFilter.LengthFilter(63)
            )
        }
    }


}
