package com.solrino.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The mask image laid over a big-gift bubble, sized to the bubble. Its width is the width the
 * bubble's animation runs over.
 */
public class BigGiftMaskView extends AppCompatImageView {

    private int maskWidth;

    public BigGiftMaskView(Context context) {
        this(context, null);
    }

    public BigGiftMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setMaskSize(int width, int height) {
        maskWidth = width;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        setLayoutParams(lp);
    }

    public void setMaskImage(@DrawableRes int resId) {
        setImageResource(resId);
    }

    public int getAnimWidth() {
        return maskWidth > 0 ? maskWidth : getMeasuredWidth();
    }
}
