/*
 * Shows a player page over the keyguard and keeps it in step with the process-wide
 * RadioPlayServiceManager. onCreate runs in a fixed order: it asks to show on the lock screen,
 * broadcasts that the page is up, inflates and binds the views, attaches listeners, registers
 * playerListener and reads the duration, sizes the seek bar, and then starts the clock loop.
 * Player callbacks push set details, progress and the play icon into the views. Taps and seek-bar
 * drags go back to the player after guard checks against the login guide, the play limit and
 * touchBlocked. onDestroy undoes the broadcast, the clock loop and the listener registration.
 */
package com.solrino.radio.play.forground;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.guide.LoginGuidePrefs;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.captions.UxinCaptionView;
import com.solrino.radio.utils.RadioPlayLimitManager;
import com.solrino.ui.image.CustomSizeImageView;
import com.solrino.ui.layout.SlipFinishLayout;
import app.log.AppLogger;
import app.radio.play.PlayerListenerAdapter;
import app.radio.play.ReasonInfo;
import timeformat.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lock-screen player page. It mirrors the shared RadioPlayServiceManager's current set, progress and play
 * state, and runs a clock that refreshes every 500 ms while the activity lives.
 */
public class RadioScreenLockActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final String TAG = "RadioScreenLockActivity";
    public static final String ANALYTICS_TAG = "Android_RadioScreenLockActivity";
    /**
     * Step for each fast-back or fast-forward tap: at 40000 ms, back seeks to 25000 and forward
     * seeks to 55000.
     */
    private static final int SEEK_STEP_MS = 15000;
    /**
     * Interval passed to the DebouncedClickListener that handles the two fast-seek buttons; the
     * previous, next and play/pause buttons go through onClick with no such interval.
     */
    private static final int CLICK_INTERVAL_MS = 500;

    /**
     * Root layout; completing a side swipe on it calls finishActivity, which closes the page.
     */
    private SlipFinishLayout slipFinishLayout;
    // 进度条
    private SeekBar seekBar;
    // 总进度
    private TextView totalSeekTimeText;
    // 当前进度
    private TextView nowSeekTimeText;

    // 专辑图片
    private CustomSizeImageView coverImage;
    private TextView titleText;
    private TextView nickNameText;
    // 当前时间
    private TextView timeText;
    // 当前日期
    private TextView dateText;
    // 当前星期
    private TextView weekText;
    // 上一条
    private ImageView previewButton;
    // 下一条
    private ImageView nextButton;
    // 暂停/播放/
    private ImageView pauseButton;
    // 播放进度变动时播放TextView UI(当前播放/总时间）
    private View progressTimeLayout;
    private TextView currentPositionText;
    private TextView totalPositionText;

    /**
     * The singleton, set in initPlayer during onCreate. onClick and onStopTrackingTouch use it
     * without a null check, so they depend on initPlayer having run; the fast-seek listener does
     * check for null.
     */
    private RadioPlayServiceManager player;
    //是否在seek
    private boolean seeking;
    /**
     * Track length in milliseconds, also used as the seek bar maximum, so seek bar progress is in
     * milliseconds too. It is seeded from the player in initPlayer, replaced by each new set's
     * duration in bindSetInfo, and re-read from the player in refreshTotalDuration whenever it is
     * below 1000.
     */
    private int durationMs;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the activity, which
     * is the main thread. It only drives the clock loop and is set to null in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * True while the player reports a non-none reason. While it is set, the seek bar touch
     * listener consumes touches and the play/pause button does nothing; bindSetInfo clears it for
     * each new set.
     */
    boolean touchBlocked = false;

    private UxinCaptionView captionView;
    private ImageView fastBackButton;
    private ImageView fastForwardButton;
    /**
     * Results of the guard checks taken at the ACTION_DOWN of a seek bar gesture; later events in
     * the same gesture reuse these values instead of checking again.
     */
    private boolean audioLoginIntercepted = false;
    private boolean memberIntercepted = false;

    /**
     * Shared by both fast-seek buttons and split on the view id. Each branch stops early, with a
     * log line, when the audio login guide intercepts or the play limit applies. Otherwise it
     * seeks relative to the player's current position.
     */
    private final DebouncedClickListener fastSeekClickListener =
            new DebouncedClickListener(CLICK_INTERVAL_MS) {
                @Override
                public void onDebouncedClick(View view) {
                    int id = view.getId();
                    if (id == R.id.iv_fast_back) {
                        if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                            AppLogger.radioInfo(TAG, "iv_fast_back isLoginGuideIntercept return");
                            return;
                        }
                        if (RadioPlayLimitManager.getInstance().isPlayLimited()) {
                            AppLogger.radioInfo(TAG, "iv_fast_back isMemberGuideIntercept return");
                            return;
                        }
                        if (player != null) {
                            // No lower bound is applied here: at 10000 ms, the value passed to
                            // seekTo is -5000.
                            player.seekTo(player.getCurrentPosition() - SEEK_STEP_MS);
                        }
                    } else if (id == R.id.iv_fast_forward) {
                        if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                            AppLogger.radioInfo(TAG, "iv_fast_forward isLoginGuideIntercept return");
                            return;
                        }
                        if (RadioPlayLimitManager.getInstance().isPlayLimited()) {
                            AppLogger.radioInfo(TAG, "iv_fast_forward isMemberGuideIntercept return");
                            return;
                        }
                        if (player != null) {
                            // Nor is durationMs used as an upper bound; the sum is passed to
                            // seekTo as is.
                            player.seekTo(player.getCurrentPosition() + SEEK_STEP_MS);
                        }
                    }
                }
            };

    /**
     * Registered with the player in initPlayer and removed in onDestroy; every override calls
     * super before touching the views.
     */
    private final PlayerListenerAdapter playerListener = new PlayerListenerAdapter() {
        @Override
        public void onSetChanged(DataRadioDramaSet set) {
            super.onSetChanged(set);
            // The new set's details and duration are bound first, then the bar and the
            // current-time text go back to zero. The seek bar maximum and the total-time text are
            // not updated here; that happens later, in onPrepared through refreshTotalDuration.
            bindSetInfo(set);
            setProgress(0, TimeFormatter.format(0));
            updateCaption(set);

        }

        @Override
        public void onBufferProgress(int percentage, int currentSecond) {
            super.onBufferProgress(percentage, currentSecond);
            updatePlayIcon(false);
        }

        @Override
        public void onReasonChanged(ReasonInfo reason, @Nullable List<Object> param) {
            super.onReasonChanged(reason, param);
            // Any reason other than none blocks touch input and puts the bar, current time and
            // total time back to the values set by resetProgressUi.
            touchBlocked = !reason.isNone();
            if (touchBlocked) {
                resetProgressUi();
            }
        }

        @Override
        public void onTitleChanged(String title) {
            super.onTitleChanged(title);
            // findViewById returns null if the layout lacks this id, so the view is checked before
            // the title is set.
            if (captionView != null) {
                captionView.setText(title);
            }
        }

        @Override
        public void onNetworkChanged(int networkType) {
            super.onNetworkChanged(networkType);
            // During a drag, the bar and the current-time text are left alone, so this callback
            // cannot move the thumb out from under the finger.
            if (seeking) {
                return;
            }
            setProgress(networkType, TimeFormatter.format(networkType));
        }

        @Override
        public void onQualityChanged(int quality) {
            super.onQualityChanged(quality);
            setProgress(quality, TimeFormatter.format(quality));
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            // Re-sizes the seek bar and the total-time text, re-reading the player's duration when
            // the stored value is under one second.
            refreshTotalDuration();
        }

        @Override
        public void onMuteChanged(boolean muted) {
            super.onMuteChanged(muted);
            updatePlayIcon(muted);
        }
    };

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.radioInfo(TAG, "RadioScreenLockActivity is onCreate");
        // The show-on-lock request comes first, before the content view exists. The content view
        // must be set before initView finds the views and setListener attaches to them. initPlayer
        // must set player and durationMs before refreshTotalDuration reads both.
        requestShowOnLock();
        sendLockScreenStatus(true);
        setContentView(R.layout.radio_lock_screen_activity);
        initView();
        setListener();
        initPlayer();
        refreshTotalDuration();
        // Uses post rather than postDelayed, so the clock texts are filled on the first pass
        // instead of after 500 ms.
        handler.post(progressUpdater);

        // postAllStatusActions is called only when the player already reports remote playback.
        // playerListener is registered by this point, so any status it hands to listeners reaches
        // this page.
        if (RadioPlayServiceManager.getInstance().isRemotePlaying()) {
            RadioPlayServiceManager.getInstance().postAllStatusActions();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Tells the player which page is in front; onDestroy sets this back to null.
            player.setForegroundPage(getPageName());
        }
    }

    /**
     * Only refreshes the clock texts, then reposts itself every 500 ms; the loop ends when
     * onDestroy removes it from the handler.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateClock();
            handler.postDelayed(progressUpdater, 500);
        }
    };

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        AppLogger.radioInfo(TAG, "RadioScreenLockActivity onUserLeaveHint");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.radioInfo(TAG, "RadioScreenLockActivity is onDestroy");
        sendLockScreenStatus(false);
        // Callbacks are removed before the handler and the runnable are set to null, so no pending
        // pass runs against a null handler.
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
            progressUpdater = null;
            handler = null;
        }

        if (player != null) {
            // The player is a singleton that outlives this activity, so the listener is removed to
            // stop callbacks from reaching destroyed views.
            player.removeListener(playerListener);
            player.setForegroundPage(null);
        }
    }

    private void initPlayer() {
        player = RadioPlayServiceManager.getInstance();
        player.addListener(playerListener);
        // The duration read here can still be below 1000 ms, which refreshTotalDuration treats as
        // not yet known.
        durationMs = player.getRadioDuration();
    }

    //开始时间UI
    private void setProgress(int progress, String currentTime) {
        seekBar.setProgress(progress);
        nowSeekTimeText.setText(currentTime);
    }

    /**
     * Builds new SimpleDateFormat objects on each call, using the default locale. At 14:05 the
     * time text shows 14:05 in 24-hour form, and the E pattern gives that locale's short weekday
     * name.
     */
    private void updateClock() {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        //时间
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        timeText.setText(timeFormat.format(date));
        //日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        dateText.setText(dateFormat.format(date));
        //星期
        SimpleDateFormat weekFormat = new SimpleDateFormat("E");
        weekText.setText(weekFormat.format(date));
    }

    private void updateCurrentSeekText(String currentTime) {
        // The progress time layout is visible only between the start and the end of a drag, so
        // outside a drag this writes nothing.
        if (isProgressVisible()) {
            currentPositionText.setText(currentTime);
        }
    }

    private boolean isProgressVisible() {
        return progressTimeLayout.getVisibility() == View.VISIBLE;
    }

    private void initView() {
        slipFinishLayout = findViewById(R.id.root);
        timeText = findViewById(R.id.tv_now_time);
        dateText = findViewById(R.id.tv_now_date);
        weekText = findViewById(R.id.tv_now_week);
        titleText = findViewById(R.id.tv_title);
        nickNameText = findViewById(R.id.tv_nickName);
        coverImage = findViewById(R.id.iv_cover);
        seekBar = findViewById(R.id.seekbar);

        nowSeekTimeText = findViewById(R.id.tv_now_seek_time);
        totalSeekTimeText = findViewById(R.id.tv_total_seek_time);
        previewButton = findViewById(R.id.iv_preview);
        nextButton = findViewById(R.id.iv_next);
        pauseButton = findViewById(R.id.iv_pause);
        progressTimeLayout = findViewById(R.id.ll_play_progress_time);
        captionView = findViewById(R.id.radio_caption_view);
        fastBackButton = findViewById(R.id.iv_fast_back);
        fastForwardButton = findViewById(R.id.iv_fast_forward);

        // These two texts are looked up inside the progress time layout, so they show and hide
        // with it.
        currentPositionText = progressTimeLayout.findViewById(R.id.tv_current_player_position);
        totalPositionText = progressTimeLayout.findViewById(R.id.tv_total_player_position);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //左右滑动关闭Activity
        slipFinishLayout.setOnSlippingFinishListener(new SlipFinishLayout.OnSlippingFinishListener() {
            @Override
            public void onSlippingFinish() {
                finishActivity();
            }
        });

        slipFinishLayout.setTouchView(getWindow().getDecorView());
        currentPositionText.setTextColor(ContextCompat.getColor(this, R.color.color_915AF6));
    }

    private void setListener() {
        previewButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The fast-seek buttons get the debounced listener, while the other three buttons share
        // this activity's onClick.
        fastBackButton.setOnClickListener(fastSeekClickListener);
        fastForwardButton.setOnClickListener(fastSeekClickListener);
        seekBar.setOnSeekBarChangeListener(this);
        // Returning true from a touch listener consumes the event before the SeekBar itself
        // handles it.
        initSeekBarTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSeekBarTouchListener() {
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The guard checks run once per gesture, at ACTION_DOWN, and their results are
                    // kept in the two fields.
                    audioLoginIntercepted = LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept();
                    memberIntercepted = RadioPlayLimitManager.getInstance().isPlayLimited();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    audioLoginIntercepted = false;
                    memberIntercepted = false;
                }
                if (audioLoginIntercepted) {
                    AppLogger.radioInfo(TAG, "mSeekBar isAudioLoginGuideIntercept return");
                }
                if (memberIntercepted) {
                    AppLogger.radioInfo(TAG, "mSeekBar isMemberGuideIntercept return");
                }
                // Returning true consumes the event, so the SeekBar never sees it: if the login
                // guide intercepts at ACTION_DOWN, the thumb does not move and
                // onStartTrackingTouch is not called.
                return touchBlocked || audioLoginIntercepted || memberIntercepted;
            }
        });
    }

    /**
     * 重置进度条UI
     */
    public void resetProgressUi() {
        // Public, and also called from the reason callback. The total time comes from durationMs,
        // so it shows the last known length rather than zero.
        nowSeekTimeText.setText(TimeFormatter.format(0));
        totalSeekTimeText.setText(TimeFormatter.format(durationMs));
        seekBar.setProgress(0);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_preview) {
            if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                AppLogger.radioInfo(TAG, "iv_preview isLoginGuideIntercept return");
                return;
            }
            // Previous and next differ only in the boolean passed. Both check only the login
            // guide, not touchBlocked or the play limit.
            player.playNextOrPrevious(false, 2);
        } else if (id == R.id.iv_next) {
            if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                AppLogger.radioInfo(TAG, "iv_next isLoginGuideIntercept return");
                return;
            }
            player.playNextOrPrevious(true, 2);
        } else if (id == R.id.iv_pause) {
            if (LoginGuidePrefs.getInstance().isAudioLoginGuideIntercept()) {
                AppLogger.radioInfo(TAG, "iv_pause isLoginGuideIntercept return");
                return;
            }
            // Of the three buttons, only play/pause also honours touchBlocked, checked after the
            // login guide.
            if (touchBlocked) {
                return;
            }
            // Toggles on the player's own state. When playing, it pauses with source
            // PAUSE_SOURCE_LOCK_SCREEN (314); otherwise it starts playback, unless isRemoteFlagSet
            // reports true, in which case the tap is only logged.
            if (player.isRemotePlaying()) {
                player.pause(RadioPlayConstants.PAUSE_SOURCE_LOCK_SCREEN);
            } else {
                if (RadioPlayServiceManager.getInstance().isRemoteFlagSet()) {
                    AppLogger.radioInfo(TAG, "Lock screen page Finish shell layer click does not process");
                    return;
                }
                player.startPlayback();
            }
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Passing true shows the stop drawable and false shows the play drawable.
     */
    public void updatePlayIcon(boolean isPlaying) {
        if (isPlaying) {
            pauseButton.setImageResource(R.drawable.radio_kl_icon_radio_player_page_stop);
        } else {
            pauseButton.setImageResource(R.drawable.radio_kl_icon_radio_player_page_play);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates the floating current-time text only during a user drag; progress is in
        // milliseconds because the bar's maximum is durationMs.
        if (isProgressVisible() && seeking) {
            updateCurrentSeekText(TimeFormatter.format(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        // The total text gets a leading slash so it reads after the current time, and showSeekTime
        // makes the layout visible.
        String totalTimeText = "/" + TimeFormatter.format(durationMs);
        showSeekTime(totalTimeText);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // seeking is cleared before seekTo, so player callbacks can update the bar again. With
        // durationMs at 120000 and the thumb at the midpoint, progress is 60000 and the player
        // seeks to 60000 ms. Hiding the layout afterwards lets the next drag set the total text
        // again.
        seeking = false;
        updateCurrentSeekText(TimeFormatter.format(seekBar.getProgress()));
        player.seekTo(seekBar.getProgress());
        progressTimeLayout.setVisibility(View.GONE);
    }

    //加载剧集信息
    private void bindSetInfo(DataRadioDramaSet dataRadioDramaSet) {
        // A null set leaves the previous title, cover and duration in place.
        if (dataRadioDramaSet != null) {
            // Record sets show the set title and the singer name. Other sets show the drama title,
            // when its response is present, with the set title on the second line.
            if (dataRadioDramaSet.isRecordSet()) {
                titleText.setText(dataRadioDramaSet.getSetTitle());
                nickNameText.setText(dataRadioDramaSet.getSingerName());
            } else {
                if (dataRadioDramaSet.getRadioDramaResp() != null) {
                    titleText.setText(dataRadioDramaSet.getRadioDramaResp().getTitle());
                }
                nickNameText.setText(dataRadioDramaSet.getSetTitle());
            }
            UxinImageLoader.getInstance().displayWithOptions(coverImage,
                    dataRadioDramaSet.getSetPic(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(8)
                            .setResizeSizeDp(200, 200)
                            .enableBitmapResult()
                            .setCornerRadiusDp(R.drawable.bg_placeholder_160_222_manbo));
            // The set's duration is narrowed to int milliseconds, and touchBlocked is cleared so
            // that a new set starts with input allowed.
            durationMs = (int) dataRadioDramaSet.getDuration();
            touchBlocked = false;
        }
    }

    private void refreshTotalDuration() {
        // Anything under one second counts as unknown: a stored 0 is replaced by the player's
        // duration, while 90000 is kept.
        if (durationMs < 1000) {
            durationMs = player.getRadioDuration();
        }
        //总时间UI设置
        seekBar.setMax(durationMs);
        String totalTimeText = TimeFormatter.format(durationMs);
        totalSeekTimeText.setText(totalTimeText);
    }


    /**
     * The same string serves as both the action and the extra key; a receiver reads the boolean
     * under ACTION_LOCK_SCREEN_STATUS.
     */
    private void sendLockScreenStatus(boolean show) {
        Intent intent = new Intent();
        intent.setAction(RadioPlayConstants.ACTION_LOCK_SCREEN_STATUS);
        intent.putExtra(RadioPlayConstants.ACTION_LOCK_SCREEN_STATUS, show);
        sendBroadcast(intent);
    }

    private void updateCaption(DataRadioDramaSet dataRadioDramaSet) {
        if (captionView == null || dataRadioDramaSet == null) {
            return;
        }
        // With no lyric URL, the caption shows the no-lrc message; with one, the caption is
        // cleared to an empty string.
        String caption =
                TextUtils.isEmpty(dataRadioDramaSet.getSetLrcUrl())
                        ? ResourceUtils.getString(R.string.radio_caption_no_lrc)
                        : "";
        captionView.setText(caption);
    }


    private void showSeekTime(String str) {
        // The total text is written only when the layout turns visible, so it is set once per
        // drag.
        if (progressTimeLayout.getVisibility() != View.VISIBLE) {
            progressTimeLayout.setVisibility(View.VISIBLE);
            totalPositionText.setText(str);
        }
    }

    //锁屏时显示
    private void requestShowOnLock() {
        // From API 27, the activity asks to show when locked and requests keyguard dismissal with
        // no callback; older versions add the two window flags instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, null);
        } else {
            final int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
            getWindow().addFlags(flags);

        }
    }
}
