/*
 * Runs a repeating gift highlight on three ImageViews. The gift image is prefetched, swapped in
 * for the icon, bounced, swapped back and held, and the round repeats until the tick limit stops
 * the cycle. Every step goes through setState, which maps a state number to an action. The next
 * state is requested from animator end callbacks or from delayed handler tasks, so a single
 * start() drives the whole cycle. Views, context and image URL must be set first. On memory-low
 * devices, animations become direct alpha changes and 4-second delays.
 */
package com.solrino.radio.play;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.radio.R;
import net.lanvotro.NetworkUtils2;
import app.appinit.AppResources;

/**
 * 状态:
 * IDLE(1),重置后延时开始加载;
 * LOAD(3),加载礼物图片;
 * SHOW_IMAGE(4),显示礼物图片;
 * ANIMATE_UP_DOWN(5),礼物弹跳动画;
 * GIFT_SHOW(6),恢复图标显示;
 * HOLD(7),延时后开始新一轮;
 * END(8),结束状态;
 * PAUSED(9)，暂停状态;
 * TICK(10),开始新一轮展示;
 */

public class GiftEffectHelper {

    /**
     * Bounces per round: the up-down step repeats until upDownCount reaches 2.
     */
    private static final int MAX_UP_DOWN_REPEATS = 2;
    /**
     * Prefetch attempts allowed per clearState: retryLoad stops calling loadGiftImage once
     * retryCount reaches 3.
     */
    private static final int MAX_LOAD_RETRIES = 3;
    /**
     * Rounds per run: onTick ends the cycle once tickCount passes 5, so the sixth TICK moves to
     * END instead of showing a sixth round.
     */
    private static final int MAX_TICKS = 5;

    /**
     * Gift image size. animateHideShow and showImageInstant pass it as pixels, while loadGiftImage
     * passes it as dp.
     */
    private static final int IMAGE_WIDTH = 100;
    private static final int IMAGE_HEIGHT = 100;

    /**
     * These values are the case labels in setState's switch. STATE_START and STATE_PREPARED share
     * IDLE's value 1, and STATE_FIRST_SHOW shares SHOW_IMAGE's value 4, so each leads to the same
     * action as the state it shares with.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_LOAD = 3;
    private static final int STATE_SHOW_IMAGE = 4;
    private static final int STATE_ANIMATE_UP_DOWN = 5;
    private static final int STATE_GIFT_SHOW = 6;
    private static final int STATE_HOLD = 7;
    private static final int STATE_END = 8;
    private static final int STATE_PAUSED = 9;
    private static final int STATE_START = 1;
    private static final int STATE_FIRST_SHOW = 4;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_TICK = 10;


    /**
     * Current state. Once it is STATE_END, setState ignores every request; only markIdle and
     * endAllAnimations write this field directly.
     */
    private int state;
    /**
     * Rounds begun since the last clearState; onTick increments it.
     */
    private int tickCount;
    /**
     * Bounces finished in the current round; resetUpDownCount sets it back to zero.
     */
    private int upDownCount;
    /**
     * Prefetch attempts made since the last clearState.
     */
    private int retryCount;

    /**
     * Together with the network state, decides the icon's resting alpha: 1.0 or 0.4.
     */
    private boolean showIcon;
    /**
     * Read by resume2 to decide whether a paused cycle should post a TICK.
     */
    private boolean playing;

    /**
     * Built on the main looper. It carries every delayed step: the 1 s start, the 4 s hold, the
     * low-end bounce wait, and the resume ticks.
     */
    private LeakSafeHandler handler;

    /**
     * Null until setContext. The animate methods and loadGiftImage do nothing while it is null,
     * and release sets it back to null.
     */
    private Context context;

    private String imageUrl;

    private ImageView iconView;
    private ImageView giftView;
    private ImageView starView;

    /**
     * Each animator adds itself in onAnimationStart and removes itself on end or cancel. pause3,
     * resume2, cancelAnimations and endAllAnimations act on this list.
     */
    private final ArrayList<Animator> runningAnimators = new ArrayList<>();

    // Low-end devices skip the animations
    private boolean lowEndDevice = false;

    /**
     * Only the looper is taken from the given context. The context used for animators and loading
     * must be set separately with setContext.
     */
    public GiftEffectHelper(Context context) {
        lowEndDevice = DeviceUtils.isMemoryLow();
        handler = new LeakSafeHandler(context.getMainLooper());
    }


    /**
     * Resets the round and attempt counters and cancels everything in flight. upDownCount is reset
     * separately when a round's bounces begin.
     */
    private void clearState() {
        retryCount = 0;
        tickCount = 0;
        cancelAnimations();
    }

