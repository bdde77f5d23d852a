/*
 * Collects the endpoint address strings that the app's network calls use into one singleton
 * object. Most entries append a relative path to one of four HttpConfig prefixes: AI_SERVICE,
 * AUTH_SERVICE, RELEASE or CREDIT. Four entries are fixed absolute addresses instead. Several
 * entries end in an open query parameter that the caller completes with a value. Every entry has
 * an initializer and no setter, so once Url is first touched each string is computed once and
 * keeps that value for the life of the process.
 */
package app.welvovik.base

/**
 * Each entry is built by plain string concatenation with no separator inserted, and none of the
 * paths starts with a slash. So a prefix has to end with one for, say, AI_SERVICE + "pet-profile"
 * to produce a well-formed path.
 */
object Url {

    val profile : String = HttpConfig.AI_SERVICE + "pet-profile"
    /**
     * This shares its path with profile but stops at "pet_profile_id=", so the caller appends the
     * id. For example, put_profile + 42 ends in "pet-profile?pet_profile_id=42". Nothing is
     * encoded here, so the appended value must already be URL-safe.
     */
    val put_profile : String = HttpConfig.AI_SERVICE + "pet-profile?pet_profile_id="
    val profiles : String = HttpConfig.AI_SERVICE + "pet-profiles"
    val pre_question : String = HttpConfig.AI_SERVICE + "agent-plan/pre-question"
    val agreement_event : String = HttpConfig.AI_SERVICE + "agreement-event"
    val user_profiles : String = HttpConfig.AUTH_SERVICE + "user-profile"
    /**
     * This has the same "wechat-login" path as wechat_login below, but under AI_SERVICE instead of
     * AUTH_SERVICE. The two strings reach different hosts or services, and switching one does not
     * affect the other.
     */
    val login : String = HttpConfig.AI_SERVICE + "wechat-login"
    val trigger_daily_content : String = HttpConfig.AI_SERVICE + "pet-life/trigger-daily-content"
    val periodic_report : String = HttpConfig.AI_SERVICE + "pet-periodic-report"
    val send_code : String = HttpConfig.AUTH_SERVICE + "send-sms"
    val app_notice : String = HttpConfig.AUTH_SERVICE + "app-notice"
    /**
     * The confirmation code is appended directly after "confirmation_code=". Any character in it
     * that needs escaping must be encoded by the caller first.
     */
    val user : String = HttpConfig.AUTH_SERVICE + "user?confirmation_code="

    val sms_login : String = HttpConfig.AUTH_SERVICE + "sms-login"
    val wechat_login : String = HttpConfig.AUTH_SERVICE + "wechat-login"
    val registration : String = HttpConfig.AUTH_SERVICE + "registration"
    val pet_profile_ex_info : String = HttpConfig.AI_SERVICE + "pet-profile/context"
    val bind_info : String = HttpConfig.AUTH_SERVICE + "bind-info"
    val unbind : String = HttpConfig.AUTH_SERVICE + "unbind"
    val bind : String = HttpConfig.AUTH_SERVICE + "bind"
    val contact_info : String = HttpConfig.AUTH_SERVICE + "contact_info"
    
    
    // 邀请系统
    val referral_code : String = HttpConfig.AUTH_SERVICE + "referral-code"
    /**
     * The path contains its own "referral/" segment. This differs from referral_code just above,
     * whose path has no sub-segment.
     */
    val invited_users : String = HttpConfig.AUTH_SERVICE + "referral/invited-users"

    
    val pet_info : String = HttpConfig.AI_SERVICE + "pets/pet-info"
    val variety : String = HttpConfig.AI_SERVICE + "pet-profile/variety"

    val version : String = HttpConfig.AUTH_SERVICE + "app-version"
    /**
     * This is an absolute address not built from HttpConfig, so changing the configured prefixes
     * never moves it. It is a plain val, so reading it initializes Url like every other non-const
     * entry.
     */
    val user_action = "https://data.app.example/api/v1.0/data/user-action"

