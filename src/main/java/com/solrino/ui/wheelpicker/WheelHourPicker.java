/*
 * One-wheel picker of whole hours whose value is the item text itself, not a number.
 */
package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.ui.wheelpicker.view.WheelCurvedPicker;

/** One wheel of whole hours, "00:00" to "23:00"; the value is the shown item. */
public class WheelHourPicker extends WheelGroupPicker {

    protected final WheelCurvedPicker hourWheel;

    public WheelHourPicker(Context context) {
        this(context, null);
    }

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel("");
        hourWheel.setData(numbers(0, 23, 1, "%02d:00"));
    }

    public void setCurrentHour(int hour) {
        // Out-of-range hours are clamped: 25 shows "23:00" and -1 shows "00:00".
        hourWheel.setItemIndex(Math.max(0, Math.min(23, hour)));
    }

    @Override
    protected String formatValue() {
        return hourWheel.getCurrentItem();
    }
}
