/*
 * Base for a layer that stamps one bitmap many times as particles, each with its own matrix and
 * alpha. setSize must run first: it makes the paint, takes the bitmap centre as the transform
 * pivot and lets the subclass lay out the particles. draw then lets the subclass update the list,
 * advances each particle with the shared Random and draws the bitmap through that particle's
 * matrix.
 */
package com.solrino.room.view.enter.part;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class ParticleLayer {
    /**
     * centerX and centerY are the bitmap's centre, not the view's; particles pivot around that
     * point.
     */
    protected int width, height, centerX, centerY;
    private final Bitmap bitmap;
    protected final List<Particle> particles;
    protected final int timeScale;
    protected final int spacing;
    protected final int particleCount, offset;
    protected final Random random;
    protected Paint paint;

    public ParticleLayer(Bitmap baseBitmap, int duration_s, int size, int offset, int count) {
        // count only presizes the list; subclasses add the particles.
        particles = new ArrayList<>(count);
        this.random = new Random();
        bitmap = baseBitmap;
        timeScale = duration_s;
        this.offset = offset;
        particleCount = count;
        spacing = size;
    }

    protected abstract void updateParticles();

    public void draw(Canvas canvas) {
        if (paint == null) {
            // make sure setSize execute.
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        updateParticles();
        int size = particles.size();
        int alpha;
        for (int i = 0; i < size; i++) {
            Particle enterParticle = particles.get(i);
            enterParticle.update(random);
            enterParticle.updateMatrix(centerX, centerY);
            alpha = enterParticle.getAlpha();
            // Clamps to 0..255; for example, 300 becomes 255 and -20 becomes 0.
            alpha = alpha < 0 ? 0 : alpha > 0xff ? 0xff : alpha;
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, enterParticle.getMatrix(), paint);
        }
    }

    protected abstract void layoutParticles(int width, int height);

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        paint = new Paint();
        // Unlike draw, this reads the bitmap without a null check.
        centerX = bitmap.getWidth() / 2;
        centerY = bitmap.getHeight() / 2;
        layoutParticles(width, height);
    }

    public void reset() {
        int size = particles.size();
        for (int i = 0; i < size; i++) {
            particles.get(i).reset(random);
        }
    }
}
