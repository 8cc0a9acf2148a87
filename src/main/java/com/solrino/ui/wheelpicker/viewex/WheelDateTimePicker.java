/*
 * Date and time picker bounded below by a minimum time. setDate fills the date wheel with dayCount
 * days starting at midnight of the minimum's day, selects the day of a given instant and places
 * the time wheel at that instant's hour and minute. The wheel callbacks store the day index and
 * the hour and minute texts. notifyTimeChanged moves the time wheel up to the minimum when the
 * choice falls below it, then reports the choice formatted with the output pattern. The
 * selected-text colour comes from the skin helper at construction and again on applySkin.
 */
package com.solrino.ui.wheelpicker.viewex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.base.utils.ResourceUtils;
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

import date.DateFormatter;

import app.helper.Skinnable;
import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;

/**
 * 增加反选
 * 必须要有参照时间
 */


public class WheelDateTimePicker extends RelativeLayout implements Skinnable {

    /**
     * Defaults for when the XML gives no colour; applyColorTheme replaces the selected colour in
     * any case.
     */
    int defaultTextColor = 0xff000000;
    int defaultCurrentTextColor = 0xff000000;

    protected int textColor;
    protected int currentTextColor;


    private WheelCrossPicker datePicker;
    private WheelTimePicker timePicker;
    private OnTimeChangeListener timeChangeListener;
    /**
     * Midnight in milliseconds for each date wheel entry, in the same order; setDate clears the
     * list before refilling it.
     */
    private List<Long> timeStamps = new ArrayList<>();
    private String hourText = "";
    private String minuteText = "";
    /**
     * 日期index
     */
    private int dayIndex = 0;
    /**
     * 小时index
     */
    private int hourIndex = -1;
    /**
     * 分钟 index
     */
    private int minuteIndex = -1;
    /**
     * hourIndex and minuteIndex start at -1, meaning nothing has been selected yet;
     * getRealChooseTime falls back to this value until both are set.
     */
    private long minTime;//选时控件不能小于的最小时间
    private String pattern;
    private Context context;

    public WheelDateTimePicker(Context context) {
        this(context, null);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Reuses the WheelDateEx styleable, so both widgets accept the same colour attributes.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WheelDateEx);
        textColor = attributes.getColor(R.styleable.WheelDateEx_wheel_time_text_color, defaultTextColor);
        currentTextColor = attributes.getColor(R.styleable.WheelDateEx_wheel_time_current_text_color, defaultCurrentTextColor);
        attributes.recycle();