    val session_start : String = HttpConfig.AI_SERVICE + "session-record/session-start-v2"
    val save_history : String = HttpConfig.AI_SERVICE + "session-record/history"
    val save_record : String = HttpConfig.AI_SERVICE + "session-record"
    val session_record_batch_delete : String = HttpConfig.AI_SERVICE + "session-record/batch-delete-user-messages"

    val batch_delete : String = HttpConfig.AI_SERVICE + "medical-record/batch-delete"
    val hybrid_agent_messages : String = HttpConfig.AI_SERVICE + "hybrid-agent-messages"

    val pet_record : String = HttpConfig.AI_SERVICE + "pet-record"

    /**
     * The entries from here through the aidoc-exotic/aidoc pairs below come in twos. The
     * unsuffixed name points under "aidoc-exotic/" and the _cat_dog name points under "aidoc/". A
     * caller must pick the right member of each pair.
     */
    val keywords_exotic : String = HttpConfig.AI_SERVICE + "aidoc-exotic/keywords"
    val keywords_exotic_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/keywords"
    val reason_info : String = HttpConfig.AI_SERVICE + "aidoc/reason-info"
    /**
     * This is an absolute external address, independent of HttpConfig, like user_action.
     */
    val check = "https://api.wordscheck.com/check"
    val analysis : String = HttpConfig.AI_SERVICE + "aidoc/analysis"

    val filtering_data : String = HttpConfig.AI_SERVICE + "whitelist/filtering_data"
    val related_question : String = HttpConfig.AI_SERVICE + "aidoc/related-question"
    val medical_history : String = HttpConfig.AI_SERVICE + "aidoc/medical-history"
    val question : String = HttpConfig.AI_SERVICE + "aidoc-exotic/question"
    val question_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/question"
    
    val options : String = HttpConfig.AI_SERVICE + "aidoc-exotic/options"
    val options_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/options"
    
    val if_need_image : String = HttpConfig.AI_SERVICE + "aidoc-exotic/if-need-image"
    val if_need_image_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/if-need-image"
    
    val summary : String = HttpConfig.AI_SERVICE + "aidoc-exotic/summary"
    val summary_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/summary"
    
    val upload_image : String = HttpConfig.AI_SERVICE + "upload-image-oss"
    val gen_gif : String = HttpConfig.AI_SERVICE + "ai-gen-gif"

    val gen_meme : String = HttpConfig.AI_SERVICE + "ai-gen-meme"

    val pet_breed_detect : String = HttpConfig.AI_SERVICE + "pet-breed/detect"
    val pet_breed_report : String = HttpConfig.AI_SERVICE + "pet-breed/report"

    val wallpaper_template : String = HttpConfig.AI_SERVICE + "ai-gen-images/wallpaper-template"
    val gen_gif_query : String = HttpConfig.AI_SERVICE + "ai-gen-images/query"
    /**
     * The spelling "reuslt" is part of the property name. Callers refer to it exactly as written,
     * so renaming it means updating every reference.
     */
    val picture_reuslt : String = HttpConfig.AI_SERVICE + "aidoc-exotic/pic-result"
    val picture_reuslt_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/pic-result"

    /**
     * As a const val this literal is copied into every use site at compile time. Reading it
     * therefore does not trigger initialization of the Url object, unlike the val entries.
     */
    const val express_query = "https://kzexpress.market.alicloudapi.com/api-mall/api/express/query"

    val content_stats : String = HttpConfig.AI_SERVICE + "session-record/content-stats"

    val continue_ask : String = HttpConfig.AI_SERVICE + "aidoc-exotic/if-continue-ask"
    val continue_ask_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/if-continue-ask"
    
    val report : String = HttpConfig.AI_SERVICE + "aidoc-exotic/report"
    /**
     * The cat/dog variant points to "report-v2", not "report". So this pair differs by more than
     * the "aidoc-exotic/" versus "aidoc/" segment.
     */
    val report_cat_dog : String = HttpConfig.AI_SERVICE + "aidoc/report-v2"

