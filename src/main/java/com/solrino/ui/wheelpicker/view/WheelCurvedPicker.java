package com.solrino.ui.wheelpicker.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel the date and time pickers are made of: a vertical wheel whose rows stand like on a
 * drum. It lays out and scrolls as WheelCrossPicker does.
 */
public class WheelCurvedPicker extends WheelCrossPicker {

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
