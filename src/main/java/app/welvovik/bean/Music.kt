/*
 * Top-level playback helpers: formatting millisecond durations as mm:ss, reading embedded cover
 * art from a local audio file, reducing a bitmap to a single colour, and stepping the current
 * song. setSongPosition reads the list, current position and repeat flag from GlobalMusicManager
 * and writes back either a new position or a stopped state.
 */
package app.welvovik.bean

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import app.welvovik.utils.GlobalMusicManager

import java.util.concurrent.TimeUnit

fun formatDuration(duration: Long): String {
    val minutes = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS)
    // Seconds are total seconds minus the whole minutes already counted. For example, 125000 ms
    // gives minutes 2 and seconds 125 - 120 = 5, so "02:05". Minutes are not wrapped into hours,
    // so 3725000 ms gives "62:05".
    val seconds = (TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS)
            - TimeUnit.SECONDS.convert(minutes, TimeUnit.MINUTES))
    return String.format("%02d:%02d", minutes, seconds)
}

/**
 * For SeekBar progress and player positions held as Int milliseconds.
 */
fun formatDuration(duration: Int): String = formatDuration(duration.toLong())

/**
 * Returns null for http or https paths, for files without a picture and for any exception while
 * reading. The retriever is always released in the finally block.
 */
fun getImgArt(path: String): ByteArray? {
    // 检查是否为网络URL
    if (path.startsWith("http://") || path.startsWith("https://")) {
        // 网络文件无法直接从元数据获取封面图片
        return null
    }
    
    val retriever = MediaMetadataRetriever()
    
    return try {
        retriever.setDataSource(path)
        retriever.embeddedPicture
    } catch (e: Exception) {
        null
    } finally {
        try {
            retriever.release()
        } catch (e: Exception) {
            // 忽略释放异常
        }
    }
}

// 根据图片获取主要颜色
fun getMainColor(img: Bitmap): Int {
    // Filtered scaling down to 1x1 blends the image into one pixel, and that pixel's ARGB int is
    // the result.
    val bitmap = Bitmap.createScaledBitmap(img, 1, 1, true)
    val pixel = bitmap.getPixel(0, 0)
    bitmap.recycle()
    return pixel
}

/**
 * At either end of the list, repeat wraps to the opposite end; without repeat, playing is set to
 * false and the position stays as it was. An empty list changes nothing.
 */
fun setSongPosition(increment: Boolean) {
    val musics = GlobalMusicManager.getCurrentMusicList()
    if (musics.isEmpty()) return
    
    if (increment) {
        // 切换下一首
        if (GlobalMusicManager.getCurrentSongPosition() < musics.size - 1) {
            GlobalMusicManager.setCurrentSongPosition(GlobalMusicManager.getCurrentSongPosition() + 1)
        } else {
            // 已经是最后一首
            if (GlobalMusicManager.getRepeat()) {
                // 重复播放时回到第一首
                GlobalMusicManager.setCurrentSongPosition(0)
            } else {
                // 不重复播放时停止播放
                GlobalMusicManager.setPlaying(false)
            }
        }
    } else {
        // 切换上一首
        if (GlobalMusicManager.getCurrentSongPosition() > 0) {
            GlobalMusicManager.setCurrentSongPosition(GlobalMusicManager.getCurrentSongPosition() - 1)
        } else {
            // 已经是第一首
            if (GlobalMusicManager.getRepeat()) {
                // 重复播放时跳到最后一首
                GlobalMusicManager.setCurrentSongPosition(musics.size - 1)
            } else {
                // 不重复播放时停止播放
                GlobalMusicManager.setPlaying(false)
            }
        }
    }
}
