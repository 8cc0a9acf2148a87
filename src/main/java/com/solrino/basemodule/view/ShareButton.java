package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One share target in a share panel: its icon above its label.
 */
public class ShareButton extends AppCompatTextView {

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(android.view.Gravity.CENTER);
    }

    /**
     * The target's label, with its icon (a drawable resource) above it.
     */
    public void setContent(String label, int iconRes) {
        setText(label);
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }
}
