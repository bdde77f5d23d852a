/*
 * Shows one redeemed order: it loads the order details, fills the views, then looks up the
 * parcel's tracking for some statuses. initData asks the presenter for the order by productId.
 * getOrderDetailSuccess parses the JSON and passes it to updateOrderUI, which saves trackingNumber
 * and recipientPhone and then calls updateOrderStatus. For the shipped, completed and cancelled
 * states, updateOrderStatus queries the express service, and queryExpressSuccess hands the result
 * to updateExpressUI. That method keeps the result in currentExpressData for the logistics detail
 * screen. Confirming receipt reloads the order, so the whole chain runs again.
 */
package app.welvovik.ui.coupon

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.ExpressQueryBean
import app.welvovik.bean.ExpressQueryData
import app.welvovik.bean.OrderDetailBean
import app.welvovik.bean.OrderDetailResponseBean
import app.welvovik.databinding.ActivityOrderDetailsBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.popup.PetAssistantPopup
import app.welvovik.presenter.OrderDetailsContract
import app.welvovik.presenter.OrderDetailsContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

@Route(path = "/food/order_details/activity")
class OrderDetailsActivity :
    BaseBindingActivity<ActivityOrderDetailsBinding, OrderDetailsContract.Presenter>(),
    OrderDetailsContract.View {

    /**
     * Read once, on first use, from the launching intent. If the extra is missing, the value is 0,
     * and that 0 is still sent to getOrderDetail and orderConfirm.
     */
    private val productId: Int by lazy {
        intent.getIntExtra("product_id", 0)
    }
    /**
     * Filled by updateOrderUI, which falls back to an empty string. It must be set before
     * updateOrderStatus runs, because that method passes it to queryExpress.
     */
    private var trackingNumber: String = ""
    private var recipientPhone: String = ""
    /**
     * Stays null until a query succeeds. While it is null, tapping the logistics entry does
     * nothing.
     */
    private var currentExpressData: ExpressQueryData? = null


    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getOrderDetailFailure() {
        LogUtils.e("获取订单详情失败")
    }

    /**
     * If the parse returns null, nothing is shown or logged past the raw result. A response with
     * success false only logs its message and leaves the views as they were.
     */
    override fun getOrderDetailSuccess(result: String) {
        LogUtils.e("获取订单详情成功：$result")
        val orderDetailResponse = GsonUtils.fromJson(result, OrderDetailResponseBean::class.java)
        if (orderDetailResponse != null) {
            if (orderDetailResponse.success)
                updateOrderUI(orderDetailResponse.data)
            else
                LogUtils.e("获取订单详情失败：${orderDetailResponse.message}")
        }
    }

    override fun getTrackPageName(): String = ""
    /**
     * Starts the load chain. Every other view update follows from this request or from
     * orderConfirmSuccess.
     */
    override fun initData() {
        mPresenter?.getOrderDetail(productId)
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // The popup turns off dismissal by outside touch and by the back key, so the user must tap
        // one of its two buttons. The cancel action is an empty lambda. Only the confirm action
        // calls the presenter.
        binding.tvReceiving.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    BaseExitPopup(
                        this,
                        getString(R.string.confirm_receipt),
                        getString(R.string.confirm_receipt_content),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        {},
                        {
                            mPresenter?.orderConfirm(productId)
                        })
                ).show()
        }
        // Copies the shown text of the view, trimmed, rather than a stored field. Whatever
        // updateOrderUI last wrote there is what gets copied.
        binding.tvOrderNumberCopy.setDebounceClickListener {
            Helper.setPrimaryClip(this, binding.tvOrderNumberCopy.text.toString().trim())
            Toaster.show(getString(R.string.copy_success))
        }
        binding.layoutContactCustomerService.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(
                    getColor(R.color.black)
                )
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(PetAssistantPopup(this))
                .show()
        }
        // The whole ExpressQueryData object is serialized to JSON and passed as one string extra.
        // The receiving screen rebuilds it from that string.
        binding.layoutExpressDeliveryInfo.setDebounceClickListener {
            // 跳转到物流轨迹页面，传递完整数据
            val expressData = currentExpressData ?: return@setDebounceClickListener
            val expressDataJson = GsonUtils.toJson(expressData)
            ARouter.getInstance().build("/food/express_details/activity")
                .withString("express_data_json", expressDataJson)
                .navigation()
        }
        binding.tvRefundNumber.setDebounceClickListener {
            Helper.setPrimaryClip(this, binding.tvRefundNumber.text.toString().trim())
            Toaster.show(getString(R.string.copy_success))
        }
    }

    override fun initView() {
        // The created instance is not kept in this class. mPresenter is only assigned in
        // setPresenter.
        OrderDetailsContractImpl(this, this)
    }

    /**
     * Fetches the order details again rather than changing the status here. The refreshed status
     * then decides the layout and whether tracking is queried.
     */
    override fun orderConfirmSuccess() {
        mPresenter?.getOrderDetail(productId)
    }

    /**
     * Only disables the entry and hides its arrow. currentExpressData is not cleared, so any data
     * saved earlier is left in place.
     */
    override fun queryExpressFailure() {
        LogUtils.e("查询快递信息失败")
        // 禁用物流详情入口
        binding.layoutExpressDeliveryInfo.isEnabled = false
        binding.ivNext.visibility = View.GONE
    }

    override fun queryExpressSuccess(result: String) {
        LogUtils.e("查询快递信息成功：$result")
        val expressResponse = GsonUtils.fromJson(result, ExpressQueryBean::class.java)

        if (expressResponse != null) {
            // A success flag with null data is handled the same as a failure.
            if (expressResponse.success && expressResponse.data != null) {
                updateExpressUI(expressResponse.data)
            } else {
                LogUtils.e("查询快递信息失败：${expressResponse.msg}")
                // Like queryExpressFailure, this disables the entry.
                binding.layoutExpressDeliveryInfo.isEnabled = false
                // currentExpressData keeps its previous value, which is null before any successful
                // query.
                binding.ivNext.visibility = View.GONE
            }
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // This is an unchecked cast. If the presenter passed in does not implement
        // OrderDetailsContract.Presenter, it throws ClassCastException.
        mPresenter = presenter as OrderDetailsContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    /**
     * 手机号掩码处理：保留前3位和后4位，中间用****代替
     * 例如：13812345678 -> 138****5678
     */
    private fun maskPhoneNumber(phone: String): String {
        // Strings shorter than 7 characters come back unmasked. For example, "1234567" keeps "123"
        // and "4567" and becomes "123****4567", while "123456" is returned as it is.
        return if (phone.length >= 7) {
            val prefix = phone.substring(0, 3)
            val suffix = phone.substring(phone.length - 4)
            "$prefix****$suffix"
        } else {
            phone
        }
    }

    /**
     * 更新快递信息 UI
     */
    private fun updateExpressUI(expressData: ExpressQueryData) {
        // This runs after updateOrderStatus has already laid out the status section. The text set
        // here therefore replaces the status strings and the shipped time set there.
        LogUtils.e("更新快递信息UI：${expressData.mailNo}")

        // 保存快递数据
        currentExpressData = expressData

        // 判断是否有物流轨迹
        if (expressData.logisticsTraceDetailList.isNullOrEmpty()) {
            // 无物流轨迹，显示默认的等待快递接件状态
            binding.tvProductStatus.text = getString(R.string.waiting_for_collection)
            binding.tvProductInfo.text = getString(R.string.waiting_for_collection_content)
            // The data is stored even when there is no trace, so only the disabled state keeps the
            // logistics screen from opening.
            binding.layoutExpressDeliveryInfo.isEnabled = false
            binding.ivNext.visibility = View.GONE
        } else {
            // 有物流轨迹
            binding.ivNext.visibility = View.VISIBLE
            binding.layoutExpressDeliveryInfo.isEnabled = true

            // 更新物流状态描述（快递均已出仓等）
            expressData.logisticsStatusDesc?.let {
                binding.tvProductStatus.text = it
            }

            // 更新物流最新信息（已在XX县装车等）
            expressData.theLastMessage?.let {
                binding.tvProductInfo.text = it
            }

            // 更新订单时间（05月10 18:31）
            if (TextUtils.isEmpty(expressData.theLastTime)) {
                // When the trace has no latest time, the shipped time set by updateOrderStatus is
                // hidden rather than kept.
                binding.tvOrderTime.visibility = View.GONE
            } else {
                binding.tvOrderTime.visibility = View.VISIBLE
                binding.tvOrderTime.text = expressData.theLastTime

            }
        }
    }

    /**
     * 根据订单状态更新UI显示
     * @param status 订单状态：pending-待兑换, shipped-已发货, completed-已完成, cancelled-已取消
     * @param shippedAt 订单时间
     */
    @SuppressLint("SetTextI18n")
    private fun updateOrderStatus(status: String?, statusText: String?, shippedAt: String) {
        // The server's status text is shown first. Each known status then overwrites it with a
        // local string. A null or unknown status matches no branch, so only statusText changes and
        // the other views keep their earlier state.
        binding.tvOrderStatus.text = statusText

        LogUtils.e("订单状态:${status}")
        when (status) {
            "completed" -> {
                // 订单已完成
                binding.tvOrderStatus.text = getString(R.string.redemption_successful)
                binding.tvOrderStatusIllustrate.text = getString(R.string.item_delivered)
                // 显示物流信息，隐藏售后信息
                binding.ivOrderStatus.setBackgroundResource(R.drawable.redemption_successful)
                binding.layoutExpressDeliveryInfo.visibility = View.VISIBLE
                binding.layoutRefundInfo.visibility = View.GONE
                // 显示兑换订单信息
                binding.layoutOrderInfo.visibility = View.VISIBLE
                // This branch is one of three that query tracking. The pending branch sends no
                // query, so its logistics section stays hidden and is never filled.
                val formattedTime = TimeUtils.convertToCurrentTimeYYMMHHmm(shippedAt)
                binding.tvOrderTime.text = formattedTime
                binding.tvOrderTime.visibility = View.VISIBLE
                binding.tvReceiving.visibility = View.GONE
                binding.tvRedemptionTips.visibility = View.VISIBLE
                // 已完成状态：兑换售后提示
                binding.tvRedemptionTips.text = "如商品有质量、包装破损等售后问题，请联系客服。"
                // This uses the trackingNumber and recipientPhone saved by updateOrderUI just
                // before this method was called.
                mPresenter?.queryExpress(trackingNumber, recipientPhone)
            }

            "pending" -> {
                // 订单待兑换
                binding.tvOrderStatus.text = getString(R.string.order_submitted)
                binding.tvOrderStatusIllustrate.text = getString(R.string.redemption_submitted)
                // 隐藏物流信息和售后信息
                binding.ivOrderStatus.setBackgroundResource(R.drawable.order_submitted)
                binding.layoutExpressDeliveryInfo.visibility = View.GONE
                binding.layoutRefundInfo.visibility = View.GONE
                // 显示兑换订单信息
                binding.layoutOrderInfo.visibility = View.VISIBLE
                binding.tvOrderTime.visibility = View.VISIBLE
                binding.tvOrderTime.visibility = View.GONE
                binding.tvReceiving.visibility = View.GONE
                binding.tvRedemptionTips.visibility = View.VISIBLE
                // 待兑换状态：售后提示
                binding.tvRedemptionTips.text = "粮票兑换商品，非质量问题不支持退换货。"
            }

            "cancelled" -> {
                // 订单已退款
                binding.tvOrderStatus.text = getString(R.string.refund_successful)
                binding.tvOrderStatusIllustrate.text = getString(R.string.return_via_original_route)
                // 显示物流信息和售后信息
                binding.ivOrderStatus.setBackgroundResource(R.drawable.refund_successful)
                binding.layoutExpressDeliveryInfo.visibility = View.VISIBLE
                binding.layoutRefundInfo.visibility = View.VISIBLE
                // 隐藏订单信息
                binding.layoutOrderInfo.visibility = View.GONE
                val formattedTime = TimeUtils.convertToCurrentTimeYYMMHHmm(shippedAt)
                binding.tvOrderTime.text = formattedTime
                binding.tvOrderTime.visibility = View.VISIBLE
                binding.tvReceiving.visibility = View.GONE
                binding.tvRedemptionTips.visibility = View.GONE
                // 查询物流信息
                mPresenter?.queryExpress(trackingNumber, recipientPhone)
            }

            "shipped" -> {
                // 订单已发货
                binding.tvOrderStatus.text = getString(R.string.shipped)
                binding.tvOrderStatusIllustrate.text = getString(R.string.item_shipped)
                // 显示物流信息，隐藏售后信息
                binding.ivOrderStatus.setBackgroundResource(R.drawable.icon_shipped)
                binding.layoutExpressDeliveryInfo.visibility = View.VISIBLE
                binding.layoutRefundInfo.visibility = View.GONE
                binding.layoutOrderInfo.visibility = View.VISIBLE
                // Only the shipped state shows the confirm-receipt button. Confirming leads to
                // orderConfirmSuccess, which reloads the order and, if the server now reports
                // completed, hides the button again.
                binding.tvReceiving.visibility = View.VISIBLE
                val formattedTime = TimeUtils.convertToCurrentTimeYYMMHHmm(shippedAt)
                binding.tvOrderTime.text = formattedTime
                binding.tvOrderTime.visibility = View.VISIBLE
                binding.tvRedemptionTips.visibility = View.VISIBLE
                // 已发货状态：售后提示
                binding.tvRedemptionTips.text = "粮票兑换商品，非质量问题不支持退换货。"
                // 查询物流信息
                mPresenter?.queryExpress(trackingNumber, recipientPhone)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateOrderUI(orderData: OrderDetailBean) {
        binding.tvAddress.text = orderData.recipientAddress
        // A null paidAt is passed as an empty string, so the output depends on how TimeUtils
        // formats empty input.
        binding.tvTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(orderData.paidAt ?: "")
        binding.tvUserInfo.text =
            "${orderData.recipientName}   ${maskPhoneNumber(orderData.recipientPhone)}"
        // Only the first item is shown. An empty item list leaves the product views unchanged.
        val orderItem = orderData.items.firstOrNull()
        orderItem?.let {
            // mainImage can hold several URLs joined by "|", and only the first is loaded. For
            // example, "a.jpg|b.jpg" loads "a.jpg", and a value with no "|" is used whole.
            val firstImageUrl = it.mainImage.split("|").first()
            binding.ivProductPicture.setImageURI(firstImageUrl)
            binding.tvProductName.text = it.name
            binding.tvProductNumber.text = "x${it.quantity}"
        }
        // 更新订单号、积分和现金信息
        binding.tvOrderNumberCopy.text = orderData.orderNo
        binding.tvTotalCredits.text = "${orderData.totalCredits}"
        binding.tvTotalCash.text = "￥ ${orderData.totalCash}"
        binding.tvRemarks.text = orderData.remark ?: ""
        // 保存物流信息
        trackingNumber = orderData.tracking_number ?: ""
        recipientPhone = orderData.recipientPhone ?: ""
        // 根据订单状态更新UI
        updateOrderStatus(orderData.status, orderData.statusText, orderData.shippedAt ?: "")

    }

}
