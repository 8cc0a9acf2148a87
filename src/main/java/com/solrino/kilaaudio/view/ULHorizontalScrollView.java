/*
 * A HorizontalScrollView with no added behaviour. The one- and two-argument constructors delegate
 * to the three-argument one with null attributes and default style 0.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ULHorizontalScrollView extends HorizontalScrollView {
    public ULHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ULHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ULHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
