/*
 * Base for sprites built from child sprites. A subclass builds the children in createChildren, and
 * the constructor registers this container as each child's callback. Drawing, color, bounds, start
 * and stop are then passed on to every child. Drawing goes through the base Sprite first, then
 * through each child in array order.
 */
package com.solrino.room.mic.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.solrino.room.mic.spinkit.animation.AnimatorUtils;

/**
 * sprite的容器
 */
public abstract class SpriteContainer extends Sprite {
    private Sprite[] children;

    private int color;

    public SpriteContainer() {
        // createChildren is called from this constructor, before subclass field initializers run,
        // so implementations must not depend on their own instance fields.
        children = createChildren();
        bindChildren();
        onChildrenCreated(children);
    }

    private void bindChildren() {
        if (children != null) {
            for (Sprite sprite : children) {
                sprite.setCallback(this);
            }
        }
    }

    public void onChildrenCreated(Sprite... children) {
        // Optional
    }

    public void drawChildren(Canvas canvas) {
        if (children != null) {
            for (Sprite sprite : children) {
                // Each child is drawn between save and restore, so any transform or clip it
                // applies to the canvas does not leak into the next child.
                int saveCount = canvas.save();
                sprite.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    public Sprite getChild(int index) {
        // The index is not range-checked; an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return children == null ? null : children[index];
    }

    public int getChildCount() {
        return children == null ? 0 : children.length;
    }

    public abstract Sprite[] createChildren();

    @Override
    protected void drawContent(Canvas canvas) {
        // nothing to do
    }

    @Override
    public ValueAnimator createAnimator() {

        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        // First draw self
        super.draw(canvas);

        // Then draw children
        drawChildren(canvas);
    }

    @Override
    public void setColor(int color) {
        this.color = color;

        // The color is stored on the container and pushed to each child, so getColor reports the
        // container's value.
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setColor(color);
        }
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public boolean isRunning() {
        // Reports running if AnimatorUtils finds any child running, or if the container's own
        // animation is running.
        return AnimatorUtils.isRunning(children) || super.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        for (Sprite sprite : children) {
            // Every child receives exactly the container's bounds, so children overlap the same
            // area.
            sprite.setBounds(bounds);
        }
    }

    @Override
    public void start() {
        super.start();

        // The container's own animation starts before its children's; stop follows the same order.
        AnimatorUtils.start(children);
    }

    @Override
    public void stop() {
        super.stop();

        AnimatorUtils.stop(children);
    }

}