    /**
     * medical_record ends at "report_id=" and needs the id appended, for example medical_record +
     * "7" gives "...medical-record?report_id=7". save_medical_record below is the same path
     * without any query.
     */
    val medical_record : String = HttpConfig.AI_SERVICE + "medical-record?report_id="
    val save_medical_record : String = HttpConfig.AI_SERVICE + "medical-record"

    val all_list : String = HttpConfig.AI_SERVICE + "agent-session/all-list"
    val relation : String = HttpConfig.AI_SERVICE + "ai-conv/relation"
    val validate : String = HttpConfig.AI_SERVICE + "ai-conv/validate"

    val pre_options : String = HttpConfig.AI_SERVICE + "pre-options"

    /**
     * In the aipic group the exotic entries use different path endings from the others:
     * "summary-app" and "report-app" against "summary" and "report-v2". So the two families cannot
     * be derived from each other by swapping one segment.
     */
    val aipic_picture_reuslt : String = HttpConfig.AI_SERVICE + "aipic/pic-result"
    val aipic_exotic_picture_reuslt : String = HttpConfig.AI_SERVICE + "aipic-exotic/pic-result"
    val aipic_summary : String = HttpConfig.AI_SERVICE + "aipic/summary"
    val aipic_report : String = HttpConfig.AI_SERVICE + "aipic/report-v2"
    val video_report : String = HttpConfig.AI_SERVICE + "video-recg-report"
    val aipic_exotic_summary : String = HttpConfig.AI_SERVICE + "aipic-exotic/summary-app"
    val aipic_exotic_report : String = HttpConfig.AI_SERVICE + "aipic-exotic/report-app"

    val record_list : String = HttpConfig.AI_SERVICE + "medical-record-list"
    val medical_session_list : String = HttpConfig.AI_SERVICE + "medical-session-list" // 医疗会话列表
    val session_list : String = HttpConfig.AI_SERVICE + "session-list" // 全部会话列表

    val ai_question : String = HttpConfig.AI_SERVICE + "ai-checkup/question"

    val user_feedback : String = HttpConfig.AUTH_SERVICE + "user-advice"
    val session_feedback : String = HttpConfig.AI_SERVICE + "session-feedback"

    val checkup_report : String = HttpConfig.AI_SERVICE + "ai-checkup/report"

    val task : String = HttpConfig.AI_SERVICE + "ai-gen-img/task"
    val task_list : String = HttpConfig.AI_SERVICE + "ai-gen-img/task-list"
    val stylePrompts : String = HttpConfig.AI_SERVICE + "ai-gen-img/style-prompts"

    val agent : String = HttpConfig.AI_SERVICE + "agent"
    val agentSession : String = HttpConfig.AI_SERVICE + "agent-session"
    val agent_session_answer : String = HttpConfig.AI_SERVICE + "agent-session/answer"
    val hybrid_agent_chat : String = HttpConfig.AI_SERVICE + "hybrid-agent-chat"
    val agent_session_relation : String = HttpConfig.AI_SERVICE + "agent-session/relation"
    val sidebar_session : String = HttpConfig.AI_SERVICE + "agent-session/sidebar-sessions"
    val hybrid_agent_conversations : String = HttpConfig.AI_SERVICE + "hybrid-agent-conversations"
    val hybrid_agent_feedback : String = HttpConfig.AI_SERVICE + "hybrid-agent-messages/feedback"

    /**
     * This string is identical to session_manager further down. They are separate properties, so
     * editing one leaves the other pointing at the old path.
     */
    val sidebar_manager : String = HttpConfig.AI_SERVICE + "agent-session/session-manager"

