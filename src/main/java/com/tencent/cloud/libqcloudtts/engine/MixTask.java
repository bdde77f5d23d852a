/*
 * Runs one synthesis request in mixed mode, choosing the online task or the offline engine from
 * shared MixTaskState and the device's network status. Each engine task runs on its own thread
 * while call() blocks on its FutureTask. An internal listener stores the single result in a
 * MixTaskResult, and CallbackResult forwards it to the caller. When online synthesis fails, the
 * request is repeated offline and a switch time is recorded. Later offline successes may start a
 * background online probe, and once a probe succeeds, future requests go online again.
 */
package com.tencent.cloud.libqcloudtts.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.cloud.libqcloudtts.TtsError;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class MixTask implements Callable<TtsError> {
	
	/**
	 * Text to synthesize; each engine task gets a fresh TtsText copy with the same text and
	 * utterance id.
	 */
	private TtsText mText;
	/**
	 * Caller's listener; may be null, in which case results reach the caller only as the error
	 * returned from call().
	 */
	private TaskResultListener mCallback;
	/**
	 * Internal listener passed to every engine task; it never forwards anything itself, so the
	 * caller sees results only through CallbackResult.
	 */
	private TaskResultListener mListener;
	/**
	 * Last result stored by mListener; it must be set before CallbackResult runs, because that
	 * method reads it whenever mCallback is non-null.
	 */
	private MixTaskResult mMixTaskResult;
	private final int mExceedMaxLimitMinCheckIntervalTime = 10 * 60; //如果遇到超上限的合成失败错误，至少10分钟后再尝试联网合成;

	public MixTask(TtsText text, TaskResultListener listener) {
		mText = text;
		mCallback = listener;
		mListener = new TaskResultListener() {
			@Override
			public void onChunk(ByteBuffer audioData) {
				//音频流回调监听,混合合成不需要
			}

			@Override
			public void onResult(ByteBuffer audioData, TtsText text, int engineType, String requestId, Map<String, Object> extra, TtsError error) {
				//结果回调
				mMixTaskResult = new MixTaskResult();
				mMixTaskResult.audioData = audioData;
				mMixTaskResult.text = text;
				mMixTaskResult.engineType = engineType;
				mMixTaskResult.error = error;
				mMixTaskResult.requestId = requestId;
				mMixTaskResult.extra = extra;
			}
		};
	}

	/**
	 * Forwards the stored result unchanged, including the engine type (0 online, 1 offline, as set
	 * by the engine tasks) and the error.
	 */
	private void CallbackResult() {
		if (mCallback != null) {
			mCallback.onResult(mMixTaskResult.audioData, mMixTaskResult.text, mMixTaskResult.engineType,
					mMixTaskResult.requestId, mMixTaskResult.extra, mMixTaskResult.error);
		}
	}

	/**
	 * Blocks the calling thread until the chosen engine, and any offline retry, finishes;
	 * exceptions from FutureTask.get propagate out of call().
	 */
	@Override
	public TtsError call() throws Exception {
		//检查网络
		if (!isNetworkAvailable(UserConfig.getInstance().getContext()))
		{
			MixTaskState.getInstance().setIsOfflineTask(true);
		}
		else
		{
			// With a network, mode returns to online only when no offline switch is recorded (zero
			// or below, such as the initial -1); a positive switch time keeps requests offline
			// until the probe in AvailabilityCheck succeeds.
			if (MixTaskState.getInstance().getSwitchOfflineTime() <= 0) {
				MixTaskState.getInstance().setIsOfflineTask(false);
			}
		}
		if (MixTaskState.getInstance().getIsOfflineTask()) {
			//走离线
			OfflineTask offlineTask = new OfflineTask(new TtsText(mText.getText(), mText.getUtteranceId()), mListener);
			FutureTask<TtsError> futureTask = new FutureTask<TtsError>(offlineTask);
			Thread offlineTtsThread = new Thread(futureTask);
			offlineTtsThread.start();
			TtsError error = futureTask.get();
			if (error != null) {
				//合成失败，发生了错误
				CallbackResult();
				return error;
			} else {
				CallbackResult();
			}
			//离线成功，启动探测
			AvailabilityCheck();
			return error;
		} else {
			//走在线
			OnlineTask onlineTask = new OnlineTask(new TtsText(mText.getText(), mText.getUtteranceId()), mListener);
			FutureTask<TtsError> futureTask = new FutureTask<TtsError>(onlineTask);
			Thread onlineTtsThread = new Thread(futureTask);
			onlineTtsThread.start();
			TtsError error = futureTask.get();
			if (error != null) {
				//在线合成失败，走离线
				if (error.getServiceError() != null) {
					CallbackResult();
					if(error.getServiceError().getCode().equals("RequestLimitExceeded")) {
						//在线失败码：RequestLimitExceeded，限频导致失败,至少10min后再检测；
						MixTaskState.getInstance().setExceedMaxLimitFlag(true);
					}
				}
				// Recording the switch time in seconds starts the wait that AvailabilityCheck
				// measures, and it keeps later calls offline even when a network is present.
				MixTaskState.getInstance().setSwitchOfflineTime(System.currentTimeMillis() / 1000);
				MixTaskState.getInstance().setIsOfflineTask(true);
				// Clears the online result so the callback after the retry can only carry the
				// offline result.
				mMixTaskResult = null;

				OfflineTask offlineTask1 = new OfflineTask(new TtsText(mText.getText(), mText.getUtteranceId()), mListener);
				FutureTask<TtsError> futureTask1 = new FutureTask<TtsError>(offlineTask1);
				Thread offlineTtsThread = new Thread(futureTask1);
				offlineTtsThread.start();
				TtsError error1 = futureTask1.get();
				if (error1 != null) {
					//离线合成也失败了
					CallbackResult();
					return error1;
				}
				CallbackResult();
				return error1;
			} else {
				//在线没有发生错误
				CallbackResult();
				return error;
			}
		}
	}

	/* 检查当前是否有网络 */
	private static boolean isNetworkAvailable(Context context) {
		// Returns true only when the service exists and an active network is reported as
		// available; otherwise it returns false, which forces offline mode.
		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);

		if (connectivity == null) {
			return false;

		} else {
			NetworkInfo netInfo = connectivity.getActiveNetworkInfo();

			// 获取活动网络连接信息
			if (netInfo != null && netInfo.isAvailable()) {
				return true;
			}
		}

		return false;
	}

	/* 可用性探测 */
	private void AvailabilityCheck() {
		//检查设置的探测时间，但不能小于特殊错误码的探测间隔时间
		int checkNetworkIntervalTime = UserConfig.getInstance().getCheckNetworkIntervalTime();
		// Interval in seconds. With the rate-limit flag set it is the larger of the configured
		// value and 600, so 120 becomes 600 while 900 stays 900. Without the flag the configured
		// value is used as is.
		int switchOnlineIntervalTime = (MixTaskState.getInstance().getExceedMaxLimitFlag())?
				((checkNetworkIntervalTime < mExceedMaxLimitMinCheckIntervalTime)?mExceedMaxLimitMinCheckIntervalTime : checkNetworkIntervalTime) : checkNetworkIntervalTime;

		// Probe only when no probe is running, a switch time is recorded, and strictly more than
		// the interval has passed; for example, a switch at 1000 s with a 600 s interval first
		// probes at 1601 s.
		boolean ifNeedToCheck = !MixTaskState.getInstance().getCheckNetworkingFlag() && (MixTaskState.getInstance().getSwitchOfflineTime() > 0)
						&& ((System.currentTimeMillis() / 1000) - MixTaskState.getInstance().getSwitchOfflineTime() > switchOnlineIntervalTime);
		if (ifNeedToCheck) {
			//探测是否能联网合成;
			Runnable CheckRunnable = new Runnable() {
				@Override
				public void run() {
					// The flag is raised inside the new thread and marks a probe in progress until
					// the end of run().
					MixTaskState.getInstance().setCheckNetworkingFlag(true);
					// Resetting the switch time before probing means a failed probe restarts the
					// full wait before the next one.
					MixTaskState.getInstance().setSwitchOfflineTime(System.currentTimeMillis() / 1000);
					//尝试进行在线合成
					OnlineTask onlineTask = new OnlineTask(new TtsText(mText.getText(), "0"), null);
					FutureTask<TtsError> futureTask = new FutureTask<TtsError>(onlineTask);
					Thread onlineTtsThread = new Thread(futureTask);
					onlineTtsThread.start();
					//若在线合成能够成功
					try {
						TtsError error = futureTask.get();
						if (error == null) {
							// Success restores online mode: -1 clears the switch time, and
							// dropping the rate-limit flag brings back the configured interval.
							MixTaskState.getInstance().setSwitchOfflineTime(-1L);
							MixTaskState.getInstance().setIsOfflineTask(false);
							MixTaskState.getInstance().setExceedMaxLimitFlag(false);
						}
					} catch (ExecutionException | InterruptedException e) {
						//探测出现错误，不做处理
					}
					// Cleared after success, failure or exception alike, so the next offline
					// success can start another probe.
					MixTaskState.getInstance().setCheckNetworkingFlag(false);
				}
			};
			Thread checkNetThread = new Thread(CheckRunnable);
			checkNetThread.start();
		}
	}

	/**
	 * Holder for one engine result; the private constructor leaves creation to the enclosing
	 * MixTask.
	 */
	public class MixTaskResult {
		ByteBuffer audioData;
		TtsText text;
		int engineType;
		TtsError error;
		String requestId;
		Map<String, Object> extra;

		private MixTaskResult() {
		}
	}
}
