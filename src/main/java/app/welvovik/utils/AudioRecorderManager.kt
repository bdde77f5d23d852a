/*
 * Records microphone audio to AAC in an MPEG-4 container through one shared MediaRecorder and
 * reports progress to registered listeners. getInstance hands out a single process-wide object.
 * startRecording builds and starts the recorder, then a background thread polls its peak amplitude
 * every 100 ms while isRecording stays true. stopRecording keeps the file and returns its path,
 * while cancelRecording deletes it. Both release the recorder and clear the flag, which ends the
 * polling thread. Calls are expected in the order start, then stop or cancel.
 */
package app.welvovik.utils

import android.media.MediaRecorder
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class AudioRecorderManager private constructor() {

    /**
     * Non-null only between a successful start and the following stop, cancel or failure; the
     * polling thread exits as soon as it reads null here.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Volatile so the polling thread sees the false written by stop or cancel and leaves its loop.
     */
    @Volatile
    private var isRecording = false
    private var currentFilePath: String? = null

    // 录音监听器列表
    private val recordingListeners = CopyOnWriteArrayList<OnRecordingListener>()

    // 录音时间跟踪
    private var recordingStartTime = 0L


    companion object {
        @Volatile
        private var instance: AudioRecorderManager? = null

        fun getInstance(): AudioRecorderManager {
            // Double-checked locking: the unsynchronized read covers the common case, and the
            // second check inside the lock stops two threads that both saw null from building two
            // instances.
            return instance ?: synchronized(this) {
                instance ?: AudioRecorderManager().also { instance = it }
            }
        }
    }

    /**
     * onAmplitudeChanged is only ever called from the background polling thread, about ten times
     * per second; the other callbacks run on whichever thread triggers them.
     */
    interface OnRecordingListener {
        fun onRecordingStart()
        fun onRecordingStop(filePath: String)
        fun onRecordingCancel()
        fun onAmplitudeChanged(amplitude: Int)
        fun onRecordingError(error: String)
    }

    /**
     * Replaces every registered listener with this one; use addOnRecordingListener to keep the
     * others.
     */
    fun setOnRecordingListener(listener: OnRecordingListener) {
        // 清除旧的监听器并设置新的
        recordingListeners.clear()
        recordingListeners.add(listener)
        Log.d("AudioRecorderManager", "设置录音监听器，当前监听器数量: ${recordingListeners.size}")
    }

    // 添加监听器的方法
    fun addOnRecordingListener(listener: OnRecordingListener) {
        // Skips a listener already present (by equals), so adding the same one twice still yields
        // one callback per event.
        if (!recordingListeners.contains(listener)) {
            recordingListeners.add(listener)
            Log.d("AudioRecorderManager", "添加录音监听器，当前监听器数量: ${recordingListeners.size}")
        }
    }

    // 移除监听器的方法
    fun removeOnRecordingListener(listener: OnRecordingListener) {
        recordingListeners.remove(listener)
        Log.d("AudioRecorderManager", "移除录音监听器，当前监听器数量: ${recordingListeners.size}")
    }

    fun startRecording(outputDir: String): String? {
        // Returns null and leaves the active recording untouched if one is already running.
        if (isRecording) {
            Log.w("AudioRecorderManager", "录音已在进行中")
            return null
        }

        try {
            val outputDirectory = File(outputDir)
            if (!outputDirectory.exists()) {
                outputDirectory.mkdirs()
            }

            // Names have one-second resolution, so two starts within the same second into the same
            // directory produce the same path.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = "recording_$timestamp.mp3"
            val filePath = File(outputDirectory, fileName).absolutePath

            // The setter order follows MediaRecorder's state machine: source before output format,
            // then format before encoder, bit rate and sampling rate, and all of them before
            // prepare.
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioEncodingBitRate(160000)
                setAudioSamplingRate(44100)
                setOutputFile(filePath)

                // 添加错误监听器
                setOnErrorListener { mr, what, extra ->
                    Log.e("AudioRecorderManager", "MediaRecorder错误: what=$what, extra=$extra")
                    // Forwarded to every listener, but the recorder is left running and
                    // isRecording stays true, so callers still need stop or cancel to release it.
                    val message = "录音错误: what=$what, extra=$extra"
                    recordingListeners.forEach {
                        it.onRecordingError(message)
                    }
                }

                // 添加信息监听器
                setOnInfoListener { mr, what, extra ->
                    Log.d("AudioRecorderManager", "MediaRecorder信息: what=$what, extra=$extra")
                }
            }

            // prepare must succeed before start; if either throws, the catch below releases the
            // half-built recorder.
            mediaRecorder?.prepare()
            mediaRecorder?.start()

            // Set before startAmplitudeMonitoring, whose loop condition reads this flag and would
            // otherwise end at once.
            isRecording = true
            currentFilePath = filePath
            recordingStartTime = System.currentTimeMillis()

            // 通知所有监听器录音开始
            recordingListeners.forEach { it.onRecordingStart() }

            // 开始监控音频振幅
            startAmplitudeMonitoring()

            Log.d("AudioRecorderManager", "开始录音: $filePath")
            return filePath

        } catch (e: Exception) {
            Log.e("AudioRecorderManager", "开始录音失败", e)
            // Listeners hear onRecordingError instead of onRecordingStart, and isRecording stays
            // false, so a later start can retry.
            mediaRecorder?.release()
            mediaRecorder = null
            val message = "开始录音失败: ${e.message}"
            recordingListeners.forEach { it.onRecordingError(message) }
            return null
        }
    }

    // 振幅监听方法
    private fun startAmplitudeMonitoring() {
        // A new thread is made for each recording; it needs no explicit stop because it ends when
        // isRecording turns false or mediaRecorder becomes null.
        Thread {
            var lastAmplitude = 5 // 记录上一次的有效振幅值

            var zeroAmplitudeCount = 0 // 记录连续零振幅的次数
            while (isRecording) {
                val recorder = mediaRecorder ?: break
                try {
                    val maxAmplitude = recorder.maxAmplitude

                    // Scales the 16-bit peak into 0..100 with a floor of 5; e.g. 16384 * 100 /
                    // 32768 = 50, while 100 gives 0 and is raised to 5.
                    val amplitude = if (maxAmplitude > 0) {
                        // 将振幅值归一化到0-100范围，且不低于5
                        var normalizedAmplitude = (maxAmplitude * 100 / 32768).coerceIn(0, 100)
                        zeroAmplitudeCount = 0 // 重置零振幅计数
                        if (normalizedAmplitude < 5) {
                            normalizedAmplitude = 5
                        }
                        // Stores the raw peak, not the scaled value, because the zero-streak
                        // branches rescale it.
                        lastAmplitude = maxAmplitude // 更新最后一次的有效振幅值
                        normalizedAmplitude
                    } else if (++zeroAmplitudeCount <= 3) {
                        // 短暂无振幅：沿用最后一次的有效振幅值
                        (lastAmplitude * 100 / 32768).coerceIn(0, 100)
                    } else if (zeroAmplitudeCount <= 10) {
                        // 持续无振幅：逐渐衰减
                        (lastAmplitude * 100 / 32768 * ((10 - zeroAmplitudeCount) / 7.0)).toInt().coerceIn(0, 100)
                    } else {
                        // 长时间无振幅：给出小幅随机值
                        (Math.random() * 10 + 2).toInt()
                    }

                    // For zero readings, the streak count picks the value. With a last peak of
                    // 16384, reads 1 to 3 repeat 50, read 4 gives 50 * 6/7 = 42, and read 10
                    // reaches 0. From read 11 on, a random 2 to 11 is sent.
                    val finalAmplitude = amplitude.coerceIn(0, 100)
                    if (maxAmplitude > 0) {
                        Log.d("AudioRecorderManager", "有效振幅: $maxAmplitude -> $finalAmplitude")
                    } else {
                        Log.d("AudioRecorderManager", "零振幅处理: 连续次数=$zeroAmplitudeCount, 最终值=$finalAmplitude")
                    }
                    // Runs on this background thread, so listeners that touch views must switch to
                    // the main thread themselves.
                    recordingListeners.forEach { it.onAmplitudeChanged(finalAmplitude) }
                    Thread.sleep(100)
                } catch (e: Exception) {
                    // A failed read reports a fixed level of 3 and keeps polling at the same 100
                    // ms pace.
                    Log.e("AudioRecorderManager", "监听音频振幅失败", e)
                    // 处理异常情况
                    recordingListeners.forEach { it.onAmplitudeChanged(3) }
                    Thread.sleep(100)
                }
            }
        }.start()
    }

    fun stopRecording(): String? {
        if (!isRecording) {
            Log.w("AudioRecorderManager", "没有正在进行的录音")
            return null
        }

        try {
            // Recorder callbacks are detached before stop, so no recorder event reaches listeners
            // after the recording ended.
            mediaRecorder?.apply {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                stop()
                release()
            }
            // Cleared here, which also makes the polling thread exit on its next pass.
            mediaRecorder = null
            isRecording = false

            // Listeners receive an empty string in onRecordingStop if no path was stored.
            val filePath = currentFilePath
            currentFilePath = null

            // 通知所有监听器录音停止
            recordingListeners.forEach { it.onRecordingStop(filePath ?: "") }

            Log.d("AudioRecorderManager", "停止录音: $filePath")
            return filePath

        } catch (e: Exception) {
            Log.e("AudioRecorderManager", "停止录音失败", e)
            // If stop throws, the recorder is still released and the flag reset, but listeners get
            // onRecordingError and the caller gets null.
            mediaRecorder?.release()
            mediaRecorder = null
            isRecording = false
            val message = "停止录音失败: ${e.message}"
            recordingListeners.forEach { it.onRecordingError(message) }
            return null
        }
    }

    /**
     * Uses the same teardown as stopRecording, but deletes the partial file and tells listeners
     * onRecordingCancel, even when teardown throws.
     */
    fun cancelRecording() {
        if (!isRecording) {
            Log.w("AudioRecorderManager", "没有正在进行的录音")
            return
        }

        try {
            mediaRecorder?.apply {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                stop()
                release()
            }
            mediaRecorder = null
            isRecording = false

            // 删除录音文件
            currentFilePath?.let { path ->
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    Log.d("AudioRecorderManager", "已删除录音文件: $path")
                }
            }
            currentFilePath = null

            // 通知所有监听器录音取消
            recordingListeners.forEach { it.onRecordingCancel() }

            Log.d("AudioRecorderManager", "取消录音")

        } catch (e: Exception) {
            Log.e("AudioRecorderManager", "取消录音失败", e)

            // 确保资源被释放
            try {
                // Wrapped on its own so a second failure from release cannot skip the state reset
                // and the cancel notice below.
                mediaRecorder?.release()
            } catch (ex: Exception) {
                Log.e("AudioRecorderManager", "释放MediaRecorder失败", ex)
            }
            mediaRecorder = null
            isRecording = false

            // 即使失败也要通知取消
            recordingListeners.forEach { it.onRecordingCancel() }
        }
    }

    fun isRecording(): Boolean {
        return isRecording
    }

    fun getCurrentFilePath(): String? {
        return currentFilePath
    }

    /**
     * Milliseconds since the successful start; 0 whenever no recording is active, including after
     * stop.
     */
    fun getRecordingDuration(): Long {
        if (isRecording) {
            return System.currentTimeMillis() - recordingStartTime
        }
        return 0L
    }

    /**
     * Cancels any active recording, deleting its file, and drops all listeners; the singleton
     * stays usable for a new start.
     */
    fun release() {
        if (isRecording) {
            cancelRecording()
        }
        recordingListeners.clear()
    }
}
