package com.solrino.collect.mourn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A layout drawn in grey while the server configuration turns on home page mourning.
 */
public class MourningConstraintLayout extends ConstraintLayout {

    public MourningConstraintLayout(Context context) {
        this(context, null);
    }

    public MourningConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MourningConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MourningImageView.applyMourning(this);
    }
}