    private void cancelAnimations() {
        if (handler != null) {
            handler.cancelAll(null);
        }

        // Each animator loses its listeners before it is cancelled, so no end callback advances
        // the state, and runningAnimators is cleared here. The catch keeps a failure in this loop
        // from skipping the view reset below.
        try {
            ArrayList<Animator> animators = new ArrayList<>(runningAnimators);
            runningAnimators.clear();
            for (int i = 0; i < animators.size(); i++) {
                animators.get(i).removeAllListeners();
                animators.get(i).cancel();
            }
        } catch (Exception ignored) {
        }

        // The icon returns to full size. Its alpha is 1.0 only when showIcon is set and the
        // network is connected, otherwise 0.4; for example, showIcon true while offline gives 0.4.
        if (iconView != null) {
            boolean isConnection = NetworkUtils2.isConnected(AppResources.getInstance().getContext());
            iconView.setAlpha(showIcon && isConnection ? 1.0f : 0.4f);
            iconView.setScaleX(1.0f);
            iconView.setScaleY(1.0f);

        }

        // Gift and star are hidden so that only the icon remains visible between rounds.
        if (giftView != null) {
            giftView.setAlpha(0.0f);
        }

        if (starView != null) {
            starView.setAlpha(0.0f);
        }
    }

    /**
     * Entry to ANIMATE_UP_DOWN: every round counts its bounces from zero.
     */
    private void resetUpDownCount() {
        upDownCount = 0;
        runUpDown();
    }

    /**
     * Stores the new state and runs its action synchronously, so a callback that requests the next
     * state runs that step at once. The END check makes finish() final until markIdle. Example: an
     * animator ending after finish() calls setState(STATE_HOLD), and nothing happens.
     */
    private void setState(int newState) {
        // End has highest priority
        if (state == STATE_END) {
            return;
        }

        state = newState;

        switch (newState) {
            // The case values follow the STATE_ constants in order: IDLE, LOAD, SHOW_IMAGE,
            // ANIMATE_UP_DOWN, GIFT_SHOW, HOLD, END, PAUSED, TICK.
            case 1:
                startWithDelay();
                break;
            case 3:
                // LOAD goes through retryLoad, so entering it already uses the first of the
                // allowed attempts.
                retryLoad();
                break;
            case 4:
                showGiftImage();
                break;
            case 5:
                resetUpDownCount();
                break;
            case 6:
                showGift();
                break;
            case 7:
                scheduleTimeout();
                break;
            case 8:
                resetAll();
                break;
            case 9:
                // PAUSED cancels delayed steps and animators and resets the views. Only
                // setPlaying(true) or resume2 posts the TICK that resumes the cycle.
                resetViewsState();
                break;
            case 10:
                onTick();
                break;
            default:
                break;
        }
    }

    /**
     * GIFT_SHOW: swaps the icon back in after the bounces.
     */
    private void showGift() {
        if (lowEndDevice) {
            // Skip animation on low-end devices
            showGiftInstant();
        } else {
            animateShowHide();
        }
    }

