/*
 * Text view that shows a count on a heart background. The constructor sets the shared look: bold
 * centred text, a one-dip shadow, and a hidden start. Each setNumber call then switches
 * visibility, background and text size according to the value passed.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.novel.R;

/**
 * Package:com.solrino.novel.read.view
 * Description: 节点感受数量显示
 */

public class NovelFeelsView extends AppCompatTextView {

    public NovelFeelsView(Context context) {
        this(context, null);
    }

    public NovelFeelsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelFeelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.novel_bg_feelings_heart);
        // During construction the view has not been added to a parent, so layout params are
        // usually null and this size applies only if params already exist.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = DensityUtils.dip2px(getContext(), 34);
            layoutParams.width = DensityUtils.dip2px(getContext(), 43);
        }

        setVisibility(GONE);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        // One dip converted to pixels serves as the shadow radius, both offsets and the bottom
        // padding, which shifts the text up by the shadow's downward offset.
        int shadowSivew = DensityUtils.dip2px(getContext(), 1);
        setShadowLayer(shadowSivew, shadowSivew, shadowSivew, getContext().getResources().getColor(R.color.color_80C12039));
        setPadding(0, 0, 0, shadowSivew);
    }

    public void setNumber(int number) {
        // -2 hides the view; -1 shows the preview background with empty text; any other value,
        // including other negatives, is shown as a formatted count.
        if (number == -2) {
            setVisibility(GONE);
        } else if (number == -1) {
            setVisibility(VISIBLE);
            setText("");
            setBackgroundResource(R.drawable.novel_bg_feelings_heart_preview);
            setTextSize(15);
        } else {
            setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.novel_bg_feelings_heart);
            int textSize = 15;
            // Text shrinks as the count grows: 99 gives 15sp, 999 gives 14sp, 5000 gives 12sp, and
            // 10000 or more gives 10sp.
            if (number < 100) {
                textSize = 15;
            } else if (number < 1000) {
                textSize = 14;
            } else if (number < 10000) {
                textSize = 12;
            } else {
                textSize = 10;
            }
            setTextSize(textSize);
            setText(NumberFormatUtils.formatNumber(number));
        }
    }
}
