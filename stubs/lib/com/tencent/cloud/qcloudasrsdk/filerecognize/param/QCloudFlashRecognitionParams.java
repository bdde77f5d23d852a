// Stand-in for part of Tencent Cloud's flash speech recognition SDK (com.tencent.cloud.qcloudasrsdk,
// not served here): the request settings the screens fill in (audio file, format, engine model,
// filters, hot-word boost).
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

public class QCloudFlashRecognitionParams {
    private String path;
    private String voiceFormat = "wav";
    private String engSevType = "16k_zh";
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int reinforceHotword;

    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVoiceFormat() {
        return voiceFormat;
    }

    public void setVoiceFormat(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    public String getEngSevType() {
        return engSevType;
    }

    public void setEngSevType(String engSevType) {
        this.engSevType = engSevType;
    }

    public int getFilterDirty() {
        return filterDirty;
    }

    public void setFilterDirty(int filterDirty) {
        this.filterDirty = filterDirty;
    }

    public int getFilterModal() {
        return filterModal;
    }

    public void setFilterModal(int filterModal) {
        this.filterModal = filterModal;
    }

    public int getFilterPunc() {
        return filterPunc;
    }

    public void setFilterPunc(int filterPunc) {
        this.filterPunc = filterPunc;
    }

    public int getReinforceHotword() {
        return reinforceHotword;
    }

    public void setReinforceHotword(int reinforceHotword) {
        this.reinforceHotword = reinforceHotword;
    }
}
