package com.solrino.gift.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.utils.DensityUtils;

/**
 * Shows a gift count ("x12") as a row of digit images. The image of each character is the
 * drawable named by the given prefix and the character ("live_num_x", "live_num_1", ...); a
 * character without such a drawable is left out. Sizes and the overlap are in dp: the first
 * image (the "x") has its own size, the digits share another.
 */
public class CustomGiftNumLinearLayout extends LinearLayout {

    private int firstChildViewWidth;
    private int firstChildViewHeight;
    private int childViewWidthFromSecond;
    private int childViewHeightFromSecond;
    private int childViewMarginLeft;

    public CustomGiftNumLinearLayout(Context context) {
        this(context, null);
    }

    public CustomGiftNumLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFirstChildViewWidth(int widthDp) {
        this.firstChildViewWidth = widthDp;
    }

    public void setFirstChildViewHeight(int heightDp) {
        this.firstChildViewHeight = heightDp;
    }

    public void setChildViewWidthFromSecond(int widthDp) {
        this.childViewWidthFromSecond = widthDp;
    }

    public void setChildViewHeightFromSecond(int heightDp) {
        this.childViewHeightFromSecond = heightDp;
    }

    public void setChildViewMarginLeft(int marginDp) {
        this.childViewMarginLeft = marginDp;
    }

    public void setData(String text, String keyPrefix) {
        removeAllViews();
        if (text == null) {
            return;
        }
        Context context = getContext();
        for (int i = 0; i < text.length(); i++) {
            String name = keyPrefix + Character.toLowerCase(text.charAt(i));
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(resId);
            boolean first = getChildCount() == 0;
            LayoutParams lp = new LayoutParams(
                    DensityUtils.dip2px(context, first ? firstChildViewWidth : childViewWidthFromSecond),
                    DensityUtils.dip2px(context, first ? firstChildViewHeight : childViewHeightFromSecond));
            if (!first) {
                lp.leftMargin = DensityUtils.dip2px(context, childViewMarginLeft);
            }
            addView(imageView, lp);
        }
    }
}
