// Stand-in for part of Tencent Cloud's flash speech recognition SDK (com.tencent.cloud.qcloudasrsdk,
// not served here). Recognition runs in Tencent's cloud, a host that can't be reached here, so each
// request is answered, on the main thread, with an error in the service's JSON form (a non-zero
// code and its message) and the matching exception: a missing audio file is reported as such,
// anything else as the service being unavailable. No text is made up.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

public class QCloudFlashRecognizer {
    /** Codes of the answer's "code" field. */
    public static final int CODE_AUDIO_NOT_FOUND = 4001;
    public static final int CODE_SERVICE_UNAVAILABLE = 4008;

    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private QCloudFlashRecognizerListener callback;

    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
        this.appId = appId;
    }

    public void setCallback(QCloudFlashRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudFlashRecognitionParams params) {
        String path = params.getPath();
        File audio = path != null ? new File(path) : null;
        int code;
        IOException exception;
        if (audio == null || !audio.isFile()) {
            code = CODE_AUDIO_NOT_FOUND;
            exception = new FileNotFoundException("Audio file not found: " + path);
        } else {
            code = CODE_SERVICE_UNAVAILABLE;
            exception = new IOException("Speech recognition service (Tencent Cloud, app " + appId + ") is not reachable here");
        }
        String result = answer(code, exception.getMessage());
        handler.post(() -> {
            if (callback != null) callback.recognizeResult(this, result, exception);
        });
    }

    private static String answer(int code, String message) {
        try {
            return new JSONObject()
                    .put("request_id", UUID.randomUUID().toString())
                    .put("code", code)
                    .put("message", message)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
