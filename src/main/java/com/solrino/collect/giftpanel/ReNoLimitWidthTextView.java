package com.solrino.collect.giftpanel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The gift description text of the regift scroll intro layout (tv_gift_des); nothing calls it beyond TextView's API.
 */
public class ReNoLimitWidthTextView extends AppCompatTextView {

    public ReNoLimitWidthTextView(Context context) {
        super(context);
    }

    public ReNoLimitWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReNoLimitWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
