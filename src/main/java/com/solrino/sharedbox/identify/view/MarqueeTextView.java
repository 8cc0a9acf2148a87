/*
 * Text view that keeps its single line scrolling as an endless marquee, without needing real
 * focus.
 */
package com.solrino.sharedbox.identify.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line text view that scrolls its text as a marquee, always, not only while focused.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // Selection, together with the isFocused override below, lets the marquee run while the
        // view has no focus.
        setSelected(true);
    }

    /**
     * Reporting focus always keeps the marquee going when another view takes the real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
