/*
 * Turns the Sprite's color and alpha into a shared Paint for subclasses that draw shapes.
 * Sprite.draw scales the canvas and calls drawContent, which prepares the paint and hands it to
 * onDraw.
 */
package com.solrino.room.mic.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 用画笔绘制的 sprite，子类在 onDraw 中画出形状
 */
public abstract class ShapeSprite extends Sprite {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected final void drawContent(Canvas canvas) {
        // The line below replaces the alpha with a product. For example, color alpha 128 with
        // sprite alpha 128 gives 64.
        paint.setColor(color);
        // The sprite's alpha scales the color's own alpha.
        paint.setAlpha(Color.alpha(color) * getAlpha() / 255);
        onDraw(canvas, paint);
    }

    public abstract void onDraw(Canvas canvas, Paint paint);
}
