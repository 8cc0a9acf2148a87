package com.solrino.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.solrino.sharedbox.identify.view.MarqueeTextView;

/**
 * The scrolling description line of the group gift detail card (group_gift_describe_details_layout,
 * GroupGiftDesDetailsView): a marquee that keeps running until the card releases it.
 */
public class SpeedMarqueeView extends MarqueeTextView {

    private boolean released;

    public SpeedMarqueeView(Context context) {
        super(context);
    }

    public SpeedMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return !released && super.isFocused();
    }

    /**
     * Stops the scrolling when the card goes away, so the marquee no longer redraws.
     */
    public void release() {
        released = true;
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
