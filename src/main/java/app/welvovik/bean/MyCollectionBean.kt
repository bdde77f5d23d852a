/*
 * Nests three levels: data wraps the items list, each item pairs its own id with the creation in
 * content, and content names its author in user_info. Every field has a default, so a freshly
 * built object reads as unsuccessful with no items.
 */
package app.welvovik.bean

/**
 * A page of the creations the user has liked; content is the liked creation itself.
 */
data class MyCollectionBean(
    val success: Boolean = false,
    val message: String? = null,
    val data: DataBean? = null
) {
    data class DataBean(
        val items: List<ItemsBean>? = null
    ) {
        class ItemsBean {
            /**
             * The item's own id, distinct from content.id, which identifies the liked creation.
             */
            var id: Int = 0
            var content: ContentBean = ContentBean()

            class ContentBean {
                var id: Int = 0
                var status: Int = 0
                var is_share: Int = 0
                var likes_count: Int = 0
                var is_liked: Boolean = false
                var style: String? = null
                var user_text: String? = null
                var user_uuid: String? = null
                var created_at: String? = null
                var result_img_url: String? = null
                var result_list: ArrayList<String>? = null
                var user_info: UserInfoBean? = null

                class UserInfoBean {
                    var avatar: String? = null
                    var nickname: String? = null
                }
            }
        }
    }
}
