package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text showing how long a user has been in a guard group (the guard group row's and the guardian group header's
 * join-time view); the pages set its text.
 */
public class GuardTimeView extends AppCompatTextView {

    public GuardTimeView(Context context) {
        super(context);
    }

    public GuardTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuardTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
