/*
 * Gson model of a paged creative plaza reply: data holds the page counters and that page's items,
 * and each item carries its source and result images, style, like count and state, and its
 * author's avatar and nickname.
 */
package app.welvovik.bean

/**
 * A page of the creative plaza. Items shared to the plaza have is_share 1.
 */
class HorizonBeans {
    var error_code: Int = 0
    var success: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var page: Int = 0
        var page_size: Int = 0
        var total: Int = 0
        var items: List<ItemsBean>? = null

        class ItemsBean {
            var id: Int = 0
            var is_share: Int = 0
            var likes_count: Int = 0
            var is_liked: Boolean = false
            var status: Int = 0
            var module_type: Int = 0

            var title: String? = null
            var style: String? = null
            var user_text: String? = null
            var user_uuid: String? = null
            var origin_img_url: String? = null
            var result_img_url: String? = null
            var updated_at: String? = null
            /**
             * Starts empty, so a reply without this field reads an empty list; an explicit JSON
             * null still sets it to null.
             */
            var result_list: ArrayList<String> = ArrayList()

            var user_info: UserInfoBean? = null

            class UserInfoBean {
                var avatar: String? = null
                var nickname: String? = null
            }
        }
    }
}
