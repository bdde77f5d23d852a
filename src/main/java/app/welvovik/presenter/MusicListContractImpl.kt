/*
 * Sends the music screen's requests (collect toggling, collected list, tag list, statement, track
 * lists) and passes each outcome to the view contract. Every network method starts a coroutine on
 * the main dispatcher, fires one request through OkhttpUtils, and sends success or failure to a
 * matching pair of view methods. The list requests hand the response payload to the view unparsed.
 * Only collectMusic decodes the response itself.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 音乐契约实现类
 *
 * @param mView 视图契约
 */
class MusicListContractImpl(
    private val mView: MusicListContract.View,
    private val mContext: Context,
    private val mViewObservable: Observable<FragmentEvent>
) :
    MusicListContract.Presenter {
    /**
     * The presenter registers itself with the view as soon as it is built, so the view can call it
     * straight after construction.
     */
    init {
        mView.setPresenter(this)
    }

    override fun start() {
    }

    /**
     * 收藏音乐
     */
    override fun collectMusic(musicId: Int, isCollect: Int) {
        LogUtils.e("收藏:$musicId")
        // For example, collectMusic(42, 1) posts the body {"is_collect":1,"music_lib_id":42}.
        val jsonObject = JSONObject()
        jsonObject.put("is_collect", isCollect)
        jsonObject.put("music_lib_id", musicId)
        // A new scope is created for each call; this class holds no reference to it.
        CoroutineScope(Dispatchers.Main).launch {
            // This call uses success and error lambdas rather than the onSuccess/onFailure chain
            // used by the other requests.
            OkhttpUtils().postJson(Url.music_collect, jsonObject.toString(), {
                LogUtils.e("收藏成功:$it")
                val model = GsonUtils.fromJson(it, BaseResponseBean::class.java)
                // An unparseable body (null model) and a server reply with success=false both end
                // in collectFailed, so the view sees one failure path.
                if (model != null) {
                    if (model.success) {
                        // The flag is reduced to a Boolean: only isCollect 1 gives true, while 0
                        // or any other value gives false.
                        mView.collectSuccess(musicId, isCollect == 1)
                    } else {
                        mView.collectFailed(musicId, isCollect == 1)
                    }
                } else {
                    mView.collectFailed(musicId, isCollect == 1)
                }
            }, {
                LogUtils.e("收藏失败: $it")
                mView.collectFailed(musicId, isCollect == 1)
            })
        }
    }

    override fun collectMusicList(animalType: Int, page: Int, limit: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // All query values are sent as strings; page 2 with limit 20 becomes "2" and "20".
            val params = mapOf(
                "animal_type" to animalType.toString(),
                "page" to page.toString(),
                "limit" to limit.toString(),
            )
            OkhttpUtils().get(Url.music_collect_list, params)
                .onSuccess {
                    LogUtils.e("收藏列表: $it")
                    mView.collectMusicListSuccess(it)
                }.onFailure {
                    LogUtils.e("收藏列表: ${it.message}")
                    mView.collectMusicListFailure()
                }
        }
    }

    /**
     * #音乐列表
     * @param musicTagId 音乐标签id
     */
    override fun musicList(musicTagId: Int, page: Int, limit: Int, animalType: Int) {
        // The loading indicator opens before the request, and both branches close it before
        // reporting, so it is dismissed whichever way the call ends.
        mView.showLoading()
        val params = mapOf(
            "music_tag_id" to musicTagId.toString(),
            "page" to page.toString(),
            "limit" to limit.toString(),
            "animal_type" to animalType.toString(),
        )
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.music_list, params)
                .onSuccess {
                    mView.dismissLoading()
                    mView.musicListSuccess(it)
                }.onFailure {
                    LogUtils.e("voiceData失败: ${it.message}")
                    mView.dismissLoading()
                    mView.musicListFailed()
                }
        }
    }

    /**
     * #音乐声明
     */
    override fun musicStatement() {
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.music_statement)
                .onSuccess {
                    LogUtils.e("音乐声明:$it")
                    mView.musicStatementSuccess(it)
                }.onFailure {
                    LogUtils.e("voiceData失败: ${it.message}")
                    mView.musicStatementFailed()
                }
        }
    }

    /**
     * #音乐标签
     */
    override fun musicTags(animalType: Int) {
        val params = mapOf(
            "animal_type" to animalType.toString(),
        )
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.music_title, params)
                .onSuccess {
                    // The try block also catches exceptions thrown by the view's
                    // musicTitleSuccess, which then reports musicTitleFailed instead.
                    try {
                        val result = it
                        mView.musicTitleSuccess(result)
                    } catch (e: Exception) {
                        LogUtils.e("解析响应失败: ${e.message}")
                        mView.musicTitleFailed()
                    }
                }.onFailure {
                    LogUtils.e("voiceData失败: ${it.message}")
                    mView.musicTitleFailed()
                }
        }
    }

    /**
     * 播放音乐
     */
    override fun playMusic(musicId: Int, musicUrl: String) {
        LogUtils.e("播放音乐: musicId=$musicId, musicUrl=$musicUrl")
        // Nothing is played here. The id and the URL go to the view unchanged.
        mView.playMusic(musicId, musicUrl)
    }

    /***
     * #推荐音乐
     */
    override fun recommendMusicList(musicTagId: Int, page: Int, limit: Int) {
        mView.showLoading()

        // This queries the same endpoint as musicList but sends need_recommend "0" and no
        // animal_type.
        val params = mapOf(
            "music_tag_id" to musicTagId.toString(),
            "page" to page.toString(),
            "limit" to limit.toString(),
            "need_recommend" to "0"
        )
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.music_list, params)
                .onSuccess {
                    mView.dismissLoading()
                    mView.recommendMusicList(it)
                }.onFailure {
                    LogUtils.e("voiceData失败: ${it.message}")
                    mView.dismissLoading()
                    mView.recommendMusicListFailed()
                }
        }
    }
}
