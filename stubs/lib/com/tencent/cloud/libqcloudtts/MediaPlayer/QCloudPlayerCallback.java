// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): QCloudMediaPlayer's callbacks, on the main thread.
package com.tencent.cloud.libqcloudtts.MediaPlayer;

public interface QCloudPlayerCallback {
    /** A queued piece starts playing. */
    void onTTSPlayStart();

    /** The queue has run dry: the player waits for the next piece. */
    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayPause();

    /** StopPlay ended playback and emptied the queue. */
    void onTTSPlayStop();

    void onTTSPlayError(QPlayerError error);

    void onTTSPlayProgress(String currentWord, int currentIndex);

    /** The next queued piece follows the one just finished. */
    void onTTSPlayNext(String text, String utteranceId);
}
