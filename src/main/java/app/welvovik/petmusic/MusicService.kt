/*
 * Bound Android service that keeps a media session and a foreground media-playback notification in
 * step with playback held in GlobalMusicManager. A client binds first, which creates the
 * MediaSessionCompat, and then reaches the service instance through MyBinder. Every method here
 * that touches mediaSession needs that binding to have happened. showNotification builds a
 * notification whose previous, play/pause and next buttons send broadcasts to
 * NotificationReceiver, pushes metadata, state and transport callbacks to the session, and
 * promotes the service to the foreground. Commands from the session, audio focus and the
 * notification all go through GlobalMusicManager.managePlayback, and getPlayBackState reads play
 * state and position back from it.
 */
package app.welvovik.petmusic

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat

import app.welvovik.R
import app.welvovik.bean.getImgArt
import app.welvovik.ui.MusicPlayActivity
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction

class MusicService : Service(), AudioManager.OnAudioFocusChangeListener {
    private val myBinder = MyBinder()

    /**
     * Assigned only in onBind, so any access before a client binds throws
     * UninitializedPropertyAccessException. onDestroy checks isInitialized before releasing it.
     */
    private lateinit var mediaSession: MediaSessionCompat
    lateinit var audioManager: AudioManager


    // 获取当前播放状态
    fun getPlayBackState(): PlaybackStateCompat {
        val stateBuilder = PlaybackStateCompat.Builder()

        stateBuilder.apply {
            val isPlaying = GlobalMusicManager.isPlaying()
            val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED

            // Speed is 1.0 while playing and 0 while paused, so session clients extrapolate the
            // position. For example, a position of 30000 ms stays at 30000 while paused but
            // advances one second per second while playing.
            setState(
                state,
                GlobalMusicManager.currentPosition.toLong(),
                if (isPlaying) 1.0f else 0.0f
            )

            // 设置支持的动作
            val actions = PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SEEK_TO or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE

            // These four actions are the only transport controls advertised to system media UI.
            // Other commands, such as stop, are not offered.
            setActions(actions)
        }

        return stateBuilder.build()
    }

