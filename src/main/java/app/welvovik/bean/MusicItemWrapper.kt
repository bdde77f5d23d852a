/*
 * Wraps entries for a multi-type list adapter. Each subclass reports a fixed itemType so the
 * adapter can pick a layout: one wraps a single music entry, the other wraps a whole recommended
 * list shown as one row.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 音乐列表项包装类，支持普通音乐和推荐音乐列表
 */
sealed class MusicItemWrapper : MultiItemEntity {
    
    /**
     * 普通音乐项
     */
    data class NormalMusicItem(
        val music: PetMusicListBean.DataBean.MusicListBean
    ) : MusicItemWrapper() {
        override val itemType: Int
            get() = ITEM_TYPE_NORMAL_MUSIC
    }
    
    /**
     * 推荐音乐列表项
     */
    data class RecommendMusicItem(
        val recommendList: List<PetMusicListBean.DataBean.RecommendMusicBean>
    ) : MusicItemWrapper() {
        override val itemType: Int
            get() = ITEM_TYPE_RECOMMEND_MUSIC
    }
    
    companion object {
        const val ITEM_TYPE_NORMAL_MUSIC = 0
        const val ITEM_TYPE_RECOMMEND_MUSIC = 1
    }
}
