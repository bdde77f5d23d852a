// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): what TtsController reports to the app, on the main thread. The
// controller hands each synthesized text to the six-argument onSynthesizeData (the one the app's
// screens act on); the shorter forms and onChunk belong to the interface the screens implement.
package com.tencent.cloud.libqcloudtts;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

import java.nio.ByteBuffer;

public interface TtsResultListener {
    void onSynthesizeData(byte[] bytes, String utteranceId, String text, int engineType);

    void onSynthesizeData(byte[] bytes, String utteranceId, String text, int engineType, String requestId);

    void onSynthesizeData(byte[] bytes, String utteranceId, String text, int engineType, String requestId, String respJson);

    void onChunk(ByteBuffer chunk);

    void onError(TtsError error, String utteranceId, String text);

    void onOfflineAuthInfo(QCloudOfflineAuthInfo offlineAuthInfo);
}
