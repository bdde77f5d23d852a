/*
 * Runs text-to-speech synthesis on a native offline engine through one process-wide instance.
 * doInit must succeed first: it authenticates, loads the resource directory into the native engine
 * and sets the auth and init flags that Synthesizer checks. Synthesizer then sets voice, speed and
 * volume and streams each native chunk to a ChunkProcess callback. It packs the collected samples
 * into a WAV byte array that getResult returns. release flags cancellation, waits, destroys the
 * native engine and drops the instance, so the next getInstance builds a fresh one.
 */
package com.tencent.cloud.libqcloudtts.engine.offlineModule;

import android.util.Log;

import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.TtsText;
import com.tencent.cloud.libqcloudtts.engine.UserConfig;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.AuthErrorCode;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudSdkAuth;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_OFFLINE_AUTH_FAILURE;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_OFFLINE_ENGINE_ERROR;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_OFFLINE_FAILURE;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_OFFLINE_INIT_FAILURE;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_OFFLINE_LOAD_VOICE_ERROR;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_OFFLINE_TEXT_TOO_LONG;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_OFFLINE_VOICE_AUTH_FAILURE;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_UNKNOWN_ERROR;
import static com.tencent.cloud.libqcloudtts.TtsErrorCode.TTS_ERROR_CODE_UNSUPPORT_ENCODE_ERROR;

public class QCloudOfflineEngine {
    private final static String TAG = "QCloudOfflineEngine";
    /**
     * Volatile because release sets it from another thread while Synthesizer polls it inside its
     * loop; once true it is never cleared on that instance.
     */
    private volatile boolean mIsCancel = false;
    private boolean mIsInit = false;
    private boolean mIsAuth = false;
    /**
     * Holds the last complete WAV output; it is replaced only when a synthesis finishes
     * uncancelled, so after a failure it still holds the previous result.
     */
    private ByteBuffer mResult = null;
    private static volatile QCloudOfflineEngine singleton = null;

    /**
     * Double-checked locking; the volatile singleton field ensures other threads see a fully built
     * instance.
     */
    public static QCloudOfflineEngine getInstance() {
        if (singleton == null) {
            synchronized (QCloudOfflineEngine.class) {
                if (singleton == null) {
                    singleton = new QCloudOfflineEngine();
                }
            }
        }
        return singleton;
    }

