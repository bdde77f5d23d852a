/*
 * Sends a collect or un-collect request for one track as a suspend extension on PetMusicActivity,
 * posting the caller's JSON params to the music collect endpoint. The success callback parses the
 * body into BaseResponseBean. Only a parsed bean with success true syncs GlobalMusicManager and
 * shows a toast. A null parse, a false success flag and a network error each go to
 * handleCollectFailure with their own reason string.
 */
package app.welvovik.ui.music

import app.welvovik.base.Url
import app.welvovik.bean.BaseResponseBean
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import com.hjq.toast.Toaster

import org.json.JSONObject

/**
 * 收藏/取消收藏音乐网络请求
 */
internal suspend fun PetMusicActivity.requestCollectMusic(params: JSONObject, musicId: Int, isCollect: Int) {
    OkhttpUtils().postJson(
        Url.music_collect,
        params.toString(),
        { result ->
            LogUtils.d("PetMusicActivity", "收藏网络请求成功: $result")

            val bean = GsonUtils.fromJson(result, BaseResponseBean::class.java)
            if (bean != null) {
                // isCollect is compared to 1 throughout, so 1 means collected and any other value,
                // such as 0, is handled as un-collect in both the sync and the toast.
                if (bean.success) {
                    // 同步全局状态
                    GlobalMusicManager.syncCollectStateGlobally(musicId, isCollect == 1)

                    // 显示用户反馈
                    val message = if (isCollect == 1) "已收藏" else "已取消收藏"
                    Toaster.show(message)

                    LogUtils.d("PetMusicActivity", "收藏操作成功: musicId=$musicId, isCollect=$isCollect")
                } else {
                    // 服务器返回失败
                    handleCollectFailure(musicId, isCollect, "服务器返回失败: ${bean.message}")
                }
            } else {
                // 解析失败
                handleCollectFailure(musicId, isCollect, "响应数据解析失败")
            }
        },
        { e ->
            LogUtils.d("PetMusicActivity", "收藏网络请求失败: $e")
            // 网络失败
            handleCollectFailure(musicId, isCollect, "网络请求失败: $e")
        }
    )
}
