/*
 * Shows one product, fetched by id. The success callback fills the views, builds the banner and
 * detail-image list, and then asks the presenter for the credit balance at the product's price.
 * The submit button stays disabled until that balance reply decides whether the user can afford
 * it. If the balance request fails, it is enabled whenever a product loaded. Submitting passes the
 * product's id, name, image and prices on to the order confirmation page.
 */
package app.welvovik.ui.coupon

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.R
import app.welvovik.adapter.ProductDetailBannerAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CreditAccountBean
import app.welvovik.bean.ProductDetailBean
import app.welvovik.bean.ProductDetailData
import app.welvovik.databinding.ActivityProductDetailBinding
import app.welvovik.presenter.ProductContract
import app.welvovik.presenter.ProductContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.Toaster

/**
 * 商品详情：轮播图、粮票价格、原价、已兑数量、详情图；粮票够用时可兑换，进入确认订单页。
 * Opened with the product's "id".
 */
@Route(path = "/food/product_detail/activity")
class ProductDetailActivity : BaseBindingActivity<ActivityProductDetailBinding, ProductContract.Presenter>(),
    ProductContract.View {

    private val productId: Int by lazy { intent.getIntExtra("id", 0) }

    /**
     * Set only after a detail reply parses successfully. Submitting reads it.
     */
    private var product: ProductDetailData? = null

    private val detailImageAdapter: DetailImageAdapter by lazy { DetailImageAdapter() }

    /**
     * Banner pages; tvPosition counts against its size.
     */
    private val bannerList = mutableListOf<String>()

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        ProductContractImpl(this, this)
        binding.tvInsufficientFoodCoupons.visibility = View.GONE
        // Enabled only by one of the credit-account callbacks.
        binding.tvSubmit.isEnabled = false
        // The flags are assigned rather than combined, so any other paint flags on this view are
        // dropped.
        binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.rvProductDetailsImages.layoutManager = LinearLayoutManager(this)
        binding.rvProductDetailsImages.isNestedScrollingEnabled = false
        binding.rvProductDetailsImages.adapter = detailImageAdapter
        binding.banner
            .setAdapter(ProductDetailBannerAdapter(this))
            .registerLifecycleObserver(lifecycle)
            .setCanLoop(false)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, selecting the second of three pages shows "2/3".
                    binding.tvPosition.text = "${position + 1}/${bannerList.size}"
                }
            })
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 立即兑换
        binding.tvSubmit.setDebounceClickListener {
            // A tap before the detail has loaded does nothing.
            val item = product ?: return@setDebounceClickListener
            ARouter.getInstance().build("/food/confirm_order/activity")
                .withInt("product_id", item.id)
                .withString("product_name", item.name)
                .withString("product_image", item.main_image ?: "")
                .withInt("product_price_credits", item.price_credits)
                .withString("product_price_cash", item.price_cash)
                .navigation()
        }
    }

    override fun initData() {
        mPresenter?.getProductDetail(productId)
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as ProductContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getProductDetailSuccess(result: String) {
        LogUtils.e("商品详情：$result")
        val bean = GsonUtils.fromJson(result, ProductDetailBean::class.java)
        val data = bean?.data
        // A reply that does not parse, is not successful or has no data shows the server's message
        // when there is one, or a fixed text otherwise.
        if (bean == null || !bean.success || data == null) {
            Toaster.show(bean?.message ?: "获取商品详情失败")
            return
        }
        product = data
        binding.tvProductInfo.text = data.name
        binding.tvFoodCoupons.text = data.price_credits.toString()
        // 原价
        if (data.original_price != null) {
            binding.tvOriginalPrice.text = data.original_price.toString()
        } else {
            binding.originalPrice.visibility = View.GONE
            binding.tvOriginalPrice.visibility = View.GONE
        }
        // A missing sales count shows as 0.
        binding.tvRedeemed.text = "已兑${data.sales_count ?: "0"}份"

        // Image lists come either as arrays or as one "|"-joined string; the arrays win.
        bannerList.clear()
        bannerList.addAll(imageList(data.main_images, data.main_image))
        // Set here for the first page. An empty list leaves the counter blank.
        binding.tvPosition.text = if (bannerList.isEmpty()) "" else "1/${bannerList.size}"
        binding.banner.create(bannerList)
        detailImageAdapter.setList(imageList(data.detail_images, data.detail_image))

        // 查询粮票余额，决定能否兑换
        mPresenter?.getCreditAccount(data.price_credits)
    }

    override fun getProductDetailFailure() {
        Toaster.show("获取商品详情失败")
    }

    override fun getCreditAccountSuccess(result: String, priceCredits: Int) {
        val bean = GsonUtils.fromJson(result, CreditAccountBean::class.java)
        // A reply that does not parse or has no data counts as a balance of 0.
        val available = bean?.data?.available_credits ?: 0
        // 粮票不足时不能兑换
        val enough = available >= priceCredits
        binding.tvInsufficientFoodCoupons.visibility = if (enough) View.GONE else View.VISIBLE
        binding.tvSubmit.isEnabled = enough
    }

    override fun getCreditAccountFailure() {
        // The balance is unknown, so the order is left to the server to accept or refuse.
        binding.tvSubmit.isEnabled = product != null
    }

    override fun getProductsSuccess(result: String) {
    }

    override fun getProductsFailure() {
    }

    private fun imageList(images: List<String>?, joined: String?): List<String> {
        // For example, ["a", ""] gives ["a"]. An empty or null array with "a||b" gives ["a", "b"],
        // and both null gives an empty list.
        if (!images.isNullOrEmpty()) return images.filter { it.isNotEmpty() }
        return joined?.split("|")?.filter { it.isNotEmpty() } ?: emptyList()
    }

    /**
     * 商品详情图，一张一行
     */
    private class DetailImageAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_product_detail_image) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<AppImageView>(R.id.imageView).setImageURI(item)
        }
    }

}
