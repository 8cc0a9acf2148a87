/*
 * After the superclass handles the change, the listener gets this view plus the new and old x and
 * y scroll offsets in pixels, so one listener can tell several views apart. Only one listener is
 * held; a later setter call replaces it, and null turns reporting off.
 */
package com.solrino.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells one listener of each scroll change, with the new and old offsets.
 */
public class UxinScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(UxinScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    private ScrollViewListener scrollViewListener;

    public UxinScrollView(Context context) {
        this(context, null);
    }

    public UxinScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxinScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the scroll still happens; nothing is reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
