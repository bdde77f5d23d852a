/*
 * Turns each MasterKeyBean into a row: its image resource as the avatar, and its title and content
 * as the two texts.
 */
package app.welvovik.adapter

import android.widget.ImageView
import app.welvovik.R
import app.welvovik.bean.MasterKeyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The tools a master key opens; tv_toUser is each row's "use" button.
 */
class MasterKeyAdapter : BaseQuickAdapter<MasterKeyBean, BaseViewHolder>(R.layout.item_master_key) {

    override fun convert(holder: BaseViewHolder, item: MasterKeyBean) {
        holder.getView<ImageView>(R.id.iv_avatar).setImageResource(item.image)
        // setText returns the holder, so the second call chains onto the first.
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
    }
}
