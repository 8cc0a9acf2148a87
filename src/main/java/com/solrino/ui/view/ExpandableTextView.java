package com.solrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.basemodule.view.ElipsisIconTextView;

/**
 * The name some screens use for ElipsisIconTextView: text cut to a number of lines when shrunk,
 * ending in an ellipsis and icon.
 */
public class ExpandableTextView extends ElipsisIconTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxLinesOnShrink(int maxLines) {
        setMaxLinesOnShrink(getText(), maxLines);
    }
}