    val intention : String = HttpConfig.AI_SERVICE + "intention"
    val analyze_intent : String = HttpConfig.AI_SERVICE + "analyze-intent"
//agentPlan
    val agentPlan : String = HttpConfig.AI_SERVICE + "agent-plan"
    val daily : String = HttpConfig.AI_SERVICE + "agent-plan-daily"
    val daily_plan : String = HttpConfig.AI_SERVICE + "agent-plan/daily-plan"
    val agent_answer : String = HttpConfig.AI_SERVICE + "agent-plan-session/answer"
    val agent_relation : String = HttpConfig.AI_SERVICE + "agent-plan-session/relation"
    val session_manager : String = HttpConfig.AI_SERVICE + "agent-session/session-manager"
    val mobile_login : String = HttpConfig.AUTH_SERVICE + "fast-mobile-login"
    /**
     * RELEASE is followed here by a full "async/api/v1/..." path, and by "hd/api/v1/..." for the
     * device entries. These entries bring their own API path under that prefix instead of a single
     * service-relative segment.
     */
    val ai_rtc_token : String = HttpConfig.RELEASE + "async/api/v1/ai-rtc/token"
    val ai_rtc_open_agent : String = HttpConfig.RELEASE + "async/api/v1/ai-rtc/open-agent"
    val ai_rtc_update_agent : String = HttpConfig.RELEASE + "async/api/v1/ai-rtc/update-agent"
    val ai_rtc_open_agent_config : String = HttpConfig.RELEASE + "async/api/v1/ai-rtc/open-agent-config"
    /**
     * This address already carries a query string. Any extra parameters a caller adds must start
     * with "&", not "?". Like express_query it is a const val inlined at each use site.
     */
    const val startVoiceChat = "https://rtc.volcengineapi.com?Action=StartVoiceChat&Version=2024-12-01"

    val schedule : String = HttpConfig.AI_SERVICE + "schedule"

    val ai_gen_image : String = HttpConfig.AI_SERVICE + "ai-gen-images"
    val fashion_template : String = HttpConfig.AI_SERVICE + "ai-gen-images/fashion-template"
    val plaza : String = HttpConfig.AI_SERVICE + "ai-gen-images/plaza"
    /**
     * The generation id is appended after "ai_gen_id=". The result is a complete GET-style address
     * with no further separator needed.
     */
    val status : String = HttpConfig.AI_SERVICE + "ai-gen-images/status?ai_gen_id="
    /**
     * get_list and meme below hold the same string. Pointing one elsewhere does not move the
     * other.
     */
    val get_list : String = HttpConfig.AI_SERVICE + "ai-gen-images-list"
    val likes : String = HttpConfig.AI_SERVICE + "likes-record"
    val my_likes : String = HttpConfig.AI_SERVICE + "likes-record/user"
    val usage_account : String = HttpConfig.AI_SERVICE + "usage-account"
    val random_title : String = HttpConfig.AI_SERVICE + "ai-gen-img/random-title"

    val meme : String = HttpConfig.AI_SERVICE + "ai-gen-images-list"
    // 梗图生成
    val generate : String = HttpConfig.AI_SERVICE + "ai-meme/generate"

    val device_binding : String = HttpConfig.RELEASE + "hd/api/v1/device-binding"
    /**
     * This is the device_binding path plus "?binding_id=". The caller appends the binding id, and
     * the base path stays available separately through device_binding.
     */
    val change_device_info : String = HttpConfig.RELEASE + "hd/api/v1/device-binding?binding_id="
    val available_pets : String = HttpConfig.RELEASE + "hd/api/v1/device-binding/available-pets"
    val device_info : String = HttpConfig.RELEASE + "hd/api/v1/device"

    val voice_analysis : String = HttpConfig.AI_SERVICE + "ai-voice-recg/analysis"
    val voice_data : String = HttpConfig.AI_SERVICE + "ai-voice/demo"
    val music_list : String = HttpConfig.AI_SERVICE + "music-list"
    val music_title : String = HttpConfig.AI_SERVICE + "music-tags"
    val music_collect : String = HttpConfig.AI_SERVICE + "music-collection"
    /**
     * music_collect_list has exactly the same value as music_collect. Any request differences
     * between them can only come from how callers use them, not from the address.
     */
    val music_collect_list : String = HttpConfig.AI_SERVICE + "music-collection"
    val music_statement : String = HttpConfig.AI_SERVICE + "music-statement"
    val ai_recom : String = HttpConfig.AI_SERVICE + "ai-recom"
    val likes_user_stats : String = HttpConfig.AI_SERVICE + "likes-record/user-stats"

