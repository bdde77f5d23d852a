/*
 * Models a paged list response: an error code, success flag and message, plus a DataBean with
 * page, page_size and total counters, a nullable ItemsBean list and a module_type list. Each
 * ItemsBean holds one record's ids, counters, string timestamps, image URLs, text fields and an
 * optional UserInfoBean.
 */
package app.welvovik.bean

class CreationRecordBean {
    var error_code: Int = 0
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {

        var page: Int = 0
        var page_size: Int = 0
        var total: Int = 0


        var items: List<ItemsBean>? = null
        var module_type: List<Int>? = null

        class ItemsBean {
            var id: Int = 0

            var is_share: Int = 0
            var likes_count: Int = 0

            var status: Int = 0
            var module_type: Int = 0


            var created_at: String? = null
            var updated_at: String? = null
            var origin_img_url: String? = null
            var result_img_url: String? = null
            var session_id: String? = null
            var user_uuid: String? = null

            /**
             * Unlike the nullable strings above, these three default to empty strings.
             */
            var style: String = ""
            var title: String = ""
            var user_text: String = ""
            var result_list: ArrayList<String>? = null
            var is_liked: Boolean = false

            var user_info: UserInfoBean? = null


            class UserInfoBean {
                var avatar: String? = null
                var nickname: String? = null
            }
        }
    }
}
