/*
 * Collects the route path strings for the app's screens as compile-time constants in one object,
 * so callers and route declarations share one name instead of repeating a literal. Each value is a
 * slash-separated path of three segments that ends in "activity", and its first segment varies:
 * home, bluetooth, food, report, case, assessment, music and a few others. Because every field is
 * a const val, it can be used in annotation arguments and is inlined where it is used, so a
 * changed value reaches only code compiled against the new value. The object holds no state and
 * needs no call order.
 */
package app.welvovik.base

/**
 * Key names mix upper snake case with screen-class-style names such as MineActivity. Only the
 * string value identifies a route. Two keys point to the same path only when their strings are
 * exactly equal, and Kotlin string equality is case sensitive.
 */
object ARouter_Key {
    const val MAIN = "/home/main/activity"//首页
    const val GUIDE = "/home/guide/activity"//引导页

    /**
     * This is the only key whose first segment is image.
     */
    const val IMAGE_DETAILS = "/image/image_details/activity"//图片详情页

    const val MY_INFO = "/home/my_info/activity"//我的信息
    /**
     * This is the only key under the mine first segment. The profile and settings screens around
     * it use home.
     */
    const val MineActivity = "/mine/mine/activity"//我的
    const val SETTING = "/home/setting/activity"//设置
    const val ACCOUNT_SETTING = "/home/account_setting/activity"//账号设置
    const val FEEDBACK = "/home/feedback/activity"//意见反馈页
    const val FeedbackProgressActivity = "/home/feedback_progress/activity"//反馈进度页
    const val FeedbackRecordActivity = "/home/feedback_record/activity"//反馈记录页
    /**
     * It is listed among the account screens but uses the bluetooth first segment, like the device
     * screens further down.
     */
    const val MAP_SELECT_ADDRESS = "/bluetooth/map_select_address/activity"//地图选取地址
    const val DEREGISTER_ACCOUNT = "/home/deregister_account/activity"//注销账号
    const val DEREGISTER_ACCOUNT_SUBMIT = "/home/deregister_account_submit/activity"//注销账号 填写原因页
    const val WEBVIEW = "/home/webview/activity"//webview
    const val MOBILE_LOGIN = "/home/mobile_login/activity"//手机号登录
    const val EMAIL_LOGIN = "/home/email_login/activity"//邮箱登录
    const val LOGIN = "/home/login/activity"//登录


    /**
     * It differs from IMAGE_RECOGNITION only by letter case and the missing underscore in the
     * middle segment, so the two strings are separate routes.
     */
    const val ImageRecognitionActivity = "/home/ImageRecognition/activity"//图像识别页（图艺工坊）
    /**
     * In the same way, this is a different string from the lower-case voice_emotion_recognition
     * path held by PetVisionUploadImageActivity.
     */
    const val VoiceEmotionRecognitionActivity = "/home/VoiceEmotionRecognition/activity"//语音识别页（图艺工坊）

