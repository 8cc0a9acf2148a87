package com.solrino.sharedbox.guard.adapter;

import android.content.Context;

import com.solrino.base.utils.DensityUtils;

/**
 * The sizes of a GuardGroupView: the medal icon, the level number, the name pill (outer and
 * inner background) and the name. Sizes are given in dp and handed out in px; the two text sizes
 * stay as given (level in sp, name in dp, as GuardGroupView sets them). An icon-only style shows
 * the medal alone.
 */
public class GuardStyle2 {

    private final int iconSize;
    private final int levelTextSize;
    private final boolean iconOnly;
    private final int outerLeftMargin;
    private final int outerHeight;
    private final int innerMargin;
    private final int nameLeftMargin;
    private final int nameRightMargin;
    private final int nameTextSize;
    private final float outerCornerRadius;
    private final float innerCornerRadius;
    private final int innerStrokeWidth;

    protected GuardStyle2(Context context, float iconDp, int levelTextSp, boolean iconOnly,
            float outerLeftMarginDp, float outerHeightDp, float innerMarginDp, float nameLeftMarginDp,
            float nameRightMarginDp, int nameTextDp, float innerStrokeDp) {
        this.iconSize = DensityUtils.dpToPx(context, iconDp);
        this.levelTextSize = levelTextSp;
        this.iconOnly = iconOnly;
        this.outerLeftMargin = DensityUtils.dpToPx(context, outerLeftMarginDp);
        this.outerHeight = DensityUtils.dpToPx(context, outerHeightDp);
        this.innerMargin = DensityUtils.dpToPx(context, innerMarginDp);
        this.nameLeftMargin = DensityUtils.dpToPx(context, nameLeftMarginDp);
        this.nameRightMargin = DensityUtils.dpToPx(context, nameRightMarginDp);
        this.nameTextSize = nameTextDp;
        // Both backgrounds are pills: half their height rounds the ends.
        this.outerCornerRadius = outerHeight / 2f;
        this.innerCornerRadius = Math.max(0, outerHeight - 2 * innerMargin) / 2f;
        this.innerStrokeWidth = DensityUtils.dpToPx(context, innerStrokeDp);
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getLevelTextSize() {
        return levelTextSize;
    }

    public boolean isIconOnly() {
        return iconOnly;
    }

    public int getOuterLeftMargin() {
        return outerLeftMargin;
    }

    public int getOuterHeight() {
        return outerHeight;
    }

    public int getInnerMargin() {
        return innerMargin;
    }

    public int getNameLeftMargin() {
        return nameLeftMargin;
    }

    public int getNameRightMargin() {
        return nameRightMargin;
    }

    public int getNameTextSize() {
        return nameTextSize;
    }

    public float getOuterCornerRadius() {
        return outerCornerRadius;
    }

    public float getInnerCornerRadius() {
        return innerCornerRadius;
    }

    public int getInnerStrokeWidth() {
        return innerStrokeWidth;
    }
}
