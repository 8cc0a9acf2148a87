package com.solrino.sharedbox.person.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line text view that shows the current catalog entry; a new text replaces the old one.
 */
public class CatalogTickerView extends AppCompatTextView {

    public CatalogTickerView(Context context) {
        this(context, null);
    }

    public CatalogTickerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CatalogTickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
