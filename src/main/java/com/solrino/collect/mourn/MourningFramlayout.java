package com.solrino.collect.mourn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame layout drawn in grey while the server configuration turns on home page mourning, as
 * MourningConstraintLayout is.
 */
public class MourningFramlayout extends FrameLayout {

    public MourningFramlayout(Context context) {
        this(context, null);
    }

    public MourningFramlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningFramlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MourningImageView.applyMourning(this);
    }
}
