/*
 * Collects a business cooperation request and posts it to the server as JSON. The request holds a
 * region picked from a popup, plus address, description, company name, industry and mobile typed
 * into text fields. The submit button starts disabled. One shared InputTextWatcher enables it only
 * once all five text fields hold non-blank text; the region is not part of that check. Focus
 * listeners restyle the border around four of the fields, and a separate watcher keeps the
 * description character counter current. On a successful response the activity shows a toast and
 * finishes; otherwise it stays open with the input intact.
 */
package app.welvovik.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.databinding.ActivityBusinessCooperationBinding
import app.welvovik.popup.SelectAddressPopup
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Route(path = "/home/business_cooperation/activity")
class BusinessCooperationActivity :
    BaseBindingActivity<ActivityBusinessCooperationBinding, BasePresenter>() {
    // 文本输入框列表
    private val editTexts: List<EditText> by lazy {
        // Lazy, so binding must be ready before first access, which happens in initListen. This
        // list is both the set the watcher checks and the set it is attached to, so adding a field
        // here also makes it required.
        listOf(
            binding.etAddress,
            binding.etDescription,
            binding.etCompanyName,
            binding.etIndustry,
            binding.etMobile
        )
    }

    override fun initData() {
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }

        binding.linRegion.setDebounceClickListener {
            // 选择地区
            binding.etCompanyName.clearFocus()
            binding.etIndustry.clearFocus()
            binding.etMobile.clearFocus()
            binding.etAddress.clearFocus()
            XPopup.Builder(this).isDestroyOnDismiss(true)
                .asCustom(SelectAddressPopup(this) {
                    // The popup hands back the chosen region text, and submit later reads it from
                    // tvRegion.
                    binding.tvRegion.text = it
                }).show()
        }

        // 描述字数统计
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts raw length including spaces, so "ab " shows 3/100. This line only
                // displays the count.
                binding.tvWordLimit.text = "${s.toString().length}/100"
            }
        })

        // 提交
        binding.tvSubmit.setOnClickListener {
            // Unlike the back and region handlers this is a plain click listener, so each tap
            // calls submit.
            submit()
        }
        // 添加输入框输入事件监听器
        val inputChangeListener = InputTextWatcher(editTexts, binding.tvSubmit)
        for (editText in editTexts) {
            editText.addTextChangedListener(inputChangeListener)
        }

        // 公司名称获得焦点时高亮边框
        binding.etCompanyName.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // 边框
                    binding.layoutCompanyName.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_447EFF))
                        .setStrokeSize(2)
                        .intoBackground()
                } else {
                    binding.layoutCompanyName.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_FBFBFD))
                        .intoBackground()
                }
            }

        // 所属行业获得焦点时高亮边框
        binding.etIndustry.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // 边框
                    binding.layoutIndustry.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_447EFF))
                        .setStrokeSize(2)
                        .intoBackground()
                } else {
                    binding.layoutIndustry.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_FBFBFD))
                        .intoBackground()
                }
            }

        // 联系方式获得焦点时高亮边框
        binding.etMobile.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // 边框
                    binding.layoutMobile.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_447EFF))
                        .setStrokeSize(2)
                        .intoBackground()
                } else {
                    binding.layoutMobile.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_FBFBFD))
                        .intoBackground()
                }
            }

        // 详细地址获得焦点时高亮边框
        binding.etAddress.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // 边框
                    binding.layoutAddress.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_447EFF))
                        .setStrokeSize(2)
                        .intoBackground()
                } else {
                    binding.layoutAddress.getShapeDrawableBuilder()
                        .setStrokeColor(resources.getColor(R.color.color_FBFBFD))
                        .intoBackground()
                }
            }
    }

    override fun initView() {
        // Stays disabled until the watcher first runs after a text change.
        binding.tvSubmit.isEnabled = false
    }

    /**
     * 提交
     */
    private fun submit() {
        // Both the success and failure callbacks dismiss this dialog.
        showDialog()
        val json = JSONObject()
        // Taken from the displayed text, so it is sent empty if no region was chosen, because the
        // watcher never checks it.
        json.put("region", binding.tvRegion.text.toString().trim())
        json.put("address", binding.etAddress.text.toString().trim())
        json.put("description", binding.etDescription.text.toString().trim())
        json.put("company_name", binding.etCompanyName.text.toString().trim())
        json.put("industry", binding.etIndustry.text.toString().trim())
        json.put("mobile", binding.etMobile.text.toString().trim())
        // Logs the full payload, including the mobile number.
        LogUtils.e("绑定传参:" + json.toString())
        // CoroutineScope(Dispatchers.Main) creates a new scope that is not tied to this activity's
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.contact_info, json.toString(),
                { result ->
                    LogUtils.e("绑定信息:" + result)
                    dismissDialog()
                    val bean: BaseResponseBean =
                        GsonUtils.fromJson(result, BaseResponseBean::class.java)!!
                    if (bean.success) {
                        Toaster.show(getString(R.string.submit_success))
                        // Closing only on success leaves the typed fields in place for a retry
                        // after a server error.
                        finish()
                    } else {
                        Toaster.show(bean.message)
                    }
                }, {
                    // On failure the dialog closes without any message to the user.
                    dismissDialog()
                })
        }
    }

    /**
     * 输入监听，判断是否启用按钮
     */
    class InputTextWatcher(
        private val editTexts: List<EditText>,
        private val submitButton: CustomTextView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            var allFieldsNotEmpty = true

            // 遍历所有文本输入框，如果有任何一个为空，则将 allFieldsNotEmpty 标记为 false
            for (editText in editTexts) {
                // Trimming makes whitespace-only input count as empty, so "  " keeps the button
                // disabled.
                if (editText.text.toString().trim().isEmpty()) {
                    allFieldsNotEmpty = false
                    break
                }
            }

            // The button is set on every change, so clearing any field disables it again.
            submitButton.isEnabled = allFieldsNotEmpty
        }
    }

    override fun getTrackPageName(): String {
        // Fixed name this screen reports to the base class's page tracking.
        return "BusinessCooperation"
    }
}
