/*
 * Shows the credits an exchange used, then either opens that order's details or goes to the home
 * screen. Both buttons close this page after navigating, so back does not return here.
 */
package app.welvovik.ui.coupon

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityPaymentResultsBinding
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 兑换结果页：订单已提交，显示消耗的粮票，可查看订单或返回首页。
 * Opened by ConfirmOrderActivity, which puts the new order's id under "product_id", as
 * OrderDetailsActivity reads it.
 */
@Route(path = "/food/payment_results/activity")
class PaymentResultsActivity : BaseBindingActivity<ActivityPaymentResultsBinding, BasePresenter>() {

    /**
     * Without the extra this is 0, and the page shows "-0".
     */
    private val productPriceCredits: Int by lazy { intent.getIntExtra("product_price_credits", 0) }
    /**
     * Passed on under the same "product_id" key that the order details page reads.
     */
    private val orderId: Int by lazy { intent.getIntExtra("product_id", 0) }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        // 消耗的粮票
        binding.tvFoodCoupons.text = "-$productPriceCredits"
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 查看订单
        binding.tvViewOrder.setDebounceClickListener {
            ARouter.getInstance().build("/food/order_details/activity")
                .withInt("product_id", orderId)
                .navigation()
            // This page leaves the back stack, so back from the order details skips it.
            finish()
        }
        // 返回首页
        binding.tvToHome.setDebounceClickListener {
            ARouter.getInstance().build("/home/main/activity").navigation()
            finish()
        }
    }

    override fun initData() {

    }

}
