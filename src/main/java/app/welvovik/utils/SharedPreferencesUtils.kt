/*
 * Persists app settings, login and push identity, the selected pet and a small event queue in one
 * private SharedPreferences file named after the package. Most accessors fetch that file through
 * getPrefs, write through their own editor with apply, and read with a fixed default, so a key
 * never written reads as false, 0 or an empty string. Some values are composite. putCurrentPetInfo
 * spreads one profile over nine keys and clearCurrentPetInfo resets them. putCurrentUUID also
 * binds or unbinds the push account. The newcomer-gift flag is keyed by the stored phone, and pet
 * lists and track events are stored as Gson JSON arrays. The property block at the end exposes
 * many getters both as functions and as properties.
 */
package app.welvovik.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.welvovik.MainApplication
import app.welvovik.bean.ProfilesBean.DataBean
import app.welvovik.bean.TrackEvent
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object SharedPreferencesUtils {

    /**
     * Evaluated once, when the object is first accessed, so MainApplication.getContext() must
     * already return a context by then; saveEvents opens the same file by this name.
     */
    private val PREF_NAME = MainApplication.getContext().packageName +  ".data"

    private const val KEY_IS_LOGIN = "key_is_Login"

    private const val KEY_IS_DRESS = "key_is_dress"

    private const val KEY_IS_AGREE = "key_is_agree"

    /** 第一次运行软件*/
    private const val KEY_FIRST_RUN = "key_first_run"

    /** 第一次聊天*/
    private const val KEY_FIRST_CHAT = "key_first_chat"

    /** 第一次复健计划*/
    private const val KEY_FIRST_REHABILITATION_SCHEDULE = "key_first_RehabilitationSchedule"

    /** 是否第一次进行评估 */
    private const val KEY_FIRST_ASSESSMENT = "key_first_assessment"

    /** token*/
    private const val KEY_ACCESS_TOKEN = "key_accessToken"

    /** 阿里推送id */
    private const val KEY_UUID = "key_uuid"

    /** 当前猫的分类 */
    private const val KEY_CAT_CATEGORY = "key_cat_category"

    /** 当前狗的分类 */
    private const val KEY_DOG_CATEGORY = "key_dog_category"

    /** OAID */
    private const val KEY_OAID = "key_oaid"

    /**
     * Besides the phone itself, this value is appended to the newcomer-gift popup key, so changing
     * the stored phone changes which flag that popup reads.
     */
    private const val KEY_PHONE = "key_phone"

    /**
     * Holds a yyyy-MM-dd string from getCurrentDate that shouldShowVersionUpdate compares with
     * today's.
     */
    private const val KEY_VERSION_UPDATE_DISMISS_DATE = "key_version_update_dismiss_date"

    /** 当前页面宠物信息 */
    private const val KEY_CURRENT_PET_PROFILE_ID = "key_current_pet_profile_id"
    private const val KEY_CURRENT_PET_AVATAR = "key_current_pet_avatar"
    private const val KEY_CURRENT_PET_NAME = "key_current_pet_name"
    private const val KEY_CURRENT_PET_VARIETY = "key_current_pet_variety"
    private const val KEY_CURRENT_PET_CATEGORY = "key_current_pet_category"
    private const val KEY_CURRENT_PET_AGE = "key_current_pet_age"
    private const val KEY_CURRENT_PET_WEIGHT = "key_current_pet_weight"
    private const val KEY_CURRENT_PET_GENDER = "key_current_pet_gender"

    /**
     * Written by putAccount and read by getAccount; clearCurrentPetInfo empties it.
     */
    private const val KEY_EMAIL = "key_email"

    // 当前页面宠物类型
    private const val KEY_PET_TYPE = "key_pet_type"
    private const val KEY_AGREE_AGREEMENT = "key_agree_agreement"
    private const val KEY_LOCATION = "key_Location_permission"

    /** 语音播报默认关闭 */
    private const val KEY_VOICE_BROADCAST = "key_voice_broadcast"
    private const val MUSIC = "key_show_music_popup"
    private const val VOICE_MUSIC = "key_show_voice_popup"

    private const val KEY_IS_SHOW_INVITE_FRIENDS_POPUP = "key_is_show_invite_friends_popup"

    /**
     * Used only as a prefix: both popup accessors append the phone stored under KEY_PHONE to form
     * the real key.
     */
    private const val KEY_IS_SHOW_GIFTS_NEWCOMERS_POPUP = "key_is_show_gifts_newcomers_popup"

    // 是否展示地图上的当前收藏图标
    private const val KEY_FAVORITE_MARKERS_ENABLED = "key_favorite_markers_enabled"


    private const val KEY_USERNAME = "key_username"
    private const val KEY_AVATAR = "key_avatar"
    private const val KEY_GENDER = "key_gender"
    private const val KEY_IS_SHOW_VISION = "key_is_show_vision"
    private const val KEY_IS_SHOW_VIDEO = "key_is_show_video"


    /**
     * Holds a JSON array of DataBean written by putAllPet and parsed by allPet.
     */
    private const val KEY_ALL_PET = "key_all_pet"

    private const val KEY_PROFILES_LIST = "key_profilesList"

    /**
     * Holds a JSON array of TrackEvent used as a first-in-first-out queue: appended at the end,
     * removed from the front.
     */
    private const val KEY_TRACK_EVENTS = "key_track_events"
    /**
     * Resets the selected-pet keys. Profile id and pet type become -1, not the 0 their getters
     * return for a never-written key, so a cleared selection and an untouched one read
     * differently. Text fields become empty and the account key is emptied too; each put applies
     * on its own.
     */
    fun clearCurrentPetInfo(){
        putCurrentPetProfileId(-1)
        putCurrentPetName("")
        putCurrentPetAvatar("")
        putCurrentPetAge("")
        putCurrentPetCategory("")
        putCurrentPetVariety("")
        putCurrentPetGender("")
        putCurrentPetWeight("")
        putCurrentPetType(-1)
        putAccount("")
    }


    /**
     * Removes every key in this file, including login flags, token, pet data and queued track
     * events; it does not call the push service, so any bound push account is left as it was.
     */
    fun clearAllData(){
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.clear()
        edit.apply()
    }
    // 取宠主ID
    fun getPetOwnerId():String{
        // Keeps the part of the stored push UUID before the first '-': "ab12-cd34" gives "ab12", a
        // string without '-' comes back whole, and an empty UUID gives an empty id.
        val uuid = getUUID()
        return uuid.split("-")[0]
    }

    // 取宠主ID
    fun getPetOwnerId(input:String?):String{
        // Same split as the overload above, applied to the given string; the !! makes a null input
        // throw NullPointerException.
        return input!!.split("-")[0]
    }
    /**
     * Looked up on every call instead of kept in a field; Android caches the instance per file
     * name, so every call shares one in-memory map.
     */
    private fun getPrefs(): SharedPreferences {
        return MainApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    // 第一次运行软件
    fun putFirstRun(isFirstRun: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_FIRST_RUN, isFirstRun)
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // getter called right after sees the new value; every put in this object follows this
        // pattern.
        edit.apply()
    }

    fun getFirstRun(): Boolean {
        val prefs = getPrefs()
        // A key never written reads as false; every Boolean getter in this object uses the same
        // false default.
        return prefs.getBoolean(KEY_FIRST_RUN, false)
    }


    // 第一次聊天
    fun putFirstChat(isFirstChat: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_FIRST_CHAT, isFirstChat)
        edit.apply()
    }

    // 第一次聊天
    fun getFirstChat(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_FIRST_CHAT, false)
    }


    // 第一次复健计划
    fun putFirstRehabilitationSchedule(isFirstRehabilitationSchedule: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_FIRST_REHABILITATION_SCHEDULE, isFirstRehabilitationSchedule)
        edit.apply()
    }

    fun getFirstRehabilitationSchedule(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_FIRST_REHABILITATION_SCHEDULE, false)
    }



    // 是否第一次进行评估
    fun putFirstAssessment(isFirstAssessment: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_FIRST_ASSESSMENT, isFirstAssessment)
        edit.apply()
    }

    fun getFirstAssessment(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_FIRST_ASSESSMENT, false)
    }


    // 登录问题
    fun putIsLogin(isLogin: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_IS_LOGIN, isLogin)
        edit.apply()
    }

    fun getIsLogin(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_IS_LOGIN, false)
    }

    // 穿戴装备问题
    fun putIsDress(isDress: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_IS_DRESS, isDress)
        edit.apply()
    }

    fun getIsDress(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_IS_DRESS, false)
    }


    // 是否展示邀请弹窗
    fun putIsInviteFriendsPopup(isShow: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_IS_SHOW_INVITE_FRIENDS_POPUP, isShow)
        edit.apply()
    }

    fun getIsInviteFriendsPopup(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_IS_SHOW_INVITE_FRIENDS_POPUP, false)
    }
    // 是否展示健康评估
    fun putIsShowHealthEvaluation(isShow: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        // This key is a literal rather than a constant, so the put and get for the health
        // evaluation flag must keep the same spelling.
        edit.putBoolean("key_is_show_health_evaluation", isShow)
        edit.apply()
    }

    fun getIsShowHealthEvaluation(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean("key_is_show_health_evaluation", false)
    }



    // token
    fun putAccessToken(token: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_ACCESS_TOKEN, token)
        edit.apply()
    }

    fun getAccessToken(): String {
        val prefs = getPrefs()
        // toString() turns getString's nullable result into a String; with the "" default a
        // missing token reads as an empty string, as do the other String getters here.
        return prefs.getString(KEY_ACCESS_TOKEN, "").toString()
    }

    // 阿里推送id
    fun putCurrentUUID(uuid: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_UUID, uuid)
        // Stored before the push call, so getUUID already returns the new value whatever the push
        // service reports.
        edit.apply()

        // The push account follows the stored value: an empty string unbinds the current account,
        // and any other value binds under that value. The callbacks only log the outcome.
        if (TextUtils.isEmpty(uuid)){
            PushServiceFactory.getCloudPushService().unbindAccount(UnbindCallback())
        }else{
            PushServiceFactory.getCloudPushService().bindAccount(uuid, BindCallback())
        }

    }

    fun getUUID(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_UUID, "").toString()
    }

    // 当前宠物的分类
    fun putCatCategory(catCategory: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CAT_CATEGORY, catCategory)
        edit.apply()
    }

    fun getCatCategory(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CAT_CATEGORY, "").toString()
    }

    // 当前狗的分类
    fun putDogCategory(dogCategory: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_DOG_CATEGORY, dogCategory)
        edit.apply()
    }

    fun getDogCategory(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_DOG_CATEGORY, "").toString()
    }

    // OAID
    fun putOAID(oaid: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_OAID, oaid)
        edit.apply()
    }

    fun getOAID(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_OAID, "").toString()
    }

    // phone
    fun putPhone(phone: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_PHONE, phone)
        edit.apply()
    }

    fun getPhone(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_PHONE, "").toString()
    }


    fun getPhoneText(): String {
        val prefs = getPrefs()
        val account = prefs.getString(KEY_PHONE, "").toString()
        // Only values of 11 or more characters are masked, and the length is kept. "12345678901"
        // becomes "123****8901" because indices 3 to 6 are swapped for four asterisks, while a
        // 10-character or empty value is returned unmasked.
        return if (TextUtils.isEmpty(account) || account.length < 11) {
            // 如果account为空，或者长度小于11，直接返回原字符串
            account
        } else {
            // 使用replaceRange方法替换第4到第7个字符
            account.replaceRange(3, 7, "****")
        }
    }

    fun putIsShowVision(isShowVision: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_IS_SHOW_VISION, isShowVision)
        edit.apply()
    }

    fun getIsShowVision(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_IS_SHOW_VISION, false)
    }

    fun putIsShowVideo(isShowVideo: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_IS_SHOW_VIDEO, isShowVideo)
        edit.apply()
    }

    fun getIsShowVideo(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_IS_SHOW_VIDEO, false)
    }

    // 当前页面宠物信息
    fun putCurrentPetInfo(data: DataBean) {
        // Spreads one profile over nine keys: the numeric pet_type_int goes to the pet-type key
        // and the textual pet_type to the category key. The account key is not touched here,
        // although clearCurrentPetInfo empties it.
        putCurrentPetProfileId(data.id)
        putCurrentPetType(data.pet_type_int)
        putCurrentPetName(data.name)
        putCurrentPetAvatar(data.avatar)
        putCurrentPetAge(data.age)
        putCurrentPetGender(data.gender)
        putCurrentPetCategory(data.pet_type)
        putCurrentPetVariety(data.pet_variety)
        // 体重为空或空白时存 "0.0"
        putCurrentPetWeight(data.weight?.takeIf { !it.isBlank() } ?: "0.0")
    }

    /**
     * Stored as Int: -1 after clearCurrentPetInfo, 0 from the getter when never written.
     */
    fun putCurrentPetProfileId(id: Int) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putInt(KEY_CURRENT_PET_PROFILE_ID, id)
        edit.apply()
    }

    fun getCurrentPetProfileId(): Int {
        val prefs = getPrefs()
        return prefs.getInt(KEY_CURRENT_PET_PROFILE_ID, 0)
    }

    /**
     * A null avatar is handed to putString, which removes the key, so the getter then returns "";
     * the same holds for the nullable variety, category and age setters.
     */
    fun putCurrentPetAvatar(avatar: String?) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CURRENT_PET_AVATAR, avatar)
        edit.apply()
    }

    fun getCurrentPetAvatar(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CURRENT_PET_AVATAR, "").toString()
    }

    fun putCurrentPetName(name: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CURRENT_PET_NAME, name)
        edit.apply()
    }

    fun getCurrentPetName(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CURRENT_PET_NAME, "").toString()
    }

    fun putCurrentPetVariety(variety: String?) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CURRENT_PET_VARIETY, variety)
        edit.apply()
    }

    fun getCurrentPetVariety(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CURRENT_PET_VARIETY, "").toString()
    }

    fun putCurrentPetCategory(category: String?) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CURRENT_PET_CATEGORY, category)
        edit.apply()
    }

    fun getCurrentPetCategory(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CURRENT_PET_CATEGORY, "").toString()
    }

    /**
     * Private, so the age is only written through putCurrentPetInfo and clearCurrentPetInfo.
     */
    private fun putCurrentPetAge(age: String?) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CURRENT_PET_AGE, age)
        edit.apply()
    }

    fun getCurrentPetAge(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CURRENT_PET_AGE, "").toString()
    }

    fun putCurrentPetWeight(weight: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CURRENT_PET_WEIGHT, weight)
        edit.apply()
    }

    fun getCurrentPetWeight(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CURRENT_PET_WEIGHT, "").toString()
    }

    fun putCurrentPetGender(gender: String) {

        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_CURRENT_PET_GENDER, gender)
        edit.apply()
    }

    fun getCurrentPetGender(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_CURRENT_PET_GENDER, "").toString()
    }


    fun putAccount(account: String) {

        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_EMAIL, account)
        edit.apply()
    }

    fun getAccount(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_EMAIL, "").toString()
    }


    // 是否同意了协议
    fun putAgreeAgreement(isAgree: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_AGREE_AGREEMENT, isAgree)
        edit.apply()
    }

    fun getAgreeAgreement(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_AGREE_AGREEMENT, false)
    }

    // 是否同意
    fun putIsAgree(isAgree: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_IS_AGREE, isAgree)
        edit.apply()
    }

    fun getIsAgree(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_IS_AGREE, false)
    }



    // 当前宠物类型
    fun putCurrentPetType(id: Int) {
        // Receives DataBean.pet_type_int from putCurrentPetInfo, or -1 from clearCurrentPetInfo;
        // it is read back through currentPetType, whose default is 0.
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putInt(KEY_PET_TYPE, id)
        edit.apply()
    }

    /**
     * Computed on each access rather than cached, so it reflects the latest put.
     */
    val currentPetType: Int
        get() {
            val prefs = getPrefs()
            return prefs.getInt(KEY_PET_TYPE, 0)
        }


    // 当前是否显示地图上的收藏图标
    fun putFavoriteMarkersEnabled(isAgree: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_FAVORITE_MARKERS_ENABLED, isAgree)
        edit.apply()
    }

    val favoriteMarkersEnabled: Boolean
        get() {
            val prefs = getPrefs()
            return prefs.getBoolean(KEY_FAVORITE_MARKERS_ENABLED, false)
        }

    // 当前是否给了定位权限
    fun putLocationPermission(isAgree: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_LOCATION, isAgree)
        edit.apply()
    }

    fun getLocationPermission(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_LOCATION, false)
    }


    fun putUserName(userName: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_USERNAME, userName)
        edit.apply()
    }
    fun getUsername(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_USERNAME, "").toString()
    }


    fun putAvatar(userName: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_AVATAR, userName)
        edit.apply()
    }
    fun getAvatar(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_AVATAR, "").toString()
    }


    fun putGender(gender: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_GENDER, gender)
        edit.apply()
    }
    fun getGender(): String {
        val prefs = getPrefs()
        return prefs.getString(KEY_GENDER, "").toString()
    }

    // 返回所有宠物
    val allPet: List<DataBean>
        get() {
            val sharedPreferences = getPrefs()
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic List element type, which a plain
            // class literal would lose to erasure.
            val petListType: Type = object : TypeToken<List<DataBean?>?>() {
            }.type
            val json: String? = sharedPreferences.getString(KEY_ALL_PET, null)
            val result = gson.fromJson<List<DataBean>>(json, petListType)
            return result ?: emptyList()
        }

    /**
     * Replaces the whole stored list with the given one; nothing is merged with what was stored
     * before.
     */
    fun putAllPet(data: List<DataBean>) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        val gson = Gson()
        val toJson = gson.toJson(data)
        edit.putString(KEY_ALL_PET, toJson)
        edit.apply()
    }

    fun getPetInfo(): String{
        // Joins the stored age, gender and variety with " | "; missing values stay empty, so with
        // nothing stored the result is " |  | ".
        return getCurrentPetAge()+ " | " +getCurrentPetGender()+ " | " +getCurrentPetVariety()
    }

    /**
     * Null fields become "未知": age "3", gender "公" and variety null give "3 | 公 | 未知".
     */
    fun getPetInfo(item:DataBean): String{
        val age = item.age?:"未知"
        val gender = item.gender?:"未知"
        val variety = item.pet_variety?:"未知"


        return "$age | $gender | $variety"
    }

    /**
     * Stores the given string as it is, with no parsing.
     */
    fun putProfilesList(profilesList: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(KEY_PROFILES_LIST, profilesList)
        edit.apply()
    }


    /**
     * The key is the prefix plus the phone stored at call time, so the phone must be stored with
     * putPhone first. With phone "P" the flag lands under "key_is_show_gifts_newcomers_popupP",
     * and with no phone under the bare prefix.
     */
    fun putIsShowGiftsNewcomersPopup(isShow: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        val key = KEY_IS_SHOW_GIFTS_NEWCOMERS_POPUP + getPhone()
        edit.putBoolean(key, isShow)
        edit.apply()
    }

    /**
     * Reads the flag for the phone stored now; after the phone changes it reads false until the
     * flag is set for the new number.
     */
    fun getIsShowGiftsNewcomersPopup(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_IS_SHOW_GIFTS_NEWCOMERS_POPUP+getPhone(), false)
    }


    /**
     * Records today as the dismissal day, which makes shouldShowVersionUpdate return false until
     * the local date changes.
     */
    fun putVersionUpdateDismissDate() {
        val today = getCurrentDate()
        putString(KEY_VERSION_UPDATE_DISMISS_DATE, today)
    }

    fun getVersionUpdateDismissDate(): String {
        return getString(KEY_VERSION_UPDATE_DISMISS_DATE, "")
    }

    /**
     * Compares two getCurrentDate strings for equality, so only the same calendar day in the
     * device's default time zone suppresses the prompt; any other stored day shows it again.
     */
    fun shouldShowVersionUpdate(): Boolean {
        val dismissDate = getVersionUpdateDismissDate()
        val today = getCurrentDate()

        // 如果从未关闭过，或者今天还没关闭过，就显示
        return if (dismissDate.isEmpty()) {
            true  // 从未关闭过，显示
        } else {
            dismissDate != today // 今天还没关闭过，显示
        }
    }

    private fun getCurrentDate(): String {
        val calendar = java.util.Calendar.getInstance()
        val year = calendar.get(java.util.Calendar.YEAR)
        // Calendar.MONTH counts from 0, so January reads 0 and is shifted to 1.
        val month = calendar.get(java.util.Calendar.MONTH) + 1
        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        // Zero padding keeps the format fixed, e.g. month 3 and day 7 give "-03-07", so the
        // equality check in shouldShowVersionUpdate sees the same string for the same day.
        return String.format("%04d-%02d-%02d", year, month, day)
    }



    /**
     * Generic accessors for arbitrary keys; they share the file with the named keys above, so a
     * key passed here can overwrite a named one.
     */
    fun putString(key: String, value: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putString(key, value)
        edit.apply()
    }

    fun getString(key: String, defaultValue: String): String {
        val prefs = getPrefs()
        // The Elvis operator turns the platform's nullable result into the non-null return type,
        // falling back to defaultValue.
        return  prefs.getString(key, defaultValue)?:defaultValue
    }

    fun putBoolean(key: String, isLogin: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(key, isLogin)
        edit.apply()
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException; this holds for
     * every typed getter in this object.
     */
    fun getBoolean(key: String): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(key, false)
    }

    /**
     * The second argument is the value written under key.
     */
    fun putInt(key: String, defaultValue: Int) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putInt(key, defaultValue)
        edit.apply()
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val prefs = getPrefs()
        return  prefs.getInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putLong(key, value)
        edit.apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        val prefs = getPrefs()
        return prefs.getLong(key, defaultValue)
    }


    /**
     * After removal, every getter for that key returns its default again.
     */
    fun remove(key: String) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.remove(key)
        edit.apply()
    }

    /**
     * 语音播报开关的存取方法
     */
    fun putVoiceBroadcastSwitch(isEnabled: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(KEY_VOICE_BROADCAST, isEnabled)
        edit.apply()
    }

    fun getVoiceBroadcastSwitch(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(KEY_VOICE_BROADCAST, false) // 默认为 false
    }


    /**
     * 音乐弹窗是否展示的存取方法
     */
    fun putMusicIsShow(isEnabled: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(MUSIC, isEnabled)
        edit.apply()
    }

    fun getMusicIsShow(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(MUSIC, false) // 默认为 false
    }

    /**
     * 语音弹窗是否展示的存取方法
     */
    fun putVoiceIsShow(isEnabled: Boolean) {
        val prefs = getPrefs()
        val edit = prefs.edit()
        edit.putBoolean(VOICE_MUSIC, isEnabled)
        edit.apply()
    }

    fun getVoiceIsShow(): Boolean {
        val prefs = getPrefs()
        return prefs.getBoolean(VOICE_MUSIC, false) // 默认为 false
    }


    /**
     * Each call reads the whole queue, appends the event at the end and rewrites the full JSON
     * array: [a, b] plus c is stored as [a, b, c].
     */
    fun addTrackEvent(event: TrackEvent) {
        val currentEvents = getTrackEvents().toMutableList()
        currentEvents.add(event)
        saveEvents(currentEvents)
    }

    /**
     * Drops the oldest event and returns true, e.g. [a, b, c] becomes [b, c]; an empty queue is
     * left unchanged and false is returned.
     */
    fun removeFirstTrackEvent(): Boolean {
        val currentEvents = getTrackEvents().toMutableList()
        if (currentEvents.isEmpty()) {
            return false
        }
        currentEvents.removeAt(0)
        saveEvents(currentEvents)
        return true
    }

    /**
     * Opens the same file as getPrefs through PREF_NAME and replaces the stored queue in one
     * apply.
     */
    private fun saveEvents(events: List<TrackEvent>) {
        val json = Gson().toJson(events)
        MainApplication.getContext()
            .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_TRACK_EVENTS, json)
            .apply()
    }

    fun getTrackEvents(): List<TrackEvent> {
        val sharedPreferences = getPrefs()
        val gson = Gson()
        val json: String? = sharedPreferences.getString(KEY_TRACK_EVENTS, null)
        val type: Type = object : TypeToken<List<TrackEvent?>?>() {}.type
        // A missing key gives null JSON and an empty list. Malformed JSON is caught and also reads
        // as empty, so the next addTrackEvent stores a fresh one-element array over it.
        return try {
            val result = gson.fromJson<List<TrackEvent>>(json, type)
            result ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Callers read the getX() functions above as properties and the properties as getX() calls;
    // these give both forms under JVM names of their own.
    @get:JvmName("avatarValue") val avatar get() = getAvatar()
    @get:JvmName("usernameValue") val username get() = getUsername()
    @get:JvmName("petOwnerIdValue") val petOwnerId get() = getPetOwnerId()
    @get:JvmName("locationPermissionValue") val locationPermission get() = getLocationPermission()
    val isLogin get() = getIsLogin()
    val isAgree get() = getIsAgree()
    @get:JvmName("firstRunValue") val firstRun get() = getFirstRun()
    @get:JvmName("currentPetProfileIdValue") val currentPetProfileId get() = getCurrentPetProfileId()
    @get:JvmName("currentPetAvatarValue") val currentPetAvatar get() = getCurrentPetAvatar()
    @get:JvmName("currentPetNameValue") val currentPetName get() = getCurrentPetName()
    @get:JvmName("currentPetWeightValue") val currentPetWeight get() = getCurrentPetWeight()
    @get:JvmName("currentPetVarietyValue") val currentPetVariety get() = getCurrentPetVariety()
    @get:JvmName("phoneValue") val phone get() = getPhone()
    @get:JvmName("phoneTextValue") val phoneText get() = getPhoneText()
    @get:JvmName("accessTokenValue") val accessToken get() = getAccessToken()
    @get:JvmName("uuidValue") val UUID get() = getUUID()
    /**
     * Both UUID and uuid read getUUID; uuid needs no rename because its getter compiles to
     * getUuid, which differs in case from getUUID.
     */
    val uuid get() = getUUID()
    @get:JvmName("catCategoryValue") val catCategory get() = getCatCategory()
    @get:JvmName("dogCategoryValue") val dogCategory get() = getDogCategory()
    @get:JvmName("voiceBroadcastSwitchValue") val voiceBroadcastSwitch get() = getVoiceBroadcastSwitch()
    /**
     * The getter of the property allPet already compiles to getAllPet, so this function takes the
     * JVM name allPetList; the next two work the same way.
     */
    @JvmName("allPetList") fun getAllPet() = allPet
    @JvmName("currentPetTypeValue") fun getCurrentPetType() = currentPetType
    @JvmName("favoriteMarkersEnabledValue") fun getFavoriteMarkersEnabled() = favoriteMarkersEnabled

}