    public static void release() {
        synchronized (QCloudOfflineEngine.class) {
            if (singleton != null){
                singleton.mIsCancel = true;
                singleton.mIsInit = false;
                try {
                    // The pause gives a Synthesizer loop already running time to see mIsCancel and
                    // reset the native engine before destroy runs.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                QCloudOflineTtsNative.destroy();
                singleton = null;
            }
        }

    }

    /**
     * Receives each chunk of 16-bit samples as it is produced; size is the count of valid samples,
     * and the array itself is larger.
     */
    public interface ChunkProcess {
        void process(short [] data, int size);
    }
    /**
     * Returns null both on success and on cancellation, so the outcome must be read through
     * getResult; every other outcome is a TtsError.
     */
    public TtsError Synthesizer(TtsText text, ChunkProcess l) {
        if (mIsCancel) {
            return null;
        }
        long start = System.currentTimeMillis();
        if (!mIsAuth) {
            return new TtsError(TTS_ERROR_CODE_OFFLINE_AUTH_FAILURE);
        }
        if (!mIsInit) {
            return new TtsError(TTS_ERROR_CODE_OFFLINE_INIT_FAILURE);
        }

        // The limit counts Java chars and is checked before the text is converted to GBK bytes for
        // the native engine.
        if (text.getText().length() > 1024) {
            return new TtsError(TTS_ERROR_CODE_OFFLINE_TEXT_TOO_LONG);
        }
        String voiceName = UserConfig.getInstance().getOfflineVoiceType();
        int ret = QCloudOflineTtsNative.setVoiceName(voiceName);
        // Native setVoiceName returns 0 on success; -1 and -2 get voice-specific messages and any
        // other nonzero value maps to an unknown error.
        if (ret == -1){
            return new TtsError(TTS_ERROR_CODE_OFFLINE_LOAD_VOICE_ERROR.getCode(),
                    String.format("Load Voice %s Failed, Check Voice Resource File First", voiceName));
        }else if (ret == -2){
            return new TtsError(TTS_ERROR_CODE_OFFLINE_VOICE_AUTH_FAILURE.getCode(),
                    String.format("This voice %s not authorized, please change it",voiceName));
        }else if (ret != 0){
            return new TtsError(TTS_ERROR_CODE_UNKNOWN_ERROR);
        }
        QCloudOflineTtsNative.setSpeed(UserConfig.getInstance().getOfflineSpeed());
        QCloudOflineTtsNative.setVolume(UserConfig.getInstance().getOfflineVolume());
        try {
            long prepare_start = System.currentTimeMillis();
            ret = QCloudOflineTtsNative.prepare(text.getText().getBytes("GBK"));
            long prepare_end = System.currentTimeMillis();
            Log.d(TAG, String.format("synthesize prepare cost: %dms", prepare_end - prepare_start));
            if (ret < 0) {
                Log.d(TAG, "prepare failed!");
                // A prepare result of -111 is reported as a voice authorization failure, and other
                // negatives as a generic engine error that carries the code.
                if (ret == -111){
                    return new TtsError(TTS_ERROR_CODE_OFFLINE_VOICE_AUTH_FAILURE.getCode(),
                            String.format("Load Voice %s Failed, Check Voice Resource File First", voiceName));
                }
                return new TtsError(TTS_ERROR_CODE_OFFLINE_ENGINE_ERROR.getCode(),
                        String.format("Engine Prepare Failed %d", ret));
            }
            long first_tag = 0;
            boolean first = true;
            // Collects all samples for the WAV output; its capacity of 5,120,000 samples is 320
            // seconds at the 16 kHz rate written in the header.
            short [] data = new short [16 * 320000];
            int dataLen = 0;
            int [] chunkLen = new int[1];
            do {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }

                // Cancellation is checked before each native call, so release stops synthesis
                // between chunks and leaves the engine reset.
                if (mIsCancel) {
                    QCloudOflineTtsNative.reset();
                    return null;
                }
                short [] chunkData = new short [16 * 320000];
                // A positive return means more chunks follow, zero marks the last chunk, and a
                // negative value is a failure that ends the loop.
                ret = QCloudOflineTtsNative.synthesize(chunkData, 16 * 320000, chunkLen,1);
                if (first) {
                    first_tag = System.currentTimeMillis();
                    first = false;
                }
                // A chunk is added to the WAV buffer only while the total stays below capacity; a
                // chunk that would reach it is left out of the WAV but still passed to the
                // callback.
                if ((16 * 320000) > (dataLen + chunkLen[0])){
                    System.arraycopy(chunkData, 0, data, dataLen, chunkLen[0]);
                    dataLen += chunkLen[0];
                }
                if (ret >= 0){
                        l.process(chunkData, chunkLen[0]);
                }
            } while (ret > 0);
            long end = System.currentTimeMillis();
            Log.d(TAG, String.format("synthesize first: %dms", first_tag - start));
            long consuming = end - start;
            Log.d(TAG, String.format("synthesize consuming: %dms",consuming));
            // Real-time factor: dataLen / 16.0 is audio milliseconds at 16 samples per ms, so
            // 32000 samples make 2000 ms, and 500 ms of work gives 0.25.
            double rtf = (float)consuming / ((float)dataLen / 16.0);
            Log.d(TAG, String.format("synthesize rtf: %f", rtf));
            // Reset runs on every exit from the loop, including a break on thread interruption,
            // before the outcome is checked.
            QCloudOflineTtsNative.reset();
            if (mIsCancel) {
                return null;
            }
            if (ret < 0) {
                Log.d(TAG, "synthesize failed!");
                return new TtsError(TTS_ERROR_CODE_OFFLINE_FAILURE);
            }

            // Samples are written little-endian as WAV requires; for example, sample 0x1234 at
            // index 1 becomes 0x34 at byte 2 and 0x12 at byte 3.
            byte[] data_bytes = new byte[dataLen<<1];
            for (int i = 0; i < (dataLen); ++i) {
                short tmp = data[i];
                data_bytes[(i<<1)] = (byte)(tmp & 0xff);
                data_bytes[(i<<1) + 1] = (byte) ((tmp >> 8) & 0xff);
            }

            // 44-byte WAV header: PCM, mono, 16 kHz, 16 bit
            int wavLen = 2 * dataLen + 36;
            // The RIFF size is the whole file minus the 8 bytes of the RIFF tag and size field:
            // 1000 samples give 2000 data bytes, a size of 2036 and a 2044-byte file.
            byte[] header = new byte[]{'R', 'I', 'F', 'F', (byte)(wavLen & 0xff), (byte)((wavLen >> 8) & 0xff),
                    (byte)((wavLen >> 16) & 0xff),(byte)((wavLen >> 24) & 0xff),'W','A','V','E','f','m','t',' ',16,0,0,0,1,0,1,0,(byte)0x80,0x3e,0,0,0,0x7d,0,0,2,0,16,0,'d','a','t','a',
                    (byte)((2 * dataLen) & 0xff), (byte)(((2 * dataLen) >> 8) & 0xff),
                    (byte)(((2 * dataLen) >> 16) & 0xff),(byte)(((2 * dataLen) >> 24) & 0xff)};

            byte[] resultData = new byte[dataLen * 2 + 44];
            System.arraycopy(header, 0, resultData, 0, 44);
            System.arraycopy(data_bytes, 0, resultData, 44, 2 * dataLen);
            // Checked again because release may have set the flag during conversion, and in that
            // case no result is published.
            if (mIsCancel) {
                return null;
            }
            Log.d(TAG, String.format("data len: %d", resultData.length));
            mResult = ByteBuffer.wrap(resultData);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new TtsError(TTS_ERROR_CODE_UNSUPPORT_ENCODE_ERROR);
        }
        return null;
    }

