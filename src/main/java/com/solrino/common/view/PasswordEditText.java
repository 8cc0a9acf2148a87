/*
 * Provides a skinnable single-line password field with an eye icon on its right edge that switches
 * between masked and visible text. The TextWatcher callbacks show the icon only while there is
 * text and pass each event on to an optional TextChangeListener. A tap released over the icon area
 * flips passwordMode, and setPasswordPattern sets the icon, the input type and the mode together
 * so they stay in step.
 */
package com.solrino.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrino.common.R;

import skin.support.widget.SkinCompatEditText;

public class PasswordEditText extends SkinCompatEditText implements TextWatcher {

    private TextChangeListener listener;

    enum PasswordMode {
        SECRET, PLAIN
    }

    private String tag = "PasswordEditText";

    /**
     * Starts as SECRET to match the masked input type that initView sets; only setPasswordPattern
     * changes it afterwards.
     */
    private PasswordMode passwordMode = PasswordMode.SECRET;

    public PasswordEditText(Context context) {
        super(context);
        initView();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setSingleLine();
        setBackgroundDrawable(null);
        // The field starts masked and with no icon; the icon is added only when
        // setEyeVisibility(true) runs.
        setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }


    public void setCallBack(TextChangeListener l) {
        listener = l;
    }

    public interface TextChangeListener {

        void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2);

        void onTextChanged(CharSequence charSequence, int i, int i1, int i2);
    }


    /**
     * Changing the input type can reset the cursor, so the caret offset is saved before the switch
     * and restored after it.
     */
    private void togglePasswordVisibility() {
        // 切换前记录光标位置
        int selectStart = getSelectionEnd();
        // 切换密码显示模式
        setPasswordPattern(passwordMode == PasswordMode.PLAIN ? PasswordMode.SECRET : PasswordMode.PLAIN);
        // 恢复下光标位置
        setSelection(selectStart);
    }

    /**
     * With false, clears every compound drawable. With true, adds the icon for the current mode
     * only when no right drawable is set, so typing more characters does not reset the input type
     * on each keystroke.
     */
    private void setEyeVisibility(boolean visible) {
        if (!visible) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }

        Drawable[] drawables = getCompoundDrawables();
        if (drawables[2] != null) {
            return; // 如果当前设置了眼睛
        }
        setPasswordPattern(passwordMode);
    }

    private void setPasswordPattern(PasswordMode mode) {
        if (mode == PasswordMode.PLAIN) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_password_visible, 0);
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_password_invisible, 0);
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        passwordMode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (listener != null) {
            listener.beforeTextChanged(charSequence, i, i1, i2);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty text hides the eye and any character shows it; for example, deleting the last
        // character removes the icon.
        setEyeVisibility(charSequence.length() == 0 ? false : true);
        if (listener != null) {
            listener.onTextChanged(charSequence, i, i1, i2);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, in left, top, right, bottom
        // order.
        Drawable drawable = getCompoundDrawables()[2]; //如果右边有图片
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The hit zone runs from the start of the right padding, which contains the icon, to
            // the view's right edge. For example, with a width of 600 and a total right padding of
            // 80, x values from 521 to 599 toggle the mode.
            if ((x > getWidth() - getTotalPaddingRight()) && (x < getWidth()) && (y > 0) && (y < getHeight())) {
                togglePasswordVisibility();
            }
        }
        // super is always called, so a tap on the icon also reaches the normal EditText touch
        // handling.
        return super.onTouchEvent(event);
    }
}
