/*
 * Shows recommended music cards, each with a title and a cover picked from built-in drawables by
 * animal type and tag id. The library's item click is registered once at construction. It looks up
 * the bean at the clicked position and forwards it with the position to the Kotlin lambda set
 * through the setOnItemClickListener overload.
 */
package app.welvovik.adapter

import app.welvovik.R
import app.welvovik.bean.PetMusicListBean
import app.welvovik.widget.AppImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendMusicAdapter : BaseQuickAdapter<PetMusicListBean.DataBean.RecommendMusicBean, BaseViewHolder>(R.layout.item_recommend_music_card) {

    private val viewHolderCache: MutableMap<Int, BaseViewHolder> = mutableMapOf()

    init {
        // This three-argument lambda converts to the library's own listener, not to the
        // two-argument overload below. The bean is read at click time, so the current data is
        // passed on.
        setOnItemClickListener { adapter, view, position ->
            val musicBean = data[position]
            // 点击时，直接传递这个最新的bean
            onItemClickListener?.invoke(musicBean, position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: PetMusicListBean.DataBean.RecommendMusicBean) {
        helper.setText(R.id.tv_music_title, item.title ?: "")
        val imageV = helper.getView<AppImageView>(R.id.iv_music_cover)
        // If music_tag or its animal_type is null, the !! throws.
        imageV.setImage(getResourceId(item.music_tag?.animal_type!!, item.tag_id))
    }

    private var onItemClickListener: ((PetMusicListBean.DataBean.RecommendMusicBean, Int) -> Unit)? = null

    fun getMusicItemClickListener(): ((PetMusicListBean.DataBean.RecommendMusicBean, Int) -> Unit)? {
        return onItemClickListener
    }

    /**
     * A Kotlin function-type overload, separate from the library listener used in init. Passing
     * null stops forwarding of clicks.
     */
    fun setOnItemClickListener(onItemClickListener: ((PetMusicListBean.DataBean.RecommendMusicBean, Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun clearCache() {
        viewHolderCache.clear()
    }

    /**
     * Animal type 1 maps tags 1 to 4 to cat pictures, and type 2 maps tags 5 to 8 to dog pictures.
     * An unknown tag falls back to that animal's first picture, and any other type uses
     * cat_share_1. For example, type 2 with tag 3 gives dog_share_1.
     */
    private fun getResourceId(animalType: Int, tagId: Int): Int {
        return when (animalType) {
            1 -> {
                when (tagId) {
                    1 -> R.drawable.cat_share_1
                    2 -> R.drawable.cat_share_2
                    3 -> R.drawable.cat_share_3
                    4 -> R.drawable.cat_share_4
                    else -> R.drawable.cat_share_1
                }
            }
            2 -> {
                when (tagId) {
                    5 -> R.drawable.dog_share_1
                    6 -> R.drawable.dog_share_2
                    7 -> R.drawable.dog_share_3
                    8 -> R.drawable.dog_share_4
                    else -> R.drawable.dog_share_1
                }
            }
            else -> {
                R.drawable.cat_share_1
            }
        }
    }
}
