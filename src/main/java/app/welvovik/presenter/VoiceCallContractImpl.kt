/*
 * Presenter for the voice call screen. Each request method builds a JSON body from its arguments
 * and sends it through OkhttpUtils inside a coroutine launched on Dispatchers.Main. Most methods
 * parse the reply with GsonUtils into BaseResponseBean. Only a non-null bean whose success flag is
 * true causes the raw response string to be passed to the matching View callback, so the view
 * parses the payload itself. startVoiceChat differs: it sends a PUT with capitalized keys to a
 * fixed external endpoint.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class VoiceCallContractImpl( private val  mView: VoiceCallContract.View, context: Context,
    private val mViewObservable: Observable<ActivityEvent>
) :VoiceCallContract.Presenter{
    private   val mContext = context
     /**
      * The presenter registers itself with the view during construction, so the view holds its
      * presenter as soon as this object exists.
      */
     init {
         mView.setPresenter(this)
     }
    override fun start() {

    }

    override fun getAiRtcToken() {
        // Nothing is put into this object, so the token request body is the empty JSON object
        // "{}".
        val json = JSONObject()
        // Each call creates a fresh scope on Dispatchers.Main, so the launch body starts on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.ai_rtc_token,
                json.toString(),
                { success ->
                    val responseBean: BaseResponseBean? =
                        GsonUtils.fromJson(success, BaseResponseBean::class.java)
                    // A reply that does not parse (null bean) or carries a false success flag
                    // produces no view call; for example, {"success":false} is dropped.
                    if (responseBean != null && responseBean.success) {
                        mView.getAiRtcTokenSuccess(success)
                    }

                },
                { fail ->
                }
            )
        }

    }

    override fun openAgent(agentId: Int, roomId: String) {
        val json = JSONObject()
        // Keys here are snake_case for the Url endpoints, while startVoiceChat uses capitalized
        // keys instead.
        json.put("agent_id", agentId)
        json.put("room_id", roomId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.ai_rtc_open_agent,
                json.toString(),
                { success ->
                    val responseBean: BaseResponseBean? =
                        GsonUtils.fromJson(success, BaseResponseBean::class.java)
                    if (responseBean != null && responseBean.success) {
                        mView.openAgentSuccess(success)
                    }

                },
                { fail ->
                }
            )
        }
    }

    /**
     * The body is identical to openAgent's, but it is posted to Url.ai_rtc_open_agent_config and
     * reported through openAgentConfigSuccess.
     */
    override fun openAgentConfig(agentId: Int, roomId: String) {
        val json = JSONObject()
        json.put("agent_id", agentId)
        json.put("room_id", roomId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.ai_rtc_open_agent_config,
                json.toString(),
                { success ->
                    val responseBean: BaseResponseBean? =
                        GsonUtils.fromJson(success, BaseResponseBean::class.java)
                    if (responseBean != null && responseBean.success) {
                        mView.openAgentConfigSuccess(success)
                    }

                },
                { fail ->
                }
            )
        }
    }

    override fun startVoiceChat(appId:String,roomId:String,taskId:String ,config:String, agentConfig:String ) {
        val json = JSONObject()
        json.put("AppId", appId)
        json.put("RoomId", roomId)
        json.put("TaskId", taskId)
        // config and agentConfig are put as strings, so the body carries them as quoted, escaped
        // string values rather than nested objects, even when they hold JSON text.
        json.put("Config", config)
        json.put("AgentConfig", agentConfig)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(
            "https://rtc.volcengineapi.com?Action=StartVoiceChat&Version=2024-12-01",
                json.toString(),
                // The response is only logged; the view is not notified.
                { success ->
                    LogUtils.e("startVoiceChat返回值:"+success)
                },
                { fail ->
                }
            )
        }
    }

    /**
     * Only room_id is sent, and on success the view's updateAgent receives the raw response
     * string.
     */
    override fun updateAgent(roomId: String) {
        val json = JSONObject()
        json.put("room_id", roomId)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.ai_rtc_update_agent,
                json.toString(),
                { success ->
                    val responseBean: BaseResponseBean? =
                        GsonUtils.fromJson(success, BaseResponseBean::class.java)
                    if (responseBean != null && responseBean.success) {
                        mView.updateAgent(success)
                    }

                },
                { fail ->
                }
            )
        }
    }
}
