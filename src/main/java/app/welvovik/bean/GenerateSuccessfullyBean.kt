/*
 * Holds a response envelope: a success flag, error_code and message beside a nested data tree that
 * reaches, through DataBean, one AI image generation record and its author's avatar and nickname.
 * Every property is a mutable var with a default, so an instance starts empty and is filled field
 * by field; unset references stay null, numbers 0 and flags false.
 */
package app.welvovik.bean

class GenerateSuccessfullyBean {

    var data: DataBean? = null
    var success: Boolean = false
    var error_code: Int = 0
    var message: String? = null

    class DataBean {

        var ai_img_gen_data: AiImgGenDataBean? = null

        class AiImgGenDataBean {

            var id: Int = 0
            var user_uuid: String? = null
            var title: String? = null
            var session_id: String? = null
            var category: Int = 0
            var style: String? = null
            var status: Int = 0
            var user_text: String? = null
            var origin_img_url: String? = null
            var result_img_url: String? = null
            var created_at: String? = null
            var updated_at: String? = null
            var module_type: Int = 0
            var user_info: UserInfoBean? = null
            var isIs_liked: Boolean = false
            var likes_count: Int = 0
            // Accessors are is_share() / set_share()
            var is_share: Int = 0
            /**
             * Nullable list, so callers must handle both null and empty.
             */
            var result_list: MutableList<String>? = null

            class UserInfoBean {

                var avatar: String? = null
                var nickname: String? = null
            }
        }
    }
}
