package com.solrino.happybubble;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bubble layout that the app's layouts name: HappyBubble's BubbleLayout, so the views
 * inflated from them serve the callers that take either name.
 */
public class BubbleLayout extends com.xujiaji.happybubble.BubbleLayout {

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
