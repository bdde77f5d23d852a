/*
 * Presenter that turns case-file actions into HTTP requests and reports each outcome to the view
 * through paired success/failure callbacks. The actions are submitting a file, archiving, listing,
 * fetching detail, deleting and rebinding a case to a pet profile. It registers itself with the
 * view on construction, then each method builds its parameters, launches a coroutine on the Main
 * dispatcher and sends the request through a new OkhttpUtils instance. Responses are parsed with
 * GsonUtils into a response bean, and a null parse, a false success flag or a transport error all
 * end in the failure callback.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.CaseFileReportBean
import app.welvovik.bean.MedicalCaseListBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The view is the only state the methods share, and every result, loading toggle included, goes to
 * it.
 */
class CaseFileContractImpl(val view: CaseFileContract.View,private val context:Context): CaseFileContract.Presenter{

    override fun start() {

    }

    /**
     * Runs at construction, so the view holds this presenter before it can call any method below.
     */
    init {
        view.setPresenter(this)
    }


    /**
     * Posts a JSON body with file_url and session_id. submitSuccess fires only when the reply
     * parses and success is true. Every other case, including a request error, calls
     * submitFailure. No loading indicator is shown.
     */
    override fun submit(fileUrl: String,sessionId:String) {
        val params = JSONObject()
        params.put("file_url", fileUrl)
        params.put("session_id",sessionId)
        LogUtils.e("提交传参:$params")
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            okhttpUtils.postJson(Url.case_submit, params.toString(), { jsonData ->
                LogUtils.e("提交成功:${jsonData}")
                val baseResponseBean = GsonUtils.fromJson(jsonData, BaseResponseBean::class.java)
                if (baseResponseBean != null) {
                    if (baseResponseBean.success) {
                        view.submitSuccess()
                    }else{
                        view.submitFailure()
                    }
                }else{
                    LogUtils.e("协议事件失败")
                    view.submitFailure()
                }
            }, {
                LogUtils.e("提交失败: ${it.message}", it)
                view.submitFailure()
            })
        }
    }


    /**
     * Sends isArchived as given, as an int, with the session id. It has the same three failure
     * paths as submit, but the error callback calls setArchiveFailure without logging the error.
     */
    override fun setArchive(isArchived: Int,sessionId:String) {
        val params = JSONObject()
        params.put("is_archived", isArchived)
        params.put("session_id",sessionId)
        LogUtils.e("归档传参:$params")
        CoroutineScope(Dispatchers.Main).launch {
            val okhttpUtils = OkhttpUtils()
            okhttpUtils.postJson(Url.medical_case_set_archive, params.toString(), { jsonData ->
                LogUtils.e("归档:${jsonData}")
                val baseResponseBean = GsonUtils.fromJson(jsonData, BaseResponseBean::class.java)
                if (baseResponseBean != null) {
                    if (baseResponseBean.success) {
                        view.setArchiveSuccess()
                    }else{
                        view.setArchiveFailure()
                    }
                }else{
                    LogUtils.e("协议事件失败")
                    view.setArchiveFailure()
                }
            }, {
                view.setArchiveFailure()
            })
        }
    }

    /**
     * Loading is shown and dismissed only when page is 1. For page=2, neither showLoading nor
     * dismissLoading runs, so every showLoading here is matched by exactly one dismissLoading on
     * whichever branch completes.
     */
    override fun getMedicalCaseList(
        page: Int,
        limit: Int,
        petType: Int,
        petProfileIds: String,
        sortType: Int,
        sortOrder: String
    ) {
        if(page==1){
            view.showLoading()
        }
        CoroutineScope(Dispatchers.Main).launch {
            // These values are passed as the parameter map of the GET request, with the keys
            // exactly as the server reads them.
            val params = mutableMapOf<String, Any>()
            params["page"] = page
            params["limit"] = limit
            params["sort_type"] = sortType
            params["sort_order"] = sortOrder
            params["pet_type"] = petType
            params["pet_profile_ids"] = petProfileIds

            LogUtils.e("病历列表传参: $params")
            val okhttpUtils = OkhttpUtils()

            okhttpUtils.get(
                Url.medical_case_list,
                params
            ).onSuccess { jsonData ->
                LogUtils.e("获取医疗病历列表成功$jsonData")
                if(page==1){
                    view.dismissLoading()
                }
                val baseResponseBean = GsonUtils.fromJson(jsonData, MedicalCaseListBean::class.java)
                if (baseResponseBean != null) {
                    // A successful reply with null data still counts as failure, so
                    // getMedicalCaseListSuccess never receives null.
                    if(baseResponseBean.success&&baseResponseBean.data!=null){
                        view.getMedicalCaseListSuccess(baseResponseBean.data)
                    }else{
                        // Shows the server's message, or the fixed fallback text when that message
                        // is null, before reporting failure.
                        Toaster.show(baseResponseBean.message?:"获取数据失败")
                        view.getMedicalCaseListFailure()
                    }
                }else{
                    // A reply that GsonUtils cannot turn into a bean reports failure and shows a
                    // parse-error toast.
                    view.getMedicalCaseListFailure()
                    Toaster.show("数据解析失败")
                }
            }.onFailure { error ->
                if(page==1){
                    view.dismissLoading()
                }
                LogUtils.e("获取医疗病历列表失败: ${error.message}")
                view.getMedicalCaseListFailure()
            }
        }
    }

    /**
     * Unlike the list, loading is shown on every call, and each branch dismisses it before calling
     * the view. The view therefore sees loading end before it gets the result.
     */
    override fun getMedicalCaseDetail(medicalCaseId: Int) {
        view.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            val params = mutableMapOf<String, Any?>()
            params["medical_case_id"] = medicalCaseId
            val okhttpUtils = OkhttpUtils()

            okhttpUtils.get(
                Url.medical_case_detail,
                params
            ).onSuccess { jsonData ->
                view.dismissLoading()
                LogUtils.e("获取病历档案详情成功: $jsonData")
                val baseResponseBean = GsonUtils.fromJson(jsonData, CaseFileReportBean::class.java)
                if (baseResponseBean != null) {
                    // The detail bean must both report success and carry data; otherwise the view
                    // gets getMedicalCaseDetailFailure with no toast.
                    if(baseResponseBean.success&&baseResponseBean.data!=null){
                        view.getMedicalCaseDetailSuccess(baseResponseBean.data)
                    }else{
                        view.getMedicalCaseDetailFailure()
                    }
                }else{
                    view.getMedicalCaseDetailFailure()
                }
            }.onFailure { error ->
                view.dismissLoading()
                LogUtils.e("获取病历档案详情失败: ${error.message}")
                view.getMedicalCaseDetailFailure()
            }
        }
    }

    /**
     * medicalCaseIds is sent unchanged as one string under medical_case_ids. Any joining of
     * several ids must be done by the caller.
     */
    override fun deleteCaseFile(medicalCaseIds: String) {
        view.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            val params = mapOf<String, Any?>("medical_case_ids" to medicalCaseIds)
            LogUtils.e("删除病历档案参数: $params")

            val okhttpUtils = OkhttpUtils()
            // Uses a DELETE request with the ids in the parameter map. The response handling below
            // matches the other boolean-only calls.
            okhttpUtils.delete(
                Url.medical_case_delete,
                params
            ).onSuccess { jsonData ->
                view.dismissLoading()
                LogUtils.e("删除病历成功: $jsonData")
                val baseResponseBean = GsonUtils.fromJson(jsonData, BaseResponseBean::class.java)
                if (baseResponseBean != null) {
                    if(baseResponseBean.success){
                        view.deleteCaseFileSuccess()
                    }else{
                        view.deleteCaseFileFailure()
                    }
                }else{
                    view.deleteCaseFileFailure()
                }
            }.onFailure { error ->
                view.dismissLoading()
                view.deleteCaseFileFailure()
            }
        }
    }

    /**
     * The JSON body is built in the outer coroutine, and the request is sent from a second
     * Main-dispatcher scope launched inside it.
     */
    override fun changePetProfile(medicalCaseId: Int, targetPetProfileId: Int) {
        view.showLoading()
        CoroutineScope(Dispatchers.Main).launch {

            val bodyJson= JSONObject()
            bodyJson.put("medical_case_id",medicalCaseId)
            bodyJson.put("target_pet_profile_id",targetPetProfileId)
            LogUtils.e("绑定宠物：$bodyJson")
            CoroutineScope(Dispatchers.Main).launch {
                val okhttpUtils=OkhttpUtils()
                okhttpUtils.postJson(
                    Url.change_pet_profile,bodyJson.toString(),
                    { successData ->
                        LogUtils.e("绑定宠物成功：$successData")
                        // Dismissed before parsing, so loading ends whether the reply succeeds,
                        // reports failure or fails to parse.
                        view.dismissLoading()
                        val baseResponseBean= GsonUtils.fromJson(successData, BaseResponseBean::class.java)
                        if(baseResponseBean!=null){
                            if(baseResponseBean.success){
                                view.changePetProfileSuccess()
                            }else{
                                // Only the success-false branch shows a toast, using the server's
                                // message. An unparseable reply or a transport error reports
                                // failure silently.
                                Toaster.show(baseResponseBean.message)
                                view.changePetProfileFailure()
                            }
                        }else{
                            view.changePetProfileFailure()
                        }
                    },
                    {
                        LogUtils.e("绑定宠物失败：$it")
                        view.dismissLoading()
                        view.changePetProfileFailure()
                    })
            }
        }
    }


}
