/*
 * Models a music list response, with a success flag, error code and message around a data block
 * that holds two nullable track lists. Both track types carry the same fields, including a tag
 * object and a mutable collected flag. Only list tracks offer toggleCollect.
 */
package app.welvovik.bean

class PetMusicListBean {
    var data: DataBean? = null
    var error_code: Int = 0
    var isSuccess: Boolean = false
    var message: String? = null

    class DataBean {
        /**
         * Both lists may be null.
         */
        var music_list: MutableList<MusicListBean>? = null
        var recommend_music: MutableList<RecommendMusicBean>? = null

        class MusicListBean {
            var author: String? = null
            var cover_url: String? = null
            var created_at: String? = null
            var id: Int = 0
            var intro: String? = null
            var music_url: String? = null
            var play_count: Int = 0
            var sort: Int = 0
            var sub_title: String? = null
            var tag_id: Int = 0
            var title: String? = null
            var updated_at: String? = null
            var music_tag: MusicTagBean? = null
            var is_collect: Boolean = false

            /**
             * Flips the collected flag in place and returns the new value, so the caller can act
             * on the result. For example, false becomes true and true is returned.
             */
            fun toggleCollect(): Boolean {
                is_collect=!is_collect
                return is_collect
            }
        }

        class RecommendMusicBean {
            var author: String? = null
            var cover_url: String? = null
            var created_at: String? = null
            var id: Int = 0
            var intro: String? = null
            var music_url: String? = null
            var play_count: Int = 0
            var sort: Int = 0
            var sub_title: String? = null
            var tag_id: Int = 0
            var title: String? = null
            var updated_at: String? = null
            var music_tag: MusicTagBean? = null
            /**
             * This type has no toggle method, so callers must set the flag directly.
             */
            var is_collect: Boolean = false
        }
    }

    /**
     * Both track types use this tag; animal_type stays a raw integer.
     */
    class MusicTagBean {
        var animal_type: Int = 0
        var tag: String? = null
        var tag_url: String? = null
    }
}
