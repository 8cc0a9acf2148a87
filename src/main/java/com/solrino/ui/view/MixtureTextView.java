package com.solrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A block of text mixed with inline pictures (image spans in the text), such as a room's
 * introduction on its description page.
 */
public class MixtureTextView extends AppCompatTextView {

    public MixtureTextView(Context context) {
        super(context);
    }

    public MixtureTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MixtureTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
