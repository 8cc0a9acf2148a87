package com.solrino.room.view.enter.part.em;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.solrino.room.view.enter.part.Particle;
import com.solrino.room.view.enter.part.ParticleLayer;

import java.util.Random;

/**
 * Shooting stars with a tail crossing the entrance band from right to left (GiftBlingRenderView's second layer): a
 * few tail bitmaps, each crossing the width in duration_s seconds at its own height, fading in and out on the way.
 */
public class StarTailLayer extends ParticleLayer {

    private static final int COUNT = 3;

    /**
     * @param duration_s seconds a star takes to cross
     * @param size       height of the band
     */
    public StarTailLayer(Bitmap bitmap, int duration_s, int size) {
        super(bitmap, duration_s, size, 0, COUNT);
    }

    @Override
    protected void updateParticles() {
    }

    @Override
    protected void layoutParticles(int w, int h) {
        // At about 30 frames a second, as the view draws.
        int frames = Math.max(1, timeScale * 30);
        if (particles.isEmpty()) {
            for (int i = 0; i < particleCount; i++) {
                particles.add(new TailParticle(frames, i * frames / particleCount));
            }
        }
        int top = h / 2 - spacing / 2;
        for (int i = 0; i < particles.size(); i++) {
            TailParticle tail = (TailParticle) particles.get(i);
            tail.startX = w;
            tail.endX = -centerX * 2;
            tail.y = top + spacing * (i + 1) / (particleCount + 1) - centerY;
            tail.init();
        }
    }

    static class TailParticle implements Particle {
        private final Matrix matrix = new Matrix();
        private final int frames;
        private final int delay;
        int startX;
        int endX;
        int y;
        private int frame;

        TailParticle(int frames, int delay) {
            this.frames = frames;
            this.delay = delay;
        }

        @Override
        public void init() {
            frame = -delay;
        }

        @Override
        public void reset(Random random) {
            init();
        }

        @Override
        public void restart(Random random) {
            frame = 0;
        }

        @Override
        public void update(Random random) {
            frame++;
            if (frame >= frames) {
                frame = 0;
            }
        }

        private float progress() {
            return frame <= 0 ? 0f : frame / (float) frames;
        }

        @Override
        public void updateMatrix(int centerX, int centerY) {
            matrix.reset();
            matrix.postTranslate(startX + (endX - startX) * progress(), y);
        }

        @Override
        public int getAlpha() {
            if (frame <= 0) {
                return 0;
            }
            // Brightest in the middle of the crossing.
            float p = progress();
            return (int) (255 * (p < 0.5f ? p * 2 : (1f - p) * 2));
        }

        @Override
        public Matrix getMatrix() {
            return matrix;
        }
    }
}
