/*
 * A row for a pet picker list, either a header (0) or a pet name (1) with its title; EMPTY_TITLE
 * is one space.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SelectPetBean (private val type: Int, val title: String) : MultiItemEntity {


    override val itemType: Int get() {
        return type
    }

    companion object {
        const val ITEM_HEAD = 0
        const val ITEM_PET_NAME = 1
        const val EMPTY_TITLE: String = " "
    }
}
