/*
 * Grid of feedback pictures plus an add-picture tile, with the layout chosen from each bean's
 * itemType. Picture rows load the URI from the bean's nested data, and the add tile binds nothing.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.FeedbackUploadImageBean
import app.welvovik.widget.AppImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FeedbackPictureAdapter : BaseMultiItemQuickAdapter<FeedbackUploadImageBean, BaseViewHolder>(null)  {

    private var isUpload: Boolean = false


    init {
        // itemType values on FeedbackUploadImageBean must match these keys to get a layout.
        addItemType(FeedbackUploadImageBean.TYPE_PICTURE, R.layout.item_share) // 添加正常布局
        addItemType(FeedbackUploadImageBean.TYPE_ADD_PICTURE, R.layout.item_add_image) // 添加图片按钮布局
    }

    override fun convert(helper: BaseViewHolder, item: FeedbackUploadImageBean) {
        when (item.itemType) {
            FeedbackUploadImageBean.TYPE_PICTURE -> {
                val imageView = helper.getView<AppImageView>(R.id.imageView)
                // The URI comes from the nested data object and is null whenever data is null.
                imageView.setImageURI(item.data?.uploadImage)
            }
            FeedbackUploadImageBean.TYPE_ADD_PICTURE -> {
                // 添加图片按钮无需绑定数据
            }
        }
    }

    /**
     * Stores the flag and then rebinds every row.
     */
    fun setIsUpload(upload: Boolean) {
        this.isUpload = upload
        notifyDataSetChanged()
    }

}
