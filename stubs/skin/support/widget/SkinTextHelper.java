// Stand-in for skin-support's text helper: remembers a text view's text colour and compound
// drawable resources, and sets them again from the resources on applySkin.
package skin.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.res.SkinCompatResources;

public class SkinTextHelper extends SkinCompatHelper {
    /**
     * Unlike the library's text helper, this stub reads no textColorHint, drawableStart or
     * drawableEnd, so a hint colour or a start or end drawable from XML is not set again on a skin
     * change.
     */
    private static final int[] ATTRS = {
            android.R.attr.textColor, android.R.attr.drawableLeft, android.R.attr.drawableTop,
            android.R.attr.drawableRight, android.R.attr.drawableBottom, android.R.attr.textAppearance};

    protected TextView view;
    int textColorResId = INVALID_ID;
    int leftId = INVALID_ID;
    int topId = INVALID_ID;
    int rightId = INVALID_ID;
    int bottomId = INVALID_ID;
    boolean relative;

    public SkinTextHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (view == null) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            int appearance = a.getResourceId(5, INVALID_ID);
            if (appearance != INVALID_ID) {
                readTextAppearance(view.getContext(), appearance);
            }
            int color = checkResourceId(a.getResourceId(0, INVALID_ID));
            if (color != INVALID_ID) {
                textColorResId = color;
            }
            leftId = checkResourceId(a.getResourceId(1, INVALID_ID));
            topId = checkResourceId(a.getResourceId(2, INVALID_ID));
            rightId = checkResourceId(a.getResourceId(3, INVALID_ID));
            bottomId = checkResourceId(a.getResourceId(4, INVALID_ID));
        } finally {
            a.recycle();
        }
    }

    private void readTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, new int[]{android.R.attr.textColor});
        try {
            int color = checkResourceId(a.getResourceId(0, INVALID_ID));
            if (color != INVALID_ID) {
                textColorResId = color;
            }
        } finally {
            a.recycle();
        }
    }

    public void onSetTextAppearance(Context context, int resId) {
        readTextAppearance(context, resId);
        applySkin();
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        relative = false;
        setDrawableIds(left, top, right, bottom);
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        relative = true;
        setDrawableIds(start, top, end, bottom);
    }

    void setDrawableIds(int left, int top, int right, int bottom) {
        leftId = checkResourceId(left);
        topId = checkResourceId(top);
        rightId = checkResourceId(right);
        bottomId = checkResourceId(bottom);
    }

    /** Sets the text colour to this colour resource, and remembers it. */
    public void setTextColorId(int colorId) {
        textColorResId = checkResourceId(colorId);
        applySkin();
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    public Integer[] getCompoundDrawableIds() {
        return new Integer[]{leftId, topId, rightId, bottomId};
    }

    public int getLeftDrawableId() {
        return leftId;
    }

    public int getTopDrawableId() {
        return topId;
    }

    public int getRightDrawableId() {
        return rightId;
    }

    public int getBottomDrawableId() {
        return bottomId;
    }

    @Override
    public void applySkin() {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (textColorResId != INVALID_ID) {
            ColorStateList colors = SkinCompatResources.getColorStateList(context, textColorResId);
            if (colors != null) {
                view.setTextColor(colors);
            }
        }
        if (leftId != INVALID_ID || topId != INVALID_ID || rightId != INVALID_ID || bottomId != INVALID_ID) {
            Drawable left = SkinCompatResources.getDrawable(context, leftId);
            Drawable top = SkinCompatResources.getDrawable(context, topId);
            Drawable right = SkinCompatResources.getDrawable(context, rightId);
            Drawable bottom = SkinCompatResources.getDrawable(context, bottomId);
            if (relative) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            }
        }
    }
}