    /**
     * Reverses the image swap: the icon gets the show animator and the gift gets the hide
     * animator. Each of the two end callbacks requests HOLD, while a cancelled animator only drops
     * out of runningAnimators.
     */
    private void animateShowHide() {
        if (context == null) {
            return;
        }

        Animator showAnimator = AnimatorInflater.loadAnimator(context, R.animator.radio_anim_detail_gift_show);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Animators register only on start, so pause3 and cancelAnimations see only
                // animators that have actually begun.
                runningAnimators.add(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
                setState(STATE_HOLD);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.setTarget(iconView);
        showAnimator.start();

        Animator hideAnimator = AnimatorInflater.loadAnimator(context, R.animator.radio_anim_detail_gift_hide);
        hideAnimator.setTarget(giftView);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningAnimators.add(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
                setState(STATE_HOLD);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.start();
    }

    /**
     * Low-end path: sets the same resting alphas as cancelAnimations, then moves straight to HOLD
     * without waiting.
     */
    private void showGiftInstant() {
        boolean isConnection = NetworkUtils2.isConnected(AppResources.getInstance().getContext());
        iconView.setAlpha(showIcon&&isConnection ? 1.0f : 0.4f);
        giftView.setAlpha(0.0f);
        starView.setAlpha(0.0f);
        setState(STATE_HOLD);
    }

    /**
     * SHOW_IMAGE: swaps the gift image in for the icon.
     */
    private void showGiftImage() {
        if (lowEndDevice) {
            // Skip animation on low-end devices
            showImageInstant();
        } else {
            animateHideShow();
        }
    }

    /**
     * Starts showing the URL in the gift view, then fades the icon out and the gift in together.
     * Only the icon's hide animator drives the next step, moving to ANIMATE_UP_DOWN when it ends.
     */
    private void animateHideShow() {
        if (context == null) {
            return;
        }

        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizePx(IMAGE_WIDTH, IMAGE_HEIGHT);
        ImageLoader.getInstance().displayWithOptions(giftView, imageUrl, options);

        Animator hideAnimator = AnimatorInflater.loadAnimator(context, R.animator.radio_anim_detail_gift_hide);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningAnimators.add(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
                setState(STATE_ANIMATE_UP_DOWN);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideAnimator.setTarget(iconView);
        hideAnimator.start();


        Animator showAnimator = AnimatorInflater.loadAnimator(context, R.animator.radio_anim_detail_gift_show);
        showAnimator.setTarget(giftView);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningAnimators.add(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.start();
    }

    /**
     * Low-end path: the swap is a direct alpha change, followed at once by the up-down step.
     */
    private void showImageInstant() {
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizePx(IMAGE_WIDTH, IMAGE_HEIGHT);
        ImageLoader.getInstance().displayWithOptions(giftView, imageUrl, options);

        giftView.setAlpha(1.0f);
        iconView.setAlpha(0.0f);
        setState(STATE_ANIMATE_UP_DOWN);
    }

    /**
     * TICK starts a round and returns early with no URL, leaving the cycle stopped. Otherwise it
     * raises the round counter and clears leftovers of the previous round before SHOW_IMAGE.
     * Example: tickCount 5 shows the fifth round, and 6 goes to END.
     */
    private void onTick() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        tickCount++;
        cancelAnimations();

        if (tickCount > MAX_TICKS) {
            setState(STATE_END);
        } else {
            setState(STATE_SHOW_IMAGE);
        }
    }


    /**
     * Prefetches instead of displaying: success moves to TICK, and failure calls retryLoad
     * directly, so a run makes at most three attempts. With no context, nothing is requested and
     * the state stays LOAD.
     */
    private void loadGiftImage() {

        ImageLoadOptions options = ImageLoadOptions.create()
                .setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        retryLoad();
                        return super.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        setState(STATE_TICK);
                        return super.onResourceReady(resource);
                    }
                })
                .setResizeSizeDp(IMAGE_WIDTH, IMAGE_HEIGHT);


        if (context != null) {
            ImageLoader.getInstance().prefetchUrl(context, imageUrl, options);
        }
    }

    /**
     * HOLD: waits 4 s, then starts the next round with TICK.
     */
    private void scheduleTimeout() {
        handler.postDelayedTask(new Runnable() {
            @Override
            public void run() {
                setState(STATE_TICK);
            }
        }, 4 * 1000L);
    }

    private void resetViewsState() {
        cancelAnimations();
    }

    private void resetAll() {
        clearState();
    }

    /**
     * One bounce step; low-end devices replace the animation with a wait.
     */
    private void runUpDown() {
        if (lowEndDevice) {
            // Skip animation on low-end devices
            scheduleUpDownDone();
        } else {
            animateUpDown();
        }
    }

