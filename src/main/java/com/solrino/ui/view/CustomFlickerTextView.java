package com.solrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView the radio lock screen's layout names; what the screen calls on it is TextView's own API.
 */
public class CustomFlickerTextView extends AppCompatTextView {

    public CustomFlickerTextView(Context context) {
        super(context);
    }

    public CustomFlickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFlickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
