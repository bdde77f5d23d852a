/*
 * Sends the health assessment requests as JSON bodies and reports their outcome to the bound view.
 * Each method shows loading, builds a JSONObject, and launches on the main dispatcher. It then
 * passes result and error lambdas to a fresh OkhttpUtils instance, and those lambdas dismiss
 * loading and pick the view callback. The view learns of this presenter in init, when it receives
 * it through setPresenter.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.SessionBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class HealthAssessmentContractImpl(view: HealthAssessmentContract.View, context: Context) : HealthAssessmentContract.Presenter {

    private val mView: HealthAssessmentContract.View = view
    private val mContext: Context = context

    init {
        // The presenter binds itself at construction, so the view holds it as soon as it exists.
        mView.setPresenter(this)
    }

    override fun start() {
    }

    override fun sessionStart(moduleType: Int, petProfileId: Int) {
        mView.showLoading()

        val object_data = JSONObject()
        object_data.put("module_type", moduleType)
        object_data.put("pet_profile_id", petProfileId)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.session_start, object_data.toString(), { result ->
                LogUtils.e("启动健康评估会话响应: $result")
                // A null parse result is handled like a network error: loading is dismissed and
                // sessionStartFailure is called without a message.
                val sessionBean = GsonUtils.fromJson(result, SessionBean::class.java)
                if (sessionBean != null) {
                    mView.dismissLoading()
                    if (sessionBean.success) {
                        mView.sessionStartSuccess(sessionBean.data?.session_id!!)
                    } else {
                        LogUtils.e("启动健康评估会话失败: ${sessionBean.message}")
                        // Error code 4101 only shows a fixed toast about the monthly usage limit,
                        // so the view gets no failure callback in that case.
                        if (sessionBean.error_code == 4101) {
                            Toaster.show("您本月的健康检测使用次数已达上限(3次)，请下个月再试")
                        } else {
                            mView.sessionStartFailure(sessionBean.message)
                        }
                    }
                } else {
                    mView.dismissLoading()
                    mView.sessionStartFailure()
                }
            }, { error ->
                LogUtils.e("启动健康评估会话网络错误: $error")
                mView.dismissLoading()
                mView.sessionStartFailure()
            })
        }
    }

    override fun savePetWeight(weight: String) {
        mView.showLoading()

        val jsonObject = JSONObject()
        // The "Kg" suffix is removed, so "12.5Kg" is sent as "12.5", still as a string value.
        jsonObject.put("weight", weight.replace("Kg", ""))

        CoroutineScope(Dispatchers.Main).launch {
            // The profile updated is the stored current pet profile id appended to
            // Url.put_profile, not a value passed in.
            OkhttpUtils().putJson(Url.put_profile + SharedPreferencesUtils.getCurrentPetProfileId(), jsonObject.toString(), { result ->
                mView.dismissLoading()
                val baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean::class.java)!!

                if (baseResponseBean.success) {
                    // The raw response string is forwarded, not the parsed bean.
                    mView.savePetWeightSuccess(result)
                } else {
                    // A server-side failure only toasts its message; savePetWeightFailure is
                    // reached only from the error lambda.
                    Toaster.show(baseResponseBean.message)
                }
            }, { error ->
                mView.dismissLoading()
                mView.savePetWeightFailure()
            })
        }
    }
}
