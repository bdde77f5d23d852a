/*
 * Sends a collect or uncollect request for one song as JSON and turns the reply into either a
 * global state sync with a toast, or a call to the activity's failure handler. A body that cannot
 * be parsed, a success flag of false and a network error each reach handleCollectFailure with
 * musicId, isCollect and a reason string.
 */
package app.welvovik.ui

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster

import org.json.JSONObject

/**
 * 异步执行收藏 API 调用，失败时交给 Activity 处理。
 */
internal class MusicPlayActivityCollectMusicTask(
    private val params: JSONObject,
    private val musicId: Int,
    private val isCollect: Int,
    private val activity: MusicPlayActivity
) {
    suspend operator fun invoke() {
        val utils = OkhttpUtils()
        utils.postJson(Url.music_collect, params.toString(),
            { result: String ->
                LogUtils.e("MusicPlayActivity", "收藏网络请求成功: $result")
                val baseBean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
                if (baseBean != null) {
                    if (baseBean.success) {
                        // isCollect of 1 means collect and any other value means uncollect, both
                        // here and in the toast; the global sync runs only after the server
                        // reports success.
                        GlobalMusicManager.syncCollectStateGlobally(musicId, isCollect == 1)
                        Toaster.show(if (isCollect == 1) "已收藏" else "已取消收藏")
                        LogUtils.e("MusicPlayActivity", "收藏操作成功: musicId=$musicId, isCollect=$isCollect")
                    } else {
                        activity.handleCollectFailure(musicId, isCollect, "服务器返回失败: ${baseBean.message}")
                    }
                } else {
                    // GsonUtils returned null, so the body could not be read as a
                    // BaseResponseBean.
                    activity.handleCollectFailure(musicId, isCollect, "响应数据解析失败")
                }
            },
            { error: Throwable ->
                LogUtils.e("MusicPlayActivity", "收藏网络请求失败: $error")
                activity.handleCollectFailure(musicId, isCollect, "网络请求失败: $error")
            })
    }
}
