/*
 * An abstract controller on top of YocaVideoPlayer that turns play-state changes into UI work for
 * subclasses and runs touch gestures on the surface container. notifyPlayStateChanged starts or
 * stops a self-reposting progress runnable that feeds updateProgress every 300 ms, posts or
 * cancels a runnable that hides the controls after 3 s, and always ends by calling
 * updateStateView. Touches go through onTouch. When gestures are enabled and playback is active, a
 * down event records the start point, moves lock in seek, brightness or volume and apply it, and
 * up or cancel commits it. Every event also reaches a GestureDetector for the tap, double-tap and
 * long-press hooks.
 */
package com.solrino.collect.yocamediaplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.collect.yocamediaplayer.videoview.YocaVideoPlayer;

import app.log.AppLogger;

public abstract class YocaBaseVideoController extends YocaVideoPlayer implements View.OnTouchListener {
    public static final int PROGRESS_INTERVAL = 300;
    private static final int FULL_SCALE = 1000;
    private static final int PERCENT_SCALE = 100;
    /**
     * Distance in pixels that one axis must pass from the touch-down point before a gesture
     * direction is chosen.
     */
    private static final int GESTURE_MIN_DISTANCE = 80;
    private static final int HIDE_CONTROLS_DELAY = 3000;

    /**
     * Brightness when a brightness gesture began; it is -1 by default, and any value at or below 0
     * is treated as 0.5 when adjusting.
     */
    protected float startBrightness = -1f;
    protected Bitmap coverBitmap;
    /**
     * Divides the seek offset, so values above 1 make horizontal drags seek more slowly; at 0 the
     * drag seek is skipped.
     */
    protected float seekSpeedFactor = 1.0f;
    protected int startVolume;
    protected boolean isVolumeGesture = false;
    protected boolean isSeekGesture = false;
    protected boolean isBrightnessGesture = false;
    protected float touchDownX;
    protected float touchDownY;
    protected long seekStartPosition;
    /**
     * Computed during moves and only sent to the player by handleGestureEnd.
     */
    protected int seekTargetPosition;

    public YocaBaseVideoController(@NonNull Context context) {
        super(context);
    }

    public YocaBaseVideoController(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void updateProgress(int curPosition, int bufferedPercent, int totalDuration);

    public abstract void updateStateView(int state);

    /**
     * 隐藏封面
     */
    protected abstract void hideCoverImage();

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // All surface touches reach onTouch, which always returns false, so they are not consumed.
        surfaceContainer.setOnTouchListener(this);
    }

    @Override
    public void onBufferingUpdate(int progress) {

    }

    /**
     * 双击
     */
    public void handleDoubleTap(MotionEvent e) {

    }


    /**
     * 长按
     */
    protected void handleLongPress(MotionEvent e) {
    }

    /**
     * 单击
     */
    protected void handleSingleTap(MotionEvent e) {
        // Single taps always show the controls and restart their hide timer, whether or not
        // gestures are enabled.
        showControls();
    }

    @Override
    protected void notifyPlayStateChanged(int newState, String from) {
        // The superclass runs first, and updateStateView runs after the switch, so subclass
        // visuals follow every cleanup done here.
        super.notifyPlayStateChanged(newState, from);
        switch (newState) {
            case 0:
                // Only the current player releases the manager and clears the callbacks; any
                // instance reaching state 0 still resets its view.
                if (isCurrentPlayer()) {
                    removeProgressCallback();
                    removeHideControlsCallback();
                    getYocaVideoManager().releasePlayer(TAG + from + " notifyPlayStateChanged state idle");
                    lastActionTime = 0;
                }
                resetView();
                break;
            case 1:
                // Zero progress is passed here and in state 8; a subclass that rejects a zero
                // duration keeps its old progress.
                updateProgress(0, 0, 0);
                showControls();
                break;
            case 2:
                startProgressUpdate();
                showControls();
                break;
            case 3:
                // State 3 keeps the progress runnable going but cancels the pending hide, so the
                // controls stay as they are.
                startProgressUpdate();
                removeHideControlsCallback();
                break;
            case 4:
                updateProgress(100, 100, 100);
                removeProgressCallback();
                removeHideControlsCallback();
                break;
            case 7:
                // The error state stops the manager and the progress runnable.
                stopManager(from + "error state");
                removeProgressCallback();
                break;
            case 8:
                updateProgress(0, 0, 0);
                showControls();
                break;
            default:
                break;
        }
        updateStateView(newState);
    }

    @Override
    protected void onRenderingStart() {
        hideCoverImage();
    }

    private void hideControls() {
        // setControlViewVisibility does nothing here, so hiding has an effect only when a subclass
        // overrides it.
        setControlViewVisibility(GONE);
    }

    protected void setControlViewVisibility(int visibility) {

    }

    protected void removeHideControlsCallback() {
        removeCallbacks(hideControlsRunnable);
    }

