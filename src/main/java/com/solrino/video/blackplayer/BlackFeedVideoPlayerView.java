/*
 * A feed video controller that overlays the player surface with a cover image, a play button, two
 * progress bars and landscape-only top, bottom and lock controls. It switches them between a
 * portrait layout and a fullscreen landscape layout. Content arrives through setVideoData, which
 * loads the cover and sets up playback; the content's width-to-height ratio decides whether the
 * rotate button and the extra portrait bottom margins apply. Base playback callbacks (prepared,
 * pause, resume, completion, progress, seek) update the controls and report to the event tracker's
 * state for pageCode. The lock is never stored here; it is read from the BlackFeedCallback each
 * time. The layout and visibility helpers all consult screenOrientation, so it has to hold the
 * target orientation before they run.
 */
package com.solrino.video.blackplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.BaseData;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.video.R;
import com.solrino.video.event.VideoEventTracker;
import com.solrino.video.util.ScreenSwitchUtils;
import com.solrino.video.view.LikePopView;
import com.solrino.video.view.PlayLetPlayInterceptView;
import peldelin.LoginGuideManager;
import net.lanvotro.NetworkUtils2;

/**
 * Extends the base video controller and is itself the click listener for its buttons and the
 * change listener for both seek bars.
 */
public class BlackFeedVideoPlayerView extends YocaBaseVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "BlackFeedVideoPlayerView";

    /**
     * Values stored in screenOrientation; the layout code tests for ORIENTATION_PORTRAIT and
     * treats any other value as landscape.
     */
    private static final int ORIENTATION_PORTRAIT = 0;
    private static final int ORIENTATION_LANDSCAPE = 1;

    /**
     * Set true when the orientation sensor is started through screenSwitch and false when it is
     * stopped.
     */
    public boolean isScreenSwitchLandscape;
    private int screenOrientation;
    /**
     * When false, the sensor is never started or stopped here, and toggleFullscreen hides the
     * rotate button as its last step.
     */
    public boolean supportRotate = true;

    /**
     * Forces the rotate button hidden in setRotateBtnVisibility, whatever visibility is requested.
     */
    private boolean fixedHideRotateBtn;
    /**
     * While true, taps on play, on the like pop and on the landscape surface go to the
     * GoLiveClickListener when one is set. The play-button runnables and the portrait layout also
     * leave the play button hidden.
     */
    private boolean toLiveShow;
    /**
     * Content that drives layout and playback decisions: aspect ratio, cover, playability and the
     * login guide. Set by setVideoData; the separate video field is only passed to tracking
     * events.
     */
    protected DataHomeVideoContent dataHomeVideoContent;
    protected int playPosition;
    private DataHomeVideoContent video;
    /**
     * pageCode keys the tracker's per-page state; recommendSource is only passed to tracking
     * events.
     */
    private int recommendSource;
    private int pageCode;

    private View externalControlView;
    private GoLiveClickListener goLiveClickListener;
    /**
     * Supplies the lock state through isPausedByUser and receives lock, favorite and end-of-feed
     * events.
     */
    private BlackFeedCallback feedActionListener;
    private View playInterceptView;
    private ScreenSwitchUtils screenSwitch;
    private LoginGuideManager videoLoginGuide;

    /**
     * Position from the last updateProgress call that moved the bars; when the same position
     * arrives again, the bar and listener updates are skipped.
     */
    private int lastPosition;
    private int lastDuration;
    /**
     * Seek target in the player's duration units, recomputed on every seek bar change.
     * onStopTrackingTouch seeks to it, and both tracking callbacks report it.
     */
    private long seekTargetPosition2;

    private ImageView coverImage;
    private ImageView playButton;
    private TextView rotateButton;
    private TextView seekTimeText;
    private RelativeLayout topArea;
    private ImageView backButton;
    private ImageView shareButton;
    private LinearLayout bottomArea;
    private ImageView playNextButton;
    private SeekBar progressSeekBar;
    private SeekBar normalSeekBar;
    private TextView timeText;
    private LikePopView likePopView;

    private SparkButton landSparkLikeButton;
    private TextView landLikeNumText;
    private TextView landSelectButton;
    private ImageView landLockButton;

    /**
     * Both animators are built on first use and then reused. showPlayAnimator fades the play
     * button in; hidePlayAnimator fades it out and then sets it GONE.
     */
    private ObjectAnimator showPlayAnimator;
    private ObjectAnimator hidePlayAnimator;

    private LikeDoubleClickListener likeDoubleClickListener;

    /**
     * Runs when the fade-in ends. It makes the play button visible only if it is still hidden,
     * this controller is the current player and live mode is off.
     */
    private final Runnable showPlayButtonRunnable = new Runnable() {
        @Override
        public void run() {
            if (playButton != null && !ViewUtils.isVisible(playButton)
                    && isCurrentPlayer() && !toLiveShow) {
                playButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Runs when the fade-in starts, so the button is VISIBLE while its alpha rises from 0; skipped
     * in live mode.
     */
    private final Runnable hidePlayButtonRunnable = new Runnable() {
        @Override
        public void run() {
            if (toLiveShow) {
                return;
            }
            playButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Notified on a portrait double tap, whether it comes from the surface or from the like pop.
     */
    public interface LikeDoubleClickListener {
        void onLikeDoubleClick();
    }

    /**
     * Takes over play, like-pop and landscape surface taps while live mode is on.
     */
    public interface GoLiveClickListener {
        void onGoLiveClick();
    }

    public BlackFeedVideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public BlackFeedVideoPlayerView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    /**
     * In portrait, fades the play button out over 100 ms and then sets it GONE. In landscape it
     * only swaps in the start-state icon and leaves visibility alone. Does nothing while locked.
     * Called after resume and after prepare.
     */
    private void showPlayButton() {
        if (isLocked()) {
            return;
        }
        if (screenOrientation == ORIENTATION_PORTRAIT) {
            if (hidePlayAnimator == null) {
                hidePlayAnimator = ObjectAnimator.ofFloat(playButton, "alpha", 1F, 0F);
                hidePlayAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        playButton.setVisibility(View.GONE);
                    }
                });
                hidePlayAnimator.setDuration(100);
            }
            hidePlayAnimator.start();
        } else {
            playButton.setImageResource(R.drawable.video_icon_land_play_state_start);
        }
    }

    /**
     * Locked only when a listener is set and it reports isPausedByUser; with no listener, the
     * controls are never locked.
     */
    private boolean isLocked() {
        return feedActionListener != null && feedActionListener.isPausedByUser();
    }

    private boolean isPortrait() {
        return screenOrientation == ORIENTATION_PORTRAIT;
    }

    /**
     * Reached from updateStateView for states 1 and 8. Each branch writes back the orientation it
     * tested, so screenOrientation keeps its value. Landscape videos start the sensor and show the
     * rotate button only while still in portrait. Other videos stop the sensor. The method then
     * reports which layout was shown and reapplies it through onOrientationChanged.
     */
    private void toggleFullscreen() {
        if (isLandscapeVideo()) {
            if (screenOrientation == ORIENTATION_PORTRAIT) {
                setRotateBtnVisibility(View.VISIBLE);
                screenOrientation = ORIENTATION_PORTRAIT;
            } else {
                setRotateBtnVisibility(View.GONE);
                screenOrientation = ORIENTATION_LANDSCAPE;
            }
            if (supportRotate && screenSwitch != null) {
                screenSwitch.startSensor((Activity) context, getOrientationParam());
                isScreenSwitchLandscape = true;
            }
            VideoEventTracker.getInstance().reportVideoPlayEvent(getContext(), "video_fullscreen_horizontal_show", recommendSource, pageCode, video, "7");
        } else {
            setRotateBtnVisibility(View.GONE);
            screenOrientation = ORIENTATION_PORTRAIT;
            if (supportRotate && screenSwitch != null) {
                screenSwitch.stopSensor(getOrientationParam());
                isScreenSwitchLandscape = false;
            }
            VideoEventTracker.getInstance().reportVideoPlayEvent(getContext(), "video_fullscreen_vertical_show", recommendSource, pageCode, video, "7");
        }
        onOrientationChanged(screenOrientation);
        // Runs last, so turning rotation off wins over any rotate-button visibility chosen above
        // or inside the layout methods.
        if (!supportRotate) {
            setRotateBtnVisibility(View.GONE);
        }
    }

    /**
     * True only in landscape with both the top and the bottom area showing. In that case a surface
     * tap toggles playback instead of revealing the controls.
     */
    private boolean isLandscapeControlsVisible() {
        if (isPortrait()) {
            return false;
        }
        return topArea != null && ViewUtils.isVisible(topArea)
                && bottomArea != null && ViewUtils.isVisible(bottomArea);
    }

    /**
     * Asks the callback to flip the lock by passing the opposite of the current state, then reads
     * isLocked again for every later step. The icon, controls and sensor therefore follow whatever
     * the callback now reports. Locked hides the landscape controls and stops the sensor; unlocked
     * shows them and restarts it.
     */
    private void toggleLock() {
        if (feedActionListener != null) {
            feedActionListener.onFullscreenChanged(!isLocked());
        }
        if (landLockButton != null) {
            landLockButton.setImageResource(
                    isLocked()
                            ? R.drawable.video_icon_landscape_lock_state_locked
                            : R.drawable.video_icon_landscape_lock_state_unlock
            );
        }
        setControlViewWithoutLockViewVisibility(isLocked() ? View.GONE : View.VISIBLE);
        if (supportRotate && screenSwitch != null) {
            if (isLocked()) {
                screenSwitch.stopSensor(getOrientationParam());
                isScreenSwitchLandscape = false;
            } else {
                screenSwitch.startSensor((Activity) context, getOrientationParam());
                isScreenSwitchLandscape = true;
            }
        }
    }

    /**
     * Requests a fullscreen window and hides the portrait-only views and the play button. The top,
     * bottom and lock views are shown unless locked, and the back button gets a 12 dp start
     * margin. screenOrientation is written first so that updateBottomMargins, which checks
     * isPortrait, zeroes the margins.
     */
    private void applyLandscapeLayout() {
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenOrientation = ORIENTATION_LANDSCAPE;
        likePopView.setVisibility(View.GONE);
        setRotateBtnVisibility(View.GONE);
        normalSeekBar.setVisibility(View.GONE);
        seekTimeText.setVisibility(View.GONE);

        if (isLocked()) {
            topArea.setVisibility(View.GONE);
            bottomArea.setVisibility(View.GONE);
            landLockButton.setVisibility(View.GONE);
        } else {
            topArea.setVisibility(View.VISIBLE);
            bottomArea.setVisibility(View.VISIBLE);
            landLockButton.setVisibility(View.VISIBLE);
        }
        playButton.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = backButton.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).setMarginStart(DensityUtils.dpToPxInt(12));
        }

        updateBottomMargins();
        updateLockIcon();
    }

    /**
     * Clears the fullscreen flag, shows the like pop, shows the rotate button only for a landscape
     * video, hides the landscape controls and leaves the thin seek bar visible. The play button
     * stays visible only in state 3, the state a like-pop tap resumes from, and only with live
     * mode off. The back button gets a 57 dp start margin.
     */
    private void applyPortraitLayout() {
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        screenOrientation = ORIENTATION_PORTRAIT;
        likePopView.setVisibility(View.VISIBLE);

        if (isLandscapeVideo()) {
            setRotateBtnVisibility(View.VISIBLE);
        } else {
            setRotateBtnVisibility(View.GONE);
        }

        normalSeekBar.setVisibility(View.GONE);
        seekTimeText.setVisibility(View.GONE);

        topArea.setVisibility(View.GONE);
        bottomArea.setVisibility(View.GONE);
        landLockButton.setVisibility(View.GONE);
        normalSeekBar.setVisibility(View.VISIBLE);

        // currentState is read as left by the base controller, so this must run after any state
        // change that should affect the play button.
        boolean isPaused = (currentState == 3 && !toLiveShow);
        playButton.setVisibility(isPaused ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams params = backButton.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).setMarginStart(DensityUtils.dpToPxInt(57));
        }

        updateBottomMargins();
        updateLockIcon();
    }

    /**
     * Clears both primary and secondary progress; used when the duration is not positive.
     */
    private void resetProgressBars() {
        if (progressSeekBar != null) {
            progressSeekBar.setProgress(0);
            progressSeekBar.setSecondaryProgress(0);
        }
        if (normalSeekBar != null) {
            normalSeekBar.setProgress(0);
            normalSeekBar.setSecondaryProgress(0);
        }
    }

    // Runs directly on the main thread, otherwise posts the runnable to the view.
    private void runOnUiThread(@Nullable View view, @NonNull Runnable runnable) {
        Looper looper = Looper.myLooper();
        if (looper == Looper.getMainLooper()) {
            runnable.run();
        } else if (view != null) {
            view.removeCallbacks(runnable);
            view.post(runnable);
        }
    }

    private void updateLockIcon() {
        if (landLockButton != null) {
            landLockButton.setImageResource(
                    isLocked()
                            ? R.drawable.video_icon_landscape_lock_state_locked
                            : R.drawable.video_icon_landscape_lock_state_unlock
            );
        }
    }

    /**
     * Passed to the sensor calls: 1 in portrait, 0 in landscape.
     */
    private int getOrientationParam() {
        return isPortrait() ? 1 : 0;
    }

    // Places the rotate button just outside the area the video is rendered in.
    private void updateRotateButtonMargin() {
        // isLandscapeVideo also guarantees a positive width and height, so the division below
        // never divides by zero.
        if (!isLandscapeVideo()) {
            return;
        }
        int videoWidth = dataHomeVideoContent.getWidth();
        int videoHeight = dataHomeVideoContent.getHeight();

        float displayWidth = DisplayUtils.getScreenWidth(getActivityContext()) * 1.0f;
        // Screens with a height-to-width ratio under 2.0 anchor the button to the top; taller
        // screens anchor it to the bottom. A zero screen width counts as a tall screen.
        boolean isNormalRatio = displayWidth > 0
                && DisplayUtils.getScreenHeight(getActivityContext()) / displayWidth < 2.0f;

        // Height of the video when scaled to the full screen width. For example, a 1920x1080 video
        // on a 1080 px wide screen gives 1080 / 1920 * 1080 = 607 px.
        int renderedHeight = (int) ((DisplayUtils.getScreenWidth(getActivityContext()) / (videoWidth * 1.0f)) * videoHeight);
        if (renderedHeight <= 0) {
            return;
        }
        int baseMargin = (int) getResources().getDimension(R.dimen.video_surface_margin_bottom);
        // Take half the vertical space the video leaves after removing the base margin, add the
        // base margin back and subtract 40 dp. With a 2340 px screen, a 150 px base, a 607 px
        // video and 40 dp = 120 px: (2340 - 150 - 607) / 2 + 150 - 120 = 821. The top margin below
        // is the same half-gap minus 40 dp: 791 - 120 = 671.
        int bottomMargin = (DisplayUtils.getScreenHeight(getActivityContext())
                - baseMargin
                - renderedHeight) / 2
                + baseMargin
                - DensityUtils.dpToPxInt(40);
        int topMargin = (DisplayUtils.getScreenHeight(getActivityContext())
                - baseMargin
                - renderedHeight) / 2
                - DensityUtils.dpToPxInt(40);

        ViewGroup.LayoutParams rawParams = rotateButton.getLayoutParams();
        if (rawParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rawParams;
            // Only the margin for the chosen edge is compared. When it differs, the other edge's
            // constraint and margin are cleared so the two anchors never apply together.
            if (!isNormalRatio) {
                if (params.bottomMargin != bottomMargin) {
                    params.bottomMargin = bottomMargin;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    params.topMargin = 0;
                }
            } else {
                if (params.topMargin != topMargin) {
                    params.topMargin = topMargin;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.bottomMargin = 0;
                }
            }
        }
    }

    /**
     * The surface, cover and play button get the video_surface_margin_bottom dimension as their
     * bottom margin only when a landscape video is shown in portrait. Every other case sets 0.
     * Returns early if any of those three views is missing.
     */
    private void updateBottomMargins() {
        if (surfaceContainer == null) {
            return;
        }
        if (coverImage == null) {
            return;
        }
        if (playButton == null) {
            return;
        }
        int offset = (int) getResources().getDimension(R.dimen.video_surface_margin_bottom);

        ViewGroup.LayoutParams surfaceParams = surfaceContainer.getLayoutParams();
        if (surfaceParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) surfaceParams;
            params.bottomMargin = (isPortrait() && isLandscapeVideo()) ? offset : 0;
        }

        ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
        if (coverParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverParams;
            params.bottomMargin = (isPortrait() && isLandscapeVideo()) ? offset : 0;
        }

        ViewGroup.LayoutParams playParams = playButton.getLayoutParams();
        if (playParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playParams;
            params.bottomMargin = (isPortrait() && isLandscapeVideo()) ? offset : 0;
        }

        // The intercept view is optional and comes from setPlayInterceptView. It gets half the
        // offset, truncated: 151 px gives 75.
        if (playInterceptView != null) {
            ViewGroup.LayoutParams interceptParams = playInterceptView.getLayoutParams();
            if (interceptParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) interceptParams;
                params.bottomMargin = (isPortrait() && isLandscapeVideo()) ? (int) (offset / 2.0) : 0;
            }
        }
    }

    /**
     * Applied for state 0. Chooses the portrait or landscape control set from screenOrientation
     * and the lock, then shows the cover and hides the play button.
     */
    private void updateControlsForState() {
        if (isPortrait()) {
            topArea.setVisibility(View.GONE);
            bottomArea.setVisibility(View.GONE);
            landLockButton.setVisibility(View.GONE);
            normalSeekBar.setVisibility(View.VISIBLE);
        } else {
            if (isLocked()) {
                topArea.setVisibility(View.GONE);
                bottomArea.setVisibility(View.GONE);
                landLockButton.setVisibility(View.GONE);
            } else {
                topArea.setVisibility(View.VISIBLE);
                bottomArea.setVisibility(View.VISIBLE);
                landLockButton.setVisibility(View.VISIBLE);
            }
            normalSeekBar.setVisibility(View.GONE);
            updateLockIcon();
        }

        coverImage.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
    }

    /**
     * Called after a pause. Sets the pause-state icon and fades the button from alpha 0 to 1 over
     * 200 ms; skipped while locked.
     */
    private void showPauseButton() {
        if (isLocked()) {
            return;
        }
        playButton.setImageResource(R.drawable.video_icon_land_play_state_pause);
        if (showPlayAnimator == null) {
            showPlayAnimator = ObjectAnimator.ofFloat(playButton, "alpha", 0F, 1F);
            // The start callback makes the button visible before its alpha rises. The end callback
            // re-checks conditions that may have changed during the fade.
            showPlayAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    runOnUiThread(playButton, showPlayButtonRunnable);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    runOnUiThread(playButton, hidePlayButtonRunnable);
                }
            });
            showPlayAnimator.setDuration(200);
        }
        showPlayAnimator.start();
    }

    /**
     * Landscape only. Applies the visibility to the top and bottom areas and to the play button,
     * except that the play button stays GONE for content marked unplayable. Callers handle the
     * lock button.
     */
    private void setControlViewWithoutLockViewVisibility(int visibility) {
        if (!isPortrait()) {
            bottomArea.setVisibility(visibility);
            topArea.setVisibility(visibility);
            if (dataHomeVideoContent != null && dataHomeVideoContent.isVideoCanNotPlay()) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(visibility);
            }
        }
    }

    @Override
    protected void initView(Context context) {
        // surfaceContainer is not assigned in this class, so it has to be set by the time the base
        // initView returns.
        super.initView(context);

        coverImage = findViewById(R.id.iv_video_cover);
        playButton = findViewById(R.id.iv_play);
        rotateButton = findViewById(R.id.iv_rotate);
        seekTimeText = findViewById(R.id.tv_seek_text);
        topArea = findViewById(R.id.top_area);
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        bottomArea = findViewById(R.id.bottom_area);
        playNextButton = findViewById(R.id.iv_play_next);
        progressSeekBar = findViewById(R.id.seek_bar_progress);
        normalSeekBar = findViewById(R.id.seek_bar_progress_normal);
        timeText = findViewById(R.id.tv_current_time_and_total_time);
        likePopView = findViewById(R.id.like_pop_view);

        surfaceContainer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playNextButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        likePopView.setOnLikePopClickListenser(new LikePopView.OnLikePopClickListener() {
            @Override
            public void onLikeClick() {
                // Taps are ignored while the state is 0 or negative. Otherwise live mode
                // redirects, state 2 pauses and reports the favorite flag false, state 3 resumes
                // and reports true, and any other state is only logged.
                if (getCurrentState() < 0 || getCurrentState() == 0) {
                    AppLogger.videoInfo(TAG, "onLikePopClick play status is idle, current play state = " + getCurrentState());
                    return;
                }
                if (toLiveShow && goLiveClickListener != null) {
                    goLiveClickListener.onGoLiveClick();
                    return;
                }
                if (getCurrentState() == 2) {
                    onVideoPause();
                    feedActionListener.onFeedFavoriteChanged(dataHomeVideoContent, false);
                } else if (getCurrentState() == 3) {
                    onVideoResume();
                    feedActionListener.onFeedFavoriteChanged(dataHomeVideoContent, true);
                } else {
                    AppLogger.videoInfo(TAG, "onLikePopClick play status error, current play state = " + getCurrentState());
                }
            }
        });
        // Like-pop double taps are forwarded only in portrait, matching handleDoubleTap.
        likePopView.setOnDoubleClickListener(new LikePopView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (!isPortrait()) {
                    return;
                }
                if (likeDoubleClickListener != null) {
                    likeDoubleClickListener.onLikeDoubleClick();
                }
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(this);
        normalSeekBar.setOnSeekBarChangeListener(this);
        // Both bars stay disabled until onPrepared enables them, so no seek can be dragged before
        // preparation.
        progressSeekBar.setEnabled(false);
        normalSeekBar.setEnabled(false);

        setLooping(false);
        setAspectRatio(5);

        // The landscape like and select views come from the same layout but can be replaced
        // through their setters; the select button starts hidden.
        landSparkLikeButton = findViewById(R.id.iv_video_feed_like_num_land);
        landLikeNumText = findViewById(R.id.tv_video_feed_like_num_land);
        landSelectButton = findViewById(R.id.tv_video_feed_select_land);
        landSelectButton.setVisibility(View.GONE);
        landLockButton = findViewById(R.id.iv_land_lock);
        landLockButton.setOnClickListener(this);
    }

    /**
     * The base handling always runs; the like listener is told only in portrait.
     */
    @Override
    public void handleDoubleTap(MotionEvent event) {
        super.handleDoubleTap(event);
        if (!isPortrait()) {
            return;
        }
        if (likeDoubleClickListener != null) {
            likeDoubleClickListener.onLikeDoubleClick();
        }
    }

    /**
     * With a positive duration and a changed position, both bars show the position as a
     * percentage. The main bar's secondary progress is the buffered percentage, while the thin
     * bar's is seekPosition. The time text and any PlaybackProgressListener are updated too. In
     * every other case only the time text is set, using the content's duration multiplied by 1000.
     */
    @Override
    protected void updateProgress(int position, int seekPosition, int duration) {
        boolean invalidDuration = false;
        if (duration <= 0) {
            invalidDuration = true;
        }

        // A duration of 0 or less resets both bars and skips the percentage branch, which divides
        // by the duration.
        if (invalidDuration) {
            resetProgressBars();
        }

        if (lastPosition != position && !invalidDuration) {
            lastPosition = position;
            lastDuration = duration;

            // Float math keeps position * 100 from overflowing an int and truncates toward zero:
            // 30000 of 120000 gives 25, and 59999 gives 49.
            int progress = (int) (position * 100f / duration);
            progressSeekBar.setProgress(progress);
            normalSeekBar.setProgress(progress);

            int buffer = getYocaVideoManager().getBufferedPercentage();
            progressSeekBar.setSecondaryProgress(buffer);
            normalSeekBar.setSecondaryProgress(seekPosition);
            timeText.setText(DisplayUtils.formatTime(position) + "/" + DisplayUtils.formatTime(duration));
            if (videoPlayerCallBack instanceof PlaybackProgressListener) {
                ((PlaybackProgressListener) videoPlayerCallBack).onProgress(this, position, duration);
            }
        } else {
            if (dataHomeVideoContent != null) {
                timeText.setText(DisplayUtils.formatTime(position) + "/" + DisplayUtils.formatTime(dataHomeVideoContent.getDuration() * 1000));
            }
        }
    }

    /**
     * Landscape means width over height above 1.1. A 1920x1080 video gives 1.78 and qualifies;
     * 1000x950 gives 1.05 and does not. Missing content or a non-positive size counts as not
     * landscape.
     */
    public boolean isLandscapeVideo() {
        if (dataHomeVideoContent == null
                || dataHomeVideoContent.getHeight() <= 0
                || dataHomeVideoContent.getWidth() <= 0) {
            AppLogger.videoInfo(TAG, "isShouldLandVideo() error : width or height size <= 0");
            return false;
        }
        int height = dataHomeVideoContent.getHeight();
        int width = dataHomeVideoContent.getWidth();
        if (height <= 0 || width <= 0) {
            return false;
        }
        return ((float) dataHomeVideoContent.getWidth() / dataHomeVideoContent.getHeight()) > 1.1f;
    }

    public void loadCoverImage() {
        if (dataHomeVideoContent == null) {
            AppLogger.videoInfo(TAG, "loadCoverImage mDataHomeVideoContent is null");
            return;
        }
        // FIT_CENTER keeps the whole cover visible. An empty cover URL shows a local placeholder
        // instead of loading anything.
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (TextUtils.isEmpty(dataHomeVideoContent.getCoverPic())) {
            coverImage.setImageResource(R.drawable.bg_bro);
        } else {
            // Missing width or height falls back to the screen size for the resize size. Unplayable
            // items get a blur of radius 30, sigma 30.
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setResizeMode(2)
                    .setResizeSizePx(
                            dataHomeVideoContent.getWidth() > 0 ? dataHomeVideoContent.getWidth() : screenWidth,
                            dataHomeVideoContent.getHeight() > 0 ? dataHomeVideoContent.getHeight() : screenHeight
                    );
            if (!dataHomeVideoContent.isVideoCanPlay()) {
                options.setBlur(30, 30);
            }
            UxinImageLoader.getInstance().displayWithOptions(coverImage, dataHomeVideoContent.getCoverPic(), options);
        }
    }

    /**
     * The render view is then measured again for the new layout (its measure helper sizes the
     * video to whatever space the layout gives it; it keeps no orientation of its own).
     */
    public void onOrientationChanged(int orientation) {
        // Any value other than 0 applies the landscape layout; both layout methods write
        // screenOrientation themselves.
        if (orientation == ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
        } else {
            applyLandscapeLayout();
        }
        if (renderView != null) {
            renderView.requestLayout();
        }
    }

    /**
     * After the base start logic, reports the start to the page's tracker state with the current
     * position and duration.
     */
    @Override
    public void startAfterPrepared2() {
        super.startAfterPrepared2();
        VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onStart(context, getCurrentPositionWhenPlaying(), (int) getDuration());
    }

    /**
     * Acts only in landscape while the state is 2; onClick calls it right after toggleLock.
     */
    public void onLockIconClicked(View view) {
        if (isPortrait()) {
            return;
        }
        if (currentState != 2) {
            return;
        }
        showControlsAndScheduleHide();
    }

    /**
     * Two guards run before the base start: content marked unplayable and an empty video URL each
     * push state 8 with a reason and return. Null content skips the first guard.
     */
    @Override
    public void startPlayLogic2(String from) {
        if (dataHomeVideoContent != null
                && !dataHomeVideoContent.isVideoCanPlay()) {
            AppLogger.videoInfo(TAG, "startPlayLogic() error, video type"
                    + dataHomeVideoContent.getSubType()
                    + "play type:"
                    + dataHomeVideoContent.getCanPlayType() + " " + from);
            notifyPlayStateChanged(8, "startPlayLogic intercept - play let");
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            AppLogger.videoInfo(TAG, "startPlayLogic() error = video url is null," + from);
            notifyPlayStateChanged(8, "startPlayLogic intercept - mUrl is empty");
            return;
        }
        super.startPlayLogic2(from);
    }

    @Override
    public void onVideoPause() {
        // The base pause runs first, then the tracker records the stop and the pause icon fades
        // in.
        super.onVideoPause();
        VideoEventTracker.getInstance().reportStopVideo(
                VideoEventTracker.getInstance().getOrCreateState(this.pageCode),
                getContext()
        );
        showPauseButton();
    }

    /**
     * Prepares the current URL again through prepareVideo2; an empty URL is logged and nothing
     * else happens.
     */
    public void restartPlay2() {
        if (TextUtils.isEmpty(videoUrl)) {
            AppLogger.videoInfo(TAG, "restartPlay() error = video url is null,");
            return;
        }
        prepareVideo2();
    }

    @Override
    public void updateStateView(int newState) {
        // States other than 0, 1 and 8 leave the controls untouched.
        switch (newState) {
            case 0:
                updateControlsForState();
                break;
            case 1:
                toggleFullscreen();
                break;
            case 8:
                toggleFullscreen();
                break;
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Once playback finishes in portrait for the current player, the list may scroll again.
        if (isPortrait() && videoPlayerCallBack instanceof PlaybackProgressListener && isCurrentPlayer()) {
            ((PlaybackProgressListener) videoPlayerCallBack).setScrollEnabled(true);
        }
        // The tracker receives the position of the globally current player. Any exception here is
        // printed and not rethrown, after the base completion has already run.
        try {
            if (PlayerManager.getInstance().getCurrentPlayer() != null) {
                long currentPosition = PlayerManager.getInstance().getCurrentPlayer().getCurrentPosition();
                VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onAutoComplete(currentPosition, getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the orientation the activity requests, applies the matching layout directly and then
     * reports the click. Both the rotate and back buttons route here.
     */
    public void toggleOrientation() {
        if (!isPortrait()) {
            screenOrientation = ORIENTATION_PORTRAIT;
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            applyPortraitLayout();
        } else {
            screenOrientation = ORIENTATION_LANDSCAPE;
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            applyLandscapeLayout();
        }
        VideoEventTracker.getInstance().reportVideoPlayEvent(getContext(), "horizontal_fullscreen_overturn_click", recommendSource, pageCode, video, "1");
    }

    public DataHomeVideoContent getDataHomeVideoContent() {
        return dataHomeVideoContent;
    }

    public ImageView getLandScreenShare() {
        return shareButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_controller_black_feed_layout;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public SparkButton getSparkButtonLikeLand() {
        return landSparkLikeButton;
    }

    public TextView getTvLikeNumLand() {
        return landLikeNumText;
    }

    public TextView getTvSelectSetLandBtn() {
        return landSelectButton;
    }

    @Override
    protected void onSeekGestureEnd() {
        seekTimeText.setVisibility(View.GONE);
    }

    @Override
    public void onVideoResume() {
        // The login guide can take over the resume. If it shows, the method returns without
        // resuming, tracking or touching the play button.
        if (videoLoginGuide != null && dataHomeVideoContent != null) {
            if (videoLoginGuide.showLoginGuideByCount2(
                    dataHomeVideoContent.getId(),
                    dataHomeVideoContent.isPlayLetVideoBySubType(),
                    dataHomeVideoContent.getBizType())
            ) {
                return;
            }
        }
        VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onResume(false, getCurrentPositionWhenPlaying(), getContext());
        // The current player resumes in place; any other controller goes through the full start
        // logic with its guards.
        if (isCurrentPlayer()) {
            super.onVideoResume();
        } else {
            startPlayLogic2("BlackFeedVideoPlayerView onVideoResume()");
        }
        // Fades the play button out in portrait because playback is resuming; tracking reports
        // playing only if the state is 2 by the end.
        showPlayButton();
        if (currentState == 2) {
            VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onPlaying();
        }
    }

    @Override
    protected void hideCoverImage() {
        coverImage.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_rotate) {
            toggleOrientation();
        } else if (id == R.id.iv_back) {
            toggleOrientation();
        } else if (id == R.id.surface_container) {
            // Surface taps are ignored while locked or in state 8. In landscape with the controls
            // showing, they toggle playback, or redirect in live mode; otherwise they reveal the
            // controls.
            if (isLocked()) {
                return;
            }
            if (currentState == 8) {
                return;
            }
            if (isLandscapeControlsVisible()) {
                if (toLiveShow && goLiveClickListener != null) {
                    goLiveClickListener.onGoLiveClick();
                    return;
                }
                // Only a pause reports the favorite flag here; a resume does not.
                if (currentState == 2) {
                    onVideoPause();
                    feedActionListener.onFeedFavoriteChanged(dataHomeVideoContent, false);
                } else {
                    onVideoResume();
                }
            } else {
                setControlViewVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_play) {
            if (toLiveShow && goLiveClickListener != null) {
                goLiveClickListener.onGoLiveClick();
                return;
            }
            // A tap in state 2 reports the favorite flag false before the base start-icon handling
            // runs.
            if (getCurrentState() == 2) {
                feedActionListener.onFeedFavoriteChanged(dataHomeVideoContent, false);
            }
            onClickStartIcon();
        } else if (id == R.id.iv_play_next) {
            if (feedActionListener != null) {
                feedActionListener.onFeedEnd();
            }
        } else if (id == R.id.iv_land_lock) {
            // toggleLock runs first. onLockIconClicked then reshows the controls with a scheduled
            // hide when in landscape and state 2.
            toggleLock();
            onLockIconClicked(view);
        }
    }

    @Override
    public void onCompletion() {
        // Follows the same tracker pattern as onAutoCompletion but reports a full completion;
        // exceptions are printed and not rethrown.
        super.onCompletion();
        try {
            if (PlayerManager.getInstance().getCurrentPlayer() != null) {
                long currentPosition = PlayerManager.getInstance().getCurrentPlayer().getCurrentPosition();
                VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onComplete(currentPosition, getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared() {
        // Enables the seek bars that initView disabled, fades the play button out in portrait and
        // reports playing.
        super.onPrepared();
        showPlayButton();
        progressSeekBar.setEnabled(true);
        normalSeekBar.setEnabled(true);
        VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onPlaying();
    }

    /**
     * fromUser is not checked, so progress set by updateProgress also recomputes the target and
     * refreshes both time texts through onSeekChanged. For example, progress 40 with a 90000
     * duration gives a target of 36000.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is a percentage of the total duration
        seekTargetPosition2 = (long) (progress * getYocaVideoManager().getDuration() / 100f);
        long duration = getYocaVideoManager().getDuration();
        onSeekChanged(0, (int) seekTargetPosition2, (int) duration);
        isPortrait();
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // A seek that lands less than 500 units before the end triggers the callback's
        // onTrackPause.
        if ((getYocaVideoManager().getDuration() - getYocaVideoManager().getCurrentPosition()) < 500
                && videoPlayerCallBack != null) {
            videoPlayerCallBack.onTrackPause(this);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the seek time is shown and progress updates stop, so updateProgress
        // cannot move the bar under the finger. List scrolling is blocked and the external control
        // view is hidden.
        seekTimeText.setVisibility(View.VISIBLE);
        removeProgressCallback();
        if (videoPlayerCallBack instanceof PlaybackProgressListener) {
            ((PlaybackProgressListener) videoPlayerCallBack).setScrollEnabled(false);
        }
        if (externalControlView != null) {
            externalControlView.setVisibility(View.GONE);
        }
        VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onSeek(getContext(), seekTargetPosition2, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reverses each step of onStartTrackingTouch, but scrolling is re-enabled only in
        // portrait.
        onSeekGestureEnd();
        startProgressUpdate();
        showControls();
        if (isPortrait() && videoPlayerCallBack instanceof PlaybackProgressListener) {
            ((PlaybackProgressListener) videoPlayerCallBack).setScrollEnabled(true);
        }
        // Only the current player seeks; the login guide is checked after the seek and pauses
        // playback when it shows.
        if (isCurrentPlayer()) {
            getYocaVideoManager().seekTo(seekTargetPosition2);
        }
        if (externalControlView != null) {
            externalControlView.setVisibility(View.VISIBLE);
        }
        VideoEventTracker.getInstance().getOrCreateState(this.pageCode).onSeek(getContext(), seekTargetPosition2, false);
        if (videoLoginGuide != null && dataHomeVideoContent != null) {
            if (videoLoginGuide.showLoginGuideByCount2(
                    dataHomeVideoContent.getId(),
                    dataHomeVideoContent.isPlayLetVideoBySubType(),
                    dataHomeVideoContent.getBizType())
            ) {
                onVideoPause();
            }
        }
    }

    /**
     * No-op in portrait. Hiding is refused in state 3, so the landscape controls stay up while
     * paused. The lock button always follows the request; the other controls follow only when
     * unlocked.
     */
    @Override
    protected void setControlViewVisibility(int visibility) {
        if (isPortrait()) {
            return;
        }
        if (visibility != View.VISIBLE && currentState == 3) {
            return;
        }
        if (isLocked()) {
            landLockButton.setVisibility(visibility);
        } else {
            landLockButton.setVisibility(visibility);
            setControlViewWithoutLockViewVisibility(visibility);
        }
    }

    public void setExternalControlView(View view) {
        this.externalControlView = view;
    }

    public void setFixedHideRotateBtn(boolean fixed) {
        this.fixedHideRotateBtn = fixed;
    }

    public void setListener(BlackFeedCallback callback) {
        this.feedActionListener = callback;
    }

    public void setOnGoLiveClick(GoLiveClickListener listener) {
        this.goLiveClickListener = listener;
    }

    public void setOnLikeDoubleClickListener(LikeDoubleClickListener listener) {
        this.likeDoubleClickListener = listener;
    }

    public void setPageHasCode(int code) {
        this.pageCode = code;
    }

    public void setPlayInterceptView(PlayLetPlayInterceptView view) {
        this.playInterceptView = view;
    }

    public void setPlayPosition(int position) {
        this.playPosition = position;
    }

    public void setRecommendSource(int source) {
        this.recommendSource = source;
    }

    /**
     * Hide conditions are checked in order: large screen or multi-window, then the fixed-hide
     * flag, then live mode. A VISIBLE request recomputes the margin even when live mode has just
     * hidden the button.
     */
    public void setRotateBtnVisibility(int visibility) {
        if (ScreenUtils.isLargeScreenOrMultiWindow((Activity) context)) {
            rotateButton.setVisibility(GONE);
            return;
        }
        if (fixedHideRotateBtn) {
            rotateButton.setVisibility(GONE);
            return;
        }
        if (toLiveShow) {
            rotateButton.setVisibility(GONE);
        } else {
            rotateButton.setVisibility(visibility);
        }
        if (visibility == VISIBLE) {
            updateRotateButtonMargin();
        }
    }

    public void setScreenSwitch(ScreenSwitchUtils screenSwitchUtils) {
        this.screenSwitch = screenSwitchUtils;
    }

    /**
     * Applied only when the thin seek bar's parent uses ConstraintLayout params; any other parent
     * leaves it unchanged.
     */
    public void setSeekBarMarginBottom(int margin) {
        if (normalSeekBar != null) {
            if (normalSeekBar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.normalSeekBar.getLayoutParams();
                lp.bottomMargin = margin;
                normalSeekBar.setLayoutParams(lp);
            }
        }
    }

    public void setSparkButtonLikeLand(SparkButton button) {
        this.landSparkLikeButton = button;
    }

    public void setSupportRotate(boolean support) {
        this.supportRotate = support;
    }

    public void setToLiveShow(boolean live) {
        this.toLiveShow = live;
    }

    public void setTvLikeNumLand(TextView textView) {
        this.landLikeNumText = textView;
    }

    public void setTvSelectSetLandBtn(TextView textView) {
        this.landSelectButton = textView;
    }

    public void setVideo(DataHomeVideoContent content) {
        this.video = content;
    }

    @Override
    public <T extends BaseData> void setVideoData(T data) {
        // Data that is not DataHomeVideoContent, null included, is only logged, and the previous
        // content stays. Otherwise the cover loads before setUp, which receives the file name and
        // whether the device is on Wi-Fi.
        if (data instanceof DataHomeVideoContent) {
            dataHomeVideoContent = (DataHomeVideoContent) data;
            loadCoverImage();
            setUp(dataHomeVideoContent.getFileName(), NetworkUtils2.isWifi(getContext()), null);
        } else {
            AppLogger.videoInfo(TAG, "setVideoData data is null");
        }
    }

    public void setVideoLoginGuide(LoginGuideManager guide) {
        this.videoLoginGuide = guide;
    }

    @Override
    protected void onSeekChanged(float offsetTime, int position, int duration) {
        // timeText gets the plain text. seekTimeText gets a copy with the part before the slash in
        // the theme color; the slash is always present because it is built into the string.
        String time = DisplayUtils.formatTime(position) + "/" + DisplayUtils.formatTime(duration);
        timeText.setText(time);
        SpannableStringBuilder ssb = new SpannableStringBuilder(time);
        ssb.setSpan(
                new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_theme_color)),
                0, time.indexOf("/"), 18
        );
        seekTimeText.setText(ssb);
    }
}
