package com.solrino.room.view.enter.part.dy;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.solrino.room.view.enter.part.Particle;
import com.solrino.room.view.enter.part.ParticleLayer;

import java.util.Random;

/**
 * Rings spreading from the middle of the entrance band and fading out (GiftBlingRenderView's clipped bottom layer):
 * count rings, each grown from nothing to twice the band over duration_s seconds, started offset frames apart.
 */
public class CircleRingLayer extends ParticleLayer {

    /**
     * @param duration_s seconds a ring takes to spread
     * @param size       height of the band
     * @param offset     frames between two rings
     * @param count      rings
     */
    public CircleRingLayer(Bitmap bitmap, int duration_s, int size, int offset, int count) {
        super(bitmap, duration_s, size, offset, count);
    }

    @Override
    protected void updateParticles() {
    }

    @Override
    protected void layoutParticles(int w, int h) {
        // At about 30 frames a second, as the view draws.
        int frames = Math.max(1, timeScale * 30);
        float endScale = spacing * 2f / Math.max(1, centerX * 2);
        if (particles.isEmpty()) {
            for (int i = 0; i < particleCount; i++) {
                particles.add(new RingParticle(frames, i * offset));
            }
        }
        for (Particle particle : particles) {
            RingParticle ring = (RingParticle) particle;
            ring.x = w / 2 - centerX;
            ring.y = h / 2 - centerY;
            ring.endScale = endScale;
            ring.init();
        }
    }

    static class RingParticle implements Particle {
        private final Matrix matrix = new Matrix();
        private final int frames;
        private final int delay;
        int x;
        int y;
        float endScale = 1f;
        private int frame;

        RingParticle(int frames, int delay) {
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
            float scale = endScale * progress();
            matrix.reset();
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postTranslate(x, y);
        }

        @Override
        public int getAlpha() {
            return frame <= 0 ? 0 : (int) (255 * (1f - progress()));
        }

        @Override
        public Matrix getMatrix() {
            return matrix;
        }
    }
}
