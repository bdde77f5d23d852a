// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): the settings TtsController stores and the engine sources read.
// The online parameters keep the service's request names (Speed, Volume, VoiceType...).
package com.tencent.cloud.libqcloudtts.engine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UserConfig {
    private static final UserConfig INSTANCE = new UserConfig();

    private Context context;
    private String secretId = "";
    private String secretKey = "";
    private String token;
    private String region = "ap-guangzhou";
    private String extraUserAgent = "";
    private int connectTimeout = 15000;
    private int readTimeout = 30000;
    private int checkNetworkIntervalTime = 300;
    private final Map<String, Object> onlineParam = new HashMap<>();

    private String offlineVoiceType;
    private float offlineSpeed = 1.0f;
    private float offlineVolume = 1.0f;
    private String resourceDir;
    private boolean refreshAuth;
    private String offlineAuthSecretId;
    private String offlineAuthSecretKey;
    private String offlineAuthToken;
    private String offlineAuthLicKey;
    private String offlineAuthLicPk;
    private String offlineAuthLic;
    private String offlineAuthSign;

    public static UserConfig getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    public String getExtraUserAgent() {
        return extraUserAgent;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getCheckNetworkIntervalTime() {
        return checkNetworkIntervalTime;
    }

    public void setCheckNetworkIntervalTime(int seconds) {
        this.checkNetworkIntervalTime = seconds;
    }

    public Map<String, Object> getOnlineParam() {
        return onlineParam;
    }

    public void setOnlineParam(String key, Object value) {
        onlineParam.put(key, value);
    }

    public String getOfflineVoiceType() {
        return offlineVoiceType;
    }

    public float getOfflineSpeed() {
        return offlineSpeed;
    }

    public float getOfflineVolume() {
        return offlineVolume;
    }

    public String getResourceDir() {
        return resourceDir;
    }

    public boolean isRefreshAuth() {
        return refreshAuth;
    }

    public String getOfflineAuthSecretId() {
        return offlineAuthSecretId;
    }

    public String getOfflineAuthSecretKey() {
        return offlineAuthSecretKey;
    }

    public String getOfflineAuthToken() {
        return offlineAuthToken;
    }

    public String getOfflineAuthLicKey() {
        return offlineAuthLicKey;
    }

    public String getOfflineAuthLicPk() {
        return offlineAuthLicPk;
    }

    public String getOfflineAuthLic() {
        return offlineAuthLic;
    }

    public String getOfflineAuthSign() {
        return offlineAuthSign;
    }
}
