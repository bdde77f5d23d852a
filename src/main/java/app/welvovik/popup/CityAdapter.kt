/*
 * Lists pets by name. setData tags each PetBean with the uppercase first pinyin letter of its
 * name, and CityItemDecoration compares these letters between neighbors to draw group headers.
 */
package app.welvovik.popup

import app.welvovik.R
import app.welvovik.bean.PetBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin

/**
 * 按拼音首字母分组的宠物列表适配器
 */
class CityAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.adapter_item_layout) {

    override fun convert(helper: BaseViewHolder, item: PetBean) {
        helper.setText(R.id.tv_pet_name, item.petName)
    }

    /**
     * 一个一样的只能有一个头标题
     */
    fun setData(data: List<PetBean>) {
        this.data.clear()
        for (petBean in data) {
            // Only the first character is converted; a name starting with 猫 yields MAO, so
            // character becomes "M".
            val pinyin = Pinyin.toPinyin(petBean.petName[0].toString(), "")
            //设置头标题
            val character = pinyin[0].toString().uppercase()
            petBean.character = character
        }

        this.data.addAll(data)
        notifyDataSetChanged()
    }

}
