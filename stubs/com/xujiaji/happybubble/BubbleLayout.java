// Stand-in for HappyBubble (com.xujiaji.happybubble), not served by any registry: the bubble's layout, with its shadow settings.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private int shadowColor = Color.TRANSPARENT;
    private int shadowRadius;
    private int shadowX;
    private int shadowY;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            setBackground(background);
        }
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            setOutlineSpotShadowColor(color);
        }
    }

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        setElevation(radius);
    }

    /**
     * Like setShadowY, this only stores the offset and nothing here reads it, whereas
     * HappyBubble's layout offsets its drawn shadow by it.
     */
    public void setShadowX(int x) {
        shadowX = x;
    }

    public void setShadowY(int y) {
        shadowY = y;
    }
}