    // 健康评估
    val questions : String = HttpConfig.AI_SERVICE + "health-check/questions"
    val answer : String = HttpConfig.AI_SERVICE + "health-check/answer"
    val health_report : String = HttpConfig.AI_SERVICE + "health-check/report"
    val user_count : String = HttpConfig.AI_SERVICE + "ai-gen-images/user-count"

    // MBTI 性格测试
    val mbti_questions : String = HttpConfig.AI_SERVICE + "pet-mbti/questions"
    val mbti_submit : String = HttpConfig.AI_SERVICE + "pet-mbti/submit"
    val mbti_result : String = HttpConfig.AI_SERVICE + "pet-mbti/result"

    // 积分系统
    val credit_account : String = HttpConfig.CREDIT + "credit-account/current"
    val check_in_status : String = HttpConfig.CREDIT + "tasks/check-in/status"
    val check_in : String = HttpConfig.CREDIT + "tasks/check-in"
    // 商品接口
    val products : String = HttpConfig.CREDIT + "products"
    val products_detail : String = HttpConfig.CREDIT + "products/detail"
    val preview : String = HttpConfig.CREDIT + "orders/preview"
    val orders : String = HttpConfig.CREDIT + "orders"
    val orders_detail : String = HttpConfig.CREDIT + "orders/detail"
    // 任务接口
    val categories : String = HttpConfig.CREDIT + "tasks/categories"
    val complete : String = HttpConfig.CREDIT + "tasks/complete"
    // 我的订单/记录
    val my_orders : String = HttpConfig.CREDIT + "orders/my-orders"
    val my_records : String = HttpConfig.CREDIT + "tasks/my-records"
    // 交易记录
    val transaction : String = HttpConfig.CREDIT + "credit-transaction"
    val claim_reward : String = HttpConfig.CREDIT + "tasks/claim-reward"
    val has_reward : String = HttpConfig.CREDIT + "tasks/has-reward"
    /**
     * orders_confirm and orders_delete both stop at "order_id=". The order id must be appended,
     * for example orders_delete + 15 ends in "orders/delete?order_id=15".
     */
    val orders_confirm : String = HttpConfig.CREDIT + "orders/confirm?order_id="
    val orders_delete : String = HttpConfig.CREDIT + "orders/delete?order_id="

    // new-plan接口
    val origin_form : String = HttpConfig.AI_SERVICE + "agent-plan/origin-form"
    val form : String = HttpConfig.AI_SERVICE + "agent-plan/form"
    val plan : String = HttpConfig.AI_SERVICE + "agent-plan/plan"
    val plan_list : String = HttpConfig.AI_SERVICE + "agent-plan-list"

    /**
     * This is under AUTH_SERVICE, as is user_feedback, while session_feedback uses AI_SERVICE. So
     * related feedback calls may go to different prefixes.
     */
    val advice_list : String = HttpConfig.AUTH_SERVICE + "get-advice-list"

    // 邀请关系
    val referral_bind : String = HttpConfig.AUTH_SERVICE + "referral/bind"
    val has_referral : String = HttpConfig.AUTH_SERVICE + "referral/has-referral"

    // 档案
    val medical_case_list : String = HttpConfig.AI_SERVICE + "medical-case/list"
    val medical_case_delete : String = HttpConfig.AI_SERVICE + "medical-case/delete"
    val medical_case_detail : String = HttpConfig.AI_SERVICE + "medical-case/detail"
    val medical_case_set_archive : String = HttpConfig.AI_SERVICE + "medical-case/set-archive"
    val change_pet_profile : String = HttpConfig.AI_SERVICE + "medical-case/change-pet-profile"
    /**
     * The medical-case entries all share the "medical-case/" segment under AI_SERVICE. This is
     * separate from the "medical-record" paths used by medical_record, save_medical_record and
     * batch_delete.
     */
    val case_submit : String = HttpConfig.AI_SERVICE + "medical-case/submit"
}
