/*
 * Lays wheels side by side in a horizontal LinearLayout and routes their events to one listener.
 * Subclasses call addWheel in their constructors, fill each wheel with numbers, and read values
 * back with parse. A wheel's selection goes first to the subclass hook onWheelPicked and then to
 * the listener together with formatValue, so the hook can adjust other wheels before the value is
 * built. Scrolling and scroll-state events pass through unchanged.
 */
package com.solrino.ui.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A row of wheels, each followed by its label, as the date and time pickers are made. The
 * setters apply to every wheel (or every label); a change on any wheel is reported to the
 * group's listener with the whole value (formatValue).
 */
public abstract class WheelGroupPicker extends LinearLayout {

    /**
     * Filled by addWheel in the same order as labels, so wheels.get(i) and labels.get(i) belong
     * together.
     */
    protected final List<WheelCurvedPicker> wheels = new ArrayList<>();
    protected final List<TextView> labels = new ArrayList<>();
    /**
     * A single listener; a later setOnWheelChangeListener replaces it.
     */
    protected AbstractWheelPicker.OnWheelChangeListener onWheelChangeListener;
    /** 2: the minute wheel steps by 5 minutes; any other value: by 1. */
    protected int digitType;

    public WheelGroupPicker(Context context) {
        this(context, null);
    }

    public WheelGroupPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected WheelCurvedPicker addWheel(String label) {
        final WheelCurvedPicker wheel = new WheelCurvedPicker(getContext());
        // Each wheel is added before its label, so the children alternate wheel, label, wheel,
        // label.
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        // 4dp in pixels for this screen; the label gets 4dp before it and 12dp after it, which
        // separates it from the next wheel.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        labelView.setPadding(space, 0, space * 3, 0);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        wheels.add(wheel);
        labels.add(labelView);
        wheel.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrolling(deltaX, deltaY);
                }
            }

            @Override
            public void onWheelSelected(int index, String data) {
                // The hook runs first so formatValue sees any wheels it changed.
                onWheelPicked(wheel, index, data);
                if (onWheelChangeListener != null) {
                    // index is the position within the wheel that moved, while the text is the
                    // whole group's value.
                    onWheelChangeListener.onWheelSelected(index, formatValue());
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelScrollStateChanged(state);
                }
            }
        });
        return wheel;
    }

    /** Once laid out, the value the wheels open on is reported as picked, as a drag's would be. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onWheelChangeListener != null) {
            // -1 marks a report that belongs to no wheel index.
            onWheelChangeListener.onWheelSelected(-1, formatValue());
        }
    }

    /** Called before the group's listener hears of a wheel's new item. */
    protected void onWheelPicked(WheelCurvedPicker wheel, int index, String data) {
    }

    /** The whole value the wheels show now. */
    protected abstract String formatValue();

    protected static List<String> numbers(int from, int to, int step, String format) {
        List<String> items = new ArrayList<>();
        // Inclusive of to: numbers(0, 59, 5, "%02d") gives "00", "05", ..., "55", twelve items,
        // and a from greater than to gives an empty list.
        for (int i = from; i <= to; i += step) {
            // Locale.US keeps ASCII digits, so parse can read the text back.
            items.add(String.format(Locale.US, format, i));
        }
        return items;
    }

    protected static int parse(WheelCurvedPicker wheel) {
        try {
            return Integer.parseInt(wheel.getCurrentItem());
        } catch (NumberFormatException e) {
            // Text that is not a plain integer, such as the "" of an empty wheel, counts as 0.
            return 0;
        }
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    public void setDigitType(int digitType) {
        this.digitType = digitType;
    }

    public void setTextColor(int color) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setTextColor(color);
        }
    }

    public void setCurrentTextColor(int color) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setCurrentTextColor(color);
        }
    }

    public void setTextSize(int size) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setTextSize(size);
        }
    }

    public void setItemSpace(int space) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setItemSpace(space);
        }
    }

    public void setItemCount(int count) {
        for (WheelCurvedPicker wheel : wheels) {
            wheel.setItemCount(count);
        }
    }

    public void setLabelColor(int color) {
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    public void setLabelTextSize(int size) {
        for (TextView label : labels) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