    Runnable hideControlsRunnable = this::hideControls;

    protected void startProgressUpdate() {
        // Removing first keeps a single progress chain; without it each call would add another
        // runnable ticking every 300 ms.
        removeProgressCallback();
        postDelayed(progressRunnable, PROGRESS_INTERVAL);
    }

    protected void removeProgressCallback() {
        removeCallbacks(progressRunnable);
    }

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The long position and duration are cast to int for the hook, and the runnable
            // reposts itself until removeProgressCallback cancels it.
            updateProgress((int) getYocaVideoManager().getCurrentPosition(), getYocaVideoManager().getBufferedPercentage(),
                    (int) getYocaVideoManager().getDuration());
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public void onClickStartIcon() {
        // Without a URL nothing runs. Otherwise the current state picks the action: 0, 4 and 7
        // start playback again, 2 pauses, 3 resumes, and any other state is ignored.
        if (TextUtils.isEmpty(videoUrl)) {
            AppLogger.videoInfo(TAG, "clickStartIcon() video url is empty");
            return;
        }

        switch (currentState) {
            case 0:
            case 7:
                startPlayLogic2("clickStartIcon()");
                break;
            case 2:
                onVideoPause();
                break;
            case 3:
                resumePlayback(true);
                break;
            case 4:
                startPlayLogic2("clickStartIcon()");
                break;
            default:
                break;
        }
    }

    public void attachController(YocaBaseVideoController controller) {

    }

    protected Bitmap rotateBitmapIfNeeded(Bitmap cover, int rotation) {
        Bitmap bitmap;
        try {
            // A nonzero videoRotation yields a rotated copy built from a rotation matrix. Zero
            // returns the input bitmap itself, and any exception also falls back to the input.
            if (videoRotation != 0) {
                Matrix m = new Matrix();
                m.postScale(1f, 1f);
                m.setRotate(videoRotation);
                bitmap = Bitmap.createBitmap(cover, 0, 0, cover.getWidth(), cover.getHeight(), m,
                        true);
            } else {
                bitmap = cover;
            }
        } catch (Exception e) {
            bitmap = cover;
            e.printStackTrace();
            AppLogger.crash(TAG + "getBitmapIfNeedRotate success rotate exception = ", e);
        }

        return bitmap;
    }

    private void recordTouchDown(float x, float y) {
        touchDownX = x;
        touchDownY = y;
        isSeekGesture = false;
        isVolumeGesture = false;
        isBrightnessGesture = false;
    }

    private void handleGestureMove(float deltaX, float deltaY) {
        // Width and height swap in landscape so the sizes follow the gesture axes. With no
        // activity context both stay 0, which makes every adjust method return early.
        int screenWidth = 0;
        int screenHeight = 0;
        if (getActivityContext() != null) {
            if (DisplayUtils.isLandscape((Activity) getActivityContext())) {
                screenWidth = getHeight();
            } else {
                screenWidth = getWidth();
            }
            if (DisplayUtils.isLandscape((Activity) getActivityContext())) {
                screenHeight = getWidth();
            } else {
                screenHeight = getHeight();
            }
        }

        // The direction is chosen once per touch and kept until the next down event resets the
        // flags.
        if (!isSeekGesture && !isVolumeGesture && !isBrightnessGesture) {
            detectGestureDirection(deltaX, deltaY, screenWidth);
        }
        if (isSeekGesture) {
            adjustSeekPosition(deltaX, screenWidth);
        } else if (isVolumeGesture) {
            adjustVolume(deltaY, screenHeight);
        } else if (isBrightnessGesture) {
            adjustBrightness(deltaY, screenHeight);
        }
    }

