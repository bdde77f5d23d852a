/*
 * Sends the requests behind a rehabilitation plan form and reports each outcome back to the view.
 * Each public method launches a coroutine on the main dispatcher, builds its parameters, calls
 * OkhttpUtils and then calls the matching success or failure method on the view. The init block
 * hands this presenter to the view through setPresenter. Every method except getOriginForm calls
 * showLoading before the request and dismissLoading on both the success and the failure path.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class GenerateRehabilitationPlanContractImpl(view: GenerateRehabilitationPlanContract.View, context: Context, observable: Observable<ActivityEvent>): GenerateRehabilitationPlanContract.Presenter{
    private val mContext: Context
    val mView: GenerateRehabilitationPlanContract.View
    private val mViewObservable: Observable<ActivityEvent>

    init {
        mContext = context
        mView = view
        mViewObservable = observable
        // Runs last in init, so mView is already assigned when the view receives this presenter.
        mView.setPresenter(this)
    }

    override fun start() {

    }

    override fun getOriginForm(agentId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val params = mapOf("agent_id" to agentId.toString())
            // The reply is a Kotlin Result. On success the raw body string goes to the view
            // without being parsed, so no success flag is checked here, unlike the other requests.
            val result = OkhttpUtils().get(Url.origin_form, params)
            result.onSuccess {
                mView.getOriginFormSuccess(it)
            }
                .onFailure {
                    LogUtils.e("获取原始表单失败: ${it.message}")
                    mView.getOriginFormFailure()
                }

        }
    }

    override fun getPetProfileInfo(petProfileId: Int) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch{
            // The map holds Any values, so the id goes in as an Int, while getOriginForm converts
            // its id to a string.
            val params = mutableMapOf<String, Any>()
            params.put("pet_profile_id", petProfileId)

            val result = OkhttpUtils().get(Url.profile, params)
            result.onSuccess {
                mView.dismissLoading()
                // The body is parsed only to read its success flag, and the view still gets the
                // raw string. A null bean counts as failure, and so does a success flag of false.
                val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                if(bean != null){
                    if(bean.success){
                        mView.getPetProfileInfoSuccess(it)
                    }else{
                        mView.getPetProfileInfoFailure()
                    }
                }else{
                    mView.getPetProfileInfoFailure()
                }

            }.onFailure {
                mView.dismissLoading()
                LogUtils.e("获取原始表单失败: ${it.message}")
                mView.getPetProfileInfoFailure()
            }
        }
    }

    /*
     * 提交表单，返回的 success 为 false 时提示 message
     */
    override fun submitForm(agentId: Int, medicalRecordId: Int, petProfileId: Int, item: JSONArray) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            // The body has the shape {agent_id, medical_record_id, pet_profile_id, form_data:
            // {item: [...]}}, so the given item array ends up under form_data.item.
            val params = JSONObject()
            val formData = JSONObject()
            formData.put("item" , item)
            params.put("agent_id" , agentId)
            params.put("medical_record_id" , medicalRecordId)
            params.put("pet_profile_id" , petProfileId)
            params.put("form_data" , formData)
            LogUtils.e("传参:$params")

            CoroutineScope(Dispatchers.Main).launch {
                // postJson reports through two callbacks instead of a Result. The first receives
                // the body string and the second receives an error that has a message.
                OkhttpUtils().postJson(Url.plan, params.toString(), 120 , {
                    mView.dismissLoading()
                    LogUtils.e("提交表单成功: $it")
                    val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                    if (bean == null){
                        mView.submitFormFailure()
                    } else if (bean.success){
                        mView.submitFormSuccess(it)
                    }else{
                        // Only this branch shows the server's message to the user. A null bean
                        // goes to submitFormFailure with no toast.
                        Toaster.show(bean.message)
                        mView.submitFormFailure()
                    }

                }, {
                    mView.dismissLoading()
                    LogUtils.e("提交表单失败: ${it.message}")
                    mView.submitFormFailure()
                })
            }

        }

    }



    override fun generatePlan(agentId: Int, medicalRecordId: Int, petProfileId: Int, item: JSONArray) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
            val params = JSONObject()
            val formData = JSONObject()
            formData.put("item" , item)
            params.put("agent_id" , agentId)
            // This request uses the key medical_report_id for the record id, while submitForm
            // sends medical_record_id.
            params.put("medical_report_id" , medicalRecordId)
            params.put("pet_profile_id" , petProfileId)
            params.put("form_data" , formData)
            LogUtils.e("传参:$params")

            CoroutineScope(Dispatchers.Main).launch {
                // Unlike submitForm, this path checks no success flag, so whatever the first
                // callback delivers goes straight to generatePlanSuccess.
                OkhttpUtils().postJson(Url.form, params.toString(), 120 , {
                    mView.dismissLoading()
                    mView.generatePlanSuccess(it)
                }, {
                    mView.dismissLoading()
                    LogUtils.e("生成康复计划失败: ${it.message}")
                    mView.generatePlanFailure()
                })
            }

        }
    }


}
