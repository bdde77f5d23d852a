/*
 * Models the message history of one conversation. The envelope wraps DataBean, whose list holds
 * HistoryItem records, each pairing a user query with its answer text and its InputsBean. Items
 * link to one another through parent_message_id.
 */
package app.welvovik.bean

class AgentHistoryRecordBean {
    /**
     * data : {"data":[{"agent_thoughts":[],"answer":"好的，看来我们现在提到的是一个名为“喜羊羊”的动物或宠物。\n\n这是一个有趣的名字！我会记住“喜羊羊”这个名字。👍\n\n那你打算在未来的聊天中继续以“喜羊羊”为主题，还是想探讨其他有关宠物的话题呢？比如，你可以聊聊你的宠物养护经验，或者分享你关于宠物的有趣故事。\n","conversation_id":"9b933101-824c-40c8-8856-d0f1aa37708c","created_at":1760241713,"error":null,"feedback":null,"id":"01752614-5f71-458b-a230-a9baa8186a27","inputs":{"is_deep_think":true,"pet_profile":""},"message_files":[],"parent_message_id":"b1b5734c-c1f8-432f-8e77-fcb71fa86ca8","query":"喜羊羊","retriever_resources":[],"status":"normal"},{"agent_thoughts":[],"answer":"当生病或受伤的宠物出现养护困难时，可以从以下几个方面着手：\n\n1. **观察宠物的健康状况**：定期检查宠物的基本状态，包括饮食、饮水、排便情况、情绪变化等。如果发现异常，立即联系兽医。\n2. **保持环境舒适**：确保宠物所在环境干净、舒适，避免噪音和压力源。同时，提供适当的温度和湿度，让宠物感到舒适。\n3. **定时给药**：如果宠物需要服用药物，务必按时给药，避免漏服或过量]。\n4. **饮食调整**：根据兽医建议，调整宠物的饮食结构，提供容易消化的食物，如鸡肉、鱼肉等。\n5. **多陪伴**：陪伴宠物度过难关，给予更多关爱和照顾，让宠物感到快乐和安心。\n6. **寻求外部帮助**：如果遇到难以解决的问题，及时联系兽医或寻求其他养宠经验丰富的人的帮助。\n\n记住，每只宠物都是独特的个体，不同品种、年龄和健康状况的宠物可能需要不同的护理方式。因此，建议结合宠物的实际情况进行针对性的护理。","conversation_id":"9b933101-824c-40c8-8856-d0f1aa37708c","created_at":1760241703,"error":null,"feedback":null,"id":"b1b5734c-c1f8-432f-8e77-fcb71fa86ca8","inputs":{"is_deep_think":true,"pet_profile":""},"message_files":[],"parent_message_id":"03848be7-a6fa-4daf-acb2-5a794c6db19a","query":"当生病或受伤的宠物养护困难难时怎么办","retriever_resources":[],"status":"normal"}],"has_more":false,"limit":20}
     * error_code : 0
     * message : 历史记录查询成功
     * success : true
     */

    var data: DataBean? = null
    var error_code: Int = 0

    var message: String? = null
    var success: Boolean = false


    /**
     * The doc sample below shows a HistoryItem's fields rather than DataBean's, and the answer
     * text keeps its line breaks.
     */
    class DataBean {
        /**
         * agent_thoughts : []
         * answer : 好的，看来我们现在提到的是一个名为“喜羊羊”的动物或宠物。
         *
         * 这是一个有趣的名字！我会记住“喜羊羊”这个名字。👍
         *
         * 那你打算在未来的聊天中继续以“喜羊羊”为主题，还是想探讨其他有关宠物的话题呢？比如，你可以聊聊你的宠物养护经验，或者分享你关于宠物的有趣故事。
         *
         * conversation_id : 9b933101-824c-40c8-8856-d0f1aa37708c
         * created_at : 1760241713
         * error : null
         * feedback : null
         * id : 01752614-5f71-458b-a230-a9baa8186a27
         * inputs : {"is_deep_think":true,"pet_profile":""}
         * message_files : []
         * parent_message_id : b1b5734c-c1f8-432f-8e77-fcb71fa86ca8
         * query : 喜羊羊
         * retriever_resources : []
         * status : normal
         */

        var data: List<HistoryItem>? = null
        /**
         * False in the sample, where two items came back under limit 20.
         */
        var has_more: Boolean = false
        var limit: Int = 0
    }

    /**
     * In the sample, the first item's parent_message_id equals the second item's id, and
     * created_at falls from 1760241713 to 1760241703, so the later message is listed first.
     */
    class HistoryItem {
        /**
         * An empty array in both sample items.
         */
        var agent_thoughts: List<String>? = null
        var answer: String? = null
        var conversation_id: String? = null
        var created_at: Long = 0
        /**
         * error and feedback are null in the sample and, typed as String, hold either a string or
         * null.
         */
        var error: String? = null
        var feedback: String? = null
        var id: String? = null
        var inputs: InputsBean? = null
        /**
         * message_files and retriever_resources are typed List<Any> and are empty arrays in the
         * sample.
         */
        var message_files: List<Any>? = null
        var parent_message_id: String? = null
        var query: String? = null
        var retriever_resources: List<Any>? = null
        var status: String? = null
    }

    /**
     * Same shape as the InputsBean in AgentConversationsBean, but it is a separate class, so the
     * two are not interchangeable.
     */
    class InputsBean {
        /**
         * is_deep_think : true
         * pet_profile :
         */

        var is_deep_think: Boolean = false
        var pet_profile: String? = null
    }


}
