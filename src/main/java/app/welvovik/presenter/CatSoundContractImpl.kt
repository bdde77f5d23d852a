/*
 * Presenter for a pet sound screen that turns view requests into HTTP calls and reports each
 * outcome back through the view's success and failure methods. Every request launches a new
 * coroutine on the main dispatcher and creates its own OkhttpUtils, so requests do not share a
 * client or wait for one another. The only mutable state is isStreamingInProgress, which tracks
 * one streamed audio upload. The view can read it while partial results keep arriving.
 */
package app.welvovik.presenter

import android.content.Context
import app.welvovik.base.Url
import app.welvovik.bean.MessageModel
import app.welvovik.bean.SessionStartBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class CatSoundContractImpl(
    view: CatSoundContract.View,
    context: Context,
    observable: Observable<FragmentEvent>
) : CatSoundContract.Presenter {

    internal val mView: CatSoundContract.View = view
    private val mViewObservable: Observable<FragmentEvent> = observable
    private val mContext: Context = context
    /**
     * Set true when the analysis coroutine starts and cleared only by the upload's onError or
     * onComplete callback; the view reads it through isStreamingInProgress().
     */
    private var isStreamingInProgress = false

    /**
     * Registers this presenter with the view on construction, so the view holds a reference before
     * it issues any request.
     */
    init {
        view.setPresenter(this)
    }

    override fun analysis(animalType: Int, sessionId: String, voice: String) {
        LogUtils.e("animalType:$animalType")
        LogUtils.e("sessionId:$sessionId")
        LogUtils.e("voice:$voice")
        LogUtils.e("声音识别传参====================================")
        
        // 在主线程协程中发起流式上传请求
        CoroutineScope(Dispatchers.Main).launch {
            isStreamingInProgress = true
            LogUtils.d("CatSoundContractImpl", "开始流式请求，设置isStreamingInProgress=true")
            
            // The voice argument is used as a file path; each streamed line is forwarded to
            // analysisSuccess as it arrives, so one request can yield many success calls.
            OkhttpUtils().uploadAudioFileStream(
                Url.voice_analysis,
                sessionId,
                File(voice),
                animalType,
                onStreamDataReceived = { streamData ->
                    LogUtils.d("CatSoundContractImpl", "收到流式数据行: $streamData")
                    mView.analysisSuccess(streamData)
                },
                onError = { error ->
                    LogUtils.e("返回识别:" + error.message + "voice：" + voice)
                    mView.analysisFailed()
                    isStreamingInProgress = false
                    LogUtils.d("CatSoundContractImpl", "流式请求失败，设置isStreamingInProgress=false")
                },
                onComplete = {
                    isStreamingInProgress = false
                    LogUtils.d("CatSoundContractImpl", "流式请求完成，设置isStreamingInProgress=false")
                }
            )
        }
    }

    override fun isStreamingInProgress(): Boolean {
        return isStreamingInProgress
    }

    override fun attractVoiceData(animalType: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val params = mapOf("animal_type" to animalType.toString())
            
            // Same endpoint and parameters as voiceData; only the view callbacks differ.
            val result = OkhttpUtils().get(Url.voice_data, params)
            result
                .onSuccess { response ->
                    LogUtils.e("attractVoiceData成功: $response")
                    // The try covers the view's own handling of the response, so an exception
                    // thrown there becomes attractVoiceDataFailure instead of escaping the
                    // coroutine.
                    try {
                        mView.attractVoiceDataSuccess(response)
                    } catch (e: Exception) {
                        LogUtils.e("解析响应失败: ${e.message}")
                        mView.attractVoiceDataFailure()
                    }
                }
                .onFailure { error ->
                    LogUtils.e("attractVoiceData失败: ${error.message}")
                    mView.attractVoiceDataFailure()
                }
        }
    }

    override fun sessionStart(animalType: Int, petProfileId: Int) {
        val params = JSONObject()
        params.put("content", "")
        params.put("module_type", animalType)
        params.put("pet_profile_id", petProfileId)

        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.session_start,
                params.toString(),
                onSuccess = { response ->
                    val bean = GsonUtils.fromJson(response, SessionStartBean::class.java)
                    if (bean != null) {
                        // Failure is reported both when the body does not parse into
                        // SessionStartBean and when the parsed bean reports isSuccess false;
                        // network errors take the same path through onError.
                        if (bean.isSuccess) {
                            val sessionId = bean.data?.session_id
                            mView.sessionStartSuccess(sessionId!!)
                        } else {
                            mView.sessionStartFailure()
                        }
                    } else {
                        mView.sessionStartFailure()
                    }
                },
                onError = {
                    mView.sessionStartFailure()
                }
            )
        }
    }

    override fun start() {
    }

    override fun soothingMusic(animalType: Int, content: String,messageModel: MessageModel,position: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val params = mapOf(
                "animal_type" to animalType.toString(),
                "content" to content
            )
            
            // Only animal type and content are sent; messageModel and position are handed back
            // unchanged so the view can tie the recommendation to that message.
            val result = OkhttpUtils().get(Url.ai_recom, params)
            result
                .onSuccess { response ->
                    LogUtils.e("推荐音乐: $response")
                    mView.soothingMusicSuccess(response,messageModel,position)
                }
                .onFailure { error ->
                    LogUtils.e("推荐音乐失败: ${error.message}")
                    mView.soothingMusicFailure()
                }
        }
    }

    override fun voiceData(animalType: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            val params = mapOf("animal_type" to animalType.toString())
            
            val result = OkhttpUtils().get(Url.voice_data, params)
            result
                .onSuccess { response ->
                    LogUtils.e("voiceData成功: $response")
                    // As in attractVoiceData, exceptions from the view's handler are turned into
                    // voiceDataFailure.
                    try {
                        mView.voiceDataSuccess(response)
                    } catch (e: Exception) {
                        LogUtils.e("解析响应失败: ${e.message}")
                        mView.voiceDataFailure()
                    }
                }
                .onFailure { error ->
                    LogUtils.e("voiceData失败: ${error.message}")
                    mView.voiceDataFailure()
                }
        }
    }
}
