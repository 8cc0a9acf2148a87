package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The burst dots of the spark (like) button's layout (vDotsView); nothing calls it beyond View's API.
 */
public class DotsView extends View {

    public DotsView(Context context) {
        super(context);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
