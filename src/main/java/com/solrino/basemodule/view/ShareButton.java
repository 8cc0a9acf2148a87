package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.utils.DensityUtils;

/**
 * One share target in a share panel: its icon above its label.
 */
public class ShareButton extends AppCompatTextView {

    /**
     * A button built in code (GrabResultShareDialog's platforms) takes the look the share layouts give theirs: at least
     * 64dp wide, padded, a small dark label under its icon.
     */
    public ShareButton(Context context) {
        this(context, null);
        setMinWidth(DensityUtils.dip2px(context, 64));
        setPadding(DensityUtils.dip2px(context, 4), DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 4),
                DensityUtils.dip2px(context, 8));
        setCompoundDrawablePadding(DensityUtils.dip2px(context, 4));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(0xFF222222);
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