    private void detectGestureDirection(float deltaX, float deltaY, int width) {
        float absDeltaX = Math.abs(deltaX);
        float absDeltaY = Math.abs(deltaY);
        if (absDeltaX > GESTURE_MIN_DISTANCE || absDeltaY > GESTURE_MIN_DISTANCE) {
            // Horizontal wins whenever its distance reaches the threshold, even if the vertical
            // one is larger, so dx 90 with dy 200 seeks. Otherwise the touch-down side picks the
            // mode: the left half controls brightness and the right half controls volume.
            if (absDeltaX >= GESTURE_MIN_DISTANCE) {
                isSeekGesture = true;
                seekStartPosition = getYocaVideoManager().getCurrentPosition();
                // Progress updates pause while seeking and are restarted by handleGestureEnd.
                removeProgressCallback();
            } else if (touchDownX < width * 0.5f) {
                isBrightnessGesture = true;
                startBrightness = ((Activity) context).getWindow().getAttributes()
                        .screenBrightness;
            } else {
                isVolumeGesture = true;
                startVolume = audioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC);
            }
        }
    }

    private void adjustBrightness(float deltaY, int height) {
        if (height == 0) return;
        // Upward drags raise brightness by their share of the height: start 0.4, height 1000 and
        // deltaY -200 give 0.6. The result is clamped to 0.01..1.
        float ratio = -deltaY / height;
        if (startBrightness <= 0.00f) {
            startBrightness = 0.50f;
        } else if (startBrightness < 0.01f) {
            startBrightness = 0.01f;
        }
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow()
                .getAttributes();
        attributes.screenBrightness = startBrightness + ratio;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f;
        }
        onBrightnessChanged(attributes.screenBrightness);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    private void adjustSeekPosition(float deltaX, int width) {
        if (width == 0 || seekSpeedFactor == 0) return;
        int duration = (int) getYocaVideoManager().getDuration();
        // The full width maps to the whole duration divided by seekSpeedFactor. Start 20000,
        // duration 100000, width 1000, deltaX 250 and factor 1 give 45000, which is then clamped
        // to 0..duration. deltaX is a float, so the product does not overflow int.
        seekTargetPosition = (int) (seekStartPosition + (duration * deltaX) / width
                / seekSpeedFactor);
        if (seekTargetPosition < 0) seekTargetPosition = 0;
        if (seekTargetPosition > duration) seekTargetPosition = duration;
        onSeekChanged(deltaX, seekTargetPosition, duration);
    }

    private void adjustVolume(float deltaY, int height) {
        int maxVolume = audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC);
        if (height == 0 || maxVolume == 0) return;
        // A drag of a third of the height spans the whole range. With max 15, height 1000 and
        // deltaY -100, (int) 4.5 = 4 steps are added, then the result is clamped to 0..max. Flags
        // 0 shows no system volume UI.
        int newVolume = startVolume + (int) ((-deltaY * maxVolume * 3) / height);
        newVolume = Math.max(0, Math.min(newVolume, maxVolume));
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, newVolume, 0);
        onVolumeChanged((float) newVolume / maxVolume);
    }

    private void handleGestureEnd() {
        if (isSeekGesture) {
            // The seek is sent only here, on release or cancel, and then progress updates restart.
            getYocaVideoManager().seekTo(seekTargetPosition);
            onSeekGestureEnd();
            startProgressUpdate();
        } else if (isVolumeGesture) {
            onVolumeGestureEnd();

        } else if (isBrightnessGesture) {
            onBrightnessGestureEnd();
        }
    }

    protected void onSeekChanged(float distance, int position, int total) {
    }

    protected void onVolumeChanged(float delta) {
    }

    protected void onBrightnessChanged(float delta) {
    }

    protected void onSeekGestureEnd() {
    }

    protected void onVolumeGestureEnd() {
    }

    protected void onBrightnessGestureEnd() {
    }


    /**
     * 是否开启手势
     */
    protected boolean isGestureEnabled() {
        return false;
    }

    /**
     * Removes the parent of the found view from the given group, not the view itself; nothing
     * happens when the id is absent.
     */
    public static void removeChildView(ViewGroup parent, int viewId) {
        View view = parent.findViewById(viewId);
        if (view != null && view.getParent() != null) parent.removeView((ViewGroup) view.getParent());
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Gestures are handled only when enabled and when isInPlaybackState() is true. Otherwise
        // the end hooks are called instead.
        if (canStartGesture()) {
            int id = view.getId();
            float x = event.getX();
            float y = event.getY();
            if (id == R.id.surface_container) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        recordTouchDown(x, y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        handleGestureMove(x - touchDownX, y - touchDownY);
                        break;
                    case MotionEvent.ACTION_UP:
                        handleGestureEnd();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        handleGestureEnd();
                        break;
                }
            }
        }
        // The detector sees every event even when gestures are off or playback is inactive, so
        // taps still reach the handlers.
        gestureDetector.onTouchEvent(event);
        return false;
    }

    private boolean canStartGesture() {
        if (!isGestureEnabled()) return false;

        if (!isInPlaybackState()) {
            onSeekGestureEnd();
            onBrightnessGestureEnd();
            onVolumeGestureEnd();
            AppLogger.videoInfo(TAG, "checkIsGesture video state not open gesture, player cur state = " + getCurrentState());
            return false;
        }

        return true;
    }


    /**
     * Unlike showControls, this does not change visibility; it only restarts the 3 s hide timer.
     */
    protected void showControlsAndScheduleHide() {
        removeHideControlsCallback();
        postDelayed(hideControlsRunnable, HIDE_CONTROLS_DELAY);
    }

    protected void showControls() {
        removeHideControlsCallback();
        setControlViewVisibility(VISIBLE);
        postDelayed(hideControlsRunnable, HIDE_CONTROLS_DELAY);
    }

    /**
     * Built with the application context. A single tap is confirmed only once no double tap
     * follows, so a double tap does not also show the controls.
     */
    protected GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    handleSingleTap(e);
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    handleDoubleTap(e);
                    return super.onDoubleTap(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                    handleLongPress(e);
                }


            });

}
