/*
 * Lists pets by name. setData replaces the contents after tagging each pet with an uppercase
 * initial taken from its name.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.PetBean
import app.welvovik.utils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

class SelectPetAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.adapter_item_layout){

    override fun convert(helper: BaseViewHolder, item: PetBean) {
        LogUtils.e("item!!.petName:"+item!!.petName)
        helper.setText(R.id.tv_pet_name,item!!.petName);


    }


    fun getCurrentData() : List<PetBean>{

        return data
    }

    fun setData(data: List<PetBean>) {
        this.data.clear()
        data.forEachIndexed { index, bean ->

            val firstChar = bean.petName!![0]
            // Pinyin turns a Chinese first character into its romanization, so 小 gives XIAO and
            // then X. Other characters pass through unchanged before uppercasing.
            var py = Pinyin.toPinyin(firstChar.toString(), "");
            py = py[0].toString().uppercase(Locale.ROOT)
            bean.character = py
        }
        this.data.addAll(data);
        notifyDataSetChanged()

    }

}
