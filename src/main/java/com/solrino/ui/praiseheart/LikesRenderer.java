/*
 * Simulates and draws like icons as particles that rise from a start point, drift sideways, spin,
 * grow and then fade over 100 frames of 25 ms. addParticle takes a particle from a small reuse
 * pool or creates one, resets it with randomised speeds and a staggered start age, and adds it to
 * the active list. updateParticles advances each active particle, and a particle whose life ends
 * returns itself to the pool. drawParticles clears the canvas and draws what remains. Twelve
 * bitmaps are decoded once at construction and shared by every particle until recycleBitmaps.
 */
package com.solrino.ui.praiseheart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import app.appinit.AppResources;
import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞控制
 */

public class LikesRenderer {

    /**
     * addParticle drops any request made while this many particles are active.
     */
    public static final int MAX_PARTICLES = 20;
    private static Random sharedRandom;
    private List<LikeParticle> particlePool; // 粒子对象池
    private List<LikeParticle> activeParticles; // 活动中的粒子
    private long lastUpdate;
    private Bitmap[] bitmaps;
    /**
     * Pixel sizes from dimension resources. reset uses sizeSmall and sizeLarge to set the rise
     * distance.
     */
    private final int sizeSmall;
    private final int sizeMedium;
    private final int sizeLarge;
    private final int sizeXLarge;

