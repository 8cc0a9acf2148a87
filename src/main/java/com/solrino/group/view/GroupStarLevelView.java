/*
 * Builds MAX_LEVEL star images in code and shows a level by alpha alone: lit stars are fully
 * opaque, the rest dimmed. No star is added or removed after construction. setCurLevel is the only
 * way to change the level and clamps what it is given.
 */
package com.solrino.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.group.R;

/**
 * A row of {@link #MAX_LEVEL} stars of which the first "level" are lit, showing a group's star
 * level.
 */
public class GroupStarLevelView extends LinearLayout {

    public static final int MAX_LEVEL = 5;

    /**
     * Alpha of the unlit stars: 30% opaque.
     */
    private static final float ALPHA_OFF = 0.3F;

    private int curLevel;

    public GroupStarLevelView(Context context) {
        this(context, null);
    }

    public GroupStarLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupStarLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Stars are 16 dp square with a 2 dp gap before every star except the first.
        int size = DensityUtils.dip2px(context, 16);
        int gap = DensityUtils.dip2px(context, 2);
        for (int i = 0; i < MAX_LEVEL; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.base_icon_gift_card_star);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(star, params);
        }
        // Starts with every star dimmed, so a level must be set for any star to be lit.
        setCurLevel(0);
    }

    /**
     * Lights the first {@code level} stars; values outside 0..MAX_LEVEL are clamped.
     */
    public void setCurLevel(int level) {
        // Clamping example: 7 becomes 5 and -2 becomes 0. A level of 3 lights children 0 to 2 and
        // dims 3 and 4.
        curLevel = Math.max(0, Math.min(level, MAX_LEVEL));
        // Loops over the real child count rather than MAX_LEVEL, so every child is lit or dimmed
        // by its index.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i < curLevel ? 1.0F : ALPHA_OFF);
        }
    }

    public int getCurLevel() {
        // Returns the clamped value, which can differ from the one last passed to setCurLevel.
        return curLevel;
    }
}
