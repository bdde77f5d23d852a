/*
 * Loads, saves and uploads a user's profile data through OkHttpUtil, and reports each outcome to
 * an EditProfileContract.View. The constructor registers this presenter with the view. Each
 * request method first shows the view's loading state and then dismisses it in both the response
 * and failure callbacks. Server replies reach the view as raw JSON strings, and no parsing happens
 * here.
 */
package app.welvovik.presenter

import android.content.Context
import android.text.TextUtils

import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkHttpUtil

import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class EditProfileContractImpl(view: EditProfileContract.View, context: Context, observable: Observable<ActivityEvent>) : EditProfileContract.Presenter{

    private val mView:EditProfileContract.View=view

    private val mViewObservable :Observable<ActivityEvent> =observable

    private val mContext: Context = context

    /**
     * Calling view.setPresenter(this) during construction means the view holds this presenter as
     * soon as the object exists, so no separate registration call is needed.
     */
    init {
        view.setPresenter(this)
    }

    override fun start() {

    }

    /**
     * Sends a GET to Url.user_profiles and hands the response text to profileSuccess. On failure
     * it only logs and dismisses loading, and unlike saveProfile and uploadImage it does not call
     * onError.
     */
    override fun profile() {
        mView.showLoading()
        OkHttpUtil.getJson(Url.user_profiles,object :OkHttpUtil.OnDataListener{
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("用户信息"+json)
                mView.dismissLoading()
                mView.profileSuccess(json!!)
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.dismissLoading()
            }

        })
    }

    /**
     * Builds the request body from only the non-empty arguments. For example, if only userName and
     * gender are non-empty, the posted object holds just the Parameters.userName and
     * Parameters.gender keys. On success the reply goes to saveProfileSuccess; on failure loading
     * is dismissed and onError is called.
     */
    @Throws(JSONException::class)
    override fun saveProfile(address: String,avatar: String,birthday: String,gender: String,phoneNumber: String,
                          synopsis: String,userName: String) {
        mView.showLoading()
        var jsonObject: JSONObject = JSONObject()
        // Only non-empty fields are sent to the server
        jsonObject.apply {
            if (!TextUtils.isEmpty(address)) {
                put(Parameters.address, address)
            }
            if (!TextUtils.isEmpty(avatar)) {
                put(Parameters.avatar, avatar)
            }
            if (!TextUtils.isEmpty(birthday)) {
                put(Parameters.birthday, birthday)
            }
            if (!TextUtils.isEmpty(gender)) {
                put(Parameters.gender, gender)
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                put(Parameters.phoneNumber, phoneNumber)
            }
            if (!TextUtils.isEmpty(userName)) {
                put(Parameters.userName, userName)
            }
            if (!TextUtils.isEmpty(synopsis)) {
                put(Parameters.synopsis, synopsis)
            }
        }
        // The body is logged before sending, so the exact payload shows up in the log.
        LogUtils.e("传参:$jsonObject")
        OkHttpUtil.postJson(Url.user_profiles,jsonObject.toString(),object :OkHttpUtil.OnDataListener{
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("开始"+json)
                mView.dismissLoading()
                mView.saveProfileSuccess(json!!)

            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:$url error:$error ")
                mView.dismissLoading()
                mView.onError()
            }
        })
    }
    /**
     * Posts the file at imagePath as a form to Url.upload_image along with uploadType and
     * uploadToLocal. The progress lambda only logs the speed and never updates the view.
     */
    override fun uploadImage(imagePath:String,uploadType:String, uploadToLocal:String) {
        mView.showLoading()
        OkHttpUtil.postFORM(Url.upload_image,1,uploadType,uploadToLocal,File(imagePath),{ progress, speed ->
            LogUtils.e("rate:" + speed)

        },object :OkHttpUtil.OnDataListener{
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("ailuo:"+json)
                mView.dismissLoading()
                // A null reply body dismisses loading but triggers neither uploadImageSuccess nor
                // onError.
                if (json!=null){
                    mView.uploadImageSuccess(json)
                }
            }

            override fun onFailure(url: String?, error: String?) {
                mView.dismissLoading()
                mView.onError()
                LogUtils.e("上传失败")
            }

        })
    }
}
