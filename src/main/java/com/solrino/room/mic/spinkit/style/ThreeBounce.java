/*
 * Draws three dots in a row whose sizes pulse one after another. createChildren makes three Bounce
 * circles with staggered start delays. onBoundsChange places them across the largest square inside
 * the bounds. Each Bounce's animator scales it between 0 and full size in a 1400 ms loop.
 */
package com.solrino.room.mic.spinkit.style;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.solrino.room.mic.spinkit.sprite.CircleSprite;
import com.solrino.room.mic.spinkit.sprite.Sprite;
import com.solrino.room.mic.spinkit.sprite.SpriteContainer;

/**
 * 三个圆点依次放大缩小
 */
public class ThreeBounce extends SpriteContainer {

    private static final int BOUNCE_COUNT = 3;
    private static final int BOUNCE_DELAY = 160;

    @Override
    public Sprite[] createChildren() {
        Sprite[] bounces = new Sprite[BOUNCE_COUNT];
        for (int i = 0; i < BOUNCE_COUNT; i++) {
            bounces[i] = new Bounce();
            // i times 160 gives 0, 160 and 320 ms, so each dot lags the one before it by 160 ms.
            bounces[i].setAnimationDelay(BOUNCE_DELAY * i);
        }
        return bounces;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect square = clipSquare(bounds);
        // Three dots in a row, each a third of the width apart.
        int radius = square.width() / 8;
        int top = square.centerY() - radius;
        int bottom = square.centerY() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            int left = square.width() * i / 3 + square.left;
            getChild(i).setDrawBounds(left, top, left + radius * 2, bottom);
        }
    }

    private static class Bounce extends CircleSprite {

        Bounce() {
            // Starts at scale 0, so a dot stays invisible until its animator scales it up.
            setScale(0f);
        }

        @Override
        public ValueAnimator createAnimator() {
            // The dot grows from 0 to full size by 40% of the loop, shrinks back to 0 by 80%, then
            // rests. Over 1400 ms that is 560 ms up, 560 ms down and 280 ms still.
            PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("scale",
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(0.4f, 1f),
                    Keyframe.ofFloat(0.8f, 0f),
                    Keyframe.ofFloat(1f, 0f));
            ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(holder);
            animator.setDuration(1400L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Writes the keyframe value to the sprite's scale each frame. Sprite.stop
                    // removes this listener.
                    setScale((float) animation.getAnimatedValue("scale"));
                }
            });
            return animator;
        }
    }
}
