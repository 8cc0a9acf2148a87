/*
 * Lays out two rows of twinkling stars for a particle layer. The first layout creates one
 * StarParticle per primary ratio, then one per secondary ratio. Later layouts reapply the same
 * setup to the existing particles in that order. Each setup places a star at a fraction of the
 * width, fades alpha in from 0, and picks random scales, rotations and a start delay, so the stars
 * flash out of step.
 */
package com.solrino.room.view.enter.part.star;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.solrino.room.view.enter.part.ParticleLayer;

public class StarEmitter extends ParticleLayer {

    private int duration;

    /**
     * Fractions of the layout width that give each star's x; each array's length sets how many
     * stars its row gets.
     */
    private final float[] primaryRatios = {0.15f, 0.3f, 0.5f, 0.9f, 0.7f, 0.4f, 0.2f};
    private final float[] secondaryRatios = {0.1f, 0.25f, 0.35f, 0.58f, 0.8f, 0.6f, 0.75f};

    /**
     * This flag is copied into each particle during setup, so a change through setRotates affects
     * only particles set up afterwards.
     */
    private boolean rotates = true;

    public StarEmitter(Bitmap bitmap, int width, int height) {
        this(bitmap, width, height, 1000);
    }

    public StarEmitter(Bitmap bitmap, int width, int height, int maxSpace) {
        super(bitmap, width, height, 2, 7);
        this.duration = maxSpace;
    }

    /**
     * With p non-zero the range shrinks to a quarter of bound, which must then be at least 4 for
     * nextInt to accept it.
     */
    private int randomRange(int bound, int p) {
        if (p != 0) {
            return random.nextInt(bound / 4);
        }

        return random.nextInt(bound);
    }

    private int randomSigned(int raw) {
        if (!random.nextBoolean()) {
            return 0 - raw;
        }
        return raw;
    }

    /**
     * Picks x in [0, bound) and y as the truncated square root of bound² − x², giving a point near
     * the circle of radius bound. Each sign is then flipped at random to reach any quadrant; with
     * bound 5 and x 3, y is 4. A non-positive bound is raised to 1.
     */
    private Point randomPoint(int midX, int midY, int bound) {
        if (bound <= 0) {
            bound = 1;
        }
        int x = random.nextInt(bound);
        int y = (int) Math.sqrt(bound * bound - x * x);
        x = midX + randomSigned(x);
        y = midY + randomSigned(y);
        return new Point(x, y);
    }

    @Override
    protected void updateParticles() {
    }

    /**
     * @param w 宽度
     * @param h 高度
     */
    @Override
    protected void layoutParticles(int w, int h) {

        if (particles.size() > 0) {
            int l = particles.size();
            int l2 = primaryRatios.length;
            for (int i = 0; i < l; i++) {
                // Indices past the primary count start again at 0 in the secondary ratios.
                if (i < l2) {
                    // 初始化第一层星星
                    setupPrimary((StarParticle) particles.get(i), i, w, h);
                } else {
                    // 初始化第二层星星
                    setupSecondary((StarParticle) particles.get(i), i - l2, w, h);
                }
            }
        } else {
            // primary distribution
            int l = primaryRatios.length;
            // 星星布局1
            for (int i = 0; i < l; i++) {
                // 创建一个星星
                StarParticle particle = new StarParticle(timeScale);
                setupPrimary(particle, i, w, h);
                particles.add(particle);
            }

            // secondary distribution
            l = secondaryRatios.length;
            // 星星布局2
            for (int i = 0; i < l; i++) {
                // 创建一个星星
                StarParticle particle = new StarParticle(timeScale);
                setupSecondary(particle, i, w, h);
                particles.add(particle);
            }
        }

    }

    /**
     * 布局第二层的星星
     *
     * @param particle 要布局的星星
     * @param i        比例下标
     * @param imgW     宽度
     * @param imgH     高度
     */
    protected void setupSecondary(StarParticle particle, int i, int imgW, int imgH) {

        // start 就是起始的位置
        particle.startX = (int) (secondaryRatios[i] * imgW);
        // The secondary row sits half a spacing below the middle, less centerY: with height 100,
        // spacing 20 and centerY 10 this is 50, against 30 to 49 for the primary row.
        particle.startY = imgH / 2 + spacing / 2 - centerY;

        particle.startAlpha = 0;
        particle.endAlpha = 255;

        // Start scale is below 0.2; end scale is between 0.2 and 1.
        particle.startScale = 0.2f * random.nextFloat();
        particle.endScale = 0.2f + 0.8f * random.nextFloat();

        // Rotation turns from between −89° and −60° to between 60° and 89°.
        particle.startRotation = (-random.nextInt(30)) - 60;
        particle.endRotation = random.nextInt(30) + 60;
        particle.rotates = rotates;

        particle.duration = duration;
        if (timeScale != 0) {
            particle.frameCount = duration / timeScale;
        }

        // 随机延迟播放
        if (duration > -500) {
            // Requiring duration above −500 keeps the nextInt bound positive; the default duration
            // of 1000 gives delays of 0 to 1499.
            particle.delay = random.nextInt(duration + 500);
        }

        particle.init();
    }

    /**
     * 布局第一层的星星
     *
     * @param particle 要布局的星星
     * @param i        比例下标
     * @param imgW     宽度
     * @param imgH     高度
     */
    protected void setupPrimary(StarParticle particle, int i, int imgW, int imgH) {

        // start 就是起始的位置
        particle.startX = (int) (primaryRatios[i] * imgW);
        // y 加上 20 以内的随机偏移
        particle.startY = (imgH - spacing) / 2 - centerY + random.nextInt(20);

        particle.startAlpha = 0;
        particle.endAlpha = 255;

        // 1/5 * [0,1]
        particle.startScale = 0.2f * random.nextFloat();
        particle.endScale = 0.2f + 0.8f * random.nextFloat();

        particle.startRotation = -random.nextInt(30) - 60;
        particle.endRotation = random.nextInt(30) + 60;
        particle.rotates = rotates;

        particle.duration = duration;
        if (timeScale != 0) {
            particle.frameCount = duration / timeScale;
        }
        // 随机延迟播放
        if (duration > -500) {
            particle.delay = random.nextInt(duration + 500);
        }
        particle.init();
    }

    public void setRotates(boolean rotates) {
        this.rotates = rotates;
    }
}
