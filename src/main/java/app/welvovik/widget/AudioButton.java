/*
 * A press-and-hold voice recording button. A long click, when the permission flag is set, asks
 * AudioManager to prepare, switches to the recording state and starts a frame animation. The
 * manager's wellPrepared callback posts MSG_AUDIO_PREPARED, which sets isRecording and starts a
 * thread that adds 0.1 s to mTime every 100 ms and posts updates to the handler. Touch moves
 * outside the button switch to the cancel state. Lifting the finger either discards a short or
 * cancelled recording, or releases the recorder and reports the duration and file path to the
 * listener. Reaching the time limit ends the recording from the handler instead. Each stage is
 * announced as an AudioEvent through EventBus, and reset returns the shared flags to idle.
 */
package app.welvovik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import app.welvovik.R;
import app.welvovik.bean.AudioEvent;
import app.welvovik.utils.AudioManager;
import app.welvovik.utils.EventBus;
import app.welvovik.utils.FileUtils;
import app.welvovik.utils.LogUtils;

import com.hjq.toast.Toaster;

public class AudioButton extends AppCompatButton implements AudioManager.AudioStageListener {
    // 已经开始录音
    private static final int MSG_AUDIO_PREPARED = 0x110;
    // 更新剩余录音时间的msg
    private static final int MSG_VOICE_CHANGE = 0x111;
    // 对话框消失
    private static final int MSG_DIALOG_DIMISS = 0x112;
    // 录音达到最长时间，停止录音
    private static final int MSG_VOICE_STOP = 4;
    // 正常状态
    private static final int STATE_NORMAL = 10000;
    // 正在录音
    private static final int STATE_RECORDING = 10001;
    // 手指移出按钮范围，松开即取消录音
    private static final int STATE_WANT_TO_CANCEL = 10002;
    // 录音结束
    private static final int CANCEL = 10003;
    // 已按下要录音
    private static final int ACTION_DOWN = 10004;
    /**
     * Pixels above and below the button that a finger may stray before the press counts as a
     * cancel.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    Context mContext;
    /**
     * Only STATE_RECORDING and STATE_WANT_TO_CANCEL change the UI in changeState; any other value
     * is only stored.
     */
    private int mCurrentState = STATE_NORMAL;
    /**
     * True from the prepared message until reset; set on the handler's thread and polled by the
     * timer thread.
     */
    private boolean isRecording = false;
    private Vibrator vibrator;
    /**
     * Elapsed recording seconds, advanced only by the timer thread in steps of 0.1.
     */
    private float mTime = 0;
    /**
     * Set when the time limit ended the recording, so later moves and the lift neither resume nor
     * finish it again.
     */
    private boolean isOverTime = false;
    /**
     * Makes the warning vibration fire once per recording.
     */
    boolean isShcok;
    /*
     *  长按状态
     * */
    private boolean mReady;
    /**
     * Limit in seconds; the timer stops once mTime exceeds it, so 60 ends at about 60.1 s.
     */
    private int mMaxRecordTime = 60;
    /**
     * The vibration fires when fewer whole seconds than this remain.
     */
    private int mRemainedTime = 10;
    // 录音完毕回调
    private AudioFinishRecorderListener mListener;
    // 录音文件管理器
    private AudioManager mAudioManager;
    // 按下按钮动画效果
    private AnimationDrawable animationDrawable;
    /**
     * Set by the caller; the button never checks the permission itself.
     */
    private boolean mHasRecordPromission = true;

    public AudioButton(Context context) {
        this(context, null);
    }

