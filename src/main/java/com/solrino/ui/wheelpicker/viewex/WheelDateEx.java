/*
 * Builds a picker with a date wheel whose first entry stands for "now", followed by 31 days
 * starting today, and a time wheel whose minute steps count as five minutes each. The constructor
 * reads text colours from XML, inflates the layout, fills the date wheel and then wires the
 * listeners. Each wheel's selection callback stores its index and text in shared fields and calls
 * notifyTimeChanged, which builds a display string for the listener. getRealChooseTime turns the
 * same indices into epoch milliseconds.
 */
package com.solrino.ui.wheelpicker.viewex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.ui.R;
import com.solrino.ui.wheelpicker.WheelTimePicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCrossPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类描述:间隔5分钟的选时控件
 */
public class WheelDateEx extends RelativeLayout {

    /**
     * Fallback colours (opaque black), used when the XML attributes are absent.
     */
    int defaultTextColor = 0xff000000;
    int defaultCurrentTextColor = 0xff000000;

    protected int textColor;
    protected int currentTextColor;


    private WheelCrossPicker datePicker;
    private WheelTimePicker timePicker;
    private OnTimeChangeListener timeChangeListener;
    /**
     * Kept in step with the date wheel's items: index 0 holds -1 for "now", and each later index
     * holds that day's local midnight in milliseconds.
     */
    private List<Long> timeStamps = new ArrayList<>();
    private String dateText = "";
    private String hourText = "";
    private String minuteText = "";
    /**
     * 日期index 第一个为“现在”
     */
    private int dayIndex;
    /**
     * Wheel positions stored by the selection callbacks; getRealChooseTime reads them as hours and
     * as five-minute steps.
     */
    private int hourIndex;
    private int minuteIndex;
    private Context context;
    private Locale locale;
    private static final int MAX_DAY_COUNT = 31;
    private static final int HOURS_PER_HALF_DAY = 12;

    public WheelDateEx(Context context) {
        this(context, null);
    }

    public WheelDateEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDateEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Both colours must be read from the styled attributes before they are recycled at the end
        // of the constructor.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WheelDateEx);

