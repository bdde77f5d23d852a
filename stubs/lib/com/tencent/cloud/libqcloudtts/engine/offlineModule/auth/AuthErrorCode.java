// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): outcomes of the offline engine's licence check.
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

public enum AuthErrorCode {
    OFFLINE_AUTH_SUCCESS(0, "success"),
    OFFLINE_AUTH_FAILURE(-1, "Offline licence check unavailable: it needs the vendor's native library and licence service");

    private final int code;
    private final String message;

    AuthErrorCode(int code, String message) {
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
