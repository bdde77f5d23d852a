/*
 * Plays a video whose path arrives as the video_path intent extra, and shows a frame taken from
 * that file as the player's poster. initView starts frame extraction on an IO coroutine and hands
 * the source to the player right away, so playback and poster loading run independently. The
 * bitmap reaches the view through a callback run on the main thread. onDestroy releases every
 * player instance.
 */
package app.welvovik.ui

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityVideoPlayBinding
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.mx.video.MXVideo
import com.mx.video.beans.MXPlaySource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频播放页面
 */
@Route(path = "/home/video_play/activity")
class VideoPlayActivity : BaseBindingActivity<ActivityVideoPlayBinding, BasePresenter>() {
    /**
     * Lazy, so the intent is read on first access in initView; it is null when the extra is
     * absent.
     */
    private val videoPath by lazy { intent.getStringExtra("video_path") }

    /**
     * 获取视频的第一帧作为封面
     * @param videoUrl 视频文件的URL或本地路径
     * @param callback 回调函数，参数为提取的Bitmap，提取失败时为null
     */
    private fun getVideoFirstFrame(videoUrl: String, callback: (Bitmap?) -> Unit) {
        // Decoding runs off the main thread; each callback is switched back to Main because it
        // updates a view.
        CoroutineScope(Dispatchers.IO).launch {
            val retriever = MediaMetadataRetriever()
            var bitmap: Bitmap? = null

            // getFrameAtTime with no arguments lets the retriever pick a representative frame. Its
            // result may be null and is passed to the callback unchanged.
            try {
                // 设置数据源（本地路径）
                retriever.setDataSource(videoUrl)

                // 获取第一帧
                bitmap = retriever.getFrameAtTime()
                withContext(Dispatchers.Main) {
                    callback(bitmap)
                }
            } catch (e: Exception) {
                // Any exception from setDataSource or decoding is reported as a null bitmap, which
                // clears the poster image.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            } finally {
                // 释放资源（必须调用）
                retriever.release()
            }
        }
    }

    override fun getTrackPageName(): String = ""

    override fun initData() { }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

    override fun initView() {
        // When there is no path, nothing is loaded or played and only the back button works.
        videoPath?.let {
            getVideoFirstFrame(it) { bitmap ->
                binding.mxVideoStd.posterImageView.setImageBitmap(bitmap)  // 显示封面
            }
            // The retriever receives the raw string, while the player receives the same path
            // parsed as a Uri.
            binding.mxVideoStd.setSource(MXPlaySource(Uri.parse(it)))
            binding.mxVideoStd.startPlay()
        }
    }

    override fun onDestroy() {
        // Releases the players before super.onDestroy tears down the activity.
        MXVideo.releaseAll()
        super.onDestroy()
    }
}
