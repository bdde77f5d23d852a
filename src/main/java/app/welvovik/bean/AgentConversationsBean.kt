/*
 * Models a conversation-list response. An envelope with a success flag, an error code and a
 * message wraps DataBean, whose list holds ConversationBean entries, each carrying its own
 * InputsBean. Property names equal the JSON keys in the sample.
 */
package app.welvovik.bean

class AgentConversationsBean {
    /**
     * data : {"data":[{"created_at":1760237900,"id":"72287846-4465-4e71-adff-a905e8a88be5","inputs":{"is_deep_think":false,"pet_profile":""},"introduction":"","name":"您好，我是宠小管理 AI 助手。","status":"normal","updated_at":1760237900}],"has_more":false,"limit":20}
     * error_code : 0
     * message : 会话列表获取成功
     * success : true
     */

    var data: DataBean? = null
    var error_code: Int = 0
    var message: String? = null
    var success: Boolean = false

    /**
     * The doc sample below lists one conversation's fields, which live in ConversationBean, not
     * here.
     */
    class DataBean {
        /**
         * created_at : 1760237900
         * id : 72287846-4465-4e71-adff-a905e8a88be5
         * inputs : {"is_deep_think":false,"pet_profile":""}
         * introduction :
         * name : 您好，我是宠小管理 AI 助手。
         * status : normal
         * updated_at : 1760237900
         */

        var data: List<ConversationBean>? = null
        /**
         * False in the sample, where one entry came back under a limit of 20.
         */
        var has_more: Boolean = false
        var limit: Int = 0
    }

    class ConversationBean {
        var created_at: Long = 0

        var id: String? = null
        var inputs: InputsBean? = null

        var introduction: String? = null
        var name: String? = null

        var status: String? = null
        var updated_at: Long = 0
    }

    class InputsBean {
        /**
         * is_deep_think : false
         * pet_profile :
         */

        var is_deep_think: Boolean = false
        var pet_profile: String? = null
    }
}
