/*
 * Holds process-wide mixed-mode state shared by every MixTask and its probe threads: offline mode,
 * switch time, probe-in-progress, and rate-limit flag. Fields are volatile so writes from one
 * thread are visible to others, but each access is separate, with no combined check-and-set.
 */
package com.tencent.cloud.libqcloudtts.engine;

public class MixTaskState {
    // 控制是否在做检查网络的标志位
    private volatile Boolean isCheckNetworking;
    // 是否确定为离线合成
    private volatile Boolean isOfflineTask;
    // 是否由于超过Max限制导致的合成失败，如果是，这类错误需要长时间后重试
    private volatile Boolean iSExceedMaxLimit;
    // 记录离线切换的时间,若值为 -1,表示在线合成,否则表示离线合成;
    private volatile Long switchOfflineTime;

    /**
     * Initial state is online mode with no recorded switch, no running probe and no rate-limit
     * flag.
     */
    public MixTaskState(){
        isCheckNetworking = false;
        isOfflineTask = false;
        switchOfflineTime = -1L;
        iSExceedMaxLimit = false;
    }

    public Boolean getCheckNetworkingFlag() { return isCheckNetworking; }
    public Boolean getExceedMaxLimitFlag() { return iSExceedMaxLimit; }
    public Boolean getIsOfflineTask() {
        return isOfflineTask;
    }
    public Long getSwitchOfflineTime() {
        return switchOfflineTime;
    }
    public void setCheckNetworkingFlag(Boolean checkNetworking) { isCheckNetworking = checkNetworking; }
    public void setExceedMaxLimitFlag(Boolean exceedMaxLimit) { iSExceedMaxLimit = exceedMaxLimit; }
    public void setIsOfflineTask(Boolean offlineTask) {
        isOfflineTask = offlineTask;
    }
    public void setSwitchOfflineTime(Long switchOfflineTime) {
        this.switchOfflineTime = switchOfflineTime;
    }

    private static volatile MixTaskState singleton;
    /**
     * Double-checked locking on the class; the volatile singleton field makes the fully built
     * instance visible to other threads.
     */
    public static MixTaskState getInstance() {
        if (singleton == null) {
            synchronized (MixTaskState.class) {
                if (singleton == null) {
                    singleton = new MixTaskState();
                }
            }
        }
        return singleton;
    }

    /**
     * Drops the instance, so the next getInstance call starts again from the constructor's
     * defaults.
     */
    public static void release() {
        synchronized (MixTaskState.class) {
            if (singleton != null) {
                singleton = null;
            }
        }
    }
}
