// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): the synthesis modes TtsController.init takes.
package com.tencent.cloud.libqcloudtts;

public enum TtsMode {
    ONLINE,
    OFFLINE,
    MIX
}
