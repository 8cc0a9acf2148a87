package com.solrino.room.view.enter.part.star;

import android.graphics.Bitmap;

import com.solrino.room.view.enter.part.ParticleLayer;

/**
 * Stars twinkling in place across the entrance band (GiftBlingRenderView's top layer): each is a TwinkleStarParticle
 * at a fixed fraction of the width, a little above or below the middle, starting after its own delay.
 */
public class StarBlingLayer extends ParticleLayer {

    private static final float[] RATIOS = {0.12f, 0.33f, 0.55f, 0.78f, 0.92f};

    private static final int DURATION_MS = 1000;

    /**
     * @param frameTime time each frame advances a star, in ms
     * @param size      height of the band the stars sit in
     */
    public StarBlingLayer(Bitmap bitmap, int frameTime, int size) {
        super(bitmap, frameTime, size, 0, RATIOS.length);
    }

    @Override
    protected void updateParticles() {
    }

    @Override
    protected void layoutParticles(int w, int h) {
        boolean reuse = particles.size() == RATIOS.length;
        for (int i = 0; i < RATIOS.length; i++) {
            TwinkleStarParticle star = reuse ? (TwinkleStarParticle) particles.get(i)
                    : new TwinkleStarParticle(DURATION_MS, timeScale);
            star.startX = (int) (RATIOS[i] * w) - centerX;
            // Alternately above and below the middle of the band.
            star.startY = h / 2 - centerY + (i % 2 == 0 ? -spacing / 4 : spacing / 4);
            star.delay = random.nextInt(DURATION_MS);
            star.startRotation = 0;
            star.endRotation = 90;
            star.init();
            if (!reuse) {
                particles.add(star);
            }
        }
    }
}
