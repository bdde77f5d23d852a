/*
 * Shows one saved favorite location in a centered dialog with its image, address, formatted
 * creation time and optional text. Delete does not act at once but opens a second confirmation
 * popup. Only that popup's confirm action passes item.id to deleteCallback and closes this dialog.
 * Tapping the image opens a viewer for that single picture.
 */
package app.welvovik.popup

import android.content.Context
import android.text.TextUtils
import androidx.core.view.isVisible
import app.welvovik.R
import app.welvovik.bean.FavoriteLocationItem
import app.welvovik.databinding.PopupFavoritePlaceDetailsBinding
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.setDebounceClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class FavoritePlaceDetailsPopup(
    context: Context,
    val item: FavoriteLocationItem,   // 要展示的数据
    val deleteCallback: (id: Int) -> Unit     // 删除回调（传 id）
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_favorite_place_details

    /**
     * Wraps the one URL in a one-item list, so the only valid position is 0, which is what the
     * image click passes.
     */
    private fun previewImages(imagePath: String, position: Int) {
        val list = ArrayList<LocalMedia>()
        list.add(LocalMedia.generateHttpAsLocalMedia(imagePath))
        PictureUtils.openImage(context, position, list) //查看图片
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the generated view binding to the already-inflated implementation view rather than
        // inflating a second copy.
        val binding = PopupFavoritePlaceDetailsBinding.bind(popupImplView)

        // 关闭
        binding.btnDismiss.setOnClickListener { dismiss() }

        // 删除
        binding.tvDelete.setOnClickListener {
            // 二次确认
            XPopup.Builder(context).asCustom(BaseExitPopup(
                context,
                context.getString(R.string.delete_the_marked_point),
                context.getString(R.string.delete_the_content_of_the_marker),
                context.getString(R.string.cancel),
                context.getString(R.string.confirm),
                { /* no-op */ },
                {
                    // Only the confirm branch of the second popup reaches this point; its cancel
                    // branch does nothing, so this dialog stays open.
                    deleteCallback.invoke(item.id) // 将 id 回传给外部
                    dismiss()
                }
            )).show()
        }

        // 图片
        binding.ivPicture.setImageURI(item.image_url ?: "")

        // 地址
        binding.tvAddress.text = item.address ?: ""

        // 时间
        binding.tvTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(item.created_at ?: "")

        // 内容
        if (TextUtils.isEmpty(item.content)) {
            // TextUtils.isEmpty is true for both null and "", so a missing or blank content hides
            // the text view entirely.
            binding.tvContent.isVisible = false
        } else {
            binding.tvContent.isVisible = true
            binding.tvContent.text = item.content ?: ""
        }
        binding.ivPicture.setDebounceClickListener {
            // A null image_url is passed on as "", matching what setImageURI received above.
            previewImages(item.image_url ?: "", 0)
        }
    }
}
