/*
 * Shows one product passed in the launching intent as a one-item order, collects delivery details
 * from a separate screen, and submits the order through the presenter. Product fields are read
 * lazily from intent extras, while recipient name and phone start empty and are filled only by
 * onActivityResult. initData fills the product and recipient views, and the address row opens the
 * delivery screen. That screen's result triggers a preview request. The submit button sends a
 * create request, whose success parses the order id, opens the payment result page and closes this
 * screen.
 */
package app.welvovik.ui.coupon

import android.content.Intent

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CreateOrderRequest
import app.welvovik.bean.OrderDetailResponseBean
import app.welvovik.bean.OrderItemRequest
import app.welvovik.bean.OrderPreviewRequest
import app.welvovik.databinding.ActivityConfirmOrderBinding
import app.welvovik.presenter.OrderPreviewContract
import app.welvovik.presenter.OrderPreviewContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

@Route(path = "/food/confirm_order/activity")
class ConfirmOrderActivity : BaseBindingActivity<ActivityConfirmOrderBinding, OrderPreviewContract.Presenter>(),
    OrderPreviewContract.View {
    
    // 从Intent获取商品信息
    private val productId: Int by lazy { intent.getIntExtra("product_id", 0) }
    private val productName: String by lazy { intent.getStringExtra("product_name") ?: "" }
    private val productImage: String by lazy { intent.getStringExtra("product_image") ?: "" }
    private val productPriceCredits: Int by lazy { intent.getIntExtra("product_price_credits", 0) }
    /**
     * The cash price is kept as the raw string and only displayed; no request here sends it.
     */
    private val productPriceCash: String by lazy { intent.getStringExtra("product_price_cash") ?: "" }
    
    /**
     * Filled only from the delivery screen result; both must be non-empty before a preview or
     * create request is sent.
     */
    private var consigneeName: String = ""
    private var phoneNumber: String = ""
    
    override fun initView() {
        // The presenter object is not stored here; mPresenter is assigned only in setPresenter,
        // and the request calls use a safe call, so they do nothing while it is null.
        OrderPreviewContractImpl(this, this)
    }

    override fun initData() {
        // The recipient fields are still empty at this point, so updateUserInfo shows the prompt
        // text.
        updateProductInfo()
        updateUserInfo()
    }
    
    private fun updateProductInfo() {
        if (productId > 0) {
            binding.tvProductInfo.text = productName
            // Images arrive as a pipe-separated list and only the first entry is shown; a value
            // without "|" is used whole.
            binding.ivProductPicture.setImageURI(productImage.split("|").first())
            
            // The credits price fills three views while the total line shows the cash price;
            // quantity is fixed at one.
            binding.tvExchange.text = productPriceCredits.toString()
            binding.tvFoodCoupons.text = productPriceCredits.toString()
            // 更新总价显示
            binding.tvFoodCoupon.text = productPriceCredits.toString()
            binding.tvTotalOrderPrice.text = "￥ $productPriceCash"
            binding.tvProductNumber.text = "x1"
            binding.tvItemInTotal.text = String.format(getString(R.string.item_in_total), 1)

            binding.tvExchange.text = productPriceCredits.toString()
            
            LogUtils.e("商品信息已填充: ID=$productId, 名称=$productName, 粮票=$productPriceCredits, 现金=$productPriceCash")
        }
    }
    
    private fun updateUserInfo() {
        // For example, name A and phone 123 render as "A   123" with three spaces; when only one
        // of them is set, that one is shown alone.
        val fullName = when {
            consigneeName.isNotEmpty() && phoneNumber.isNotEmpty() -> "$consigneeName   $phoneNumber"
            consigneeName.isNotEmpty() -> consigneeName
            phoneNumber.isNotEmpty() -> phoneNumber
            else -> "请填写收货人信息"
        }
        binding.tvUserInfo.text = fullName
        LogUtils.e("收货人信息已填充: $fullName")
    }

    override fun initListen() {
        binding.tvAddress.setDebounceClickListener {
            // Request code 1000 must match the check in onActivityResult, which also requires the
            // delivery screen to return result code 1000.
            ARouter.getInstance().build("/food/write_delivery_info/activity").navigation(this, 1000)
        }

        binding.tvSubmit.setDebounceClickListener {
            callCreateOrder()
        }

        // 返回按钮
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        
        LogUtils.e("requestCode:$requestCode")
        LogUtils.e("resultCode:$resultCode")
        if (requestCode == 1000 && resultCode == 1000) {
            // 获取返回的地址信息
            val address = data?.getStringExtra("address") ?: ""
            val detailedAddress = data?.getStringExtra("detailed_address") ?: ""
            // The two parts are joined with no separator, so "X" and "Y" become "XY";
            // callCreateOrder later reads this joined text back from tvAddress.
            var fullAddress = address
            if (detailedAddress.isNotEmpty()) {
                fullAddress  += detailedAddress
            }
            binding.tvAddress.text = fullAddress
            
            // 获取收货人信息
            this.consigneeName = data?.getStringExtra("consignee_name") ?: ""
            this.phoneNumber = data?.getStringExtra("phone_number") ?: ""
            updateUserInfo()

            // The preview is requested as soon as details arrive; its success callback only logs,
            // so the screen does not change from it.
            callOrderPreview(fullAddress)
            
            LogUtils.e("接收到的地址信息: $fullAddress")
            LogUtils.e("接收到的收货人信息: $consigneeName, $phoneNumber")
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        this.mPresenter = presenter as OrderPreviewContract.Presenter
    }

    override fun getOrderPreviewSuccess(result: String) {
        // 订单预览接口调用成功
        LogUtils.e("订单预览成功: $result")
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getOrderPreviewFailure() {
        LogUtils.e("订单预览失败")
    }
    
    /**
     * 调用订单预览接口
     * @param fullAddress 完整的收货地址信息
     */
    private fun callOrderPreview(fullAddress: String) {
        if (productId > 0 && consigneeName.isNotEmpty() && phoneNumber.isNotEmpty()) {
            val orderItems = listOf(
                OrderItemRequest(
                    product_id = productId,
                    quantity = 1, // 默认数量为1
                    specifications = emptyMap() // SKU配置为空映射
                )
            )
            // The remark is read at call time, so edits made after the preview are picked up only
            // by the create request.
            val remark = binding.etRemark.text.trim().toString()
            val request = OrderPreviewRequest(
                items = orderItems,
                recipient_name = consigneeName,
                recipient_phone = phoneNumber,
                recipient_address = fullAddress,
                remark = remark
            )
            mPresenter?.getOrderPreview(request)
            
            LogUtils.e("开始调用订单预览接口，参数：")
            LogUtils.e("商品ID: $productId")
            LogUtils.e("收货人: $consigneeName")
            LogUtils.e("电话: $phoneNumber")
            LogUtils.e("地址: $fullAddress")
        } else {
            LogUtils.e("商品信息或收货人信息不完整，无法调用订单预览接口")
            LogUtils.e("商品ID: $productId, 收货人: $consigneeName, 电话: $phoneNumber")
        }
    }
    
    /**
     * 调用创建订单接口
     */
    private fun callCreateOrder() {
        if (productId > 0 && consigneeName.isNotEmpty() && phoneNumber.isNotEmpty()) {
            // The address is taken from the displayed text rather than a field, so it holds
            // whatever the last delivery result set, and it is not checked for emptiness.
            val address = binding.tvAddress.text.toString()
            val orderItems = listOf(
                OrderItemRequest(
                    product_id = productId,
                    quantity = 1, // 默认数量为1
                    specifications = emptyMap() // SKU配置为空映射
                )
            )
            
            val remark = binding.etRemark.text.trim().toString()
            val request = CreateOrderRequest(
                items = orderItems,
                recipient_name = consigneeName,
                recipient_phone = phoneNumber,
                recipient_address = address,
                remark = remark
            )
            mPresenter?.createOrder(request)
            
            LogUtils.e("开始调用创建订单接口，参数：")
            LogUtils.e("商品ID: $productId")
            LogUtils.e("收货人: $consigneeName")
            LogUtils.e("电话: $phoneNumber")
            LogUtils.e("地址: $address")
        } else {
            LogUtils.e("商品信息或收货人信息不完整，无法创建订单")
            LogUtils.e("商品ID: $productId, 收货人: $consigneeName, 电话: $phoneNumber")
            Toaster.show(R.string.please_fill_in_the_delivery_address)
        }
    }
    
    /**
     * 创建订单接口调用成功
     * @param result 成功的字符串结果
     */
    override fun createOrderSuccess(result: String) {
        LogUtils.e("创建订单成功: $result")

        var orderId = 0

        // If parsing fails or data is missing, orderId stays 0 and navigation still goes ahead.
        val createOrderBean = GsonUtils.fromJson(result, OrderDetailResponseBean::class.java)
        if (createOrderBean != null && createOrderBean.data != null) {
            orderId = createOrderBean.data?.id ?: 0
        }

        val postcard: Postcard = ARouter.getInstance().build("/food/payment_results/activity")
        postcard.withInt("product_price_credits", this.productPriceCredits)
        // The order id is sent under the product_id key, next to the product's credits price.
        postcard.withInt("product_id", orderId)
        postcard.navigation()

        // Finishing after navigation removes this screen, so backing out of the result page does
        // not return here.
        finish()
    }
    
    /**
     * 创建订单接口调用失败
     */
    override fun createOrderFailure() {
        // No message is shown and nothing is disabled, so the submit button can be pressed again
        // for another attempt.
        LogUtils.e("创建订单失败")
    }
}
