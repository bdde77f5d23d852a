// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): how the engine's tasks (MixTask, OnlineTask, OfflineTask) report.
package com.tencent.cloud.libqcloudtts.engine;

import com.tencent.cloud.libqcloudtts.TtsError;

import java.nio.ByteBuffer;
import java.util.Map;

public interface TaskResultListener {
    void onChunk(ByteBuffer audioData);

    void onResult(ByteBuffer audioData, TtsText text, int engineType, String requestId, Map<String, Object> extra, TtsError error);
}
