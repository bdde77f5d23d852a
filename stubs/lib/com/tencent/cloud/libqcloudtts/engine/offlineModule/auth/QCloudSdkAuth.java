// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): the offline engine's licence check. Checking a licence needs the
// vendor's native library and licence service, neither of which is here, so both forms answer
// with a failure and the offline engine stays unusable.
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

import android.content.Context;

public class QCloudSdkAuth {

    public QCloudOfflineAuthInfo doAnthString(Context context, String lic, String licSign, String licPk) {
        return unavailable();
    }

    public QCloudOfflineAuthInfo doAnthOnline(Context context, boolean refresh, String secretId, String secretKey,
                                              String token, String licKey, String licPk) {
        return unavailable();
    }

    private QCloudOfflineAuthInfo unavailable() {
        AuthError error = new AuthError(AuthErrorCode.OFFLINE_AUTH_FAILURE);
        return new QCloudOfflineAuthInfo(error, error.getMessage(), "", "", "");
    }
}
