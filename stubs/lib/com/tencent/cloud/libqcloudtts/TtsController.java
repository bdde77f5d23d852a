// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): the controller the screens drive. Tencent's synthesis service is a
// host that can't be reached here, so each text goes to Android's TextToSpeech (synthesizeToFile
// into the app's cache); the file's audio comes back through the listener's six-argument
// onSynthesizeData on the main thread, or onError when the device has no speech engine or the
// synthesis fails. The settings are kept in UserConfig under the service's parameter names, where the
// engine sources read them; Speed, Volume and PrimaryLanguage are passed on to TextToSpeech.
package com.tencent.cloud.libqcloudtts;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.tencent.cloud.libqcloudtts.engine.TtsText;
import com.tencent.cloud.libqcloudtts.engine.UserConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class TtsController {
    /** Engine type reported with the audio: 1, the device's own engine. */
    private static final int ENGINE_LOCAL = 1;

    private static TtsController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private TtsResultListener listener;
    private TextToSpeech tts;
    /** Null while TextToSpeech starts, then whether the device has a speech engine. */
    private Boolean ready;
    private final List<TtsText> waiting = new ArrayList<>();
    /** Texts being synthesized, by utterance id; TextToSpeech reports on its own thread. */
    private final Map<String, TtsText> running = new HashMap<>();
    private int lastId;

    public static synchronized TtsController getInstance() {
        if (instance == null) instance = new TtsController();
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.cancel();
            if (instance.tts != null) instance.tts.shutdown();
            instance.tts = null;
            instance.listener = null;
            instance = null;
        }
    }

    /**
     * The mode argument is ignored in this stub, which always synthesizes through the device's
     * TextToSpeech; the SDK's controller uses it to choose its online, offline or mixed engine.
     */
    public void init(Context context, TtsMode mode, TtsResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        UserConfig.getInstance().setContext(this.context);
        if (tts != null) return;
        ready = null;
        tts = new TextToSpeech(this.context, status -> handler.post(() -> engineReady(status == TextToSpeech.SUCCESS)));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finished(utteranceId, null);
            }

            @Override
            public void onError(String utteranceId) {
                finished(utteranceId, new TtsError(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_FAILURE));
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                finished(utteranceId, new TtsError(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_FAILURE.getCode(),
                        TtsErrorCode.TTS_ERROR_CODE_OFFLINE_FAILURE.getMessage() + " (TextToSpeech error " + errorCode + ")"));
            }
        });
    }

    public void synthesize(String text) {
        TtsText item = new TtsText(text, String.valueOf(++lastId));
        if (ready == null) {
            waiting.add(item);
        } else if (ready) {
            start(item);
        } else {
            fail(item, noEngine());
        }
    }

    /** Drops the texts not synthesized yet; their results are no longer reported. */
    public void cancel() {
        waiting.clear();
        synchronized (running) {
            running.clear();
        }
        if (tts != null && Boolean.TRUE.equals(ready)) tts.stop();
    }

    private void engineReady(boolean ok) {
        if (tts == null) return;
        ready = ok;
        List<TtsText> items = new ArrayList<>(waiting);
        waiting.clear();
        for (TtsText item : items) {
            if (ok) start(item);
            else fail(item, noEngine());
        }
    }

    private static TtsError noEngine() {
        return new TtsError(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_INIT_FAILURE.getCode(), "No text-to-speech engine on this device");
    }

    private void start(TtsText item) {
        // The service's Speed runs from -2 to 6 around 0 (normal), Volume from -10 to 10 around 0.
        float speed = number("Speed", 0f);
        float volume = number("Volume", 0f);
        // Speed maps linearly onto TextToSpeech's rate, where 1.0 is normal: Speed 2 gives 1.4,
        // and Speed -6 would give -0.2, which is raised to 0.1.
        tts.setSpeechRate(Math.max(0.1f, 1f + 0.2f * speed));
        // Only PrimaryLanguage 2 selects English; 1, the default, or any other value gives
        // Chinese. VoiceType and the emotion settings are stored but not applied here.
        tts.setLanguage(number("PrimaryLanguage", 1f) == 2f ? Locale.ENGLISH : Locale.CHINESE);
        Bundle params = new Bundle();
        // Volume 0 gives full volume 1.0, Volume -5 gives 0.5 and -10 gives silence, while
        // anything above 0 is capped at 1.0, so this stub cannot play louder than normal.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.max(0f, Math.min(1f, 1f + volume / 10f)));
        synchronized (running) {
            running.put(item.getUtteranceId(), item);
        }
        if (tts.synthesizeToFile(item.getText(), params, audioFile(item.getUtteranceId()), item.getUtteranceId())
                != TextToSpeech.SUCCESS) {
            synchronized (running) {
                running.remove(item.getUtteranceId());
            }
            fail(item, new TtsError(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_FAILURE));
        }
    }

    private File audioFile(String utteranceId) {
        return new File(context.getCacheDir(), "tts_" + utteranceId + ".wav");
    }

    private void finished(String utteranceId, TtsError error) {
        TtsText item;
        synchronized (running) {
            item = running.remove(utteranceId);
        }
        if (item == null) return;
        File file = audioFile(utteranceId);
        byte[] audio = null;
        if (error == null) {
            try {
                audio = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                error = new TtsError(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_FAILURE, e);
            }
        }
        file.delete();
        if (error != null) {
            fail(item, error);
            return;
        }
        byte[] bytes = audio;
        // The request and session ids are random UUIDs made on the device, since no service
        // answers here.
        String requestId = UUID.randomUUID().toString();
        String respJson = response(requestId, item.getText());
        handler.post(() -> {
            if (listener != null) {
                listener.onSynthesizeData(bytes, item.getUtteranceId(), item.getText(), ENGINE_LOCAL, requestId, respJson);
            }
        });
    }

    private void fail(TtsText item, TtsError error) {
        handler.post(() -> {
            if (listener != null) listener.onError(error, item.getUtteranceId(), item.getText());
        });
    }

    /** The answer in the service's response form, without the audio (handed over as bytes). */
    private static String response(String requestId, String text) {
        try {
            // Subtitles is always an empty array in this stub, so no word timings reach the app.
            JSONObject answer = new JSONObject()
                    .put("RequestId", requestId)
                    .put("SessionId", requestId)
                    .put("Text", text)
                    .put("Subtitles", new JSONArray());
            return new JSONObject().put("Response", answer).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    // ==================== settings ====================

    private static Map<String, Object> params() {
        return UserConfig.getInstance().getOnlineParam();
    }

    private static float number(String key, float fallback) {
        Object value = params().get(key);
        return value instanceof Number ? ((Number) value).floatValue() : fallback;
    }

    public String getSecretId() {
        return UserConfig.getInstance().getSecretId();
    }

    public void setSecretId(String secretId) {
        UserConfig.getInstance().setSecretId(secretId);
    }

    public String getSecretKey() {
        return UserConfig.getInstance().getSecretKey();
    }

    public void setSecretKey(String secretKey) {
        UserConfig.getInstance().setSecretKey(secretKey);
    }

    public int getOnlineProjectId() {
        return (int) number("ProjectId", 0f);
    }

    public void setOnlineProjectId(int projectId) {
        params().put("ProjectId", projectId);
    }

    public float getOnlineVoiceSpeed() {
        return number("Speed", 0f);
    }

    public void setOnlineVoiceSpeed(float speed) {
        params().put("Speed", speed);
    }

    public float getOnlineVoiceVolume() {
        return number("Volume", 0f);
    }

    public void setOnlineVoiceVolume(float volume) {
        params().put("Volume", volume);
    }

    public int getOnlineVoiceType() {
        return (int) number("VoiceType", 0f);
    }

    public void setOnlineVoiceType(int voiceType) {
        params().put("VoiceType", voiceType);
    }

    public int getOnlineVoiceLanguage() {
        return (int) number("PrimaryLanguage", 1f);
    }

    public void setOnlineVoiceLanguage(int language) {
        params().put("PrimaryLanguage", language);
    }

    public String getOnlineEmotionCategory() {
        Object value = params().get("EmotionCategory");
        return value != null ? value.toString() : null;
    }

    public void setOnlineEmotionCategory(String category) {
        params().put("EmotionCategory", category);
    }

    public int getOnlineEmotionIntensity() {
        return (int) number("EmotionIntensity", 100f);
    }

    public void setOnlineEmotionIntensity(int intensity) {
        params().put("EmotionIntensity", intensity);
    }

    public void setOnlineParam(String key, Object value) {
        UserConfig.getInstance().setOnlineParam(key, value);
    }

    public void setConnectTimeout(int millis) {
        UserConfig.getInstance().setConnectTimeout(millis);
    }

    public void setReadTimeout(int millis) {
        UserConfig.getInstance().setReadTimeout(millis);
    }

    public int getCheckNetworkIntervalTime() {
        return UserConfig.getInstance().getCheckNetworkIntervalTime();
    }

    public void setCheckNetworkIntervalTime(int seconds) {
        UserConfig.getInstance().setCheckNetworkIntervalTime(seconds);
    }
}
