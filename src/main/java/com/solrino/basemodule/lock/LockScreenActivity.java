/*
 * Shows a media player over the lock screen: the activity builds a LockCtrProvider from a class
 * name passed in the launch intent, treats the provider's lock view as either a UXVideoView or a
 * UXAudioPlayer, and drives play, pause, seek, previous and next through it. The provider reports
 * back through lockListener when a path is ready and when playback is prepared, reset or fails,
 * and when the current index changes. Those callbacks and the buttons share the flags isPlaying,
 * isSwitching, progressEnabled and isMuted. One Handler ticks the clock every second and the seek
 * bar every 500 ms, and every place that starts progress polling first clears all pending
 * messages, so only one clock loop and one progress loop run. The activity closes through
 * prepareFinish on back, on a slide gesture or on a home-key broadcast, which restores the saved
 * music volume.
 */
package com.solrino.basemodule.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.collect.R;
import com.solrino.collect.player.UXAudioPlayer;
import com.solrino.collect.player.UXVideoView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layout.SlipFinishLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import event.LockScreenEvent;
import app.eventbus.EventBusHelper;
import format.TimeFormatter;
import app.log.AppLogger;

/**
 * Acts as the listener for the seek bar and for the previous, play/pause and next buttons, all
 * wired in bindListeners.
 */
