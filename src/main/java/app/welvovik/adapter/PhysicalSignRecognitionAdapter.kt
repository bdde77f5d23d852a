/*
 * Binds each vital-sign recognition entry, with item.image as the icon's background and item.text
 * as the label.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.PhysicalSignRecognitionBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 生命体征识别的适配器
 */
class PhysicalSignRecognitionAdapter : BaseQuickAdapter<PhysicalSignRecognitionBean, BaseViewHolder>(R.layout.item_physical_sign_recognition) {
    override fun convert(holder: BaseViewHolder, item: PhysicalSignRecognitionBean) {
        // image is used as a drawable resource ID, not a URL.
        holder.setBackgroundResource(R.id.iv_icon, item.image)
        holder.setText(R.id.tv_text, item.text)
    }
}