    public AudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mAudioManager = AudioManager.getInstance(FileUtils.getAppRecordDir(context).toString());
        // Registers this button to receive wellPrepared once the recorder is ready.
        mAudioManager.setOnAudioStageListener(this);
        setOnLongClickListener(view -> {
            // Without the flag the long click is consumed with only a toast, so mReady stays false
            // and the lift takes the early reset path.
            if (isHasRecordPromission()) {
                mReady = true;
                // isRecording becomes true only later, when wellPrepared posts MSG_AUDIO_PREPARED.
                mAudioManager.prepareAudio();
                changeState(STATE_RECORDING);
                EventBus.publishEvent(new AudioEvent(STATE_RECORDING));
                startAnimation();
            } else {
                Toaster.show(context.getString(R.string.please_enable_permissions_in_settings));
                return true;
            }
            return true;
        });
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.audio_animation);
    }

    private void changeState(int state) {
        // Repeating the current state does nothing, so move events do not replay the animation or
        // the event on every touch sample.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_RECORDING:
                    // During the long click itself recording has not started yet, so only the
                    // state is stored; the branch acts when a finger slides back inside after a
                    // cancel state.
                    if (isRecording) {
                        LogUtils.e("上划取消");
                        startAnimation();
                        EventBus.publishEvent(new AudioEvent(STATE_RECORDING));
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.icon_cancel_audio);
                    LogUtils.e("松开手指，取消发送");
                    EventBus.publishEvent(new AudioEvent(STATE_WANT_TO_CANCEL));
                    break;
            }
        }
    }

    public boolean isHasRecordPromission() {
        return mHasRecordPromission;
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        mHasRecordPromission = hasRecordPromission;
    }

    /**
     * 震动函数
     */
    private void doShock() {
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Waits 100 ms, vibrates 400, pauses 100, vibrates 400; repeat index -1 plays the pattern
        // once.
        long[] pattern = {100, 400, 100, 400};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * x and y are relative to the view; any x outside the width cancels, while y gets a 50 px
     * margin, so with a height of 120 any y from -50 to 170 keeps recording.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        //超过按钮范围认为取消
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    private void reset() {
        isRecording = false;
        // STATE_NORMAL is only stored; callers restore the background and text themselves.
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
        isOverTime = false;
        isShcok = false;
    }

    public interface AudioFinishRecorderListener {
        void onFinished(float time, String filePath);
    }

    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends when reset clears isRecording or once the limit is passed; checking before the
            // sleep sends MSG_VOICE_STOP a single time.
            while (isRecording) {
                try {
                    if (mTime > mMaxRecordTime) {
                        mStateHandler.sendEmptyMessage(MSG_VOICE_STOP);
                        break;
                    }
                    Thread.sleep(100);
                    mTime += 0.1f;
                    mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    isRecording = true;
                    // A new timer thread is started for each prepared recording.
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGE:
                    showRemainedTime();
                    break;
                case MSG_VOICE_STOP:
                    isOverTime = true;
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                        setText(mContext.getString(R.string.press_and_hold_to_speak));
                    }
                    // 释放资源
                    mAudioManager.release();
                    //  callbackToActivity
                    if (mListener != null) {
                        // Finishes like a normal lift but driven by the limit; the listener gets
                        // an mTime just above the maximum.
                        mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    }
                    setBackgroundResource(R.drawable.bg_white_20);
                    EventBus.publishEvent(new AudioEvent(CANCEL));
                    reset();
                    break;
            }
        }
    };

    private void showRemainedTime() {
        // Truncates: with a limit of 60 and mTime 50.3 this gives 9, below 10, so the vibration
        // starts with about nine seconds left.
        int RemainedTime = (int) (mMaxRecordTime - mTime);
        if (RemainedTime < mRemainedTime && !isShcok) {
            isShcok = true;
            doShock();
        }
    }

    private void startAnimation() {
        setText("");
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.audio_animation);
        setBackground(animationDrawable);
        if (animationDrawable != null) {
            animationDrawable.start();
            LogUtils.e("开始录音");
        }
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    public boolean onPreDraw() {
        return super.onPreDraw();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so only single-pointer actions match these cases.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent scroll containers from taking the gesture while the press may still
                // become a long click.
                getParent().requestDisallowInterceptTouchEvent(true);
                EventBus.publishEvent(new AudioEvent(ACTION_DOWN));
                LogUtils.e("按下");
                break;

            case MotionEvent.ACTION_MOVE:
                if (mReady || isRecording) {
                    //getParent请求不拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isRecording) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        if (!isOverTime) {
                            changeState(STATE_RECORDING);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //getParent请求拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                // No recording was started by a long click, so a plain tap goes on to the base
                // click handling.
                if (!mReady) {
                    reset();
                    LogUtils.e("判断是否有触发onlongclick事件");
                    return super.onTouchEvent(event);
                }
                // Lifting before the recorder was ready or under 0.8 s discards the file; mTime
                // 0.5, for example, takes this branch.
                if (!isRecording || mTime < 0.8f) {
                    Toaster.show(R.string.time_too_short);
                    mAudioManager.cancel();
                    mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    setBackgroundResource(R.drawable.bg_white_20);
                    setText(mContext.getString(R.string.press_and_hold_to_speak));
                    EventBus.publishEvent(new AudioEvent(CANCEL));
                } else if (mCurrentState == STATE_RECORDING) {
                    if (isOverTime) {
                        // A stop at the time limit has already released the recorder, reported and
                        // reset in the handler.
                        return super.onTouchEvent(event);
                    }
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    // 释放资源
                    mAudioManager.release();
                    //  callbackToActivity
                    if (mListener != null) {
                        mListener.onFinished(mTime, mAudioManager.getCurrentFilePath());
                    }
                    LogUtils.e("正常录制结束========");
                    setBackgroundResource(R.drawable.bg_white_20);
                    setText(R.string.press_and_hold_to_speak);
                    EventBus.publishEvent(new AudioEvent(CANCEL));
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    LogUtils.e("取消========");
                    cancelRecording();
                }
                // Each lift after a long click ends in reset, whose cleared isRecording also ends
                // the timer loop.
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Only a gesture that started a recording through the long click discards it here.
                if (mReady) {
                    cancelRecording();
                }
                reset();
                break;
        }
        // The base view still sees every event, which keeps its long-click detection working;
        // apart from the two early returns, the event is reported as handled.
        super.onTouchEvent(event);
        return true;
    }

    /** Drops the recording and puts the button back as it was before the press. */
    private void cancelRecording() {
        mAudioManager.cancel();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        setBackgroundResource(R.drawable.bg_white_20);
        setText(mContext.getString(R.string.press_and_hold_to_speak));
        EventBus.publishEvent(new AudioEvent(CANCEL));
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    public int getMaxRecordTime() {
        return mMaxRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        // Read by the timer thread at its next check, so a change applies to a recording already
        // running.
        mMaxRecordTime = maxRecordTime;
    }

    @Override
    public void wellPrepared() {
        // Posts to the handler so isRecording and the timer thread start on the handler's thread.
        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }
}
