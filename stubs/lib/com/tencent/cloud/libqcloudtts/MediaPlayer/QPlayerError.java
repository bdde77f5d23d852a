// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): a playback failure reported by QCloudMediaPlayer.
package com.tencent.cloud.libqcloudtts.MediaPlayer;

public class QPlayerError {
    private final int code;
    private final String message;

    public QPlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "QPlayerError{code=" + code + ", message='" + message + "'}";
    }
}
