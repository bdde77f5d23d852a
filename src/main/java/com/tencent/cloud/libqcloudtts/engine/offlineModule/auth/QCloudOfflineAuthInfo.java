/*
 * Carries the outcome of an offline authentication: the error that callers compare with the
 * success code, the raw response, the device id, the activation expiry and the list of authorized
 * voices.
 */
package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

public class QCloudOfflineAuthInfo {

    private AuthError error;
    private String response; //原始响应
    private String deviceId; // 当前device id
    private String expireTime; // 当前激活到期时间
    private String voiceAuthList; // 鉴权返回的授权音色列表
    /**
     * Each field is assigned only here and no setters exist, so the values stay as authentication
     * produced them.
     */
    public QCloudOfflineAuthInfo(AuthError error, String response,
                                 String deviceId,
                                 String expireTime,
                                 String voiceAuthList) {
        this.response = response;
        this.error = error;
        this.deviceId = deviceId;
        this.expireTime = expireTime;
        this.voiceAuthList = voiceAuthList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AuthError getError() {
        return error;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getResponse() {
        return response;
    }
    public String getVoiceAuthList(){
        return voiceAuthList;
    }

}
