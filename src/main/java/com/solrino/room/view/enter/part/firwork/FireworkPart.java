package com.solrino.room.view.enter.part.firwork;

import android.graphics.Canvas;

/**
 * One layer of the entrance light effect (BlingAndLightRenderView): it is built with the frame time it advances by on
 * each draw and its size, laid out into its box, and drawn once per frame.
 */
public abstract class FireworkPart {

    /** Time added per draw, in ms (the view's frame time). */
    protected final int step;

    protected int width;

    protected int height;

    public FireworkPart(int step, int size) {
        this.step = step;
        this.width = size;
        this.height = size;
    }

    public abstract void draw(Canvas canvas);

    /** Which kind of part this is. */
    public abstract int getKind();

    /** Sets the box the part draws in; called before the first draw and on every size change. */
    public abstract void layout(int width, int height);
}
