/*
 * Receives the broadcasts fired by the notification buttons built in MusicService.showNotification
 * and maps each action string to a GlobalMusicManager.managePlayback call. Previous and next act
 * only when the current list holds more than one song. Play toggles based on the current play
 * state.
 */
package app.welvovik.petmusic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction

/**
 * 通知栏消息的广播接受
 * 实现点击暂停播放和下一首
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.d("NotificationReceiver", "收到广播: ${intent?.action}")
        // A null intent or action falls to the else branch and is only logged.
        when (intent?.action) {
            "previous" -> {
                LogUtils.d("NotificationReceiver", "处理上一首按钮点击")
                // With zero or one song in the list, skipping is ignored entirely.
                if (GlobalMusicManager.currentMusicList.size > 1) {
                    GlobalMusicManager.managePlayback(context!!, PlaybackAction.PREVIOUS)
                }
            }
            "play" -> {
                LogUtils.d("NotificationReceiver", "处理播放/暂停按钮点击，当前播放状态: ${GlobalMusicManager.isPlaying()}")
                if (GlobalMusicManager.isPlaying()) {
                    // context!! throws if the system delivers a null context.
                    GlobalMusicManager.managePlayback(context!!, PlaybackAction.PAUSE)
                } else {
                    GlobalMusicManager.managePlayback(context!!, PlaybackAction.RESUME)
                }
            }
            "next" -> {
                LogUtils.d("NotificationReceiver", "处理下一首按钮点击")
                if (GlobalMusicManager.currentMusicList.size > 1) {
                    GlobalMusicManager.managePlayback(context!!, PlaybackAction.NEXT)
                }
            }
            "exit" -> {
                LogUtils.d("NotificationReceiver", "处理退出按钮点击")
                // No notification button built by MusicService sends "exit". This branch only
                // logs.
                LogUtils.e("exit")
            }
            else -> {
                LogUtils.e("NotificationReceiver", "未知的广播action: ${intent?.action}")
            }
        }
    }
}
