package com.solrino.radio.view.slide;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.collect.dynamic.view.BottomSlideRecyclerView;

/**
 * The fox-dorm list of the radio drama detail (swipe_target): the feed's bottom-slide RecyclerView (FoxDormFragment calls its setInterceptAble and RecyclerView's API), under the radio package.
 */
public class RadioBottomSlideRecyclerView extends BottomSlideRecyclerView {

    public RadioBottomSlideRecyclerView(Context context) {
        super(context);
    }

    public RadioBottomSlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioBottomSlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
