/*
 * Plays a two-stage gift effect over a given RelativeLayout: a burst drawn by BombView at a point,
 * then a snowfall of the same bitmap. playFromView defers playAtViewCenter, which turns a view's
 * centre into a point for playAtPoint. playAtPoint sets the snow batch count and interval from the
 * gift level, then startBomb. startBomb adds this view and a BombView to the layout and plays the
 * burst after 500 ms. When the burst ends or is cancelled, it is removed and startSnowFall runs,
 * and the flakes are removed a fixed time later. clearSprites stops the visible effects, while
 * release also drops the runner's pending work.
 */
package com.solrino.base.gift.show.bomb;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.base.gift.anim.GiftAnimationHelper;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.task.DeferredRunner;
import com.solrino.base.utils.DensityUtils;

@SuppressWarnings({"WeakerAccess"})
public class SmallGiftFullScreenSpriteView extends RelativeLayout {
    private SnowFlakesLayout snowFlakesLayout;
    private int screenHeight;
    private int screenWidth;
    private GiftAnimationHelper animationHelper;
    private BombView bombView;

    /**
     * 一共60帧。
     */
    public static final int FRAME_COUNT = 60;
    /**
     * 每帧的时间间隔，单位毫秒
     */
    public static final float FRAME_INTERVAL_MS = 16.666666f;

    //----------------礼物效果参数----------------
    private static int baseSnowSize = 36;
    // 雪花生成批次数
    private int snowBatchCount = 24;
    // 雪花生成间隔
    private int snowGenerateInterval = 100;
    // 单个雪花的动画时长
    private static int animateDuration = 2500;

    // Runs the delayed burst, the snowfall removal and playFromView's deferred start; release
    // clears it.
    private DeferredRunner taskRunner = new DeferredRunner();

    public SmallGiftFullScreenSpriteView(Context context) {
        super(context);
        initScreenSize(context);
    }

    public SmallGiftFullScreenSpriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }

    private void initScreenSize(Context context) {
        // The overlay and the burst are sized to the full display in pixels, not to the layout
        // they are added to.
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        animationHelper = new GiftAnimationHelper();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 在设定View的中心点播放动画
     *
     * @param targetView 目标View
     * @param bombIcon   图标
     */
    @SuppressWarnings("unused")
    public void playFromView(final RelativeLayout layout, final View targetView, final Bitmap bombIcon, final int giftLevel) {
        // Deferring means the target's screen position is read when the task runs, not at the time
        // of the call.
        taskRunner.post(new Runnable() {
            @Override
            public void run() {
                playAtViewCenter(layout,targetView, bombIcon, giftLevel);
            }
        });
    }

    /**
     * 播放动画从View的中心播放
     *
     * @param targetView 目标View
     * @param bombIcon   bombIcon
     */
    public void playAtViewCenter(final RelativeLayout layout,final View targetView, final Bitmap bombIcon, final int giftLevel) {
        int[] targetLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);
        int viewX = targetLocation[0];
        int viewY = targetLocation[1];
        int targetCenterX = viewX + targetView.getWidth() / 2;
        // Example: a target with top 500 and height 100, a 72 px status bar and 10dp = 30 px gives
        // y = 500 + 50 - 72 - 30 = 448.
        int targetCenterY = viewY + targetView.getHeight() / 2
                - DensityUtils.getStatusBarHeight(getContext())
                - DensityUtils.dpToPx(getContext(), 10);
        Point start = new Point(targetCenterX, targetCenterY);
        playAtPoint(layout,start, bombIcon, giftLevel);
    }

    /**
     * 在给定的某个点播放动画。
     *
     * @param start    需要动画播放地点的坐标。
     * @param bombIcon icon
     */
    public void playAtPoint(final RelativeLayout layout,Point start, final Bitmap bombIcon, final int giftLevel) {
        // A missing point or icon plays nothing and leaves the settings from the last play
        // unchanged.
        if (start == null) {
            return;
        }

        if (bombIcon == null) {
            return;
        }
        // Higher levels give more snow batches at shorter intervals. Any value other than 0, 1 or
        // 2, negative ones included, uses the largest setting of 50 batches every 40 ms.
        switch (giftLevel) {
            case 0:
                snowBatchCount = 15;
                snowGenerateInterval = 100;
                break;
            case 1:
                snowBatchCount = 25;
                snowGenerateInterval = 80;
                break;
            case 2:
                snowBatchCount = 35;
                snowGenerateInterval = 60;
                break;
            default:
                snowBatchCount = 50;
                snowGenerateInterval = 40;
                break;
        }

            // Negative coordinates are clamped to 0 so the burst starts on screen.
            startBomb(layout,start.x < 0 ? 0 : start.x, start.y < 0 ? 0 : start.y, bombIcon);

    }

    private void startBomb(final RelativeLayout layout,final int startX, int startY, final Bitmap bitmap) {
        // -1 is MATCH_PARENT, which the next two lines replace with the display's pixel size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1,-1);
        layoutParams.width = screenWidth; // 宽
        layoutParams.height = screenHeight; // 高

        // Detaching from an earlier parent lets the same instance be played again into any layout,
        // since addView rejects a child that still has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }


        layout.addView(this, layoutParams);
        // Added after this view, so the burst draws on top of it.
        final BombView burst = new BombView(getContext());
        bombView = burst;
        burst.setup(getContext(), bitmap, startX, startY);
        layout.addView(burst, layoutParams);


        taskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                burst.playBomb(new Animator.AnimatorListener() {
                    private boolean handled;

                    // The handled flag makes sure the burst is removed and the snow started once,
                    // even if both cancel and end are delivered.
                    private void finishBurst() {
                        if (handled) {
                            return;
                        }
                        handled = true;
                        layout.removeView(burst);
                        startSnowFall(layout, bitmap);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Ending and cancelling both move on to the snowfall, only once.
                        finishBurst();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        finishBurst();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, 500);

    }

    private void startSnowFall(final RelativeLayout layout, Bitmap bitmap) {
        int size = DensityUtils.dpToPx(getContext(), 75);

        snowFlakesLayout = new SnowFlakesLayout(getContext());
        snowFlakesLayout.setSnowBitmap(bitmap);
        final SnowFlakesLayout flakes = snowFlakesLayout;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1,-1);
        layout.addView(snowFlakesLayout,layoutParams);

        // Level 0 gives 15 × 100 + 2500 = 4000 ms of snowing, which drops to 2400 ms on a low-end
        // device after the 0.6 factor.
        int lastTimeSnow = snowBatchCount * snowGenerateInterval + animateDuration;

        if (DeviceUtils.isLowEndDevice()) {
            lastTimeSnow = (int) (lastTimeSnow * 0.6);
        }

        snowFlakesLayout.setWholeAnimateTiming(lastTimeSnow);
        snowFlakesLayout.setAnimateDuration(animateDuration);
        snowFlakesLayout.setGenerateSnowTiming(snowGenerateInterval);
        snowFlakesLayout.setRandomSnowSizeRange(size, size / 2);
        snowFlakesLayout.setEnableRandomCurving(true);
        snowFlakesLayout.setEnableAlphaFade(true);
        snowFlakesLayout.startSnowing();


        // The removal waits an extra 3000 ms past the snowing time, which for level 0 means 7000
        // ms after the snow starts.
        taskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                flakes.stopSnowing();
                layout.removeView(flakes);
                setTag(null);
            }
        }, lastTimeSnow + 3000);
    }

    // Stops the snow and detaches the burst, but leaves the runner's scheduled tasks in place.
    public void clearSprites() {
        if (snowFlakesLayout != null) {
            snowFlakesLayout.stopSnowing();
        }

        if (bombView != null && bombView.getParent() != null) {
            ((ViewGroup) bombView.getParent()).removeView(bombView);
        }
    }

    // Cancels the runner's posted work before releasing the snow layout, so no delayed burst or
    // removal runs afterwards.
    public void release() {
        if (taskRunner != null) {
            taskRunner.removeCallbacksAndMessages(null);
        }
        if (snowFlakesLayout != null) {
            snowFlakesLayout.release();
        }
    }

}
