// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): one text to synthesize and its utterance id.
package com.tencent.cloud.libqcloudtts.engine;

public class TtsText {
    private final String text;
    private final String utteranceId;

    public TtsText(String text, String utteranceId) {
        this.text = text;
        this.utteranceId = utteranceId;
    }

    public String getText() {
        return text;
    }

    public String getUtteranceId() {
        return utteranceId;
    }
}
