/*
 * Plays a full-screen gift effect in two timed phases: a burst drawn by a BombView at a start
 * point, then, 500 ms later, falling copies of the gift bitmap in a SnowFlakesLayout.
 * startAnimation picks the flake count and spawn interval from the gift level and clamps the start
 * point. showBomb then attaches this view and the BombView to the root layout. A SnowFlakesStarter
 * posted on the handler swaps the burst for the falling layer and schedules that layer's stop. All
 * delayed steps share one LeakSafeHandler, so release can cancel whichever phase is still pending.
 */
package com.solrino.gift.show.bomb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.gift.show.Random;

/**
 * 描述:直播页礼物特效类
 */
public class SmallGiftFullScreenSpriteView extends RelativeLayout {

    /**
     * Carries every delayed step of the effect, so release can clear all of them with one call.
     */
    private LeakSafeHandler handler = new LeakSafeHandler();
    /**
     * 爆炸视图。
     */
    private BombView bombView;

    /**
     * 下落视图。
     */
    private SnowFlakesLayout snowFlakesLayout;

    /** 帧率 */
    public static final int FRAME_RATE = 60;
    /**
     * About 16.67 ms per frame at 60 fps.
     */
    public static final float FRAME_INTERVAL = 1000.0f / FRAME_RATE;

    private static int snowBaseSize = 36;

    /**
     * startAnimation overwrites this for each gift level before showSnowFlakes reads it.
     */
    private int snowBurstCount = 24;

    /**
     * Each instance keeps its own count and timing, set by each call to startAnimation for its
     * gift level.
     */
    private int snowGenerateTiming = 100;
    /**
     * Fall time of one flake in ms; it is static, so all instances share it.
     */
    private static int snowAnimateDuration = 2500;
    private int screenWidth, screenHeight;
    private Random random;

    public SmallGiftFullScreenSpriteView(Context context) {
        super(context);
        initScreenSize(context);
    }

