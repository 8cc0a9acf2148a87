/*
 * Draws a numeric code field as maxLength equal boxes instead of the normal EditText text, with
 * each typed character centred in its box and an underline that turns from gray to the text colour
 * once the box is filled. The constructor fixes the box count, number-only input and a hidden
 * cursor. onTextChanged passes every change to the text listener and hands the whole code over
 * each time the length reaches maxLength. onDraw lays the boxes out again on every pass from the
 * current width, padding and text size.
 */
package com.solrino.ui.pinentry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code entry field drawn as a row of boxes, one character in each, with a line under each box.
 * When the last box is filled the PinEnteredListener gets the code; every change goes to the
 * PinTextChangedListener.
 */
public class PinEntryEditText extends AppCompatEditText {

    public interface PinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public interface PinTextChangedListener {
        void onPinTextChanged(CharSequence str);
    }

    /**
     * Box count used when the layout gives no positive android:maxLength.
     */
    private static final int DEFAULT_LENGTH = 6;

    private int maxLength = DEFAULT_LENGTH;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PinEnteredListener onPinEnteredListener;
    private PinTextChangedListener pinTextChangedListener;
    private Drawable pinBackground;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads android:maxLength from the raw layout attributes, getting -1 when attrs is null or
        // the attribute is absent. A positive value only sets the box count, since TextView
        // applies its own length filter for that attribute. Otherwise the default length is
        // enforced here with an explicit filter, so typing cannot run past six boxes.
        int length = attrs == null ? -1
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
        if (length > 0) {
            maxLength = length;
        } else {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        // Removes the EditText underline background so only the boxes drawn in onDraw show.
        setBackground(null);
        linePaint.setColor(Color.GRAY);
        // Underline stroke of 2dp, converted to pixels with the screen density.
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPinEnteredListener(PinEnteredListener listener) {
        onPinEnteredListener = listener;
    }

    public void setmOnPinTextChangedListener(PinTextChangedListener listener) {
        pinTextChangedListener = listener;
    }

    /**
     * Drawn behind each box (null: the boxes have only their lines).
     */
    public void setPinBackground(Drawable background) {
        pinBackground = background;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (pinTextChangedListener != null) {
            pinTextChangedListener.onPinTextChanged(text);
        }
        // Fires whenever the length equals maxLength, text set from code included, so deleting and
        // retyping the last digit reports the code again.
        if (text.length() == maxLength && onPinEnteredListener != null) {
            onPinEnteredListener.onPinEntered(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float space = 8 * getResources().getDisplayMetrics().density;
        // Example: 600px available and density 2 (space 16px) with six boxes gives (600 - 16 × 5)
        // / 6 ≈ 86.7px per box.
        float boxWidth = (available - space * (maxLength - 1)) / maxLength;
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        float bottom = getHeight() - getPaddingBottom();
        // Centres the glyphs vertically, since ascent is negative. With height 100, ascent -30 and
        // descent 8 the baseline is (100 - 8 + 30) / 2 = 61, so the text spans 31 to 69.
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2;
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (boxWidth + space);
            if (pinBackground != null) {
                pinBackground.setBounds((int) left, getPaddingTop(), (int) (left + boxWidth), (int) bottom);
                pinBackground.draw(canvas);
            }
            // Filled boxes get an underline in the text colour, empty ones stay gray.
            linePaint.setColor(i < text.length() ? getCurrentTextColor() : Color.GRAY);
            canvas.drawLine(left, bottom, left + boxWidth, bottom, linePaint);
            if (i < text.length()) {
                // Draws only character i, centred horizontally in the box because textPaint aligns
                // to CENTER.
                canvas.drawText(text, i, i + 1, left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