    /**
     * The branch flips the state GlobalMusicManager reports: playing leads to PAUSE, anything else
     * leads to RESUME.
     */
    fun handlePlayPause() {
        if (GlobalMusicManager.isPlaying()) {
            GlobalMusicManager.managePlayback(this, PlaybackAction.PAUSE)
        } else {
            GlobalMusicManager.managePlayback(this, PlaybackAction.RESUME)
        }
        // The state is rebuilt after the command so the session reflects the new play flag and
        // position.
        mediaSession.setPlaybackState(getPlayBackState())
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Audio-focus loss codes are negative (LOSS, LOSS_TRANSIENT, LOSS_TRANSIENT_CAN_DUCK), so
        // every kind of loss pauses. A gain does nothing, so playback does not resume by itself.
        if (focusChange <= 0) {
            // pause music
            GlobalMusicManager.managePlayback(this, PlaybackAction.PAUSE)
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        //创建新的MediaSession实例
        mediaSession = MediaSessionCompat(baseContext, "My Music")
        // The same binder is returned to every client, and currentService() hands back this
        // service instance.
        return myBinder
    }

    override fun onDestroy() {
        if (::mediaSession.isInitialized) mediaSession.release()
        super.onDestroy()
    }

    inner class MyBinder : Binder() {
        fun currentService(): MusicService {
            return this@MusicService
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY // 让服务在被系统杀死后尝试重新创建
    }

    /**
     * The given context, not this service, is passed to managePlayback. true maps to NEXT and
     * false maps to PREVIOUS.
     */
    fun prevNextSong(increment: Boolean, context: Context) {
        LogUtils.d("MusicService", "开始切换歌曲: increment=$increment")
        val action = if (increment) PlaybackAction.NEXT else PlaybackAction.PREVIOUS
        GlobalMusicManager.managePlayback(context, action)
    }

    /**
     * playPauseBtn is the drawable resource id for the middle action icon. The caller picks it to
     * match the current play state.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(playPauseBtn: Int) {
        // 创建点击通知时的意图（打开播放界面）
        val intentMain = Intent(baseContext, MusicPlayActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("from_notification", true)
        }

        // 设置PendingIntent的标志
        val flags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        // 点击通知的PendingIntent
        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            intentMain,
            flags
        )

        // 为每个控制按钮创建PendingIntent
        val prevIntent = PendingIntent.getBroadcast(
            baseContext,
            1,
            Intent(baseContext, NotificationReceiver::class.java)
                .setAction("previous"),
            flags
        )

        // 播放/暂停按钮
        val playPauseIntent = PendingIntent.getBroadcast(
            baseContext,
            2,
            Intent(baseContext, NotificationReceiver::class.java)
                .setAction("play"),
            flags
        )

        // 下一首按钮
        val nextIntent = PendingIntent.getBroadcast(
            baseContext,
            3,
            Intent(baseContext, NotificationReceiver::class.java)
                .setAction("next"),
            flags
        )

        // 获取当前播放的歌曲信息
        val currentSong = GlobalMusicManager.currentMusic

        // 日志记录
        LogUtils.d(
            "MusicService", "更新通知栏 - 歌曲: ${currentSong?.title}, 作者: ${currentSong?.author}, " +
                    "播放状态: ${GlobalMusicManager.isPlaying()}"
        )

        // http/https URLs get the default logo. Other URLs are treated as local paths, and their
        // embedded art is read through getImgArt. A null song yields an empty path. Missing art or
        // any exception also falls back to the logo.
        val imageBitmap: Bitmap = try {
            // 在线歌曲使用默认图标
            if (currentSong?.music_url?.startsWith("http://") == true ||
                currentSong?.music_url?.startsWith("https://") == true) {
                BitmapFactory.decodeResource(resources, R.drawable.login_logo)
            } else {
                // 本地歌曲尝试获取封面
                val artImg = getImgArt(currentSong?.music_url ?: "")
                if (artImg != null) {
                    BitmapFactory.decodeByteArray(artImg, 0, artImg.size)
                } else {
                    BitmapFactory.decodeResource(resources, R.drawable.login_logo)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("MusicService", "获取音频图片失败: ${e.message}")
            BitmapFactory.decodeResource(resources, R.drawable.login_logo)
        }

        // 构建通知
        val notification = NotificationCompat.Builder(baseContext, "MusicNotification")
            .setContentIntent(contentIntent)
            .setContentTitle(currentSong?.title ?: "未知歌曲")
            .setContentText(currentSong?.author ?: "未知艺术家")
            .setSmallIcon(R.drawable.music_icon)
            .setLargeIcon(imageBitmap)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .addAction(R.drawable.previous_icon, "Previous", prevIntent)
            .addAction(playPauseBtn, "Play", playPauseIntent)
            .addAction(R.drawable.next_icon, "Next", nextIntent)
            .build()

        // 更新媒体会话
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Metadata, state and callbacks are only pushed to the session on API 29 and above. On
            // older versions the session just supplies its token to MediaStyle.
            val mediaMetadata = MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentSong?.title ?: "未知歌曲")
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentSong?.author ?: "未知艺术家")
                // The duration comes from GlobalMusicManager here, whereas updatePlaybackState
                // takes it from its caller.
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, GlobalMusicManager.getDuration())
            }.build()

            mediaSession.setMetadata(mediaMetadata)
            mediaSession.setPlaybackState(getPlayBackState())

            // A new callback replaces the previous one on each notification update. All of them
            // route back into this service.
            mediaSession.setCallback(object : MediaSessionCompat.Callback() {
                override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                    return super.onMediaButtonEvent(mediaButtonEvent)
                }

                override fun onPause() {
                    super.onPause()
                    // The guard makes a pause request a no-op when nothing is playing, because
                    // handlePlayPause would otherwise resume.
                    if (GlobalMusicManager.isPlaying()) handlePlayPause()
                }

                override fun onPlay() {
                    super.onPlay()
                    // This mirrors onPause: play only toggles when not already playing.
                    if (!GlobalMusicManager.isPlaying()) handlePlayPause()
                }

                override fun onSeekTo(pos: Long) {
                    super.onSeekTo(pos)
                    // The seek position is narrowed from Long to Int milliseconds before being
                    // handed to GlobalMusicManager.
                    GlobalMusicManager.managePlayback(this@MusicService, PlaybackAction.SEEK, pos.toInt())
                    mediaSession.setPlaybackState(getPlayBackState())
                }

                override fun onSkipToNext() {
                    super.onSkipToNext()
                    // This skips with the base context, unlike the notification path, which
                    // reaches GlobalMusicManager through NotificationReceiver.
                    prevNextSong(true, baseContext)
                }

                override fun onSkipToPrevious() {
                    super.onSkipToPrevious()
                    prevNextSong(false, baseContext)
                }
            })
        }

        // 启动前台服务
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Id 13 is reused on every call, so each update replaces the same foreground
            // notification instead of stacking new ones. From API 29 the media-playback service
            // type is declared.
            startForeground(
                13,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(13, notification)
        }

        LogUtils.d("MusicService", "通知栏已更新，播放状态: ${GlobalMusicManager.isPlaying()}")
    }

    // 更新播放状态和媒体信息
    fun updatePlaybackState(currentPosition: Long, duration: Long) {
        // Any exception from building or setting the state is logged and swallowed, so a periodic
        // caller keeps running.
        try {
            // 更新播放状态
            val state = PlaybackStateCompat.Builder()
                .setState(
                    if (GlobalMusicManager.isPlaying()) PlaybackStateCompat.STATE_PLAYING
                    else PlaybackStateCompat.STATE_PAUSED,
                    currentPosition,
                    if (GlobalMusicManager.isPlaying()) 1f else 0f
                )
                .setActions(
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
                .build()

            // Unlike getPlayBackState, the position comes from the caller rather than from
            // GlobalMusicManager.
            mediaSession.setPlaybackState(state)

            // 更新媒体信息
            val currentSong = GlobalMusicManager.currentMusic
            val metadata = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentSong?.title ?: "未知歌曲")
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentSong?.author ?: "未知艺术家")
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .build()

            // Metadata is overwritten on every call even if the song has not changed.
            mediaSession.setMetadata(metadata)
        } catch (e: Exception) {
            LogUtils.e("MusicService", "更新播放状态失败: ${e.message}")
        }
    }
}