    public LikesRenderer(Context context) {
        // The pool starts empty, and release keeps at most 5 particles in it.
        particlePool = new ArrayList<>(5);
        this.activeParticles = new ArrayList<LikeParticle>();
        bitmaps = new Bitmap[12];
        bitmaps[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good1);
        bitmaps[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good2);
        bitmaps[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good3);
        bitmaps[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good4);
        bitmaps[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good5);
        bitmaps[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good6);
        bitmaps[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good7);
        bitmaps[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good8);
        bitmaps[8] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good9);
        bitmaps[9] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good10);
        bitmaps[10] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good11);
        bitmaps[11] = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_good12);

        sizeSmall = context.getResources().getDimensionPixelSize(R.dimen.dp_100);
        sizeMedium = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        sizeLarge = context.getResources().getDimensionPixelSize(R.dimen.dp_200);
        sizeXLarge = context.getResources().getDimensionPixelSize(R.dimen.dp_300);
    }

    /**
     * The pool size is checked before and after taking the lock, so an empty pool skips locking.
     * An empty pool yields a new particle.
     */
    private LikeParticle obtainParticle(float x, float y, float rotation, float startAge, int bitmapIndex) {
        if (particlePool.size() > 0) {
            synchronized (particlePool) {
                if (particlePool.size() > 0) {
                    return LikeParticle.obtain(particlePool.remove(0), x, y, rotation, startAge, bitmapIndex);
                }
            }
        }
        return LikeParticle.obtain(new LikeParticle(this), x, y, rotation, startAge, bitmapIndex);
    }

    private static class LikeParticle {
        private static final float ICON_HALF_SIZE = 16f;
        private static final float ICON_OFFSET = 16f;

        private final int dragPx;
        private float x;
        private float y;
        private float driftSpeedX;

        private float rotation;
        private float speedY;

        private float spinSpeed;
        private float gravity;
        private float scaleSpeed;
        private int alpha;
        private float scale;

        private float[] driftRange;
        private float[] verticalRange;
        private float[] spinRange;
        private float[] alphaRange;
        private float[] scaleRange;

        private float lifeSpan; // 以25ms一帧计
        private float age;
        private Paint paint;
        private final LikesRenderer owner;
        private Bitmap bitmap;

        public LikeParticle(LikesRenderer owner) {
            rotation = 0.0f;
            alpha = 255;
            scale = 0.0f;
            driftRange = new float[2];
            verticalRange = new float[2];
            spinRange = new float[2];
            alphaRange = new float[2];
            scaleRange = new float[2];
            // A 15 dp sideways drag in pixels, spread over the rise so particles lean left.
            dragPx = DensityUtils.dp2px(AppResources.getInstance().getContext(), 15f);
            this.owner = owner;
            paint = new Paint();
        }

        static LikeParticle obtain(LikeParticle poolInstance, float x, float y, float rotation, float startAge, int bitmapIndex) {
            return poolInstance.reset(x, y, rotation, startAge, bitmapIndex);
        }

        /**
         * firstDelay becomes the starting age. A negative age keeps the particle still and
         * invisible until age reaches 0, because movement starts at age 0 and draw skips a zero
         * scale.
         */
        private LikeParticle reset(float x, float y, float rotation, float firstDelay, int bitmapIndex) {
            this.x = x;
            this.y = y;
            this.rotation = rotation;
            this.alpha = 255;
            this.scale = 0.0f;
            this.lifeSpan = 100.0f;
            this.age = firstDelay;
            paint.reset();
            paint.setAntiAlias(true);
            // An index outside the bitmap array, such as -1, picks a random bitmap.
            int index = bitmapIndex;
            if (bitmapIndex < 0 || bitmapIndex >= owner.bitmaps.length) {
                index = random().nextInt(owner.bitmaps.length);
            }
            this.bitmap = owner.bitmaps[index];

            this.verticalRange[0] = 0f;
            this.verticalRange[1] = this.lifeSpan - ICON_OFFSET;
            // Rise speed in pixels per frame across the 84 frames from age 0 to lifeSpan minus 16.
            // The total rise is sizeSmall plus 0 to sizeLarge - 1 pixels; with 300 and 600 px,
            // speeds lie between about -3.6 and -10.7.
            this.speedY = -1 * (owner.sizeSmall + owner.random().nextInt(this.owner.sizeLarge)) / (this.verticalRange[1] - this.verticalRange[0]);

            this.driftRange[0] = this.verticalRange[0];
            this.driftRange[1] = this.verticalRange[1];
            // Sideways speed is up to 15% of the rise speed in a random direction, then shifted
            // left by dragPx spread over the same 84 frames.
            this.driftSpeedX = (this.speedY * owner.random().nextFloat() * 0.15f);
            // 方向变一下   往左或者右移动
            if (owner.random().nextInt(2) == 0) {
                this.driftSpeedX *= -1;
            }
            this.driftSpeedX = this.driftSpeedX - dragPx / (this.verticalRange[1] - this.verticalRange[0]); // 向左偏移一些

            this.spinSpeed = owner.random().nextFloat() / 3.0f;
            if (owner.random().nextInt(2) == 0) {
                this.spinSpeed *= -1;
            }
            this.spinRange[0] = ICON_OFFSET;
            // Spin runs from age 16 to 16 plus 30% to 63% of the life span, at under a third of a
            // degree per frame in either direction.
            this.spinRange[1] = (int) (this.lifeSpan * (0.3f + owner.random().nextFloat() / 3.f)) + ICON_OFFSET;
            // gravity drives the fade: from age 68, alpha drops by about 9 per frame, so 255
            // reaches 0 after about 28.4 frames, near age 96.
            this.gravity = -8.96875f;
            this.alphaRange[0] = this.lifeSpan - 32f;
            this.alphaRange[1] = this.lifeSpan;
            this.scaleRange[0] = 0f;
            this.scaleRange[1] = 16f;
            // Scale grows from 0 during ages 0 to 16 by 0.9 to about 1.23 in total, so icons end
            // near 90% to 123% of bitmap size.
            this.scaleSpeed = (0.9f + owner.random().nextFloat() / 3.f) / ICON_OFFSET;

            return this;
        }

        /**
         * Removing itself from the active list is safe because updateParticles loops in reverse.
         * Particles that find the pool holding 5 are left for garbage collection.
         */
        public void release() {
            if (owner.activeParticles.contains(this)) {
                owner.activeParticles.remove(this);
            }
            if (owner.particlePool.size() < 5) {
                owner.particlePool.add(this);
            }
        }


        public void draw(Canvas canvas) {
            try {
                // Nothing is drawn before the particle has grown or after it has faded, and a
                // bitmap recycled on detach is skipped.
                if (this.alpha > 0 && this.scale > 0f) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        canvas.save();
                        // Rotation and scale pivot on the particle's point, and the bitmap is
                        // centred on that point.
                        canvas.rotate(rotation, x, this.y);
                        canvas.scale(scale, scale, x, this.y);
                        canvas.drawBitmap(bitmap,
                                x - (bitmap.getWidth() >> 1),
                                y - (bitmap.getHeight() >> 1),
                                paint);
                        canvas.restore();
                    }
                }
            } catch (Throwable e) {
            }
        }

        public boolean isFinished() {
            return this.age >= this.lifeSpan;
        }

        /**
         * timeStep is in 25 ms frames and may be fractional. Each property changes only while age
         * lies in its own range, so drift, rise, spin, fade and growth follow separate schedules.
         */
        public void advance(float timeStep) {
            this.age += timeStep;
            if ((this.age >= this.lifeSpan) || (this.alpha <= 0)) {
                release();
                return;
            }
            if ((this.age >= this.driftRange[0]) && (this.age <= this.driftRange[1])) {
                this.x += (this.driftSpeedX * timeStep);
            }
            if ((this.age >= this.verticalRange[0]) && (this.age <= this.verticalRange[1])) {
                this.y += (this.speedY * timeStep);
            }
            if ((this.age >= this.spinRange[0]) && (this.age <= this.spinRange[1])) {
                this.rotation += (this.spinSpeed * timeStep);
            }
            if ((this.age >= this.alphaRange[0]) && (this.age <= this.alphaRange[1])) {
                // The compound assignment narrows to int by truncation: 255 minus 8.97 gives 246.
                this.alpha += (this.gravity * timeStep);
                if (this.alpha < 0) {
                    this.alpha = 0;
                }
            }
            if ((this.age >= this.scaleRange[0]) && (this.age <= this.scaleRange[1])) {
                this.scale += (this.scaleSpeed * timeStep);
            }
            paint.setAlpha(this.alpha);
        }

    }

    /**
     * 共享的 Random
     *
     * @return Random
     */
    public static Random random() {
        if (sharedRandom == null) {
            sharedRandom = new Random();
        }
        return sharedRandom;
    }

    public void clearParticles() {
        activeParticles.clear();
    }

    public void addParticle(float x, float y, float rotation,
                            float startAge, int bitmapIndex) {
        // A new particle starts 5 frames behind the newest active one, or at 0 if that is earlier.
        // Three adds to an empty list give ages 0, -5 and -10, so the icons appear 125 ms apart. A
        // newest particle past age 5 gives 0.
        float age = 0.0f;

        if (this.activeParticles.size() < MAX_PARTICLES) {
            if (!this.activeParticles.isEmpty()) {
                age = Math.min(this.activeParticles.get(this.activeParticles.size() - 1).age - 5,
                        0.0f);
            }
            this.activeParticles.add(obtainParticle(x, y, rotation, age, bitmapIndex));
        }
    }

    /**
     * Particles keep references to these bitmaps, and draw checks isRecycled, so recycling while
     * particles remain only stops them from showing.
     */
    public void recycleBitmaps() {
        for (Bitmap bitmap : this.bitmaps) {
            if (bitmap != null && (!bitmap.isRecycled())) {
                bitmap.recycle();
            }
        }
    }

    public void drawParticles(Canvas canvas, LikesAniView.RenderHandler handler) {
        try {
            // Clearing to transparent removes the previous frame's icons before the current ones
            // are drawn.
            canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            for (LikeParticle particle : activeParticles) {
                // Stops mid-frame once the surface is no longer ready, leaving the remaining
                // particles undrawn.
                if (handler != null && !handler.surfaceReady) {
                    return;
                }
                particle.draw(canvas);
            }
        } catch (Error error) {
        }
    }

    public int getBitmapCount() {
        return bitmaps.length;
    }

    public boolean hasParticles() {
        return !(activeParticles.isEmpty());
    }

    public boolean isOverLimit() {
        return activeParticles.size() > MAX_PARTICLES;
    }

    public void updateParticles(float timeStep, LikesAniView.RenderHandler handler) {
        // Runs from the end because a finished particle removes itself from this list inside
        // advance, which would skip the next entry in a forward loop.
        for (int i = activeParticles.size() - 1; i >= 0; i--) {
            if (handler != null && !handler.surfaceReady) {
                return;
            }
            LikeParticle particle = activeParticles.get(i);
            particle.advance(timeStep);
        }
    }
}
