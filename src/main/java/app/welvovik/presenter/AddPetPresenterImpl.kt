/*
 * Presenter for the add and edit pet profile screen, turning view requests into HTTP calls through
 * OkhttpUtils and handing the results back to the view. Most methods first show a loading state,
 * build a JSON body or query map, then launch a main-thread coroutine so the success and failure
 * callbacks can touch the view directly. filtering_data and check form a two-stage text check: the
 * first call's returned data becomes the input to the second, and only the second decides the
 * boolean. Each call builds a fresh scope and client, so nothing is shared between requests apart
 * from the view reference.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils

import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.bean.CreatePetBean
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import java.io.File

/**
 * Both the view and the activity event stream come from the caller, which ties the presenter to
 * one screen instance.
 */
class AddPetPresenterImpl constructor(
    view: AddPetContactContract.View,
    context: Context,
    observable: Observable<ActivityEvent>
) : AddPetContactContract.Presenter {

    /**
     * Every result, error and loading change goes through this view reference.
     */
    private val mView: AddPetContactContract.View = view
    private val mViewObservable = observable
    private val mContext = context

    /**
     * Registering itself during construction means the view can call the presenter as soon as the
     * constructor returns.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * On success the loading state is dismissed and the raw response string goes to the view;
     * progress updates are only logged.
     */
    override fun uploadImage(imagePath: String, uploadType: String, uploadToLocal: String) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.upload_image
            val file = File(imagePath)
            okhttpUtils.uploadImage(
                url,
                0,
                uploadType,
                uploadToLocal,
                null,
                file,
                null,
                success = {
                    LogUtils.e("ailuo:$it")
                    mView.dismiss()
                    mView.uploadImageSuccess(it)
                },
                failed = {
                    mView.showError()
                    LogUtils.e("上传失败")
                },
                completeListener = { status, progress ->
                    LogUtils.e("上传进度: $progress%")
                }
            )
        }
    }

    /**
     * The keys must match the server's field names, because the body is sent as-is with no mapping
     * layer.
     */
    override fun createProfile(
        avatar: String,
        name: String,
        birthday: String,
        gender: Int,
        petType: Int,
        petVariety: String,
        weight: String,
        isNeutered: Int
    ) {
        mView.showLoading()
        val json = JSONObject()
        json.put("avatar", avatar)
        // An empty birthday is left out of the body entirely rather than sent as an empty value.
        if (!TextUtils.isEmpty(birthday)) {
            json.put("birthday", birthday)
        }
        json.put("gender", gender)
        json.put("is_neutered", isNeutered)
        json.put("name", name)
        json.put("pet_type", petType)
        json.put("pet_variety", petVariety)
        json.put("weight", weight)
        LogUtils.e("传参:" + json)
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.profile
            okhttpUtils.postJson(url, json.toString(), success = { response ->
                mView.dismiss()
                LogUtils.e("json:" + response)
                val responseBean = GsonUtils.fromJson(
                    response,
                    CreatePetBean::class.java
                )
                responseBean?.let { itBean ->
                    if (itBean.isSuccess) {
                        // A successful response with no data closes the loading state but calls no
                        // view success method.
                        itBean.data?.let {
                            mView.createProfileSuccess(it.pet_profile_id)
                        }
                    } else {
                        // A server-side rejection shows the server's own message rather than a
                        // view error state.
                        Toaster.show(itBean.message)
                    }
                }
            }, failed = {
                mView.dismiss()
            })
        }
    }

    /**
     * The id is sent as a string parameter; the response text goes to deleteSuccess, with an empty
     * string as the fallback.
     */
    override fun deleteProfile(petProfileId: Int) {
        mView.showLoading()
        LogUtils.e("petProfileId:$petProfileId")
        CoroutineScope(Dispatchers.Main).launch {
            // Converting the id here matches the map's String values, unlike profileInfo, which
            // stores the Int in a map of Any.
            val params = mapOf("pet_profile_id" to petProfileId.toString())
            val okhttpUtils = OkhttpUtils()
            val url = Url.profile
            val result = okhttpUtils.delete(url, params)
            if (result.isSuccess) {
                LogUtils.e("删除宠物档案:${result.getOrNull()}")
                mView.deleteSuccess(result.getOrDefault(""))
                mView.dismiss()
            } else {
                mView.showError()
                mView.dismiss()
            }
        }
    }

    /**
     * Every path that does not reach check reports false: a failed request, an unparsable body,
     * success false, or empty returned data. So the caller cannot tell "clean" from "could not
     * check".
     */
    override fun filtering_data(content: String, callback: (isSensitiveWords: Boolean) -> Unit) {
        val json = JSONObject()
        json.put("filtering_data", content)
        LogUtils.e("敏感词白名单传参:$content")
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.filtering_data
            okhttpUtils.postJson(url, json.toString(), success = { response ->
                LogUtils.e("敏感词白名单检测:" + response)
                val bean = GsonUtils.fromJson(response!!, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        // Only this returned data, not the original content, is passed on to
                        // check.
                        val result = bean.data.toString()
                        LogUtils.e("敏感词白名单检测 result:$result")
                        if (TextUtils.isEmpty(result))
                            callback.invoke(false)
                        else {
                            // The text returned by check is ignored; only its flag reaches the
                            // caller.
                            this@AddPetPresenterImpl.check(result) { isSensitiveWords, str ->
                                callback.invoke(isSensitiveWords)
                            }
                        }
                    } else
                        callback.invoke(false)
                } else {
                    callback.invoke(false)
                }
            }, failed = {
                callback.invoke(false)
            })
        }
    }

    /**
     * The callback always receives the content that was passed in, never the server's returned
     * text. A response counts only when its code is the string "0"; anything else reports false.
     */
    override fun check(
        content: String, callback: (isSensitiveWords: Boolean, str: String) -> Unit
    ) {
        val json = JSONObject()
        json.put("key", "YOUR_SENSITIVE_WORDS_API_KEY")
        json.put("content", content)
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.check
            okhttpUtils.postJson(url, json.toString(), success = { response ->
                LogUtils.e("敏感词检测:" + response)
                val bean = GsonUtils.fromJson(response!!, SensitiveWordsBean::class.java)
                if (bean != null && bean.code == "0") {
                    val str = bean.return_str
                    // For example, a return_str of "ab**" reports true, while "abcd" reports
                    // false.
                    if (str.contains("*")) { //有敏感词
                        callback.invoke(true, content)
                    } else {//无敏感词
                        callback.invoke(false, content)
                    }
                } else {
                    callback.invoke(false, content)
                }
            }, failed = {
                callback.invoke(false, content)
            })
        }
    }

    /**
     * The Int id goes into a map of Any and is sent as a GET parameter; on success the raw
     * response body goes to profileInfoSuccess.
     */
    override fun profileInfo(petProfileId: Int) {
        mView.showLoading()
        val params: MutableMap<String, Any> = mutableMapOf()
        params["pet_profile_id"] = petProfileId
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            val url = Url.profile
            val result = okhttpUtils.get(url, params)
            if (result.isSuccess) {
                LogUtils.e("宠物档案:${result.getOrNull()}")
                mView.dismiss()
                mView.profileInfoSuccess(result.getOrDefault(""))
            } else {
                mView.dismiss()
                mView.showError()
            }
        }
    }

    /**
     * Unlike createProfile, the body has no pet_type, so the pet type is not changed through this
     * call.
     */
    override fun saveProfile(
        petProfileId: Int,
        avatar: String,
        name: String,
        birthday: String,
        gender: Int,
        petType: Int,
        petVariety: String,
        weight: String,
        isNeutered: Int
    ) {
        mView.showLoading()
        val json = JSONObject()
        json.put("avatar", avatar)
        json.put("name", name)
        json.put("pet_variety", petVariety)
        json.put("gender", gender)
        // A trailing unit from the display text is stripped, so "5.2Kg" is sent as "5.2"; values
        // without "Kg" pass through unchanged.
        json.put("weight", weight.replace("Kg", ""))
        if (!TextUtils.isEmpty(birthday)) {
            json.put("birthday", birthday)
        }
        json.put("is_neutered", isNeutered)
        LogUtils.e("传参:" + json)
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            // The id is appended straight to the base path, so id 12 becomes put_profile followed
            // by "12".
            val url = Url.put_profile + petProfileId
            okhttpUtils.putJson(url, json.toString(), success = {
                LogUtils.e("保存" + it)
                mView.dismiss()
                val result = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if (result != null && result.success) {
                    if (it != null) {
                        mView.saveProfileSuccess(it)
                    }
                } else {
                    LogUtils.e("保存错误:${result?.message}")
                }
            }, failed = {
                mView.showError()
            })
        }
    }

    /**
     * Nothing has to run at start, because each request builds all it needs when called.
     */
    override fun start() {}
}
