/*
 * A ProgressBar set to indeterminate that draws a Sprite as its spinner. Every constructor chains
 * to the three-argument one, which installs a THREE_BOUNCE sprite. The stored color is given to
 * the current sprite and to any sprite set later through setIndeterminateDrawable(Sprite).
 */
package com.solrino.room.mic.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.solrino.room.mic.spinkit.sprite.Sprite;

/**
 * 显示 SpinKit 加载动画的 ProgressBar，默认三点跳动
 */
public class SpinKitView extends ProgressBar {

    /**
     * Defaults to white, so a color set before a later sprite is installed still applies to it.
     */
    private int color = Color.WHITE;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        setIndeterminateDrawable(SpinKitFactory.create(SpinKitStyle.THREE_BOUNCE));
    }

    /**
     * The sprite takes this view's color; ProgressBar starts and stops it with the view's
     * visibility since a sprite is Animatable.
     */
    public void setIndeterminateDrawable(Sprite sprite) {
        if (sprite != null) {
            sprite.setColor(color);
        }
        super.setIndeterminateDrawable(sprite);
    }

    public void setColor(int color) {
        this.color = color;
        // Only a Sprite drawable is recolored now. Any other drawable keeps its own color, while
        // the stored value still waits for the next sprite.
        if (getIndeterminateDrawable() instanceof Sprite) {
            ((Sprite) getIndeterminateDrawable()).setColor(color);
        }
    }
}