    /**首页*/
    const val HOME_ADD_A_PET = "/home/add_a_pet/activity"//添加宠物
    const val HOME_ADD_PET = "/home/add_pet/activity"//添加宠物
    const val HOME_PET_CONSULTATION = "/home/pet_consultation/activity"//宠物咨询
    const val ScheduleActivity = "/home/schedule/activity"//日程
    const val CAMERA = "/home/camera/activity"//拍照
    const val PHOTO_RESULTS = "/home/photo_results/activity"//拍照识别
    const val PET_DRESS = "/home/pet_dress/activity"//宠物换装
    const val CREATE_PET_OUTFITS = "/home/create_pet_outfits/activity"//创建宠物装扮
    const val VIDEO_RECORDING = "/home/video_recording/activity"//视频录制
    const val VIDEO_PLAY = "/home/video_play/activity"//视频播放
    const val VIDEO_CLIP = "/home/video_clip/activity"//视频编辑
    const val VIDEO_ANALYSIS = "/home/video_analysis/activity"//视频分析
    const val INTELLIGENT_CONSULTATION = "/home/intelligent_consultation/activity"//智能问诊
    const val MessageActivity = "/home/message/activity"//消息
    const val NEW_HORIZON = "/home/new_horizon/activity"//新视界
    const val PET_MEDICAL_REPORT = "/home/medical_report/activity"//宠物诊断报告
    const val FavoriteActivity = "/home/favorite/activity"//收藏
    const val EMOTICON = "/home/emoticon/activity"//表情
    /**
     * The key says emoticon, but the middle segment is emoji_collection. Callers receive the
     * segment text, not the key name.
     */
    const val EMOTICON_COLLECTION = "/home/emoji_collection/activity"//表情收藏
    const val EMOTICON_UPLOAD = "/home/emoticon_upload/activity"//上传宠物表情
    const val EMOTICON_GENERATE_SUCCESSFULLY = "/home/emoticon_generate_successfully/activity"//宠物表情制作成功
    const val CREATION_RECORD = "/home/creation_record/activity"//一键制作表情记录
    const val IMAGE_RECOGNITION = "/home/image_recognition/activity"//图像识别
    const val VOICE_CALL = "/home/voice_call/activity"//语音通话
    const val FIRST_VARIETY_IDENTIFICATION = "/home/first_variety_identification/activity"//初次品种识别
    const val EMOJI_GENERATION = "/home/emoji_generation/activity"//一键表情生成
    const val RELEASE_CREATIVE_SQUARE = "/home/release_creative_square/activity"//发布创意广场
    const val EMOJI_RELEASE_PLAZA = "/home/release_plaza/activity"//表情发布广场
    const val WaitingReleaseActivity = "/home/waiting_release/activity"//表情发布广场 候审页
    /**
     * It holds exactly the same string as ANALYZE_RECORDS in the picture library section, so both
     * keys resolve to one path. They must be edited together to stay equal.
     */
    const val HOME_ANALYZE_RECORDS = "/home/analyze_records/activity"//新视界 分析记录
    const val ExoticPetRecognitionActivity = "/home/exotic_pet_recognition/activity"//新视界 异宠识别
    const val HEALTH_MANAGEMENT = "/home/health_management/activity"//健康管理
    const val HISTORICAL_DATA = "/home/historical_data/activity"//历史数据
    const val GenerateVideoAnalysisReportActivity = "/home/generate_video_analysis_report/activity"//生成视频分析报告
    const val BehavioralAnalysisReportActivity = "/home/behavioral_analysis_report/activity"//行为数据分析报告
    /**
     * From here through QuestionReviewActivity the first segment is assessment rather than home,
     * even though the heading above is the home page.
     */
    const val HealthAssessmentActivity = "/assessment/health_assessment/activity"//健康评估
    /**
     * It shares its middle segment with MbtiAnswerQuestionsActivity. The different first segment,
     * assessment against mbti, keeps the two paths distinct.
     */
    const val AnswerQuestionsActivity = "/assessment/answer_questions/activity"//问卷答题
    const val GeneratingAnswersActivity = "/assessment/generating_answers/activity"//生成问卷答题报告
    const val HealthAssessmentReportActivity = "/assessment/health_assessment_report/activity"//健康评估报告
    const val PersonalityTestActivity = "/assessment/personality_test/activity"//测试性格
    const val PersonalityTestReportActivity = "/assessment/personality_test_report/activity"//测试性格报告
    const val QuestionReviewActivity = "/assessment/question_review/activity"//问题回顾
    const val HealthPlanActivity = "/plan/health_plan/activity"//健康方案
    const val RehabilitationPlanActivity = "/plan/rehabilitation_plan/activity"//康复方案
    /**
     * It sits under report, while RehabilitationPlanActivity and HealthPlanActivity sit under
     * plan.
     */
    const val GenerateRehabilitationPlanActivity = "/report/generate_rehabilitation_plan/activity"//生成康复方案
    const val HEALTH_RECORDS = "/home/health_records/activity"//健康测评记录

    /**
     * Whatever the key name says, the value uses the voice_emotion_recognition middle segment
     * under home.
     */
    const val PetVisionUploadImageActivity = "/home/voice_emotion_recognition/activity"//上传图片

