// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): the error part of QCloudOfflineAuthInfo.
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

public class AuthError {
    private final int code;
    private final String message;

    public AuthError(AuthErrorCode errorCode) {
        this.code = errorCode.getCode();
        this.message = errorCode.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
