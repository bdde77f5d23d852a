/*
 * Synthesizes one request through the cloud text-to-voice HTTP API. doOnline builds the parameters
 * in a sorted map, signs them with HMAC-SHA1 via generateSign, and posts them form-encoded.
 * toTtsAudio parses the JSON reply into mTtsAudio as either audio fields or a service error.
 * call() reports mTtsAudio and the error to the listener when one is given and returns the error,
 * where null means success. Failures inside doOnline become TtsError values rather than
 * exceptions.
 */
package com.tencent.cloud.libqcloudtts.engine;

import android.util.Base64;
import android.util.Log;

import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsErrorCode;
import com.tencent.cloud.libqcloudtts.TtsServiceError;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTask implements Callable<TtsError> {
	private static final String TAG = "OnlineTask";
	private static final String HMAC_SHA1 = "HmacSHA1";

	private final String METHOD = "POST";
	private final String DOMAIN = "tts.tencentcloudapi.com";
	private final String PATH = "";
	private final String PROTOCOL = "https";
	private final String SERVER_URL = "https://tts.tencentcloudapi.com/";

	private TtsText mText;
	private TaskResultListener mListener;
	/**
	 * Holds the parsed response; call() reports its fields even on failure, when they may be empty
	 * or hold only the error details and request id.
	 */
	private TtsAudio mTtsAudio;

	public OnlineTask(TtsText text, TaskResultListener listener) {
		mText = text;
		mListener = listener;
		mTtsAudio = new TtsAudio();
	}

	@Override
	public TtsError call() throws Exception {
		long startTime = System.currentTimeMillis();

		// Elapsed time covers the request and parsing, not the listener call.
		TtsError error = doOnline();
		long endTime = System.currentTimeMillis();
		Log.d(TAG, "online time: " + (endTime - startTime) + "ms");
		if (mListener != null) {
			// 引擎类型 0 表示在线合成
			mListener.onResult(mTtsAudio.getAudioStream(), mText, 0, mTtsAudio.getRequestId(), mTtsAudio.getExtra(), error);
		} else {
			Log.d(TAG, "tts call(), mListener == null");
		}
		return error;
	}

	private TtsError doOnline() {
		String text = mText.getText();
		try {
			//创建连接
			URL url = new URL(SERVER_URL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");

			String userAgent = UserConfig.getInstance().getExtraUserAgent();
			String mUserAgent;
			// A non-empty extra agent is appended to the SDK tag after a dash.
			if (userAgent.length() > 0) {
				mUserAgent = String.format("Android-sdk-%s-%s", "v2.0.12", UserConfig.getInstance().getExtraUserAgent());
			} else {
				mUserAgent = String.format("Android-sdk-%s", "v2.0.12");
			}
			connection.setRequestProperty("User-Agent", mUserAgent);
			// Both timeouts come from the user configuration; a timeout surfaces as an IOException
			// and is reported as a network connect failure.
			connection.setConnectTimeout(UserConfig.getInstance().getConnectTimeout());
			connection.setReadTimeout(UserConfig.getInstance().getReadTimeout());

			//设置参数
			Map<String, Object> params = new TreeMap<>();
			// TreeMap keeps keys sorted, so the signed string and the posted body list parameters
			// in the same order. User parameters are copied first, so the fixed keys below
			// override any with the same name.
			params.putAll(UserConfig.getInstance().getOnlineParam());
			params.put("Action", "TextToVoice");
			params.put("Version", "2019-08-23");
			// Timestamp and Nonce are both in seconds; Nonce is the timestamp plus 90.
			params.put("Timestamp", System.currentTimeMillis() / 1000);
			params.put("Nonce", System.currentTimeMillis() / 1000 + 90);
			params.put("SessionId", UUID.randomUUID().toString());
			params.put("Text", text);
			params.put("SecretId", UserConfig.getInstance().getSecretId());
			params.put("Region", UserConfig.getInstance().getRegion());
			// The token is sent, and signed, only when one is configured.
			if (UserConfig.getInstance().getToken() != null) {
				params.put("Token", UserConfig.getInstance().getToken());
			}
			// Signing happens before Signature is added, so the signature does not cover itself.
			String sign = generateSign(params);
			if (sign == null) {
				return new TtsError(TtsErrorCode.TTS_ERROR_CODE_GENERATE_SIGN_FAIL);
			}

			//设置签名
			params.put("Signature", sign);

			//发送请求到服务器
			StringBuilder postBuilder = new StringBuilder();
			for (Map.Entry<String, Object> entry : params.entrySet()) {

				// Values are URL-encoded for the body, while generateSign signs the raw values.
				postBuilder.append(String.format(Locale.CHINESE, "%s=%s",
						entry.getKey(), URLEncoder.encode(entry.getValue().toString(), "UTF-8")));
				postBuilder.append("&");
			}
			// Removes the trailing separator; the map always holds the fixed keys, so at least one
			// separator exists.
			postBuilder.deleteCharAt(postBuilder.lastIndexOf("&"));
			byte[] bytes = postBuilder.toString().getBytes("UTF-8");
			DataOutputStream output = new DataOutputStream(connection.getOutputStream());
			try {
				output.write(bytes);
				output.flush();
			} finally {
				output.close();
			}

			//接收服务器响应
			int code = connection.getResponseCode();
			// Any status other than 200 becomes an IOException below and is reported as a network
			// connect failure.
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connection.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				StringBuilder response = new StringBuilder("");
				String readLine;
				// Lines are joined without their line breaks, which leaves the JSON meaning
				// unchanged.
				while ((readLine = in.readLine()) != null) {
					response.append(readLine);
				}
				if (response.length() < 1) {
					Log.d(TAG, "tts doOnline(), response.len: " + response.length());
					return new TtsError(TtsErrorCode.TTS_ERROR_CODE_DECODE_FAIL);
				}
				String respJson = response.toString();
				toTtsAudio(respJson);
				// A failed parse becomes a TtsServiceError only when both code and message are
				// non-empty; any other failure is a decode failure.
				if (!mTtsAudio.getSuccess()) {
					if (mTtsAudio.getErrMsg() != null && mTtsAudio.getErrCode() != null) {
						if (mTtsAudio.getErrMsg().length() > 0 && mTtsAudio.getErrCode().length() > 0) {
							return new TtsError(new TtsServiceError(mTtsAudio.getErrCode(), mTtsAudio.getErrMsg(), respJson));
						}
					}
					return new TtsError(TtsErrorCode.TTS_ERROR_CODE_DECODE_FAIL);
				}
			} else {
				Log.d(TAG, "tts doOnline(), http response code: " + connection.getResponseCode());
				throw new IOException(connection.getResponseMessage());
			}
		} catch (MalformedURLException e) {
			Log.d(TAG, "tts doOnline(), return error1: " + e.getLocalizedMessage());
			return new TtsError(TtsErrorCode.TTS_ERROR_CODE_NETWORK_CONNECT_FAILED, e);
		} catch (UnsupportedEncodingException e) {
			Log.d(TAG, "tts doOnline(), return error2: " + e.getLocalizedMessage());
			return new TtsError(TtsErrorCode.TTS_ERROR_CODE_NETWORK_CONNECT_FAILED, e);
		} catch (IOException e) {
			Log.d(TAG, "tts doOnline(), return error3: " + e.getLocalizedMessage());
			return new TtsError(TtsErrorCode.TTS_ERROR_CODE_NETWORK_CONNECT_FAILED, e);
		}
		// Reaching here means HTTP 200 and a successful parse, with the audio held in mTtsAudio.
		return null;
	}

	private String generateSign(Map<String, Object> params) {
		// With the empty PATH this gives "POST", the domain and "/?"; parameters then follow as
		// POST<domain>/?Action=TextToVoice&...
		String signStr = String.format(Locale.CHINESE, "%s%s/%s?", METHOD, DOMAIN, PATH);

		StringBuilder buildder = new StringBuilder(signStr);

		for (Map.Entry<String, Object> entry : params.entrySet()) {
			buildder.append(String.format(Locale.CHINESE, "%s=%s", entry.getKey(), String.valueOf(entry.getValue())));
			buildder.append("&");
		}
		buildder.deleteCharAt(buildder.lastIndexOf("&"));
		String buildStr = buildder.toString();

		String signBase64Str = "";
		try {
			// The key is the configured secret key's bytes in the platform default charset, while
			// the string to sign is hashed as UTF-8.
			SecretKeySpec signKey = new SecretKeySpec(UserConfig.getInstance().getSecretKey().getBytes(), HMAC_SHA1);
			Mac mac = Mac.getInstance(HMAC_SHA1);
			mac.init(signKey);
			byte[] bytes = mac.doFinal(buildStr.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 text on one line so it travels as a single parameter value.
			signBase64Str = Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
			Log.e("tts", "generate sign fail");
			// Null tells doOnline to return a sign-failure error instead of sending the request.
			return null;
		}
		Log.d("tts sign", signBase64Str);
		return signBase64Str;
	}

	private void toTtsAudio(String respJson) {
		// Success starts false, so an early return or exception leaves the result marked as
		// failed.
		mTtsAudio.setSuccess(false);

		JSONObject repObj;
		if (respJson == null || respJson.length() == 0) {
			return;
		}

		try {
			JSONObject jsonAll = new JSONObject(respJson);
			// getJSONObject throws when "Response" is missing, and the catch below turns that into
			// a failed result.
			repObj = jsonAll.getJSONObject("Response");
			if (repObj != null) {
				if (repObj.has("Error")) {
					JSONObject errObj = repObj.getJSONObject("Error");
					mTtsAudio.setErrMsg(errObj.getString("Message"));
					mTtsAudio.setErrCode(errObj.getString("Code"));
					// optString gives an empty string when RequestId is absent from an error
					// reply.
					mTtsAudio.setRequestId(repObj.optString("RequestId"));
					Log.d(TAG, "tts RequestId" + mTtsAudio.getRequestId());
				} else {
					// Set before the fields are read; if Audio, RequestId or SessionId is missing,
					// getString throws and the catch resets success to false.
					mTtsAudio.setSuccess(true);
					mTtsAudio.setAudio(repObj.getString("Audio"));
					mTtsAudio.setRequestId(repObj.getString("RequestId"));
					mTtsAudio.setSessionId(repObj.getString("SessionId"));
					// Extra carries the whole raw reply under the key respJson.
					mTtsAudio.setExtra(new HashMap<String, Object>(){{
						put("respJson", respJson);
					}});
					Log.d(TAG, "tts RequestId" + mTtsAudio.getRequestId());
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "tts" + e.getMessage());
			mTtsAudio.setSuccess(false);
		}
	}
}
