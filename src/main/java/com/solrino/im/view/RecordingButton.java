/*
 * A hold-to-talk button that records a voice message while it is long-pressed. A long press starts
 * the recorder, and the recorder's onStarted callback posts to a main-thread Handler. The Handler
 * shows the recording popup and starts a pool-thread loop that counts duration in 100 ms steps and
 * requests volume updates. Touch moves switch between send and cancel states by vertical distance,
 * and start a 10-second countdown near the maximum length. Releasing the finger sends, cancels or
 * rejects the recording as too short, then resets all state.
 */
package com.solrino.im.view;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.DrawableRes;

import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.im.R;
import com.solrino.im.chat.record.RecordingPopup;
import com.solrino.im.chat.record.VoiceRecorder;

import java.io.File;

import account.ServiceHub;
import app.appinit.AppResources;
import app.helper.Skinnable;
import app.log.AppLogger;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatTextHelper;

/**
 * 语音聊天：自定义语音Button，放按住说话
 */
@SuppressLint("AppCompatCustomView")
public class RecordingButton extends Button implements VoiceRecorder.RecordListener, Skinnable {

    private static final String TAG = "RecordingButton";


    /**
     * 松开发送
     */
    private static final int STATE_RELEASE = 2;
    /**
     * 上滑取消
     */
    private static final int STATE_CANCEL = 3;

    /* 当前状态 */
    private int state = STATE_HOLD;

    /* 上滑高度 */
    private final int CANCEL_DISTANCE = 300;

    /* Dialog 刷新的Handler消息 */
    private static final int MSG_DELAYED_RESET = 0x110;
    /* Dialog 记时 */
    private static final int MSG_COUNTDOWN = 0x111;
    /**
     * 开始
     */
    private static final int MSG_START_RECORD = 0x112;
    /* Dialog 刷新的Handler消息 */
    private static final int MSG_UPDATE_VOLUME = 0x113;
    /**
     * 按住说话
     */
    private static final int STATE_HOLD = 0x01;

    /**
     * 录制类
     */
    private VoiceRecorder recorder;

    /**
     * 是否已长按
     */
    private boolean isLongPressed;

    /**
     * 是否在录音
     */
    public boolean isRecording = false;

    /**
     * 录制时间
     */
    private volatile long recordDuration;
    /**
     * Durations advance in 100 ms steps of volumeRunnable. A release sends only after more than
     * 600 ms, and the countdown may start from 50000 ms, ending the recording about 10 seconds
     * later.
     */
    private final long MIN_DURATION_MS = 600;
    private final long MAX_DURATION_MS = 60 * 1000;
    private final long WARNING_DURATION_MS = MAX_DURATION_MS - 10 * 1000;

    /**
     * 是否警告过
     */
    private boolean hasWarned;

    /**
     * 警告倒计时
     */
    private int countdown = 10;
    /**
     * 更新
     */
    private Handler handler;

    /**
     * 录制View
     */
    private RecordingPopup recordingPopup;
    /**
     * Skin helpers re-apply the background and text attributes read from the layout whenever
     * applySkin is called.
     */
    private final SkinCompatBackgroundHelper backgroundHelper;
    private final SkinCompatTextHelper viewHelper;

    /**
     * Receives the duration and file path when a recording ends by release or by the countdown
     * running out. Cancelled and too-short recordings never reach it.
     */
    private OnRecordFinishListener onRecordFinishListener;

    public void setOnRecordFinishListener(OnRecordFinishListener onRecordFinishListener) {
        this.onRecordFinishListener = onRecordFinishListener;
    }

    public RecordingButton(Context context) {
        this(context, null);
    }

    public RecordingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bound to the constructing thread's looper, so messages sent from volumeRunnable's pool
        // thread are handled there; popup updates run through this callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent 600 ms after a too-short release, so the too-short hint stays visible
                    // briefly before the popup closes.
                    case MSG_DELAYED_RESET:
                        if (recordingPopup != null) {
                            recordingPopup.dismissDialog();
                        }
                        reset();
                        break;
                    case MSG_COUNTDOWN:
                        if (recordingPopup != null) {
                            if (state != STATE_CANCEL) {
                                recordingPopup.showRecording();
                            }
                            recordingPopup.showCountdown(countdown);
                        }
                        // Starting from 10, the ticks show 10 down to 0, one second apart. After
                        // showing 0 the value drops to -1, and the recording is stopped and
                        // delivered about 10 seconds after the first tick.
                        countdown--;
                        if (countdown >= 0) {
                            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        } else {
                            if (recordingPopup != null) {
                                recordingPopup.dismissDialog();
                            }
                            recorder.stop();
                            if (onRecordFinishListener != null) {
                                // Clearing isLongPressed sends the later ACTION_UP down the plain
                                // reset path, so the finished recording is not stopped or
                                // delivered a second time.
                                isLongPressed = false;
                                onRecordFinishListener.onRecordFinish(recordDuration, recorder.getFilePath());
                            }
                        }
                        break;
                    case MSG_START_RECORD:
                        // Recording counts as started only when the popup is newly shown;
                        // volumeRunnable then loops for as long as isRecording stays true.
                        if (!recordingPopup.isShowing()) {
                            recordingPopup.showDialog();
                            isRecording = true;
                        }
                        ThreadPoolManager.getInstance().postTask(volumeRunnable);
                        break;
                    case MSG_UPDATE_VOLUME:
                        recordingPopup.updateVolume(recorder.getVolume(8));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        recordingPopup = new RecordingPopup(context);

        // The chat audio directory is created if missing; the result of mkdirs is only logged.
        File appDir = new File(StoragePaths.getChatAudioDir());
        if (!appDir.exists()) {
            AppLogger.common(TAG, "RecordingButton mkdirs = " + appDir.mkdirs());
        }
        recorder = VoiceRecorder.getInstance(appDir.getPath());
        initLongClickListener();

