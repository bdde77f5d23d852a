/*
 * Wraps a selected picture, or an add-picture placeholder with null data, as one row of a
 * multi-type list; itemType returns the type passed in, 1 or 2 from the factories.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia

class AddShareBean(val data: LocalMedia?=null, private val type: Int) :
    MultiItemEntity {

    override val itemType: Int get() {
        return type
    }

    companion object {
        const val TYPE_PICTURE = 1
        const val TYPE_ADD_PICTURE = 2

        fun picture(info: LocalMedia): AddShareBean {
            return AddShareBean(info, AddShareBean.TYPE_PICTURE)
        }


        fun addPicture(): AddShareBean {
            return AddShareBean(type = AddShareBean.TYPE_ADD_PICTURE)
        }
    }
}
