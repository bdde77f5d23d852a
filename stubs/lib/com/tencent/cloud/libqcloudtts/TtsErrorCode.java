// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): the error codes the engine sources and TtsController report.
package com.tencent.cloud.libqcloudtts;

public enum TtsErrorCode {
    TTS_ERROR_CODE_UNKNOWN_ERROR(-1, "Unknown error"),
    TTS_ERROR_CODE_GENERATE_SIGN_FAIL(10001, "Failed to generate the request signature"),
    TTS_ERROR_CODE_NETWORK_CONNECT_FAILED(10002, "Network connection failed"),
    TTS_ERROR_CODE_DECODE_FAIL(10003, "Failed to decode the service response"),
    TTS_ERROR_CODE_SERVICE_ERROR(10004, "The service returned an error"),
    TTS_ERROR_CODE_UNSUPPORT_ENCODE_ERROR(10005, "Unsupported text encoding"),
    TTS_ERROR_CODE_OFFLINE_AUTH_FAILURE(20001, "Offline engine authorisation failed"),
    TTS_ERROR_CODE_OFFLINE_INIT_FAILURE(20002, "Speech engine initialisation failed"),
    TTS_ERROR_CODE_OFFLINE_ENGINE_ERROR(20003, "Speech engine error"),
    TTS_ERROR_CODE_OFFLINE_FAILURE(20004, "Speech synthesis failed"),
    TTS_ERROR_CODE_OFFLINE_LOAD_VOICE_ERROR(20005, "Failed to load the voice"),
    TTS_ERROR_CODE_OFFLINE_TEXT_TOO_LONG(20006, "Text too long"),
    TTS_ERROR_CODE_OFFLINE_VOICE_AUTH_FAILURE(20007, "Voice not authorised");

    private final int code;
    private final String message;

    TtsErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
