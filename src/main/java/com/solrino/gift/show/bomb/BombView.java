/*
 * Plays a one-shot radial burst. initBomb stores the image and center, converts piece size and
 * burst radius from dp, and starts a decelerating 0-to-1 animator whose every update stores
 * progress and redraws. onDraw turns that one progress into a shared alpha, distance and piece
 * size, then draws the image at evenly spaced angles. Detaching drops the update listener and
 * cancels the animator, so no more redraws are asked for.
 */
package com.solrino.gift.show.bomb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.solrino.base.utils.DensityUtils;

/**
 * The burst of SmallGiftFullScreenSpriteView: copies of the gift image fly out from the touch
 * point in every direction, shrinking and fading, over BOMB_DURATION ms (the sprite view starts
 * the falling snow when the burst is over).
 */
public class BombView extends View {

    private static final int BOMB_DURATION = 500;
    private static final int PIECE_COUNT = 12;
    private static final int PIECE_SIZE_DP = 40;
    private static final int BOMB_RADIUS_DP = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF pieceRect = new RectF();
    private Bitmap bitmap;
    private int centerX;
    private int centerY;
    private int pieceSize;
    private int radius;
    private float progress;
    private ValueAnimator animator;

    public BombView(Context context) {
        super(context);
    }

    public void initBomb(Context context, Bitmap bitmap, int touchX, int touchY) {
        this.bitmap = bitmap;
        this.centerX = touchX;
        this.centerY = touchY;
        this.pieceSize = DensityUtils.dip2px(context, PIECE_SIZE_DP);
        this.radius = DensityUtils.dip2px(context, BOMB_RADIUS_DP);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(BOMB_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Alpha runs from 255 at progress 0 to 0 at progress 1; at 0.5 it is 127.
        paint.setAlpha((int) (255 * (1f - progress)));
        float distance = radius * progress;
        // Each piece shrinks linearly to half its start size: a 40 dp piece is 40 dp across at
        // progress 0 and 20 dp at progress 1.
        float half = pieceSize * (1f - progress * 0.5f) / 2f;
        for (int i = 0; i < PIECE_COUNT; i++) {
            // With 12 pieces the angles step by 30 degrees from the positive x axis; canvas y
            // grows downward, so positive sines place pieces below the center.
            double angle = 2 * Math.PI * i / PIECE_COUNT;
            float x = centerX + (float) (Math.cos(angle) * distance);
            float y = centerY + (float) (Math.sin(angle) * distance);
            pieceRect.set(x - half, y - half, x + half, y + half);
            canvas.drawBitmap(bitmap, null, pieceRect, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
