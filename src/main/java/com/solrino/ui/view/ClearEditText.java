/*
 * Shows a clear icon in the end compound-drawable slot only while the field has focus and holds
 * text, and clears the text when a tap lands on that icon. The constructor keeps the drawable,
 * hides it and adds a TextWatcher that refreshes the icon and forwards changes to the callback.
 * onFocusChanged records focus and refreshes the icon, and onTouchEvent catches the tap.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text with a clear icon at its end (its end compound drawable, or the framework's
 * "delete" icon): the icon shows while the field has focus and text, and a tap on it clears the
 * text. Text changes go to the callback set with setCallBack.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Only onTextChanged must be implemented; beforeTextChanged defaults to doing nothing, and
     * afterTextChanged is never forwarded.
     */
    public interface TextChangeCallback {
        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface TextClearDrawableCallBack {
        void onClear();
    }

    private Drawable clearDrawable;
    private TextChangeCallback callBack;
    private TextClearDrawableCallBack clearCallBack;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end one, so an end drawable set in XML becomes
        // the clear icon.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getDrawable(android.R.drawable.ic_input_delete);
        }
        if (clearDrawable != null) {
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set
            // once here to its intrinsic size; without them the icon would have zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (callBack != null) {
                    callBack.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while unfocused leaves the icon hidden; a clearing tap also passes
                // through here and hides it.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
                if (callBack != null) {
                    callBack.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setCallBack(TextChangeCallback callBack) {
        this.callBack = callBack;
    }

    public void setTextClearDrawableCallBack(TextClearDrawableCallBack clearCallBack) {
        this.clearCallBack = clearCallBack;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // getTotalPaddingRight counts the right padding plus the drawable and its padding, so
            // x between iconStart and the right padding edge falls on the icon.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() > iconStart && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
                if (clearCallBack != null) {
                    clearCallBack.onClear();
                }
                // The tap is consumed, so the base EditText does not also handle this up event.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
