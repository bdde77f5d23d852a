/*
 * Collects delivery details (a region picked in a popup, a detailed address, a consignee name and
 * a phone number) and returns them to the caller as an activity result. The submit handler checks
 * the fields in a fixed order and stops at the first failure with a toast. When all checks pass,
 * the region and then the detailed address go through filteringData one after the other. Only if
 * neither callback reports true does it set result code 1000 with four extras and finish.
 */
package app.welvovik.ui.coupon

import android.content.Intent
import android.text.TextUtils

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityWriteDeliveryInfoBinding
import app.welvovik.popup.SelectAddressPopup
import app.welvovik.utils.PhoneValidator
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

@Route(path = "/food/write_delivery_info/activity")
class WriteDeliveryInfoActivity :
    BaseBindingActivity<ActivityWriteDeliveryInfoBinding, BasePresenter>() {

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvSelectDeliveryAddress.setDebounceClickListener {
            // A new popup is built on each click and destroyed on dismiss. Its callback writes the
            // chosen text into the same TextView that the submit handler reads as the delivery
            // address.
            XPopup.Builder(this).isDestroyOnDismiss(true)
                .asCustom(SelectAddressPopup(this) { selectAddress ->
                    binding.tvSelectDeliveryAddress.text = selectAddress
                })
                .show()
        }
        binding.tvSubmit.setDebounceClickListener {
            val deliveryAddress =
                binding.tvSelectDeliveryAddress.text.toString() // 取出用户填写的派送地址
            val detailedAddress =
                binding.etDetailedAddress.text.toString() // 取出用户填写的详细地址
            val consignee = binding.etContentDetails.text.toString() // 取出用户填写的收货人
            val phoneNum = binding.etPhoneNumber.text.toString() // 取出用户填写的收货人手机号

            // Checks run in this order: consignee, phone empty, phone format, region chosen,
            // region supported, detailed address. For example, an empty consignee together with a
            // bad phone reports only the consignee.
            if (TextUtils.isEmpty(consignee)) {
                Toaster.show(getString(R.string.please_fill_in_the_consignee_s_name))
                return@setDebounceClickListener
            }

            // 检查电话号码
            if (TextUtils.isEmpty(phoneNum)) {
                Toaster.show(getString(R.string.please_fill_in_the_recipient_s_mobile_phone_number))
                return@setDebounceClickListener
            }

            if (!PhoneValidator.isValidPhone(phoneNum)) {
                Toaster.show(getString(R.string.enter_correct_phone_number)) // 请输入正确的手机号
                return@setDebounceClickListener
            }

            if (TextUtils.isEmpty(deliveryAddress)) {
                Toaster.show(getString(R.string.select_delivery_address))
                return@setDebounceClickListener
            }

            // 检查是否是不支持配送的地区
            if (isUnsupportedRegion(deliveryAddress)) {
                Toaster.show(getString(R.string.region_not_supported_for_delivery))
                return@setDebounceClickListener
            }

            if (TextUtils.isEmpty(detailedAddress)) {
                Toaster.show(getString(R.string.enter_detailed_address))
                return@setDebounceClickListener
            }

            // A true result is treated as containing sensitive words. The detailed address is sent
            // only after the region passes, so a flagged region stops the flow without a second
            // call.
            filteringData(deliveryAddress) { hint ->
                dismissDialog()
                if (hint) {
                    // 弹出敏感词提示
                    Toaster.show(getString(R.string.contains_sensitive_words))
                } else {
                    filteringData(detailedAddress) { detailHint ->
                        dismissDialog()
                        if (detailHint) {
                            // 弹出敏感词提示
                            Toaster.show(getString(R.string.contains_sensitive_words))
                        } else {
                            // 用户点击提交时调用
                            val intent = Intent().apply {
                                putExtra("address", deliveryAddress)
                                putExtra("detailed_address", detailedAddress)
                                putExtra("consignee_name", consignee)
                                putExtra("phone_number", phoneNum)
                            }
                            // Result code 1000 with the keys address, detailed_address,
                            // consignee_name and phone_number is the only result this screen sets.
                            // Leaving by the back button keeps the default canceled result.
                            setResult(1000, intent)
                            finish()
                        }
                    }
                }
            }
        }

    }

    private fun isUnsupportedRegion(address: String): Boolean {
        val unsupportedRegions = resources.getStringArray(R.array.unsupported_delivery_regions)
        // Plain case-sensitive substring match: the address is rejected if any entry of the array
        // appears anywhere in it.
        return unsupportedRegions.any { address.contains(it) }
    }


}
