package app.welvovik.base

/**
 * Shared request keys: the JSON keys the presenters send and the extra keys screens pass each other
 * (snake_case, as the server and the screens' own literal keys spell them), plus the chat's speech
 * and typewriter settings.
 */
object Parameters {
    const val sessionId = "session_id"
    const val petProfileId = "pet_profile_id"
    const val content = "content"
    const val contentType = "content_type"
    const val moduleType = "module_type"
    const val subModuleType = "sub_module_type"
    const val optionType = "option_type"
    // The JSON body key; as an extra between screens it is spelt "costType".
    const val cost_type = "cost_type"
    const val costType = "costType"
    const val userInput = "user_input"
    const val position = "position"
    const val imageUrl = "image_url"
    const val picture = "picture"
    const val key = "key"
    const val filtering_data = "filtering_data"
    const val stage = "stage"
    const val role = "role"
    const val question = "question"
    const val medicalHistory = "medical_history"
    const val taskUUID = "task_uuid"
    const val retryTaskUUID = "retry_task_uuid"
    const val style = "style"
    const val styleName = "style_name"
    const val imgList = "img_list"
    const val isCollect = "is_collect"
    const val page = "page"
    const val limit = "limit"
    const val name = "name"
    const val petVariety = "pet_variety"
    const val weight = "weight"
    const val birthday = "birthday"
    const val gender = "gender"
    const val avatar = "avatar"
    const val address = "address"
    const val userName = "user_name"
    const val phoneNumber = "phone_number"
    const val synopsis = "synopsis"
    const val adviceType = "advice_type"
    const val description = "description"
    const val imageList = "image_list"

    // 添加宠物页的打开方式：type 为 1 时新建
    const val type = "type"
    const val create = 1

    // 打字机效果每个字的间隔(ms)
    const val textSpeed = 30L

    // 追问（引用）最多发起的回答次数
    const val maxAnswerTimes = 3

    // 在线语音合成：语速、音量、音色、语言、情感、情感强度
    const val speed = 0.6f
    const val volume = 10f
    const val voiceType = 301007
    const val language = 1
    const val emotionCategory = "neutral"
    const val emotionIntensity = 90
}
