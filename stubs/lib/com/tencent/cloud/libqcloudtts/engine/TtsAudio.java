// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): OnlineTask's parsed service answer (the base64 audio decoded).
package com.tencent.cloud.libqcloudtts.engine;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Map;

public class TtsAudio {
    private boolean success;
    private ByteBuffer audio;
    private String requestId;
    private String sessionId;
    private String errCode;
    private String errMsg;
    private Map<String, Object> extra;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ByteBuffer getAudioStream() {
        return audio;
    }

    public void setAudio(String base64) {
        audio = ByteBuffer.wrap(Base64.decode(base64, Base64.DEFAULT));
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