    /**
     * The gift bounces and the star animates together. Only the gift animator's end callback
     * counts, calling runUpDown again until the bounces are done and then moving to GIFT_SHOW.
     */
    private void animateUpDown() {
        if (context == null) {
            return;
        }

        Animator upDownAnimator = AnimatorInflater.loadAnimator(context, R.animator.radio_anim_detail_gift_up_down);
        upDownAnimator.setTarget(giftView);
        upDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningAnimators.add(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
                upDownCount++;
                // With MAX_UP_DOWN_REPEATS at 2, the first end gives 1 and bounces again, and the
                // second gives 2 and moves on.
                if (upDownCount >= MAX_UP_DOWN_REPEATS) {
                    setState(STATE_GIFT_SHOW);
                } else {
                    runUpDown();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        upDownAnimator.start();


        Animator starAnimator = AnimatorInflater.loadAnimator(context, R.animator.radio_anim_detail_gift_star);
        starAnimator.setTarget(starView);
        starAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                runningAnimators.add(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimators.remove(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        starAnimator.start();
    }

    /**
     * Low-end replacement for all the bounces of a round: a single 4 s wait before GIFT_SHOW.
     */
    private void scheduleUpDownDone() {
        handler.postDelayedTask(new Runnable() {
            @Override
            public void run() {
                setState(STATE_GIFT_SHOW);
            }
        }, 4 * 1000L);
    }

    /**
     * Loads while retryCount is below 3 and counts each attempt. After the third failure nothing
     * more is requested.
     */
    private void retryLoad() {

        if (retryCount < MAX_LOAD_RETRIES) {
            loadGiftImage();
            retryCount++;
        }
    }

    /**
     * IDLE: resets the counters, then enters LOAD after 1 s, so a restart shows all rounds again.
     */
    private void startWithDelay() {
        clearState();

        handler.postDelayedTask(new Runnable() {
            @Override
            public void run() {
                setState(STATE_LOAD);
            }
        }, 1 * 1000L);
    }


    private boolean hasImageUrl() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * Stops everything clearState stops and drops the context, so any callback arriving later
     * cannot load an animator or image.
     */
    public void release() {
        clearState();
        if (runningAnimators != null) {
            runningAnimators.clear();
        }
        context = null;
    }

    /**
     * Sets END directly, bypassing setState, so callbacks and steps that arrive later are ignored.
     * The icon is made fully opaque regardless of showIcon. Each animator is ended and then
     * cancelled.
     */
    public void endAllAnimations() {
        state = STATE_END;
        if (handler != null) {
            handler.cancelAll(null);
        }

        if (iconView != null) {
            iconView.setAlpha(1f);
            iconView.setScaleX(1.0f);
            iconView.setScaleY(1.0f);
        }

        if (giftView != null) {
            giftView.setAlpha(0.0f);
        }

        if (starView != null) {
            starView.setAlpha(0.0f);
        }

        try {
            if (runningAnimators != null) {
                for (int i = 0; i < runningAnimators.size(); i++) {
                    runningAnimators.get(i).end();
                    runningAnimators.get(i).cancel();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The only way out of END: it sets IDLE without running its action. A following start(),
     * setPlaying(true) or resume2 then restarts the cycle.
     */
    public void markIdle() {
        state = STATE_IDLE;
    }

    /**
     * Counterpart of pause3. IDLE and HOLD wait on handler delays, as does ANIMATE_UP_DOWN on
     * low-end devices, so they are re-entered to post those delays again. PAUSED restarts with a
     * TICK after 1 s while playing. Other states rely on the resumed animators.
     */
    public void resume2() {
        if (!hasImageUrl()) {
            return;
        }

        for (int i = 0; i < runningAnimators.size(); i++) {
            if (runningAnimators.get(i).isPaused()) {
                runningAnimators.get(i).resume();
            }
        }

        if (state != STATE_IDLE && state != STATE_HOLD
                && !(lowEndDevice && state == STATE_ANIMATE_UP_DOWN)) {
            if (state == STATE_PAUSED && playing) {
                if (handler == null) {
                    return;
                }
                handler.postDelayedTask(new Runnable() {
                    @Override
                    public void run() {
                        setState(STATE_TICK);
                    }
                }, 1 * 1000L);
            }
        } else {
            // Re-runs the state's action: IDLE restarts from clearState, HOLD posts a fresh 4 s
            // wait, and low-end ANIMATE_UP_DOWN restarts its 4 s wait.
            setState(state);
        }
    }

    /**
     * Must be called before start for anything to animate or load.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setGiftView(ImageView giftImage) {
        this.giftView = giftImage;
    }

    public void setIconView(ImageView starIcon) {
        this.iconView = starIcon;
    }

    public void setStarView(ImageView starView) {
        this.starView = starView;
    }

    /**
     * Playing again from PAUSED posts a TICK after 1 s and keeps the round count. Playing from any
     * other state restarts through IDLE, which resets the counters. Stopping enters PAUSED.
     * Outside the PAUSED branch, setState ignores these requests after END.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            if (state == STATE_PAUSED) {
                if (handler == null) {
                    return;
                }
                handler.postDelayedTask(new Runnable() {
                    @Override
                    public void run() {
                        setState(STATE_TICK);
                    }
                }, 1 * 1000L);
            } else {
                setState(STATE_IDLE);
            }
        } else {
            setState(STATE_PAUSED);
        }
    }

    /**
     * Accepted as given. start, resume2 and onTick do nothing while it is null or empty.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Enters IDLE, because STATE_START has its value, so the first load begins after 1 s.
     */
    public void start() {
        if (!hasImageUrl()) {
            return;
        }

        setState(STATE_START);
    }

    /**
     * Freezes the cycle without changing state: started animators pause and delayed steps are
     * cancelled. For this reason, resume2 re-enters the states that wait on delays.
     */
    public void pause3() {
        for (int i = 0; i < runningAnimators.size(); i++) {
            runningAnimators.get(i).pause();
        }

        if (handler != null) {
            handler.cancelAll(null);
        }

    }

    /**
     * END runs clearState and then blocks further transitions until markIdle.
     */
    public void finish() {
        setState(STATE_END);
    }
}
