package com.solrino.room.jalraro;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One element of an effect (a particle, a petal, a firework) that an EffectController draws on
 * each pass and releases with it.
 */
public abstract class EffectDraw {

    /**
     * Draws the element at its current state.
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Advances the element's state; elements that move inside draw keep this empty.
     */
    public void update() {
    }

    /**
     * Frees what the element holds; nothing by default.
     */
    public void release() {
    }
}