        setGravity(Gravity.CENTER);

        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        viewHelper = SkinCompatTextHelper.create(this);
        viewHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void requestRecordPermission() {
        ServiceHub.getInstance().getIMService().requestRecordPermission(getContext());
    }

    public interface OnRecordFinishListener {
        void onRecordFinish(long recordTime, String filePath);
    }

    /**
     * 初始化长按监听
     */
    private void initLongClickListener() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isLongPressed = true;
                Vibrator vib = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(new long[]{5, 9, 5, 9, 5, 9}, -1);
                // Recording starts on the long press, not on ACTION_DOWN. The permission request
                // follows the start call.
                recorder.start(RecordingButton.this);
                requestRecordPermission();
                return false;
            }
        });
    }

    /**
     * 判断是否已经到达可以取消的状态
     *
     * @param x 位移
     * @param y 位移
     * @return 如果可以
     */
    private boolean isReadyToCancel(int x, int y) {
        // y is relative to the button, and x is ignored. With a height of 120, the recording is
        // ready to cancel above -300 or below 420: y = -301 or 421 cancels, y = -300 does not.
        if (y < -CANCEL_DISTANCE || y > getHeight() + CANCEL_DISTANCE) {
            AppLogger.common(TAG,"isReadyToCancel 2 true");
            //宽度暂时不考虑
            return true;
        } else {
            AppLogger.common(TAG,"isReadyToCancel false = " + y);
            return false;
        }
    }

    /**
     * 重置相关状态
     */
    private void reset() {
        // Clearing isRecording ends volumeRunnable's loop, and removing MSG_COUNTDOWN drops a
        // pending countdown tick, so a released button stops counting.
        isLongPressed = false;
        isRecording = false;
        recordDuration = 0;
        if (handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
        }
        countdown = 10;
        hasWarned = false;
        updateState(STATE_HOLD);
    }

    @Override
    public void onStarted() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_START_RECORD);
        }
    }

    /**
     * 语音录取到音量的线程
     */
    Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                while (isRecording) {
                    Thread.sleep(100);
                    // recordDuration is advanced only here, so it measures time by loop ticks. It
                    // is volatile because this pool thread writes it while the touch handler reads
                    // it.
                    recordDuration += 100f;
                    handler.sendEmptyMessage(MSG_UPDATE_VOLUME);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };


    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (viewHelper != null) {
            viewHelper.applySkin();
        }
    }

    /**
     * 更新按钮状态
     *
     * @param state 状态
     */
    private void updateState(int state) {
        // Acts only on an actual change, so repeated ACTION_MOVE events in the same zone don't
        // reapply text and background. The initial state is HOLD, so an early reset changes
        // nothing.
        if (this.state != state) {
            this.state = state;

            switch (state) {
                case STATE_HOLD:
                    setText(R.string.im_hold_to_speak);
                    setBackgroundResource(R.drawable.im_rect_f4f4f4_c6);
                    break;
                case STATE_RELEASE:
                    setText(AppResources.getInstance().getContext().getString(R.string.im_release_end));
                    setBackgroundResource(R.drawable.im_rect_skin_e0e0e0_c6);
                    if (recordingPopup != null) {
                        recordingPopup.showRecording();
                    }
                    break;
                case STATE_CANCEL:
                    setText(AppResources.getInstance().getContext().getString(R.string.im_release_fingue_cancel_send));
                    setBackgroundResource(R.drawable.im_rect_skin_e0e0e0_c6);
                    if (recordingPopup != null) {
                        recordingPopup.showCancelHint();
                    }
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Shows the release-to-send look at once, before the long press has started the
                // recorder.
                updateState(STATE_RELEASE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves only matter once the popup has started recording; before that the state
                // stays at RELEASE from ACTION_DOWN.
                if (isRecording) {
                    if (isReadyToCancel(x, y)) {
                        updateState(STATE_CANCEL);
                    } else {
                        updateState(STATE_RELEASE);
                        // The warning is triggered by a move event inside the last 10 seconds, and
                        // hasWarned keeps it to one countdown per recording.
                        if (recordDuration >= WARNING_DURATION_MS && recordDuration < MAX_DURATION_MS) {
                            if (handler != null && !hasWarned) {
                                hasWarned = true;
                                handler.sendEmptyMessage(MSG_COUNTDOWN);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch without a long press never started the recorder, so it only restores the
                // idle look.
                if (!isLongPressed) {
                    reset();
                    break;
                }
                // Strictly more than 600 ms is needed: with 100 ms steps, 600 is rejected as too
                // short and 700 is sent or cancelled according to the state.
                if (isRecording && recordDuration > MIN_DURATION_MS) {
                    if (state == STATE_RELEASE) {
                        recordingPopup.dismissDialog();
                        recorder.stop();
                        if (onRecordFinishListener != null) {
                            onRecordFinishListener.onRecordFinish(recordDuration, recorder.getFilePath());
                        }
                    } else if (state == STATE_CANCEL) {
                        recordingPopup.dismissDialog();
                        recorder.cancel();
                    }
                } else {
                    // A too-short recording is discarded, and the hint is closed later by
                    // MSG_DELAYED_RESET.
                    recordingPopup.showTooShort(true);
                    recorder.cancel();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_DELAYED_RESET, MIN_DURATION_MS);
                    }
                }
                // Runs after the listener has read recordDuration, so the delivered duration is
                // not affected by resetting it to 0.
                reset();
                break;
        }
        // Passing the event on keeps the View's own press and long-press detection, which is what
        // fires the long-click listener.
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The helper learns of every background change so a later applySkin keeps it. The null
        // check covers any call made before the helper is assigned in the constructor.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }
}
