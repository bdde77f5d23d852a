// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): plays the synthesized pieces one after another through Android's
// MediaPlayer, with pause, resume and stop. getPlayState is 0 when idle or waiting for the next
// piece, 1 when paused and 2 while playing. Used from the main thread; callbacks run there too.
package com.tencent.cloud.libqcloudtts.MediaPlayer;

import android.media.MediaDataSource;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayDeque;

public class QCloudMediaPlayer {
    public static final int PLAY_STATE_IDLE = 0;
    public static final int PLAY_STATE_PAUSED = 1;
    public static final int PLAY_STATE_PLAYING = 2;

    private final QCloudPlayerCallback callback;
    private final ArrayDeque<Piece> queue = new ArrayDeque<>();
    private MediaPlayer player;
    private int state = PLAY_STATE_IDLE;

    public QCloudMediaPlayer(QCloudPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * The respJson argument is ignored in this stub and onTTSPlayProgress is never called, so no
     * word-by-word progress is reported, unlike the SDK's player, which follows the subtitles in
     * the response.
     */
    public void enqueue(byte[] audio, String text, String utteranceId, String respJson) {
        queue.add(new Piece(audio, text, utteranceId));
        if (player == null && state != PLAY_STATE_PAUSED) playNext(false);
    }

    public int getPlayState() {
        return state;
    }

    public void PausePlay() {
        if (state != PLAY_STATE_PLAYING || player == null) return;
        player.pause();
        state = PLAY_STATE_PAUSED;
        callback.onTTSPlayPause();
    }

    public void ResumePlay() {
        if (state != PLAY_STATE_PAUSED) return;
        state = PLAY_STATE_PLAYING;
        callback.onTTSPlayResume();
        if (player != null) player.start();
        else playNext(false);
    }

    public void StopPlay() {
        boolean active = state != PLAY_STATE_IDLE || player != null || !queue.isEmpty();
        queue.clear();
        releasePlayer();
        state = PLAY_STATE_IDLE;
        if (active) callback.onTTSPlayStop();
    }

    private void playNext(boolean following) {
        Piece piece = queue.poll();
        if (piece == null) {
            state = PLAY_STATE_IDLE;
            callback.onTTSPlayWait();
            return;
        }
        if (following) callback.onTTSPlayNext(piece.text, piece.utteranceId);
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(new BytesSource(piece.audio));
            mp.setOnCompletionListener(done -> {
                if (done != player) return;
                releasePlayer();
                playNext(true);
            });
            mp.setOnErrorListener((failed, what, extra) -> {
                if (failed == player) failed("MediaPlayer error " + what + "/" + extra);
                return true;
            });
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            mp.release();
            callback.onTTSPlayError(new QPlayerError(-1, "Can't play the audio: " + e.getMessage()));
            playNext(false);
            return;
        }
        player = mp;
        state = PLAY_STATE_PLAYING;
        mp.start();
        callback.onTTSPlayStart();
    }

    private void failed(String message) {
        releasePlayer();
        callback.onTTSPlayError(new QPlayerError(-1, message));
        playNext(false);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static final class Piece {
        final byte[] audio;
        final String text;
        final String utteranceId;

        Piece(byte[] audio, String text, String utteranceId) {
            this.audio = audio;
            this.text = text;
            this.utteranceId = utteranceId;
        }
    }

    /** Hands one piece's bytes to MediaPlayer. */
    private static final class BytesSource extends MediaDataSource {
        private final byte[] data;

        BytesSource(byte[] data) {
            this.data = data != null ? data : new byte[0];
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) {
            if (position >= data.length) return -1;
            int count = (int) Math.min(size, data.length - position);
            System.arraycopy(data, (int) position, buffer, offset, count);
            return count;
        }

        @Override
        public long getSize() {
            return data.length;
        }

        @Override
        public void close() {
        }
    }
}
