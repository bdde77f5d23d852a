/*
 * Sends rehabilitation-plan requests to the backend and routes each outcome to success or failure
 * callbacks on the view. Each request method builds its parameters, calls OkhttpUtils inside a
 * coroutine started on the main dispatcher, and parses the reply as BaseResponseBean. A reply
 * counts as success only when it parses and its success flag is true. An unparseable reply or a
 * transport error ends in the failure callback, and a server refusal also shows its message as a
 * toast.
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
import org.json.JSONObject

class RehabilitationPlanContractImpl(view: RehabilitationPlanContract.View, context: Context, observable: Observable<ActivityEvent>) : RehabilitationPlanContract.Presenter {

    internal val mView: RehabilitationPlanContract.View

    private val mContext: Context
    private val mViewObservable: Observable<ActivityEvent>

    init {
        mView = view
        mContext = context
        mViewObservable = observable
        // Hands this presenter to the view during construction, so the view can call back into it
        // without separate wiring.
        mView.setPresenter(this)
    }

    override fun changePetProfile(medicalCaseId: Int, targetPetProfileId: Int) {
        // The loading indicator shown here is dismissed first in both the response callback and
        // the error callback, so every outcome clears it.
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
        val jsonBody = JSONObject().apply {
            put("medical_case_id", medicalCaseId)
            put("target_pet_profile_id", targetPetProfileId)
        }
        CoroutineScope(Dispatchers.Main).launch {
            // The body is sent as a JSON string with integer ids; ids 3 and 7 give
            // {"medical_case_id":3,"target_pet_profile_id":7}.
            OkhttpUtils().postJson(Url.change_pet_profile, jsonBody.toString(), { response ->
                mView.dismissLoading()
                val bean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                if (bean != null) {
                    if (bean.success) {
                        mView.changePetProfileSuccess()
                    } else {
                        Toaster.show(bean.message)
                        mView.changePetProfileFailure()
                    }
                } else {
                    mView.changePetProfileFailure()
                }
            }, { error ->
                mView.dismissLoading()
                mView.changePetProfileFailure()
            })
        }
        }
    }

    override fun start() {
    }
    /**
     * This request shows no loading indicator. The raw response string, not the parsed bean, goes
     * to getAgentPlanSuccess for the view to read.
     */
    override fun getAgentPlan(agentPlanId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
        // The id is converted to its decimal string before the call, so 12 is sent as "12".
        val params = mapOf("agent_plan_id" to agentPlanId.toString())
        OkhttpUtils().get(Url.agentPlan, params).onSuccess { response ->
            val bean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
            if (bean != null) {
                if (bean.success) {
                    mView.getAgentPlanSuccess(response)
                } else {
                    Toaster.show(bean.message)
                    mView.getAgentPlanFailure()
                }
            } else {
                mView.getAgentPlanFailure()
            }
        }.onFailure { error ->
            LogUtils.e("获取康复计划失败: ${error.message}")
            mView.getAgentPlanFailure()
        }
        }
    }

    override fun getPetProfile(petProfileId: Int) {
        mView.showLoading()
        CoroutineScope(Dispatchers.Main).launch {
        // The Int is stored directly as Any here, unlike getAgentPlan, which converts the id to a
        // String first.
        val params = mutableMapOf<String, Any>().apply {
            put("pet_profile_id", petProfileId)
        }
        OkhttpUtils().get(Url.profile, params).onSuccess { response ->
            mView.dismissLoading()
            val bean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
            if (bean != null) {
                if (bean.success) {
                    mView.getPetProfileSuccess(response)
                } else {
                    Toaster.show(bean.message)
                    mView.getPetProfileFailure()
                }
            } else {
                mView.getPetProfileFailure()
            }
        }.onFailure { error ->
            mView.dismissLoading()
            LogUtils.e("获取宠物档案失败: ${error.message}")
            mView.getPetProfileFailure()
        }
        }
    }

}
