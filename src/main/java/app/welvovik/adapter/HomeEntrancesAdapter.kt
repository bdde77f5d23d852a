/*
 * Binds each ModelHomeEntrance to an item_home_entrance cell, writing its name into entrance_name
 * and passing its image value to setImageResource, so image must be a drawable resource id.
 */
package app.welvovik.adapter

import android.widget.ImageView

import app.welvovik.R
import app.welvovik.bean.ModelHomeEntrance

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeEntrancesAdapter :BaseQuickAdapter<ModelHomeEntrance, BaseViewHolder>(R.layout.item_home_entrance){
    override fun convert(
        helper: BaseViewHolder,
        itme: ModelHomeEntrance
    ) {
        val entranceImage = helper.getView<ImageView>(R.id.entrance_image)
        helper.setText(R.id.entrance_name,itme.name)
        entranceImage.setImageResource(itme.image)
    }
}
