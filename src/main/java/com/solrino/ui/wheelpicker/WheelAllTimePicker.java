/*
 * Builds a five-wheel date-and-time picker on the group base and keeps the day wheel's length
 * matched to the chosen year and month. The constructor fills the other four wheels and then lets
 * updateDays build the day list. A drag on year or month, setYearRange and setCurrentDate each run
 * updateDays again. formatValue parses every wheel's text back to a number for the padded value.
 */
package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.ui.wheelpicker.view.WheelCurvedPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month, day, hour and minute wheels (first to fifth); the value is "yyyy-MM-dd HH:mm".
 */
public class WheelAllTimePicker extends WheelGroupPicker {

    protected final WheelCurvedPicker firstWheel;
    protected final WheelCurvedPicker secondWheel;
    protected final WheelCurvedPicker thirdWheel;
    protected final WheelCurvedPicker fourthWheel;
    protected final WheelCurvedPicker fifthWheel;
    /**
     * First year on the year wheel, used to turn a year into an index; until setYearRange runs,
     * the wheel holds only the current year.
     */
    private int yearFrom = Calendar.getInstance().get(Calendar.YEAR);

    public WheelAllTimePicker(Context context) {
        this(context, null);
    }

    public WheelAllTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstWheel = addWheel("");
        secondWheel = addWheel("");
        thirdWheel = addWheel("");
        fourthWheel = addWheel("");
        fifthWheel = addWheel("");
        firstWheel.setData(numbers(yearFrom, yearFrom, 1, "%d"));
        secondWheel.setData(numbers(1, 12, 1, "%02d"));
        fourthWheel.setData(numbers(0, 23, 1, "%02d"));
        fifthWheel.setData(numbers(0, 59, 1, "%02d"));
        // The day wheel is still empty here, so updateDays starts from day 1.
        updateDays();
    }

    /** The space between rows, then the gap between two wheels. */
    public void setItemSpacing(int itemSpace, int wheelSpace) {
        setItemSpace(itemSpace);
        for (WheelCurvedPicker wheel : wheels) {
            // Half the gap goes on each side, so the paddings of two neighbouring wheels add up to
            // wheelSpace.
            wheel.setPadding(wheelSpace / 2, 0, wheelSpace / 2, 0);
        }
    }

    public void setYearRange(int from, int to) {
        yearFrom = from;
        // setData keeps the wheel's index (clamped to the new list), not its year.
        firstWheel.setData(numbers(from, to, 1, "%d"));
        updateDays();
    }

    public void setCurrentDate(int year, int month, int day, int hour, int minute) {
        firstWheel.setItemIndex(year - yearFrom);
        secondWheel.setItemIndex(month - 1);
        // Refills the days for the new year and month before the day is set, so day 31 asked for
        // in April lands on 30.
        updateDays();
        thirdWheel.setItemIndex(Math.min(day, thirdWheel.getData().size()) - 1);
        fourthWheel.setItemIndex(hour);
        fifthWheel.setItemIndex(minute);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's fields, so only the year and month set below decide the month's
        // length.
        calendar.clear();
        calendar.set(Calendar.YEAR, parse(firstWheel));
        // Calendar months count from 0; the max guards the 0 that parse returns for an empty
        // wheel.
        calendar.set(Calendar.MONTH, Math.max(0, parse(secondWheel) - 1));
        int day = thirdWheel.getData().isEmpty() ? 1 : parse(thirdWheel);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        thirdWheel.setData(numbers(1, days, 1, "%02d"));
        // Keeps the picked day where it still exists: day 31 on a switch to February 2023 (28
        // days) becomes index 27, "28".
        thirdWheel.setItemIndex(Math.min(day, days) - 1);
    }

    @Override
    protected void onWheelPicked(WheelCurvedPicker wheel, int index, String data) {
        if (wheel == firstWheel || wheel == secondWheel) {
            updateDays();
        }
    }

    @Override
    protected String formatValue() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", parse(firstWheel), parse(secondWheel),
                parse(thirdWheel), parse(fourthWheel), parse(fifthWheel));
    }
}
