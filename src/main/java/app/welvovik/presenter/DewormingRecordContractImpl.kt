/*
 * Uploads a record photo, creates a pet record and loads a pet's records, reporting each outcome
 * to the view it registered with. Each request runs in a new coroutine scope on the main
 * dispatcher, parses the reply with GsonUtils and picks the view's success or failure callback.
 * Upload and create show a dialog first and close it when a reply arrives.
 */
package app.welvovik.presenter

import android.annotation.SuppressLint
import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.PetRecordListBean
import app.welvovik.bean.UploadBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 驱虫记录Presenter实现类
 */
class DewormingRecordContractImpl(
    view: DewormingRecordContract.View,
    private val mContext: Context,
    private val mViewObservable: Observable<ActivityEvent>
) : DewormingRecordContract.Presenter {

    private val mView: DewormingRecordContract.View = view

    init {
        // Registers this presenter with the view at construction, so the view can issue requests
        // without further setup.
        mView.setPresenter(this)
    }

    override fun start() {
    }


    @SuppressLint("CheckResult")
    override fun uploadImage(imagePath: String) {
        mView.showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            // Callbacks are progress, result and error in that order; progress is only logged.
            OkhttpUtils().uploadImage(Url.upload_image, 0, "2", "1", null, File(imagePath), null,
                { type, percent ->
                    LogUtils.e("上传进度: $percent%")
                },{ result ->
                    mView.dismissDialog()
                    // A reply counts as success only when it parses and its code is 1, e.g. code 0
                    // goes to the toast branch.
                    val resultBean = GsonUtils.fromJson(result, UploadBean::class.java)
                    if (null != resultBean && resultBean.code == 1){
                        val url = resultBean.data.url
                        if (null != result){
                            mView.uploadImageSuccess(url)
                        }
                    }else{
                        // Shows the server message, which is null when the reply did not parse.
                        Toaster.show(resultBean?.msg)
                        if (null != result)mView.uploadFailed()
                    }
                }, { error ->
                    mView.uploadFailed()
                })
        }

    }


    @SuppressLint("CheckResult")
    override fun createPetRecord(
        category: String,
        eventDate: String,
        imageUrl: String,
        notes: String,
        petProfileId: Int,
        recordType: Int
    ) {
        mView.showDialog()
        // Body keys are snake_case forms of the parameters, e.g. petProfileId 7 becomes
        // "pet_profile_id": 7.
        val requestParams = JSONObject()
        requestParams.put("category", category)
        requestParams.put("event_date", eventDate)
        requestParams.put("image_url", imageUrl)
        requestParams.put("notes", notes)
        requestParams.put("pet_profile_id", petProfileId)
        requestParams.put("record_type", recordType)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.pet_record, requestParams.toString(),
                { result ->
                    LogUtils.e("创建：${result}")
                    mView.dismissDialog()
                    // Unlike the upload, success here is the success flag of BaseResponseBean, and
                    // an unparsable reply is treated as failure.
                    val resultBean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                    if (resultBean != null){
                        if (resultBean.success){
                            // The view gets the raw response text, not the parsed bean.
                            mView.createPetRecordSuccess(result)
                        }else{
                            mView.createPetRecordFailed()
                        }
                    }else{
                        mView.createPetRecordFailed()
                    }
                }, { error ->
                    mView.dismissDialog()
                    mView.createPetRecordFailed()
                })
        }

    }

    @SuppressLint("CheckResult")
    override fun getPetRecordList(petProfileId: Int) {
        // LinkedHashMap keeps parameters in insertion order for the query.
        val params = LinkedHashMap<String, Any>()
        params["pet_profile_id"] = petProfileId
        CoroutineScope(Dispatchers.Main).launch{
            // Same endpoint as record creation, read with GET, and no dialog is shown for this
            // load.
            OkhttpUtils().get(Url.pet_record, params).onFailure {
                    mView.getPetRecordListFailed()
                }.onSuccess {
                    LogUtils.e("获取驱虫记录:${it}")
                    val resultBean = GsonUtils.fromJson(it, PetRecordListBean::class.java)
                    if (resultBean != null){
                        if (resultBean.success){
                            // Passes the whole parsed bean, not the raw text.
                            mView.getPetRecordListSuccess(resultBean)
                        }else{
                            mView.getPetRecordListFailed()
                        }
                    }else{
                        mView.getPetRecordListFailed()
                    }
                }
        }
    }

}
