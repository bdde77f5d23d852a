/*
 * Turns feedback images into entries for a multi-type list, where itemType tells picture cells
 * apart from the add-picture cell.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class FeedbackUploadImageBean(
    val data: FeedbackPictureBean? = null,
    private var type: Int
) : MultiItemEntity {

    /**
     * Reports the type given at construction, either TYPE_PICTURE or TYPE_ADD_PICTURE when built
     * through the factories.
     */
    override val itemType: Int
        get() = type

    companion object {
        const val TYPE_PICTURE = 1
        const val TYPE_ADD_PICTURE = 2

        /**
         * Leaves data null, so code reading data must expect null for add-picture entries.
         */
        fun addPicture(): FeedbackUploadImageBean {
            return FeedbackUploadImageBean(type = TYPE_ADD_PICTURE)
        }

        fun picture(info: FeedbackPictureBean): FeedbackUploadImageBean {
            return FeedbackUploadImageBean(type = TYPE_PICTURE, data = info)
        }
    }

}
