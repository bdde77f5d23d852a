/*
 * Renders a user's feedback history: time, type, description, contact phone and a processing line.
 * A row of thumbnails is built at bind time from the record's image URL list. Tapping a thumbnail
 * opens a preview of all the record's images, starting at that index, through PictureUtils. Null
 * text fields fall back to placeholder strings.
 */
package app.welvovik.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import app.welvovik.R
import app.welvovik.bean.AdviceBean
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.getDp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia

/**
 *    desc   : 反馈记录
 */
class FeedbackRecordAdapter : BaseQuickAdapter<AdviceBean, BaseViewHolder>(R.layout.item_feedback_record) {

    override fun convert(holder: BaseViewHolder, item: AdviceBean) {
        // 显示时间，使用 TimeUtils 格式化
        holder.setText(R.id.tv_time, TimeUtils.convertTimeYYMMHHmm(item.createdAt ?: ""))

        // 显示反馈类型
        holder.setText(R.id.tv_feedback_reason, item.adviceType ?: "未知类型")

        // 显示反馈内容
        holder.setText(R.id.tv_feedback_content, item.description ?: "无描述")

        // 显示图片
        val layoutImage: LinearLayout = holder.getView(R.id.layout_image)
        // A null or empty image list hides the thumbnail row and shows the placeholder text.
        // Clearing the row here also stops a recycled holder from keeping thumbnails from another
        // record.
        if (item.image.isNullOrEmpty()) {
            // 无图片时显示“无内容图片”
            holder.setText(R.id.tv_image_credentials, "无内容图片")
            holder.setVisible(R.id.tv_image_credentials, true)
            holder.setVisible(R.id.layout_image, false)
            layoutImage.removeAllViews()
        } else {
            // 有图片时隐藏“无内容图片”
            holder.setVisible(R.id.tv_image_credentials, false)
            holder.setVisible(R.id.layout_image, true)

            // 移除之前的视图
            layoutImage.removeAllViews()

            // 动态添加图片
            item.image.forEachIndexed { index, imageUrl ->
                val imageView = AppImageView(context)

                // 设置布局参数
                val layoutParams = LinearLayout.LayoutParams(getDp(64), getDp(64))
                // The last image gets no right margin, so three images get right margins of 12, 12
                // and 0 dp.
                if (index < item.image.size - 1) {
                    layoutParams.rightMargin = getDp(12) // 每个图片之间的间距
                }
                imageView.layoutParams = layoutParams

                // 设置圆角和加载图片
                imageView.setCornerRadius(getDp(6))  // 设置圆角
                imageView.setRoundedCorners(0b1111) // 设置四个角圆角
                imageView.setImageURI(imageUrl)     // 加载图片
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                // 设置点击事件：点击图片时，预览图片，并传递正确的index
                imageView.setOnClickListener {
                    // Each listener captures its own index, so the preview opens on the thumbnail
                    // that was tapped.
                    previewImages(item.image ?: emptyList(), index)
                }

                // 将图片视图添加到布局中
                layoutImage.addView(imageView)
            }
        }

        // 显示联系电话号码
        holder.setText(R.id.tv_contact_phone_number, item.phoneNumber ?: "未填写")

        // 显示处理时间
        holder.setText(R.id.tv_processing_time, TimeUtils.convertTimeYYMMHHmm(item.createdAt ?: ""))

        // The processing line first gets createdAt and is then replaced by note when note is
        // non-empty and status is not 1. A null status counts as not 1. Visibility is only ever
        // set to true here.
        if (!item.note.isNullOrEmpty() && (item.status == null || item.status != 1)) {
            holder.setVisible(R.id.tv_processing_time, true)
            holder.setText(R.id.tv_processing_time, item.note)
        }
    }

    // 预览已上传图片
    private fun previewImages(imageUrls: List<String>, position: Int) {
        // URLs are wrapped as http LocalMedia entries in list order, so position still points at
        // the tapped image.
        val mediaList = ArrayList<LocalMedia>()
        imageUrls.forEach { imageUrl ->
            val localMedia = LocalMedia.generateHttpAsLocalMedia(imageUrl)
            mediaList.add(localMedia)
        }
        PictureUtils.openImage(context, position, mediaList)
    }
}
