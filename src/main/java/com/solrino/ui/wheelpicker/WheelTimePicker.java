/*
 * Two-wheel time picker whose minute wheel steps by 1 or by 5, depending on digitType. Separate
 * hour and minute listeners get each wheel's own index and item text through onWheelPicked. They
 * hear this before the group listener receives the combined "HH:mm".
 */
package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCurvedPicker;

/** Hour (00-23) and minute wheels; the value is "HH:mm". */
public class WheelTimePicker extends WheelGroupPicker {

    protected final WheelCurvedPicker hourWheel;
    protected final WheelCurvedPicker minuteWheel;
    private AbstractWheelPicker.OnWheelChangeListener hourListener;
    private AbstractWheelPicker.OnWheelChangeListener minuteListener;

    public WheelTimePicker(Context context) {
        this(context, null);
    }

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel("");
        minuteWheel = addWheel("");
        hourWheel.setData(numbers(0, 23, 1, "%02d"));
        // digitType is still 0 here, so the minute wheel starts with step 1 until setDigitType
        // changes it.
        minuteWheel.setData(numbers(0, 59, minuteStep(), "%02d"));
    }

    private int minuteStep() {
        return digitType == 2 ? 5 : 1;
    }

    @Override
    public void setDigitType(int digitType) {
        // Read before the list is replaced, so the chosen minute survives a change of step: "37"
        // with step 5 becomes 37 / 5 = 7, "35".
        String minute = minuteWheel.getCurrentItem();
        super.setDigitType(digitType);
        minuteWheel.setData(numbers(0, 59, minuteStep(), "%02d"));
        if (minute != null) {
            int index = Math.min(Integer.parseInt(minute) / minuteStep(), minuteWheel.getData().size() - 1);
            minuteWheel.setItemIndex(Math.max(0, index));
        }
    }

    @Override
    protected void onWheelPicked(WheelCurvedPicker wheel, int index, String data) {
        // Any wheel other than the hour wheel is taken as the minute wheel.
        AbstractWheelPicker.OnWheelChangeListener listener = wheel == hourWheel ? hourListener : minuteListener;
        if (listener != null) {
            listener.onWheelSelected(index, data);
        }
    }

    @Override
    protected String formatValue() {
        return getTime();
    }

    public void setOnWheelHourChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        hourListener = listener;
    }

    public void setOnWheelMinuteChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        minuteListener = listener;
    }

    public void setLabels(String hourLabel, String minuteLabel) {
        // Index 0 and 1 are the hour and minute labels, added in that order by the constructor.
        labels.get(0).setText(hourLabel);
        labels.get(1).setText(minuteLabel);
    }

    /** Shows the given time; a minute between two steps shows the step below it. */
    public void setCurrentTime(int hour, int minute) {
        hourWheel.setItemIndex(Math.max(0, Math.min(23, hour)));
        // Integer division rounds down: 59 with step 5 gives 11, "55"; a minute past the list,
        // such as 75 with step 1, is clamped to the last item.
        int index = Math.min(minute / minuteStep(), minuteWheel.getData().size() - 1);
        minuteWheel.setItemIndex(Math.max(0, index));
    }

    public String getHour() {
        return hourWheel.getCurrentItem();
    }

    public String getTime() {
        return hourWheel.getCurrentItem() + ":" + minuteWheel.getCurrentItem();
    }
}