    //行为监测
    const val ADD_DEVICE = "/bluetooth/add_device/activity"//发现设备
    const val AddressSettingActivity = "/bluetooth/address_setting/activity"//地址设置
    const val AntiLostCodeActivity = "/bluetooth/anti_lost_code/activity"//防丢码
    const val QRCodeScanActivity = "/bluetooth/qr_code_scan/activity"//扫码添加设备
    const val ADD_DEVICE_SUCCESS = "/bluetooth/add_device_success/activity"//设备绑定成功
    const val DEVICE_LIST = "/bluetooth/device_list/activity"//设备列表
    const val DeviceSettingActivity = "/bluetooth/device_setting/activity"//设备设置
    const val DeviceDataActivity = "/bluetooth/device_data/activity"//设备数据
    const val DeviceAssociatedPetActivity = "/bluetooth/device_associated_pet/activity"//设备关联宠物
    const val FirmwareUpgradeActivity = "/bluetooth/firmware_upgrade/activity"//固件升级
    const val WeeklyActivity = "/bluetooth/weekly/activity"//周报
    const val HOME_IMAGE_ANALYSIS = "/home/image_analysis/activity"//影音分析
    const val ACTIVITY_PET_PARTS = "/home/activity_pet_parts/activity"//利用部位/试战活动
    const val RelatedPetsActivity = "/bluetooth/related_pets/activity"//关联宠物
    const val WifiSettingActivity = "/bluetooth/wifi_setting/activity"//Wi-Fi配网
    const val ExpressDetailsActivity = "/food/express_details/activity"//查看物流
    const val AssessmentReportActivity = "/report/assessment_report/activity"//评估报告
    const val EXOTIC_PETS_Q_A = "/home/exotic_pets_questions_Answers/activity"//异宠问答
    const val PartAnalysisReportActivity = "/report/part_analysis_report/activity"//部位分析
    const val ExoticPetIdentificationReportActivity = "/report/exotic_pet_identification_report/activity"//异宠识别报告页
    const val VarietyIdentificationReportActivity = "/report/variety_identification_report/activity"//品种识别报告页
    const val EmotionRecognitionReportActivity = "/report/emotion_recognition_report/activity"//表情识别报告页

    //图片库
    const val NewPetVisionUploadImage = "/home/new_pet_vision_upload_image/activity"//新宠视界 上传图片
    /**
     * The middle segment is newsActivity in camel case, unlike the snake-case segments elsewhere,
     * and any matching route must spell it exactly the same way.
     */
    const val NewsActivity = "/home/newsActivity/activity"//新闻详情页
    /**
     * This is a second key for the path already held by HOME_ANALYZE_RECORDS.
     */
    const val ANALYZE_RECORDS = "/home/analyze_records/activity"//分析记录
    const val NewHorizonReport = "/home/new_horizon_report/activity"//新视界报告
    const val NewCreationDetails = "/home/new_creation_details/activity"//创作详情
    const val BIG_PICTURE = "/home/big_picture/activity"//大图预览

    const val BUSINESS_COOPERATION = "/home/business_cooperation/activity"//商务合作
    const val BIND_PHONE = "/home/bind_phone/activity"//绑定手机
    const val BIND_WECHAT = "/home/bind_wechat/activity"//绑定微信
    const val PERMISSION_MANAGEMENT = "/home/permission_management/activity"//权限管理

    //一年零食一次性爱你
    const val EVENT_PAGE = "/home/event_page/activity"//一年零食 活动页
    const val WelfareHutActivity = "/food/welfare_hut/activity"
    const val ConfirmOrderActivity = "/food/confirm_order/activity"//确认订单
    const val OrderDetailsActivity = "/food/order_details/activity"//订单详情
    const val MyInvitationActivity = "/food/my_invitation/activity"//我的邀请
    const val MyCouponActivity = "/food/my_coupon/activity"//我的优惠券
    const val WriteDeliveryInfoActivity = "/food/write_delivery_info/activity"//填写收货信息页
    const val InviteFriendsActivity = "/food/invite_friends/activity"//邀请好友页
    const val ProductDetailActivity = "/food/product_detail/activity"//蓝盒零食 产品详情页
    const val FoodCouponsActivity = "/food/food_coupons/activity"//零食券
    const val PaymentResultsActivity = "/food/payment_results/activity"//支付结果页
    /**
     * The snack coupon rules page uses home, not food like FoodCouponsActivity.
     */
    const val FoodStampsUsageRules = "/home/food_stamps_usage_rules/activity"//零食券使用规则

