/*
 * Runs one request through the shared offline engine and reports it to a TaskResultListener with
 * engine type 1. The engine emits chunks of 16-bit samples, which are converted to little-endian
 * byte buffers and passed to onChunk. After Synthesizer returns without error, the full audio is
 * read from the engine.
 */
package com.tencent.cloud.libqcloudtts.engine;

import android.util.Log;

import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.QCloudOfflineEngine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.Callable;

public class OfflineTask implements Callable<TtsError> {
	private static final String TAG = "OfflineTask";

	private TtsText mText;
	private TaskResultListener mListener;

	public OfflineTask(TtsText text, TaskResultListener listener) {
		mText = text;
		// Starts with a no-op listener and replaces it only when one is given, so mListener is
		// never null in call() or in the chunk callback.
		mListener = new TaskResultListener() {
			@Override
			public void onChunk(ByteBuffer audioData) {

			}

			@Override
			public void onResult(ByteBuffer audioData, TtsText text, int engineType, String requestId, Map<String, Object> extra, TtsError error) {

			}
		};

		if (listener != null) {
			mListener = listener;
		}
	}

	@Override
	public TtsError call() throws Exception {
		long startTime = System.currentTimeMillis();

		TtsError error = doOffline();
		// 引擎类型 1 表示离线合成
		if (error != null) {
			// On failure no audio is reported; requestId and extra are null for every offline
			// result.
			mListener.onResult(null, mText, 1, null, null, error);
		} else {
			// The full audio comes from the engine's stored result once Synthesizer has finished.
			mListener.onResult(QCloudOfflineEngine.getInstance().getResult(), mText, 1, null, null, error);
		}

		long endTime = System.currentTimeMillis();
		Log.d(TAG, "offline time: " + (endTime - startTime) + "ms");
		return error;
	}

	private TtsError doOffline() {
		return QCloudOfflineEngine.getInstance().Synthesizer(mText, new QCloudOfflineEngine.ChunkProcess() {
			@Override
			public void process(short[] audio_data, int size) {
				// Two bytes per sample, so size 3 gives a 6-byte buffer; only the first size
				// entries of audio_data are copied.
				ByteBuffer audioByteBuffer = ByteBuffer.allocate(size * 2);
				audioByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				for (int i = 0; i < size; i++) {
					audioByteBuffer.putShort(audio_data[i]);
				}
				mListener.onChunk(audioByteBuffer);
			}
		});
	}
}