    /**
     * Defers the start through the handler, so startAnimation runs after the current message, and
     * a later release cancels it if it has not run yet.
     */
    public void postStartBombAnim(final RelativeLayout rootLayout, final View giftView, final Bitmap bitmap, final int giftLevel) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startAnimation(rootLayout, giftView, bitmap, giftLevel);
            }
        });
    }

    /**
     * Cancels pending swaps and stop calls before releasing the falling layer.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (snowFlakesLayout != null) {
            snowFlakesLayout.release();
        }
    }

    /**
     * The handler holds this for 500 ms; it captures the root and the bitmap because
     * showSnowFlakes needs both after showBomb has returned.
     */
    private class SnowFlakesStarter implements Runnable {
        RelativeLayout rootLayout; // 最底层布局,方便把全屏动画布局添加到最顶层
        Bitmap bitmap;

        public SnowFlakesStarter(RelativeLayout rootLayout, Bitmap bitmap) {
            this.rootLayout = rootLayout;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            showSnowFlakes(rootLayout, bitmap);
        }
    }

    public void startAnimation(RelativeLayout rootLayout, View giftView, Bitmap bitmap, int giftLevel) {
        int[] mTypeBtnLoc = new int[2];
        int x = 0;
        int y = 0;
        giftView.getLocationOnScreen(mTypeBtnLoc);
        // Takes the centre of the gift view in screen coordinates, then moves it up by the status
        // bar height and 10 dp; for example, a 100x100 view at (200, 800) with a 60 px status bar
        // and 30 px for 10 dp gives (250, 760).
        x = mTypeBtnLoc[0] + giftView.getWidth() / 2;
        y = mTypeBtnLoc[1] + giftView.getHeight() / 2;
        y = y - DensityUtils.getStatusBarHeight(getContext()) - DensityUtils.dip2px(getContext(), 10);
        startAnimation(rootLayout, new Point(x, y), bitmap, giftLevel);
    }

    private void initScreenSize(Context context) {
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        random = new Random();
    }

    /**
     * 开始全屏帧动画
     *
     * @param rootLayout 最底层布局,方便把全屏动画布局添加到最顶层
     * @param position   点击列表项的位置
     * @param bitmap     礼物图片
     */
    public void startAnimation(RelativeLayout rootLayout, Point position, Bitmap bitmap, int giftLevel) {
        // When either input is null, nothing is shown and the level settings stay as they were.
        if (position == null) return;
        if (bitmap == null) return;

        int startX = position.x;
        int startY = position.y;

        // Higher levels spawn more flakes at shorter intervals: level 0 gives 15 flakes every 100
        // ms, while level 3 and above, and any negative level, give 50 flakes every 40 ms.
        switch (giftLevel) {
            case 0:
                snowBurstCount = 15;
                snowGenerateTiming = 100;
                break;
            case 1:
                snowBurstCount = 25;
                snowGenerateTiming = 80;
                break;
            case 2:
                snowBurstCount = 35;
                snowGenerateTiming = 60;
                break;
            default:
                snowBurstCount = 50;
                snowGenerateTiming = 40;
                break;
        }


        // Negative coordinates, which the status-bar shift can produce, are clamped to the
        // top-left edge.
        if (startX < 0)
            startX = 0;
        if (startY < 0)
            startY = 0;

        showBomb(rootLayout, startX, startY, bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 显示爆炸视图。
    private void showBomb(RelativeLayout rootLayout,  int touchX, int touchY, Bitmap bitmap) {
        // Sized to the screen in pixels; this view and the BombView share the same params object.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.width = screenWidth;
        params.height = screenHeight;

        // Detaches from any previous parent first, because addView throws if the child already has
        // one; this lets the same instance be replayed into a new root.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        rootLayout.addView(this, params);

        bombView = new BombView(getContext());
        bombView.initBomb(getContext(), bitmap, touchX, touchY);
        rootLayout.addView(bombView, params);
        // 爆炸动画运行时间到后开始雪花效果。
        handler.postDelayed(new SnowFlakesStarter(rootLayout, bitmap), 500);
    }

    /**
     * 显示下落雪花视图。
     */
    private void showSnowFlakes(RelativeLayout rootLayout, Bitmap bitmap) {
        // Removes the BombView when the falling phase starts, so the burst does not stay on screen
        // underneath the flakes.
        ViewGroup bombParentViewGroup = (ViewGroup) bombView.getParent();
        if (bombParentViewGroup != null) {
            bombParentViewGroup.removeView(bombView);
        }

        int giftWidth = DensityUtils.dip2px(getContext(), 75);
        snowFlakesLayout = new SnowFlakesLayout(getContext());
        snowFlakesLayout.setSnowBitmap(bitmap);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.addView(snowFlakesLayout, params);

        // Total play time is the fall time plus one spawn slot per flake; for level 1 that is 2500
        // + 25 * 80 = 4500 ms, and low memory cuts it to 2700 ms, with the compound multiply
        // truncated back to int.
        int giftLastTime = snowAnimateDuration + snowBurstCount * snowGenerateTiming;
        if (DeviceUtils.isMemoryLow()) {
            // 内存使用率较高时，减少2/5的礼物播放时长
            giftLastTime *= 0.6;
        }
        snowFlakesLayout.setWholeAnimateTiming(giftLastTime);

        snowFlakesLayout.setAnimateDuration(snowAnimateDuration);
        snowFlakesLayout.setGenerateSnowTiming(snowGenerateTiming);
        // Passes 75 dp and half of it as the random flake size range.
        snowFlakesLayout.setRandomSnowSizeRange(giftWidth, giftWidth / 2);
        snowFlakesLayout.setEnableRandomCurving(true);
        snowFlakesLayout.setEnableAlphaFade(true);
        snowFlakesLayout.startSnow();
        // Captured in a final local so that the delayed stop targets this run's layer even if a
        // later start replaces the field.
        final SnowFlakesLayout startedLayout = snowFlakesLayout;
        // Stops the flakes 3 s after the play time ends, for example at 7500 ms for level 1 with
        // normal memory, and clears this view's tag.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startedLayout.stopSnow();
                setTag(null);
            }
        }, giftLastTime + 3000); // 播放时长结束后再延迟 3s 停止
    }

    /**
     * 停止下落视图动画。
     */
    public void stopFallingViewAnimation() {
        // Stops only the falling layer and drops the BombView; unlike release, it leaves handler
        // steps that are already scheduled to run.
        if (null != snowFlakesLayout) {
            snowFlakesLayout.stopSnow();
        }
        if (null != bombView && null != bombView.getParent()) {
            ((ViewGroup) (bombView.getParent())).removeView(bombView);
        }
    }

    public SmallGiftFullScreenSpriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }
}