        // The wheels must be inflated before listeners are attached and colours are applied.
        inflatePickers();
        setupListeners();
        applyColorTheme();
    }

    /**
     * Overrides the selected colour read from XML with the skin helper's value, or with the
     * resource colour when no helper is registered.
     */
    private void applyColorTheme() {
        SkinDelegateFactory skinDelegateFactory = HelperRegistry.getHelper();
        if (skinDelegateFactory != null) {
            currentTextColor = skinDelegateFactory.getResIdForAttr(R.color.color_text);
        } else {
            currentTextColor = ResourceUtils.getColor(R.color.color_text);
        }
        setTextColors(textColor, currentTextColor);
        timePicker.setDigitType(2);
        timePicker.setItemSpace(getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge));
        datePicker.setCurrentTextColor(currentTextColor);
    }

    private void inflatePickers() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.whell_date_ex, this, true);
        datePicker = (WheelCrossPicker) rootView.findViewById(R.id.date_wheel_curved);
        timePicker = (WheelTimePicker) rootView.findViewById(R.id.time_wheel_curved);
    }

    /**
     * 是不是同一天
     */
    public static boolean isSameDay(Date date, Date data) {
        // Compares calendar days by formatting both dates in the default time zone as yyyyMMdd, so
        // the time within the day is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        if (sdf.format(date).equals(sdf.format(data))) {
            return true;
        }
        return false;
    }


    /**
     * Appends to timeStamps, so callers clear it first. dayIndex becomes the index whose day
     * matches dateSelect; with no match it keeps its previous value. For example, dayCount 3
     * yields the minimum's day and the next two days.
     */
    private List<String> createDateItems(long dayCount, Date dateSelect, String format) {

        DateFormat dateFormatter = new SimpleDateFormat(format);

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(minTime));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        List<String> data = new ArrayList<>();

        // 24hours
        for (int i = 0; i < dayCount; i++) {
            Date date = new Date();
            // Midnight of each calendar day from that one. For example, i = 2 is two days later.
            date.setTime(startDate.getTimeInMillis());
            startDate.add(Calendar.DAY_OF_MONTH, 1);
            timeStamps.add(date.getTime());
            String dateText = dateFormatter.format(date);
            data.add(dateText);
            if (isSameDay(dateSelect, date)) {
                dayIndex = i;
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
                // Only the index is stored; the reported label comes from the output pattern, not
                // from the item text.
                dayIndex = position;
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

    private void notifyTimeChanged() {
        if (timeChangeListener == null) {
            return;
        }
        // Rounds the minimum up to the next five-minute mark: 10:07 adds (5 - 7 % 5) % 5 = 3
        // minutes to give 10:10, while 10:05 adds 0. Only the time wheel moves; the date wheel and
        // dayIndex are left as they are.
        if (getRealChooseTime() < minTime) { //不能小于选时控件限制的最小时间
            Date date = new Date(minTime);
            Calendar snapped = Calendar.getInstance();
            snapped.setTime(date);
            snapped.add(Calendar.MINUTE, (5 - date.getMinutes() % 5) % 5);
            timePicker.setCurrentTime(snapped.get(Calendar.HOUR_OF_DAY), snapped.get(Calendar.MINUTE));
            timePicker.invalidate();
        }
        timeChangeListener.onTimeChanged(DateFormatter.format(getRealChooseTime(), pattern));
    }

    @Override
    public void applySkin() {
        // Returns early when no context is set.
        if (context == null) {
            return;
        }
        SkinDelegateFactory skinDelegateFactory = HelperRegistry.getHelper();
        if (skinDelegateFactory != null) {
            currentTextColor = skinDelegateFactory.getResIdForAttr(R.color.color_text);
        } else {
            currentTextColor = ResourceUtils.getColor(R.color.color_text);
        }
        if (datePicker != null) {
            datePicker.setCurrentTextColor(currentTextColor);
        }
        if (timePicker != null) {
            timePicker.setCurrentTextColor(currentTextColor);
        }
    }

    public interface OnTimeChangeListener {

        void onTimeChanged(String time);
    }

    public long getRealChooseTime() {
        // Until both an hour and a minute have been selected, the minimum time stands in for the
        // choice.
        if (dayIndex == -1 || hourIndex == -1 || minuteIndex == -1) {
            return minTime;
        }
        // Uses the wheel texts rather than the indices, so the minute text counts as real minutes;
        // for example, "14" and "35" add 52,500,000 ms to the day's midnight. Non-numeric text
        // throws NumberFormatException.
        long count = 3600 * 1000 * Integer.valueOf(hourText).intValue() + 60 * 1000 * Integer.valueOf(minuteText).intValue();
        return timeStamps.get(dayIndex) + count;


    }

    /**
     * 选时控件日期
     *
     * @param dayCount     总数
     * @param current      当前日期 被选中的
     * @param format       日期展示格式
     * @param pattern      日期输出格式
     * @param minTimeLimit 最小限制时间
     */
    public void setDate(long dayCount, long current, String format, String pattern, long minTimeLimit) {
        // Both values must be stored first, because createDateItems starts its days from minTime.
        this.pattern = pattern;
        this.minTime = minTimeLimit;
        timeStamps.clear();
        Date currentSelect = new Date(current);
        List<String> dateData = createDateItems(dayCount, currentSelect, format);
        datePicker.setData(dateData);
        datePicker.setItemIndex(dayIndex);
        // The hour and minute are read in the default time zone.
        timePicker.setCurrentTime(currentSelect.getHours(), currentSelect.getMinutes());
    }


    public void setTimeChangeListener(OnTimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

}
