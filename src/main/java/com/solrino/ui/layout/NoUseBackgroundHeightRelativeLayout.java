package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height does not grow to its background's height: its suggested minimum
 * height is only its own minHeight, so a tall background image is scaled into the height the
 * children need.
 */
public class NoUseBackgroundHeightRelativeLayout extends RelativeLayout {

    public NoUseBackgroundHeightRelativeLayout(Context context) {
        this(context, null);
    }

    public NoUseBackgroundHeightRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoUseBackgroundHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getMinimumHeight();
    }
}
