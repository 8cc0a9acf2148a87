/*
 * Three-wheel date picker that rebuilds the day list whenever the year or month changes, so the
 * day wheel matches the month shown. setYearRange tries to keep the chosen year, clamping it into
 * the new range. setCurrentDate sets the year and month first, so the day can be clamped to the
 * refreshed list.
 */
package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.ui.R;
import com.solrino.ui.wheelpicker.view.WheelCurvedPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month (1-12) and day wheels; the day wheel holds the days of the month shown. The value
 * is "yyyy-MM-dd".
 */
public class WheelDatePicker extends WheelGroupPicker {

    protected final WheelCurvedPicker yearWheel;
    protected final WheelCurvedPicker monthWheel;
    protected final WheelCurvedPicker dayWheel;
    private int yearFrom = 1900;
    private int yearTo = Calendar.getInstance().get(Calendar.YEAR);

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        yearWheel = addWheel(context.getString(R.string.wheel_date_year));
        monthWheel = addWheel(context.getString(R.string.wheel_date_month));
        dayWheel = addWheel(context.getString(R.string.wheel_date_day));
        yearWheel.setData(numbers(yearFrom, yearTo, 1, "%d"));
        monthWheel.setData(numbers(1, 12, 1, "%02d"));
        updateDays();
    }

    public void setYearRange(int from, int to) {
        // Read before setData replaces the items.
        int year = parse(yearWheel);
        yearFrom = from;
        yearTo = to;
        yearWheel.setData(numbers(from, to, 1, "%d"));
        // Keeps the chosen year where it fits: 2030 with range 2000-2025 gives index 25 ("2025");
        // 1990 gives max(0, -10), index 0 ("2000").
        yearWheel.setItemIndex(Math.max(0, Math.min(to, year) - from));
        updateDays();
    }

    public void setCurrentDate(int year, int month, int day) {
        yearWheel.setItemIndex(year - yearFrom);
        monthWheel.setItemIndex(month - 1);
        updateDays();
        dayWheel.setItemIndex(Math.min(day, dayWheel.getData().size()) - 1);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, parse(yearWheel));
        calendar.set(Calendar.MONTH, Math.max(0, parse(monthWheel) - 1));
        // Empty on the first call from the constructor, so day 1 is assumed.
        int day = dayWheel.getData().isEmpty() ? 1 : parse(dayWheel);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setData(numbers(1, days, 1, "%02d"));
        dayWheel.setItemIndex(Math.min(day, days) - 1);
    }

    @Override
    protected void onWheelPicked(WheelCurvedPicker wheel, int index, String data) {
        // A year or month pick can change the month's length; a day pick needs no refill.
        if (wheel != dayWheel) {
            updateDays();
        }
    }

    @Override
    protected String formatValue() {
        return String.format(Locale.US, "%04d-%02d-%02d", parse(yearWheel), parse(monthWheel), parse(dayWheel));
    }
}
