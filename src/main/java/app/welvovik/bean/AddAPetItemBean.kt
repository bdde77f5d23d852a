/*
 * Wraps either a pet profile or an add-pet placeholder as one row of a multi-type list adapter,
 * whose itemType returns the type given to the constructor.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class AddAPetItemBean (val data: ProfilesBean.DataBean?=null, private val type: Int) :
    MultiItemEntity {

    override val itemType: Int get() {
        return type
    }

    companion object {
        const val TYPE_PET = 1
        const val TYPE_ADD_PET = 2

        fun addPetInfo(info: ProfilesBean.DataBean): AddAPetItemBean {
            return AddAPetItemBean(info, AddAPetItemBean.TYPE_PET)
        }


        /**
         * The placeholder row carries no profile, so data stays null.
         */
        fun addPet(): AddAPetItemBean {
            return AddAPetItemBean(type = AddAPetItemBean.TYPE_ADD_PET)
        }
    }
}
