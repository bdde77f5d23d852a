// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): an error the synthesis service answered with.
package com.tencent.cloud.libqcloudtts;

public class TtsServiceError {
    private final String code;
    private final String message;
    private final String response;

    public TtsServiceError(String code, String message, String response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }
}
