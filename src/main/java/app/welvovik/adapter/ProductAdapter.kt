/*
 * Binds shop product cards with name, credit price, exchanged count and the first product image.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.ProductItem
import app.welvovik.widget.AppImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *  商城适配
 */
class ProductAdapter : BaseQuickAdapter<ProductItem, BaseViewHolder>(R.layout.item_product) {

    /**
     * 商城视图元素的展示
     */
    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        val ivProduct = holder.getView<AppImageView>(R.id.iv_product)
        // 设置标题
        holder.setText(R.id.tv_product_name, item.name)
        // 设置价格（积分）
        holder.setText(R.id.tv_product_price, item.price_credits.toString())
        // 已兑数量
        holder.setText(R.id.tv_exchange_quantity, "已兑${item.sales_count ?: "0"}份")
        // 拿到图片 URL
        val main_image = item.main_image
        // 取第一张图片
        val uri = main_image?.split("|")?.firstOrNull() ?: ""
        // main_image holds image URLs separated by |. For "a.jpg|b.jpg" only "a.jpg" is loaded,
        // and a null main_image loads an empty string. A null sales_count shows as 0 in the
        // exchanged-count text.
        ivProduct.setImageURI(uri)
    }
}