    //悠然宠虫再归来
    const val TravelRecordsActivity = "/bluetooth/travel_records/activity"//宠虫行动 旅行记录
    const val TripReportActivity = "/bluetooth/trip_report/activity"//宠虫行动 行程报告

    //萌宠出行
    const val HealthReportActivity = "/bluetooth/health_report/activity"//健康报告
    const val DewormingRecordActivity = "/bluetooth/deworming_record/activity"//驱虫记录
    const val AddDewormingRecordActivity = "/bluetooth/add_deworming_record/activity"//添加驱虫记录
    const val TravelSettingActivity = "/bluetooth/travel_setting/activity"//出行设置
    const val RiskLogActivity = "/bluetooth/risk_log/activity"//风险日志
    const val PowerManagementActivity = "/bluetooth/power_management/activity"//电源管理
    const val PrivacyManagementActivity = "/bluetooth/privacy_management/activity"//隐私管理
    const val CutePetTravelActivity = "/bluetooth/cute_pet_travel/activity"//萌宠出行
    const val MotionAnalysisDetailsActivity = "/bluetooth/motion_analysis_details/activity"//运动分析
    const val BehaviorAnalysisDetailsActivity = "/bluetooth/behavior_analysis_details/activity"//行为分析
    const val WeightAnalysisDetailsActivity = "/bluetooth/weight_analysis_details/activity"//体重分析
    /**
     * These case-file keys use the case first segment, and the MBTI quiz keys below use mbti,
     * although all of them are listed under the travel heading.
     */
    const val CaseDetailsActivity = "/case/case_details/activity"//案例详情
    const val CaseFileActivity = "/case/case_file/activity"//档案
    const val MbtiAnswerQuestionsActivity = "/mbti/answer_questions/activity"//MBTI人格测试
    const val StartEvaluationActivity = "/mbti/start_evaluation/activity"//开始评测
    const val AnswerReportActivity = "/mbti/answer_report/activity"//测评报告
    const val FileAnalysisActivity = "/case/file_analysis/activity"//档案分析
    const val CaseFileReportActivity = "/case/case_file_report/activity"//档案报告
    const val CaseFileRelatedPetsActivity = "/case/case_file_related_pets/activity"//档案宠物

    //创意工坊
    const val CreationActivity = "/fun/creation/activity"//创作
    const val PetSearchNoticeActivity = "/bluetooth/pet_search_notice/activity"//寻宠提醒
    const val CALL_SETTINGS = "/home/call_settings/activity"//通话设置
    const val ABOUT_US = "/home/about_us/activity"

    /**
     * It uses home, separate from the assessment-group questionnaire keys it follows on from.
     */
    const val CompleteAnswerActivity = "/home/complete_answer/activity"//健康测评页提交完成
    const val MusicPlayActivity = "/music/music_play/activity"//宠物音乐 播放页
    const val MusicCollectActivity = "/music/music_collect/activity"//音乐收藏

    /**
     * This is the only key under the demo first segment.
     */
    const val PetTravelSceneTestActivity = "/demo/pet_travel_scene_test/activity"
    const val PetMusicActivity = "/music/pet_music/activity"//宠物音乐 取宠页面
    const val PetBehaviorRecognitionActivity = "/music/pet_behavior_recognition/activity"//宠物音乐 宠物影行分析
    /**
     * It uses music, which keeps it separate from FIRST_VARIETY_IDENTIFICATION under home and
     * VarietyIdentificationReportActivity under report.
     */
    const val VarietyIdentificationActivity = "/music/variety_identification/activity"//宠物音乐 品种识别
}