        textColor = attributes.getColor(R.styleable.WheelDateEx_wheel_time_text_color, defaultTextColor);
        currentTextColor = attributes.getColor(R.styleable.WheelDateEx_wheel_time_current_text_color, defaultCurrentTextColor);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the layout's children to this view. Both wheels
        // must exist before setDate and setupListeners use them.
        View rootView = inflater.inflate(R.layout.whell_date_ex, this, true);
        datePicker = (WheelCrossPicker) rootView.findViewById(R.id.date_wheel_curved);
        timePicker = (WheelTimePicker) rootView.findViewById(R.id.time_wheel_curved);
        setDate();
        setTextColors(textColor, currentTextColor);
        timePicker.setDigitType(2);
        timePicker.setItemSpace(getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge));
        setupListeners();
        attributes.recycle();
    }

    /**
     * Rebuilds timeStamps alongside the labels so that their indices line up, starting from
     * midnight of the current day in the device's time zone. The result is "now", then "today",
     * then 30 formatted dates: 32 entries in all.
     */
    private List<String> createDateItems() {

        // The English locale keeps month and day names in English whatever the device language is.
        DateFormat dateFormatter = new SimpleDateFormat(getResources().getString(R.string.date_format),
                Locale.ENGLISH);

        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        List<String> data = new ArrayList<>();

        timeStamps.clear();
        data.add(getResources().getString(R.string.now));  // 第一个显示“现在”
        // Sentinel that keeps index 1 mapped to today; getRealChooseTime returns -1 for day 0
        // before it would read this value.
        timeStamps.add(-1L);
        for (int i = 1; i <= MAX_DAY_COUNT; i++) {
            Date date = new Date();
            // Each entry is the midnight of a calendar day from today. For example, i = 3 is two
            // days after today.
            date.setTime(startDate.getTimeInMillis());
            // The calendar advances only after the current midnight is captured, so the first pass
            // records today.
            startDate.add(Calendar.DAY_OF_MONTH, 1);
            timeStamps.add(date.getTime());
            if (i == 1) {
                data.add(getResources().getString(R.string.today));
            } else {
                data.add(dateFormatter.format(date));
            }
        }
        return data;
    }


    private void setupListeners() {
        datePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            @Override
            public void onWheelSelected(int position, String item) {
                // "Now" needs no time, so the time wheel is hidden, but as INVISIBLE rather than
                // GONE it keeps its space in the layout.
                if (position == 0) {  // “现在”
                    timePicker.setVisibility(View.INVISIBLE);
                } else {
                    timePicker.setVisibility(View.VISIBLE);
                }
                dayIndex = position;
                dateText = item;
                notifyTimeChanged();
            }
        });
        timePicker.setOnWheelHourChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float x, float y) {

            }

            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            @Override
            public void onWheelSelected(int position, String item) {
                hourIndex = position;
                hourText = item;
                notifyTimeChanged();
            }
        });
        timePicker.setOnWheelMinuteChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float x, float y) {

            }

            @Override
            public void onWheelScrollStateChanged(int position) {

            }

            @Override
            public void onWheelSelected(int position, String item) {
                minuteIndex = position;
                minuteText = item;
                notifyTimeChanged();
            }
        });

    }


    private void setTextColors(int unselectedColor, int selectedColor) {
        timePicker.setTextColor(unselectedColor);
        timePicker.setCurrentTextColor(selectedColor);
    }

    /**
     * Builds the label from the last stored texts, so a wheel that has never fired contributes an
     * empty string.
     */
    private void notifyTimeChanged() {
        if (timeChangeListener == null) {
            return;
        }
        String time = hourText;
        String style = "";
        // Only converts when the stored locale equals Locale.US. Any other locale
        // keeps the 24-hour text with no suffix.
        if (locale != null && Locale.US.equals(locale)) {  //美国需要改为显示AM/PM
            // The suffix defaults to AM and is replaced with PM below for hours 12 and later.
            style = getResources().getString(R.string.time_est, getResources().getString(R.string.time_am));
            int temp = 0;
            try {
                temp = Integer.parseInt(time);
                if (temp == 0) {
                    time = String.valueOf(HOURS_PER_HALF_DAY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hours 13 to 23 become 1 to 11 PM, for example "15" becomes "3". Hour 12 stays "12"
            // with the PM suffix, and hour 0 shows as 12 AM.
            if (temp >= HOURS_PER_HALF_DAY) {
                if (temp > HOURS_PER_HALF_DAY) {
                    temp = temp - HOURS_PER_HALF_DAY;
                    time = String.valueOf(temp);
                }
                style = getResources().getString(R.string.time_est, getResources().getString(R.string.time_pm));
            }
        }

        // Day 0 reports only "now". Day 1 uses the today string in place of dateText.
        if (dayIndex == 0) {
            timeChangeListener.onTimeChanged(getResources().getString(R.string.now));
        } else if (dayIndex == 1) {  // 今天
            timeChangeListener.onTimeChanged(getResources().getString(R.string.today) + " " + time + " : " + minuteText + style);
        } else {
            timeChangeListener.onTimeChanged(dateText + " " + time + " : " + minuteText + style);
        }
    }


    public interface OnTimeChangeListener {

        void onTimeChanged(String time);
    }

    /**
     * The hour is read from the time wheel directly, not from hourText.
     */
    public String getDate() {
        return dateText + " " + timePicker.getHour();
    }

    /**
     * Returns -1 for "now". Otherwise it adds hourIndex hours and minuteIndex five-minute steps to
     * that day's midnight; for example, dayIndex 2, hourIndex 9 and minuteIndex 6 give tomorrow's
     * midnight plus 9 h 30 min.
     */
    public long getRealChooseTime() {
        if (dayIndex == 0) {
            return -1;
        } else {
            // For hour indices up to 23 the int product stays small (82,800,000 ms), well within
            // int range.
            long count = 3600 * 1000 * hourIndex + 60 * 1000 * 5 * minuteIndex;  // 5分钟为单位
            return timeStamps.get(dayIndex) + count;
        }
    }

    /**
     * Refills the day list from today but leaves dayIndex unchanged.
     */
    public void setDate() {
        List<String> dateData = createDateItems();
        datePicker.setData(dateData);

    }


    /**
     * Only Locale.US turns on 12-hour labels in notifyTimeChanged, and the change takes effect at
     * the next selection.
     */
    public void setLocaleFormat(Locale locale) {
        this.locale = locale;
    }

    public void setTimeChangeListener(OnTimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Unlike setTextColors, this method also colours the date wheel.
     */
    public void setTimeCurTextColor(int colorId) {
        this.currentTextColor = colorId;
        if (datePicker != null) {
            datePicker.setCurrentTextColor(currentTextColor);
        }
        if (timePicker != null) {
            timePicker.setCurrentTextColor(currentTextColor);
        }
    }


}
