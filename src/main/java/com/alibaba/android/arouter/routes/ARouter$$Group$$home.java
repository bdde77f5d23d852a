/*
 * Registers every route of the ARouter group home: loadInto fills the map it is given with one
 * RouteMeta per path, each pointing at an Activity class of the app. ARouter loads this group into
 * its route table before resolving a path whose first segment is home, and navigating to one of
 * these keys then starts the mapped Activity. Only feedback_progress and new_horizon_report
 * declare typed parameters; every other route passes null. The class keeps no state of its own, so
 * calling loadInto again just puts the same entries back.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.MainActivity;
import app.welvovik.ui.AboutUsActivity;
import app.welvovik.ui.AccountSettingActivity;
import app.welvovik.ui.AddAPetActivity;
import app.welvovik.ui.AgentActivity;
import app.welvovik.ui.AnalyzeRecordsActivity;
import app.welvovik.ui.AssessmentActivity;
import app.welvovik.ui.BehavioralAnalysisReportActivity;
import app.welvovik.ui.BigPictureActivity;
import app.welvovik.ui.BindPhoneActivity;
import app.welvovik.ui.BindWechatActivity;
import app.welvovik.ui.BusinessCooperationActivity;
import app.welvovik.ui.CallSettingsActivity;
import app.welvovik.ui.DeregisterAccountActivity;
import app.welvovik.ui.DeregisterAccountSubmitActivity;
import app.welvovik.ui.EmotionRecognitionActivity;
import app.welvovik.ui.ExoticPetRecognitionActivity;
import app.welvovik.ui.FeedbackActivity;
import app.welvovik.ui.FeedbackProgressActivity;
import app.welvovik.ui.FeedbackRecordActivity;
import app.welvovik.ui.FirstLoginActivity;
import app.welvovik.ui.FoodStampsUsageRulesActivity;
import app.welvovik.ui.GenerateVideoAnalysisReportActivity;
import app.welvovik.ui.HealthManagementActivity;
import app.welvovik.ui.HealthRecordsActivity;
import app.welvovik.ui.HistoricalDataActivity;
import app.welvovik.ui.ImageRecognitionActivity;
import app.welvovik.ui.LoginActivity;
import app.welvovik.ui.MobileLoginActivity;
import app.welvovik.ui.MyInfoActivity;
import app.welvovik.ui.NewChatActivity;
import app.welvovik.ui.NewHorizon;
import app.welvovik.ui.NewHorizonReport;
import app.welvovik.ui.NewImageRecognitionActivity;
import app.welvovik.ui.NewPartIdentificationActivity;
import app.welvovik.ui.NewPetVisionUploadImage;
import app.welvovik.ui.NewsActivity;
import app.welvovik.ui.PermissionManagementActivity;
import app.welvovik.ui.PhysicalSignRecognitionActivity;
import app.welvovik.ui.ScheduleActivity;
import app.welvovik.ui.SettingActivity;
import app.welvovik.ui.Test2Activity;
import app.welvovik.ui.VideoAnalysisActivity;
import app.welvovik.ui.VideoPlayActivity;
import app.welvovik.ui.VideoRecordingActivity;
import app.welvovik.ui.VoiceEmotionRecognitionActivity;
import app.welvovik.ui.WebViewActivity;
import app.welvovik.ui.assessment.CompleteAnswerActivity;
import app.welvovik.ui.bluetooth.FavoriteActivity;
import app.welvovik.ui.bluetooth.MessageActivity;
import app.welvovik.ui.dress.CreatePetOutfitsActivity;
import app.welvovik.ui.dress.PetOutfitsActivity;
import app.welvovik.ui.emoticon.CreationRecordActivity;
import app.welvovik.ui.emoticon.EmojiCollectionActivity;
import app.welvovik.ui.emoticon.EmoticonActivity;
import app.welvovik.ui.emoticon.EmoticonGenerateSuccessfullyActivity;
import app.welvovik.ui.emoticon.EmoticonUploadActivity;
import app.welvovik.ui.emoticon.ReleasePlazaActivity;
import app.welvovik.ui.vision.NewCreationDetails;
import app.welvovik.ui.vision.PetVisionGenerationCompletedActivity;
import app.welvovik.ui.vision.ReleaseCreativeSquareActivity;
import app.welvovik.ui.vision.WaitingReleaseActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so ARouter can load this group on demand. The group name "home" passed to
 * every RouteMeta must match the first segment of each key, because ARouter by default takes a
 * path's group from that segment. A key whose first segment is not home would not be found through
 * this group.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the capitals of the declared path, while the stored path is lower-cased.
    // Lookups go by key, so callers must write /home/ImageRecognition/activity exactly. This key
    // and /home/image_recognition/activity are different entries that open different Activities:
    // ImageRecognitionActivity here and NewImageRecognitionActivity further down.
    atlas.put("/home/ImageRecognition/activity", RouteMeta.build(RouteType.ACTIVITY, ImageRecognitionActivity.class, "/home/imagerecognition/activity", "home", null, -1, -2147483648));
    // Same pattern as above: this capitalised key opens VoiceEmotionRecognitionActivity, whereas
    // the lower-case /home/voice_emotion_recognition/activity further down opens
    // PetVisionGenerationCompletedActivity.
    atlas.put("/home/VoiceEmotionRecognition/activity", RouteMeta.build(RouteType.ACTIVITY, VoiceEmotionRecognitionActivity.class, "/home/voiceemotionrecognition/activity", "home", null, -1, -2147483648));
    // Every route in this group uses RouteType.ACTIVITY, priority -1 and extra -2147483648, which
    // is Integer.MIN_VALUE. These are the values ARouter uses when a route declares neither a
    // priority nor extras. RouteType.ACTIVITY makes navigation start the class through an Intent.
    atlas.put("/home/about_us/activity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/home/about_us/activity", "home", null, -1, -2147483648));
    atlas.put("/home/account_setting/activity", RouteMeta.build(RouteType.ACTIVITY, AccountSettingActivity.class, "/home/account_setting/activity", "home", null, -1, -2147483648));
    // Path segments do not always follow class names: activity_pet_parts opens
    // NewPartIdentificationActivity, so find a screen by its key, not by guessing from the class.
    atlas.put("/home/activity_pet_parts/activity", RouteMeta.build(RouteType.ACTIVITY, NewPartIdentificationActivity.class, "/home/activity_pet_parts/activity", "home", null, -1, -2147483648));
    atlas.put("/home/add_a_pet/activity", RouteMeta.build(RouteType.ACTIVITY, AddAPetActivity.class, "/home/add_a_pet/activity", "home", null, -1, -2147483648));
    atlas.put("/home/agent/activity", RouteMeta.build(RouteType.ACTIVITY, AgentActivity.class, "/home/agent/activity", "home", null, -1, -2147483648));
    atlas.put("/home/analyze_records/activity", RouteMeta.build(RouteType.ACTIVITY, AnalyzeRecordsActivity.class, "/home/analyze_records/activity", "home", null, -1, -2147483648));
    atlas.put("/home/behavioral_analysis_report/activity", RouteMeta.build(RouteType.ACTIVITY, BehavioralAnalysisReportActivity.class, "/home/behavioral_analysis_report/activity", "home", null, -1, -2147483648));
    atlas.put("/home/big_picture/activity", RouteMeta.build(RouteType.ACTIVITY, BigPictureActivity.class, "/home/big_picture/activity", "home", null, -1, -2147483648));
    atlas.put("/home/bind_phone/activity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/home/bind_phone/activity", "home", null, -1, -2147483648));
    atlas.put("/home/bind_wechat/activity", RouteMeta.build(RouteType.ACTIVITY, BindWechatActivity.class, "/home/bind_wechat/activity", "home", null, -1, -2147483648));
    atlas.put("/home/business_cooperation/activity", RouteMeta.build(RouteType.ACTIVITY, BusinessCooperationActivity.class, "/home/business_cooperation/activity", "home", null, -1, -2147483648));
    atlas.put("/home/call_settings/activity", RouteMeta.build(RouteType.ACTIVITY, CallSettingsActivity.class, "/home/call_settings/activity", "home", null, -1, -2147483648));
    // Opens NewChatActivity, which reads the content, cost type and module type that callers of
    // this path put.
    atlas.put("/home/chat/activity", RouteMeta.build(RouteType.ACTIVITY, NewChatActivity.class, "/home/chat/activity", "home", null, -1, -2147483648));
    atlas.put("/home/complete_answer/activity", RouteMeta.build(RouteType.ACTIVITY, CompleteAnswerActivity.class, "/home/complete_answer/activity", "home", null, -1, -2147483648));
    atlas.put("/home/create_pet_outfits/activity", RouteMeta.build(RouteType.ACTIVITY, CreatePetOutfitsActivity.class, "/home/create_pet_outfits/activity", "home", null, -1, -2147483648));
    atlas.put("/home/creation_record/activity", RouteMeta.build(RouteType.ACTIVITY, CreationRecordActivity.class, "/home/creation_record/activity", "home", null, -1, -2147483648));
    atlas.put("/home/deregister_account/activity", RouteMeta.build(RouteType.ACTIVITY, DeregisterAccountActivity.class, "/home/deregister_account/activity", "home", null, -1, -2147483648));
    atlas.put("/home/deregister_account_submit/activity", RouteMeta.build(RouteType.ACTIVITY, DeregisterAccountSubmitActivity.class, "/home/deregister_account_submit/activity", "home", null, -1, -2147483648));
    atlas.put("/home/emoji_collection/activity", RouteMeta.build(RouteType.ACTIVITY, EmojiCollectionActivity.class, "/home/emoji_collection/activity", "home", null, -1, -2147483648));
    // Opens EmoticonGenerateSuccessfullyActivity, which reads the image_list, user_name, avatar,
    // time, is_like, likes_count, is_share and id that EmojiCollectionPopup puts.
    atlas.put("/home/emoji_generation/activity", RouteMeta.build(RouteType.ACTIVITY, EmoticonGenerateSuccessfullyActivity.class, "/home/emoji_generation/activity", "home", null, -1, -2147483648));
    atlas.put("/home/emoticon/activity", RouteMeta.build(RouteType.ACTIVITY, EmoticonActivity.class, "/home/emoticon/activity", "home", null, -1, -2147483648));
    // Second key for EmoticonGenerateSuccessfullyActivity. Each key gets its own RouteMeta, so
    // either path opens the same screen, and a change to one entry does not affect the other.
    atlas.put("/home/emoticon_generate_successfully/activity", RouteMeta.build(RouteType.ACTIVITY, EmoticonGenerateSuccessfullyActivity.class, "/home/emoticon_generate_successfully/activity", "home", null, -1, -2147483648));
    atlas.put("/home/emoticon_upload/activity", RouteMeta.build(RouteType.ACTIVITY, EmoticonUploadActivity.class, "/home/emoticon_upload/activity", "home", null, -1, -2147483648));
    atlas.put("/home/exotic_pet_recognition/activity", RouteMeta.build(RouteType.ACTIVITY, ExoticPetRecognitionActivity.class, "/home/exotic_pet_recognition/activity", "home", null, -1, -2147483648));
    atlas.put("/home/favorite/activity", RouteMeta.build(RouteType.ACTIVITY, FavoriteActivity.class, "/home/favorite/activity", "home", null, -1, -2147483648));
    atlas.put("/home/feedback/activity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/home/feedback/activity", "home", null, -1, -2147483648));
    // The anonymous HashMap subclass fills itself in its instance initializer. It declares
    // advice_data with type code 8, which in ARouter's TypeKind order is a String. ARouter uses
    // these codes to turn a same-named query parameter of a navigation URI into a typed extra.
    atlas.put("/home/feedback_progress/activity", RouteMeta.build(RouteType.ACTIVITY, FeedbackProgressActivity.class, "/home/feedback_progress/activity", "home", new HashMap<String, Integer>() {{put("advice_data", 8); }}, -1, -2147483648));
    atlas.put("/home/feedback_record/activity", RouteMeta.build(RouteType.ACTIVITY, FeedbackRecordActivity.class, "/home/feedback_record/activity", "home", null, -1, -2147483648));
    // first_variety_identification opens EmotionRecognitionActivity, while the variety screens
    // live in the music and report groups.
    atlas.put("/home/first_variety_identification/activity", RouteMeta.build(RouteType.ACTIVITY, EmotionRecognitionActivity.class, "/home/first_variety_identification/activity", "home", null, -1, -2147483648));
    atlas.put("/home/food_stamps_usage_rules/activity", RouteMeta.build(RouteType.ACTIVITY, FoodStampsUsageRulesActivity.class, "/home/food_stamps_usage_rules/activity", "home", null, -1, -2147483648));
    atlas.put("/home/generate_video_analysis_report/activity", RouteMeta.build(RouteType.ACTIVITY, GenerateVideoAnalysisReportActivity.class, "/home/generate_video_analysis_report/activity", "home", null, -1, -2147483648));
    // guide opens FirstLoginActivity; login and mobile_login below are separate routes.
    atlas.put("/home/guide/activity", RouteMeta.build(RouteType.ACTIVITY, FirstLoginActivity.class, "/home/guide/activity", "home", null, -1, -2147483648));
    atlas.put("/home/health_management/activity", RouteMeta.build(RouteType.ACTIVITY, HealthManagementActivity.class, "/home/health_management/activity", "home", null, -1, -2147483648));
    atlas.put("/home/health_records/activity", RouteMeta.build(RouteType.ACTIVITY, HealthRecordsActivity.class, "/home/health_records/activity", "home", null, -1, -2147483648));
    atlas.put("/home/historical_data/activity", RouteMeta.build(RouteType.ACTIVITY, HistoricalDataActivity.class, "/home/historical_data/activity", "home", null, -1, -2147483648));
    // Lower-case image_recognition opens NewImageRecognitionActivity, not the
    // ImageRecognitionActivity reached through /home/ImageRecognition/activity.
    atlas.put("/home/image_recognition/activity", RouteMeta.build(RouteType.ACTIVITY, NewImageRecognitionActivity.class, "/home/image_recognition/activity", "home", null, -1, -2147483648));
    // intelligent_consultation opens AssessmentActivity, while complete_answer above opens
    // CompleteAnswerActivity from the assessment package.
    atlas.put("/home/intelligent_consultation/activity", RouteMeta.build(RouteType.ACTIVITY, AssessmentActivity.class, "/home/intelligent_consultation/activity", "home", null, -1, -2147483648));
    atlas.put("/home/login/activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/home/login/activity", "home", null, -1, -2147483648));
    atlas.put("/home/main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main/activity", "home", null, -1, -2147483648));
    atlas.put("/home/message/activity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/home/message/activity", "home", null, -1, -2147483648));
    atlas.put("/home/mobile_login/activity", RouteMeta.build(RouteType.ACTIVITY, MobileLoginActivity.class, "/home/mobile_login/activity", "home", null, -1, -2147483648));
    atlas.put("/home/my_info/activity", RouteMeta.build(RouteType.ACTIVITY, MyInfoActivity.class, "/home/my_info/activity", "home", null, -1, -2147483648));
    atlas.put("/home/new_creation_details/activity", RouteMeta.build(RouteType.ACTIVITY, NewCreationDetails.class, "/home/new_creation_details/activity", "home", null, -1, -2147483648));
    atlas.put("/home/new_horizon/activity", RouteMeta.build(RouteType.ACTIVITY, NewHorizon.class, "/home/new_horizon/activity", "home", null, -1, -2147483648));
    // Thirteen typed parameters are declared here. By TypeKind order, code 8 is String
    // (user_avatar, user_name, title, result_img_url, user_uuid, updated_at, style, user_text), 3
    // is int (is_share, module_type, likes_count, ai_gen_id) and 0 is boolean (is_liked). With a
    // URI such as /home/new_horizon_report/activity?likes_count=12&is_liked=true, likes_count
    // reaches the extras as the int 12 and is_liked as true.
    atlas.put("/home/new_horizon_report/activity", RouteMeta.build(RouteType.ACTIVITY, NewHorizonReport.class, "/home/new_horizon_report/activity", "home", new HashMap<String, Integer>() {{put("user_avatar", 8); put("is_share", 3); put("module_type", 3); put("user_name", 8); put("title", 8); put("result_img_url", 8); put("likes_count", 3); put("user_uuid", 8); put("updated_at", 8); put("style", 8); put("user_text", 8); put("ai_gen_id", 3); put("is_liked", 0); }}, -1, -2147483648));
    atlas.put("/home/new_pet_vision_upload_image/activity", RouteMeta.build(RouteType.ACTIVITY, NewPetVisionUploadImage.class, "/home/new_pet_vision_upload_image/activity", "home", null, -1, -2147483648));
    // The key has a capital A in newsActivity while the stored path is all lower case, so callers
    // must use the key's casing.
    atlas.put("/home/newsActivity/activity", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/home/newsactivity/activity", "home", null, -1, -2147483648));
    atlas.put("/home/permission_management/activity", RouteMeta.build(RouteType.ACTIVITY, PermissionManagementActivity.class, "/home/permission_management/activity", "home", null, -1, -2147483648));
    // pet_dress opens PetOutfitsActivity, while creating an outfit goes through
    // create_pet_outfits.
    atlas.put("/home/pet_dress/activity", RouteMeta.build(RouteType.ACTIVITY, PetOutfitsActivity.class, "/home/pet_dress/activity", "home", null, -1, -2147483648));
    atlas.put("/home/physical_sign_recognition/activity", RouteMeta.build(RouteType.ACTIVITY, PhysicalSignRecognitionActivity.class, "/home/physical_sign_recognition/activity", "home", null, -1, -2147483648));
    // Opens Test2Activity, the expert-agent chat that reads agent_id, content and session_id.
    atlas.put("/home/rehabilitation_schedule/activity", RouteMeta.build(RouteType.ACTIVITY, Test2Activity.class, "/home/rehabilitation_schedule/activity", "home", null, -1, -2147483648));
    atlas.put("/home/release_creative_square/activity", RouteMeta.build(RouteType.ACTIVITY, ReleaseCreativeSquareActivity.class, "/home/release_creative_square/activity", "home", null, -1, -2147483648));
    atlas.put("/home/release_plaza/activity", RouteMeta.build(RouteType.ACTIVITY, ReleasePlazaActivity.class, "/home/release_plaza/activity", "home", null, -1, -2147483648));
    atlas.put("/home/schedule/activity", RouteMeta.build(RouteType.ACTIVITY, ScheduleActivity.class, "/home/schedule/activity", "home", null, -1, -2147483648));
    atlas.put("/home/setting/activity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/home/setting/activity", "home", null, -1, -2147483648));
    atlas.put("/home/video_analysis/activity", RouteMeta.build(RouteType.ACTIVITY, VideoAnalysisActivity.class, "/home/video_analysis/activity", "home", null, -1, -2147483648));
    atlas.put("/home/video_play/activity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/home/video_play/activity", "home", null, -1, -2147483648));
    atlas.put("/home/video_recording/activity", RouteMeta.build(RouteType.ACTIVITY, VideoRecordingActivity.class, "/home/video_recording/activity", "home", null, -1, -2147483648));
    // voice_emotion_recognition opens PetVisionGenerationCompletedActivity from the vision
    // package; the voice-emotion screen itself is under the capitalised key near the top.
    atlas.put("/home/voice_emotion_recognition/activity", RouteMeta.build(RouteType.ACTIVITY, PetVisionGenerationCompletedActivity.class, "/home/voice_emotion_recognition/activity", "home", null, -1, -2147483648));
    atlas.put("/home/waiting_release/activity", RouteMeta.build(RouteType.ACTIVITY, WaitingReleaseActivity.class, "/home/waiting_release/activity", "home", null, -1, -2147483648));
    // As with the other entries whose parameter map is null, query parameters of a navigation URI
    // are not turned into typed extras for webview, so callers pass values through the Postcard's
    // with methods.
    atlas.put("/home/webview/activity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/home/webview/activity", "home", null, -1, -2147483648));
  }
}
