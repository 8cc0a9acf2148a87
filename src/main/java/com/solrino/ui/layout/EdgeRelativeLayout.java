package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * The root of a screen drawn edge to edge: it lays its children out under the system bars and
 * hands the window insets on to each of them, so every child can keep its own part clear.
 */
public class EdgeRelativeLayout extends RelativeLayout {

    public EdgeRelativeLayout(Context context) {
        this(context, null);
    }

    public EdgeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
