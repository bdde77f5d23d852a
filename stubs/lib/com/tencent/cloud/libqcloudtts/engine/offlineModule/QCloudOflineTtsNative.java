// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): the bindings of the offline engine's native library, which isn't
// shipped here. Every call answers as the library does when it can't load: -1, so
// QCloudOfflineEngine reports its init or voice-loading error.
package com.tencent.cloud.libqcloudtts.engine.offlineModule;

public class QCloudOflineTtsNative {
    private static final int NOT_AVAILABLE = -1;

    public static int init(byte[] resourceDir) {
        return NOT_AVAILABLE;
    }

    public static int setVoiceName(String voiceName) {
        return NOT_AVAILABLE;
    }

    public static int setSpeed(float speed) {
        return NOT_AVAILABLE;
    }

    public static int setVolume(float volume) {
        return NOT_AVAILABLE;
    }

    public static int prepare(byte[] text) {
        return NOT_AVAILABLE;
    }

    public static int synthesize(short[] data, int capacity, int[] length, int flag) {
        length[0] = 0;
        return NOT_AVAILABLE;
    }

    public static void reset() {
    }

    public static void destroy() {
    }
}
