package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The burst circle of the spark (like) button's layout (vCircle); nothing calls it beyond View's API.
 */
public class CircleView extends View {

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