public class LockScreenActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private static final String LOG_TAG = "LockScreenActivity";
    /**
     * The two progress messages and the clock message each repost themselves when handled, so one
     * send starts a loop that runs until removeCallbacksAndMessages clears it.
     */
    private static final int MSG_UPDATE_VIDEO_PROGRESS = 0;
    private static final int MSG_UPDATE_AUDIO_PROGRESS = 1;
    private static final int MSG_UPDATE_CLOCK = 2;
    /**
     * Intent extra that holds the fully qualified class name of a LockCtrProvider, which onCreate
     * creates by reflection with its no-argument constructor.
     */
    public static final String INTENT_TYPE_KEY = "intent_type";
    private static final int PROGRESS_INTERVAL_MS = 500;
    public static final String ANDROID_LOG_TAG = "Android_" + LOG_TAG;
    /**
     * Assigned once in onCreate and used without null checks almost everywhere else, so no other
     * method may run before onCreate has created it.
     */
    private LockCtrProvider lockProvider;

    private ShapeableImageView coverImage;
    private TextView timeText, titleText, dateText, weekText, nickNameText;
    private TextView totalTimeText, currentTimeText;
    private SeekBar seekBar;

    private View progressContainer;
    private TextView positionText, durationText;
    private ImageView nextButton, previousButton, playPauseButton;

    private HomeKeyReceiver homeKeyReceiver;
    private SlipFinishLayout slipLayout;
    private RelativeLayout videoContainer;
    private UXVideoView videoView;
    private UXAudioPlayer audioPlayer;

    /**
     * Last position polled from the player, in milliseconds, as returned by getCurrentPosition.
     */
    private int playPosition = 0;
    /**
     * isSeeking pauses polled bar updates while the user drags, isSwitching is true from onReset
     * until onPrepared, and progressEnabled is false when the provider reports a locked state, in
     * which case the play button toggles mute instead of pausing.
     */
    private boolean isSeeking, isPlaying, isReady = false, progressEnabled, isSwitching, isMuted = false;
    private long lastTime;
    private AudioManager audioManager;
    /**
     * Music-stream volume recorded in onCreate and again before each mute. Previous, next and
     * finishing write it back.
     */
    private int savedVolume;
    /**
     * Stays at -1 until the provider calls onIndexChanged, and playPrevious and playNext do
     * nothing while it is -1.
     */
    private int currentIndex = -1;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_VIDEO_PROGRESS:
                    // The message is reposted before the null check, so a missing videoView only
                    // skips this tick and the loop keeps running.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_VIDEO_PROGRESS, PROGRESS_INTERVAL_MS);
                    // While the user drags, the polled position is not written, so the thumb is
                    // not pulled back under the finger.
                    if (!isSeeking) {
                        if (videoView == null) {
                            return true;
                        }
                        playPosition = videoView.getCurrentPosition();
                        updateProgress(playPosition, TimeFormatter.format(playPosition));
                    }
                    break;
                case MSG_UPDATE_AUDIO_PROGRESS:
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_AUDIO_PROGRESS, PROGRESS_INTERVAL_MS);
                    if (!isSeeking) {
                        if (audioPlayer == null) {
                            return true;
                        }
                        playPosition = audioPlayer.getCurrentPosition();
                        updateProgress(playPosition, TimeFormatter.format(playPosition));
                    }
                    break;
                case MSG_UPDATE_CLOCK:
                    // Runs once a second and formats the same timestamp three times: hours and
                    // minutes, month and day, and the short day-of-week name in the default
                    // locale.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_CLOCK, 1000);
                    long time = System.currentTimeMillis();
                    Date date = new Date(time);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    timeText.setText(sdf.format(date));
                    sdf = new SimpleDateFormat("MM月dd日");
                    dateText.setText(sdf.format(date));
                    sdf = new SimpleDateFormat("E");
                    weekText.setText(sdf.format(date));
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    LockCtrProvider.LockCtrProviderListener lockListener = new LockCtrProvider.LockCtrProviderListener() {
        @Override
        public void onError(int what, int extra) {
            // Only switches the button to the play icon. isPlaying and the polling loops are left
            // as they are.
            AppLogger.common(LOG_TAG, "onError what:" + what + "; extra:" + extra);
            updateVideoViewStatus(false);
        }

        @Override
        public int onReset() {
            // Marks a switch in progress, zeroes the bar and stops every handler message, the
            // clock included, until onPrepared restarts it. The current index is returned to the
            // provider.
            isSwitching = true;
            isPlaying = false;
            updateProgress(0, TimeFormatter.format(0L));
            updateVideoViewStatus(false);
            handler.removeCallbacksAndMessages(null);
            return currentIndex;
        }

        @Override
        public void onAudioPath(String path) {
            // Audio delivered this way is always played with source 5.
            playAudio(5, path);
        }

        @Override
        public void onPlayPath(int type, String path) {
            // A type of 6 goes to playVideo and a type of 4 goes to playAudio. Any other type is
            // ignored.
            if (type == 6) {
                //播放视频
                playVideo(type, path);
            } else if (type == 4) {
                //播放音频
                playAudio(type, path);
            }

        }

        @Override
        public void onReloadRequested() {
            reloadPlayer();
        }

        @Override
        public void onIndexChanged(int index) {
            currentIndex = index;
        }

        @Override
        public void onPrepared() {
            // Ends the switch and shows the pause icon. Only when progress is enabled does it set
            // the bar range from the player and restart the clock and the progress loop that
            // matches the lock view's type.
            isSwitching = false;
            updateVideoViewStatus(true);
            isPlaying = true;
            if (progressEnabled) {
                if (lockProvider.getLockView() instanceof UXVideoView) {
                    if (videoView != null) {
                        syncProgress(videoView);
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                        handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
                    }

                } else {
                    if (audioPlayer != null) {
                        syncProgress(audioPlayer);
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                        handler.sendEmptyMessage(MSG_UPDATE_AUDIO_PROGRESS);
                    }
                }

            }

        }

        @Override
        public void onShowInfo(String title, String nickName, String coverUrl, @IntegerRes int imageSize) {
            titleText.setText(title);
            // The cover is sized to the screen width minus 40 dp at a 16:9 ratio. For example, a
            // 1080 px screen with 40 dp equal to 120 px gives 960 × 540 px. imageSize serves as
            // both the placeholder and the error drawable.
            int imageWidth = DisplayUtils.SCREEN_WIDTH - DisplayUtils.dpToPx(40);
            int imageheight = imageWidth * 9 / 16;
            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            coverImage,
                            coverUrl,
                            ImageLoadOptions
                                    .create()
                                    .setResizeSizePx(imageWidth, imageheight)
                                    .setPlaceholderAndErrorDrawable(imageSize)
                                    .setCornerRadiusDp(8));
            nickNameText.setText(nickName);
        }
    };


    private void playAudio(int source, String path) {
        // Does nothing without a player or with an empty path. Otherwise it starts playback at
        // once and sets isPlaying without waiting for onPrepared.
        if (audioPlayer == null || TextUtils.isEmpty(path)) {
            return;
        }
        audioPlayer.setVideoPath(path, source);
        audioPlayer.start();
        isPlaying = true;

    }

    /**
     * Walks backward around the list, asking the provider to accept each index with
     * setLockEnabled(index, false) until one is accepted. If the walk wraps back to the starting
     * index, nothing changes. For example, with getLockType() at 3 and the index at 0, it tries 2,
     * then 1, then reaches 0 again and gives up.
     */
    private void playPrevious() {
        int temCurrentIndex = currentIndex;
        if (currentIndex == -1) {
            //没有上一个直播间
            AppLogger.common(LOG_TAG, "no previous roomInfo");
            return;
        }
        decrementIndex();
        while (temCurrentIndex != currentIndex) {

            AppLogger.common(LOG_TAG, "playPrevious currentPlayIndex:" + currentIndex);

            if (lockProvider.setLockEnabled(currentIndex, false)) {
                // Putting savedVolume back undoes any mute set by the play button in locked mode,
                // which is why onClick clears isMuted before calling this.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                break;
            }
            decrementIndex();

        }
        if (temCurrentIndex == currentIndex) {

            AppLogger.common(LOG_TAG, "loop all roomInfo, and cannot find previous room");
            return;
        }
        lockProvider.setPageName("click_lock_prev");
        reloadPlayer();
    }

    private void incrementIndex() {
        // getLockType() is used as the item count, so indexes wrap at its last value. With a count
        // of 3 the index goes 0, 1, 2, 0.
        if (currentIndex == lockProvider.getLockType() - 1) {
            currentIndex = 0;
            return;
        }
        currentIndex += 1;
    }

    private void bindListeners() {
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void syncProgress(MediaController.MediaPlayerControl control) {
        if (control == null) {
            return;
        }
        // The bar's range is the duration in milliseconds, so bar progress and player position use
        // the same unit.
        seekBar.setMax(control.getDuration());
        seekBar.setProgress(control.getCurrentPosition());
        currentTimeText.setText(TimeFormatter.format(control.getCurrentPosition()));
        totalTimeText.setText(TimeFormatter.format(control.getDuration()));
    }

    private void initPlayer() {
        AppLogger.common(LOG_TAG, "lock screen initPlayer()");
        // The runtime type of the provider's view decides which player field is set and which
        // setup runs. A view of any other type changes nothing.
        FrameLayout lockView = lockProvider.getLockView();

        if (lockView instanceof UXVideoView) {
            videoView = (UXVideoView) lockView;
            setupVideo();
        } else if (lockView instanceof UXAudioPlayer) {
            audioPlayer = (UXAudioPlayer) lockView;
            setupAudio();
        }
    }

    private void playVideo(int source, String path) {
        if (videoView == null || TextUtils.isEmpty(path)) {
            return;
        }
        videoView.setVideoPath(path, source);
        // A View can have only one parent, and addView throws if the view is still attached
        // elsewhere, so the view is detached before it is moved into videoContainer.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoContainer.addView(videoView);
        videoView.start();
        isPlaying = true;

    }

    private void decrementIndex() {
        // Mirrors incrementIndex. Index 0 wraps to getLockType() - 1. For example, with a count of
        // 3 the index goes 0, then 2, then 1.
        if (currentIndex == 0) {
            currentIndex = lockProvider.getLockType() - 1;
            return;
        }
        currentIndex -= 1;
    }

    @Override
    public void onClick(View view) {
        // Previous and next clear isMuted because a successful switch writes savedVolume back to
        // the stream.
        int viewId = view.getId();
        if (viewId == R.id.iv_lock_screen_play_preview) {
            isMuted = false;
            playPrevious();
        } else if (viewId == R.id.iv_lock_screen_play_pause) {
            togglePlayPause();
        } else if (viewId == R.id.iv_lock_screen_play_next) {
            isMuted = false;
            playNext();
        }
    }

    private boolean isProgressVisible() {
        return progressContainer != null && progressContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);

        // A missing extra, an unknown class, a class of the wrong type or one without a
        // no-argument constructor all land in the catch, which logs the error and closes the
        // activity before any view is set up.
        String providerName = getIntent().getStringExtra(INTENT_TYPE_KEY);
        try {
            lockProvider = (LockCtrProvider) Class.forName(providerName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.common(LOG_TAG, "lock screen player,provider error msg:" + e.getMessage());
            finish();
            return;
        }
        lockProvider.setLockListener(lockListener);
        AppLogger.common(LOG_TAG, "lock screen player onCreate()");
        // These window flags let the activity appear over the keyguard and dismiss it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The starting music volume is recorded so prepareFinish can restore it however the
        // activity ends.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The broadcast is unregistered in onDestroy, which keeps registration and removal paired
        // across the activity's life.
        ReceiverUtils.registerReceiver(this, homeKeyReceiver, filter);

        // The order is required: initData reads the views found by initViews and calls the
        // provider, and the listeners are attached only after the first state is shown.
        initViews();
        initData();
        bindListeners();
        EventBusHelper.postSticky(new LockScreenEvent());

    }

    private void prepareFinish() {
        // Stops all handler work, gives the provider the activity and page name before releasing
        // it, restores the music volume and finishes. onDestroy releases the provider again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        lockProvider.setData(this, getPageName());
        lockProvider.release();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (lockProvider != null) {
            lockProvider.release();
        }
        AppLogger.common(LOG_TAG, "onDestroy()" + ":->unregisterReceiver(mInnerReceiver)解除home监听Receiver");
    }

    @Override
    public void onBackPressed() {
        // Back finishes through the superclass, then prepareFinish does the same cleanup used by
        // the slide gesture and the home key.
        super.onBackPressed();
        prepareFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.common(LOG_TAG, "onPause()");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (!progressEnabled) {
            return;
        }
        if (isProgressVisible() && isSeeking) {
            updatePositionText(TimeFormatter.format(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // isSeeking is set before the progressEnabled check, so polling stops writing to the bar
        // even in locked mode. When progress is enabled, the overlay opens with "/" followed by
        // the total duration.
        isSeeking = true;
        if (!progressEnabled) {
            return;
        }
        if (lockProvider.getLockView() instanceof UXVideoView) {
            if (videoView != null) {
                showProgressWithDuration("/" + TimeFormatter.format(videoView.getDuration()));
            }
        } else {
            if (audioPlayer != null) {
                showProgressWithDuration("/" + TimeFormatter.format(audioPlayer.getDuration()));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // In locked mode the drag has no effect, and the bar snaps back to 0.
        isSeeking = false;
        if (!progressEnabled) {
            this.seekBar.setProgress(0);
            return;
        }
        //手动调节进度
        updateVideoViewStatus(true);
        // Seeks the active player to the bar position in milliseconds, resumes it and restarts the
        // clock and progress loops.
        FrameLayout view = lockProvider.getLockView();
        if (view instanceof UXVideoView) {
            if (videoView != null) {
                videoView.seekTo(seekBar.getProgress());
                videoView.start();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                    handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
                }
            }

        } else {
            if (audioPlayer != null) {
                audioPlayer.seekTo(seekBar.getProgress());
                audioPlayer.start();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                    handler.sendEmptyMessage(MSG_UPDATE_AUDIO_PROGRESS);
                }
            }
        }

        updatePositionText(TimeFormatter.format(seekBar.getProgress()));
        // This must come after removeCallbacksAndMessages above, which would otherwise also remove
        // the pending hide runnable.
        scheduleHideProgress();
    }

    private void initLockScreenInfo() {

        AppLogger.common(LOG_TAG, "lock screen player initLockScreenInfo()");
        // showLock runs before the view is read, and the runtime type of the view picks which
        // player field is set.
        lockProvider.showLock();
        FrameLayout frameLayout = lockProvider.getLockView();
        if (frameLayout instanceof UXVideoView) {
            videoView = (UXVideoView) frameLayout;
        } else {
            audioPlayer = (UXAudioPlayer) frameLayout;
        }
        if (videoView != null) {
            // In locked mode the bar and time labels are hidden and the state is shown as playing
            // without asking the player. Otherwise the real playing state is read, the bar is
            // synced and polling starts.
            if (lockProvider.isLocked()) {
                seekBar.setVisibility(View.INVISIBLE);
                progressEnabled = false;
                isPlaying = true;
                setTimeHidden(true);
                updateVideoViewStatus(true);
            } else {
                seekBar.setVisibility(View.VISIBLE);
                progressEnabled = true;
                isPlaying = videoView.isPlaying();
                setTimeHidden(false);
                syncProgress(videoView);
                updateVideoViewStatus(videoView.isPlaying());
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                    handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
                }
            }
        }
        if (audioPlayer != null) {
            if (lockProvider.isLocked()) {
                seekBar.setVisibility(View.INVISIBLE);
                progressEnabled = false;
                isPlaying = true;
                updateVideoViewStatus(true);
                setTimeHidden(true);
            } else {
                seekBar.setVisibility(View.VISIBLE);
                progressEnabled = true;
                isPlaying = audioPlayer.isPlaying();
                updateVideoViewStatus(audioPlayer.isPlaying());
                setTimeHidden(false);
                syncProgress(audioPlayer);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                    handler.sendEmptyMessage(MSG_UPDATE_AUDIO_PROGRESS);
                }
            }
        }
    }

    private void setupAudio() {
        // In locked mode the bar and times are hidden and the provider gets style 4. Otherwise the
        // progress UI is shown and the provider builds its view with this activity.
        if (lockProvider.isLocked()) {
            progressEnabled = false;
            playPauseButton.setImageResource(R.drawable.icon_playback_pause);
            seekBar.setVisibility(View.INVISIBLE);
            setTimeHidden(true);
            lockProvider.setLockStyle(4);
        } else {
            seekBar.setVisibility(View.VISIBLE);
            progressEnabled = true;
            setTimeHidden(false);

            lockProvider.initView(this);
        }

    }

    private void setupVideo() {
        // The same split as setupAudio, with style 6 in locked mode. Otherwise the path from
        // getLockText plays with source 7.
        if (lockProvider.isLocked()) {
            progressEnabled = false;
            playPauseButton.setImageResource(R.drawable.icon_playback_pause);
            seekBar.setVisibility(View.INVISIBLE);
            setTimeHidden(true);
            lockProvider.setLockStyle(6);
        } else {
            seekBar.setVisibility(View.VISIBLE);
            progressEnabled = true;
            setTimeHidden(false);
            playVideo(7, lockProvider.getLockText(this));
        }
    }

    /**
     * Writes the position to the bar and its pre-formatted text to the current-time label. Callers
     * format the same value they pass as progress.
     */
    private void updateProgress(int progress, String string) {
        seekBar.setProgress(progress);
        currentTimeText.setText(string);

    }

    /**
     * 刷新播放/暂停按钮的UI
     */
    public void updateVideoViewStatus(boolean isPlaying) {
        if (isPlaying) {
            playPauseButton.setImageResource(R.drawable.icon_playback_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.icon_playback_play);
        }
    }

    private void initViews() {
        AppLogger.common(LOG_TAG, "lock screen player initViews()");
        videoContainer = findViewById(R.id.rl_lock_screen_UXVideoView_container);
        coverImage = findViewById(R.id.iv_activity_lock_screen_at_back_cover);
        timeText = findViewById(R.id.tv_activity_lock_screen_at_back_time);
        dateText = findViewById(R.id.tv_activity_lock_screen_at_back_date);
        weekText = findViewById(R.id.tv_activity_lock_screen_at_back_week);
        titleText = findViewById(R.id.tv_activity_lock_screen_at_back_title);
        nickNameText = findViewById(R.id.tv_activity_lock_screen_at_back_nickName);
        currentTimeText = findViewById(R.id.tv_lock_screen_seekbar_nowseek);
        totalTimeText = findViewById(R.id.tv_lock_screen_seekbar_totalseek);
        previousButton = findViewById(R.id.iv_lock_screen_play_preview);
        nextButton = findViewById(R.id.iv_lock_screen_play_next);
        playPauseButton = findViewById(R.id.iv_lock_screen_play_pause);
        seekBar = findViewById(R.id.lock_screen_seekbar);

        progressContainer = findViewById(R.id.ll_play_progress_time);
        positionText = progressContainer.findViewById(R.id.tv_current_player_position);
        durationText = progressContainer.findViewById(R.id.tv_total_player_position);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        slipLayout = findViewById(R.id.sfl_lock_screen_at_back);
        // Sliding the layout to its finish point closes the activity through prepareFinish. The
        // decor view is handed over as the view that receives the touches.
        slipLayout.setOnSlippingFinishListener(() -> prepareFinish());
        slipLayout.setTouchView(getWindow().getDecorView());
    }

    private void initData() {
        AppLogger.common(LOG_TAG, "lock screen player initData()");
        // Resets the bar to zero and starts the clock loop before any provider work.
        isSeeking = false;
        updateProgress(0, TimeFormatter.format(0L));
        handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
        if (lockProvider == null) {
            return;
        }

        // When the provider gives exactly two values, they are used as the cover's width and
        // height in pixels, with a 40 dp margin on every side. Any other result keeps the layout's
        // size.
        int[] imageDate = lockProvider.getTouchPoints();
        if (imageDate != null && imageDate.length == 2) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
            int pading = DensityUtils.dipToPx(getApplicationContext(), 40.0F);
            layoutParams.setMargins(pading, pading, pading, pading);
            layoutParams.width = imageDate[0];
            layoutParams.height = imageDate[1];
            coverImage.setLayoutParams(layoutParams);
        }

        // hideLock comes first, then initLockScreenInfo calls showLock and reads the view, and
        // refresh runs last.
        lockProvider.hideLock();
        initLockScreenInfo();
        lockProvider.refresh();
    }

    private void setTimeHidden(boolean isHidden) {
        // INVISIBLE rather than GONE keeps the labels' space, so the layout does not shift when
        // they toggle.
        if (isHidden) {
            currentTimeText.setVisibility(View.INVISIBLE);
            totalTimeText.setVisibility(View.INVISIBLE);
        } else {
            currentTimeText.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
        }
    }

    private void updatePositionText(String position) {
        // The overlay text is written only while the overlay is shown.
        if (progressContainer.getVisibility() == View.VISIBLE) {
            positionText.setText(position);
        }
    }

    private void reloadPlayer() {
        // The provider must show and start its view before initPlayer reads it and casts it to a
        // player type.
        lockProvider.showLock();
        lockProvider.start();
        initPlayer();
    }

    private Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressContainer.getVisibility() != View.GONE) {
                progressContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Removing any pending hide first means each drag restarts the full 3000 ms timer instead of
     * hiding early.
     */
    private void scheduleHideProgress() {
        handler.removeCallbacks(hideProgressRunnable);
        handler.postDelayed(hideProgressRunnable, 3 * 1000);
    }


    private void showProgressWithDuration(String duration) {
        // The duration text is set only when the overlay changes from hidden to shown, so a drag
        // that starts while it is still visible keeps the earlier text.
        if (progressContainer.getVisibility() != View.VISIBLE) {
            progressContainer.setVisibility(View.VISIBLE);
            durationText.setText(duration);
        }
    }

    private void togglePlayPause() {
        AppLogger.common(LOG_TAG, "lock screen player playOrPause()");
        lockProvider.setPageName("click_lock_play");

        // During a switch, a tap only passes currentIndex to setWallpaperIndex and changes no
        // playback state.
        if (isSwitching) {
            //isSwitching表示视频切换期间
            lockProvider.setWallpaperIndex(currentIndex);
            return;
        }
        // In locked mode the button toggles mute on the music stream. For example, at volume 7 a
        // tap saves 7 and sets 0, and the next tap writes 7 back. The icon shows play while muted.
        if (!progressEnabled) {
            if (!isMuted) {
                isMuted = true;
                updateVideoViewStatus(false);
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else {
                isMuted = false;
                updateVideoViewStatus(true);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            }
            return;
        }

        // Otherwise it pauses or resumes the player for the lock view's type. Resuming restarts
        // the clock and progress loops, which onReset or a seek may have cleared.
        if (lockProvider.getLockView() instanceof UXVideoView) {
            if (videoView != null) {
                if (isPlaying) {//播放中
                    isPlaying = false;
                    updateVideoViewStatus(false);
                    videoView.pause();
                } else {//暂停
                    isPlaying = true;
                    updateVideoViewStatus(true);
                    videoView.start();

                    if (progressEnabled) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                            handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
                        }
                    }
                }
            }
        } else {
            if (audioPlayer != null) {
                if (isPlaying) {//播放中
                    isPlaying = false;
                    updateVideoViewStatus(false);
                    audioPlayer.pause();
                } else {//暂停
                    isPlaying = true;
                    updateVideoViewStatus(true);
                    audioPlayer.start();

                    if (progressEnabled) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessage(MSG_UPDATE_CLOCK);
                            handler.sendEmptyMessage(MSG_UPDATE_AUDIO_PROGRESS);
                        }
                    }
                }
            }
        }
        // Reached only in unlocked mode. It tells the provider whether playback is now running.
        lockProvider.setVisible(isPlaying);
    }

    private void playNext() {
        // Same walk as playPrevious but forward, with setLockEnabled(index, true). For example,
        // with a count of 3 and the index at 2, it tries 0, then 1, and gives up if it wraps back
        // to 2.
        int temCurrentIndex = currentIndex;
        if (currentIndex == -1) {
            //没有下一个视频
            AppLogger.common(LOG_TAG, "no previous roomInfo");
            return;
        }
        incrementIndex();
        while (temCurrentIndex != currentIndex) {

            AppLogger.common(LOG_TAG, "playNext currentPlayIndex:" + currentIndex);

            if (lockProvider.setLockEnabled(currentIndex, true)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                break;
            }
            incrementIndex();

        }
        if (temCurrentIndex == currentIndex) {

            AppLogger.common(LOG_TAG, "loop all roomInfo, and cannot find next room");
            return;
        }
        lockProvider.setPageName("click_lock_next");
        reloadPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While muted in locked mode, the volume keys are consumed, so the stream stays at zero
        // until the play button unmutes it.
        if (!progressEnabled) {
            if (isMuted) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                    case KeyEvent.KEYCODE_VOLUME_UP:
                    case KeyEvent.KEYCODE_VOLUME_MUTE:
                        return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Listens for the close-system-dialogs broadcast and finishes the activity through
     * prepareFinish only when the "reason" extra equals "homekey". Other reasons and a missing
     * extra are ignored.
     */
    class HomeKeyReceiver extends BroadcastReceiver {
        private static final String REASON_HOME_KEY = "homekey";
        private static final String REASON_EXTRA_KEY = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(REASON_EXTRA_KEY);
                if (reason != null) {
                    if (reason.equals(REASON_HOME_KEY)) {
                        AppLogger.common(LOG_TAG, "observe home" + ":->prepareFinish()");
                        prepareFinish();
                    }
                }
            }
        }
    }
}