    /**
     * Reports each failure through onError and returns without setting the flags, so Synthesizer
     * keeps refusing until a later call succeeds.
     */
    public void doInit(final TtsResultListener ttsResultListener) {
        String secretId = UserConfig.getInstance().getOfflineAuthSecretId();
        String secretKey = UserConfig.getInstance().getOfflineAuthSecretKey();
        String token = UserConfig.getInstance().getOfflineAuthToken();
        String licKey = UserConfig.getInstance().getOfflineAuthLicKey();
        String licPk = UserConfig.getInstance().getOfflineAuthLicPk();
        String lic = UserConfig.getInstance().getOfflineAuthLic();
        String licSign = UserConfig.getInstance().getOfflineAuthSign();
        QCloudOfflineAuthInfo offlineAuthInfo;
        // A license string with its public key and signature, all non-null, goes through
        // doAnthString; otherwise doAnthOnline uses the secret id, key, token, license key and
        // refresh setting.
        if (lic != null && licPk != null && licSign != null) {
            QCloudSdkAuth sdkAuth = new QCloudSdkAuth();
            offlineAuthInfo = sdkAuth.doAnthString(UserConfig.getInstance().getContext(), lic, licSign, licPk);
        } else {
            QCloudSdkAuth sdkAuth = new QCloudSdkAuth();
            offlineAuthInfo = sdkAuth.doAnthOnline(UserConfig.getInstance().getContext(),
                    UserConfig.getInstance().isRefreshAuth(), secretId, secretKey, token, licKey, licPk);
        }
        if (offlineAuthInfo.getError().getCode() != AuthErrorCode.OFFLINE_AUTH_SUCCESS.getCode()) {
            ttsResultListener.onError(new TtsError(TTS_ERROR_CODE_OFFLINE_AUTH_FAILURE), "", "");
            return;
        }

        if (UserConfig.getInstance().getResourceDir() == null ||
                UserConfig.getInstance().getResourceDir().length() < 1) {
            ttsResultListener.onError(new TtsError(TTS_ERROR_CODE_OFFLINE_INIT_FAILURE), "", "");
            return;
        }

        long load_start = System.currentTimeMillis();
        // The path is passed as bytes in the platform default charset; a nonzero status means the
        // resources failed to load.
        int status = QCloudOflineTtsNative.init(UserConfig.getInstance().getResourceDir().getBytes());
        long load_end = System.currentTimeMillis();
        Log.d(TAG, String.format("synthesize load cost: %dms", load_end - load_start));
        if (status != 0) {
            ttsResultListener.onError(new TtsError(TTS_ERROR_CODE_OFFLINE_INIT_FAILURE), "", "");
            return;
        }
        mIsAuth = true;
        mIsInit = true;
        ttsResultListener.onOfflineAuthInfo(offlineAuthInfo);
    }

    public ByteBuffer getResult() {
        return mResult;
    }
}
