/*
 * Shows a small rounded TextView badge over the top-right corner of another view. The badge is
 * either a number or a plain dot, chosen once at construction. The constructors chain down to
 * initStyle, which sets FrameLayout layout params and one of the two looks. setTargetView then
 * puts the badge into a FrameLayout next to its target, and wraps the target in a new FrameLayout
 * when its parent is some other ViewGroup. Count changes go through setBadgeCount and the
 * overridden setText, which hides the badge on null or "0" text while hideOnNull is set.
 */
package com.solrino.ui.customer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.solrino.ui.R;

/**
 * 消息条数圆点布局，显示控制
 */
public class BadgeView extends TextView {

    /**
     * Fixed at construction: true gives the numeric badge and false the small dot, and
     * setBadgeCount throws whenever it is false.
     */
    private final boolean showNum;

    public BadgeView(Context context, boolean isShowNum) {
        this(context, (AttributeSet) null, isShowNum);
    }

    public BadgeView(Context context, AttributeSet attrs, boolean isShowNum) {
        this(context, attrs, android.R.attr.textViewStyle, isShowNum);
    }

    /**
     * The context and showNum are stored before initStyle runs, because initStyle reads showNum to
     * pick a style and reads context for the dot colour.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle, boolean isShowNum) {
        super(context, attrs, defStyle);
        this.context = context;
        this.showNum = isShowNum;
        initStyle();
    }

    /**
     * Held for the colour resource lookup in initStyle's dot style.
     */
    private Context context;

    /**
     * While true, setText hides the badge for null or "0" text; initStyle sets it to true again
     * for the numeric style.
     */
    private boolean hideOnNull = true;

    /**
     * Looks up the tab's child view at tabIndex and attaches the badge to it in the same way as to
     * any other view.
     */
    public void setTargetView(TabWidget target, int tabIndex) {
        View tabView = target.getChildTabViewAt(tabIndex);
        setTargetView(tabView);
    }

    public void setTargetView(View target) {
        // Removing the badge from its current parent first lets it move between targets any number
        // of times.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        // A null target leaves the badge detached, so it is not shown anywhere.
        if (target == null) {
            return;
        }

        // A FrameLayout parent can already stack children, so the badge is just added after the
        // target and draws over it.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            // use a new FrameLayout container for adding badge
            ViewGroup parentContainer = (ViewGroup) target.getParent();
            // The index is read before the target is removed, so the wrapper takes the target's
            // old slot and the order of siblings is kept.
            int groupIndex = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);

            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The wrapper takes over the target's original layout params so it fills the same
            // space in the parent, while the target is reset to fill the wrapper.
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            badgeContainer.setLayoutParams(parentLayoutParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            parentContainer.addView(badgeContainer, groupIndex, parentLayoutParams);
            badgeContainer.addView(target);
            // The badge is added last so it draws above the target, and its FrameLayout params
            // from initStyle anchor it right and top.
            badgeContainer.addView(this);
        } else if (target.getParent() == null) {
            // With no parent there is nowhere to overlay the badge, so the call only logs an
            // error.
            Log.e(getClass().getSimpleName(), "ParentView is needed");
        }
    }

    /**
     * Increment the BadgeView with number
     * 
     * @param num the new number you want to increment
     */
    public void incrementBadgeCount(int num) {
        // A null count (null or non-integer text) means there is no base, so the increment becomes
        // the new value; otherwise they are added, e.g. text "3" plus 2 shows "5".
        Integer number = getBadgeCount();
        if (number == null) {
            setBadgeCount(num);
        } else {
            setBadgeCount(number + num);
        }
    }

    /**
     * Decrement the BadgeView with number
     * 
     * @param num the number you want to decrement
     */
    public void decrementBadgeCount(int num) {
        // Works as a negative increment, e.g. a count of 5 decremented by 2 shows "3".
        incrementBadgeCount(-num);
    }

    /**
     * Only valid for numeric badges; the number is shown as text through setText, so a value of 0
     * hides the badge while hideOnNull is set.
     */
    public void setBadgeCount(int num) {
        if (showNum == true) {
            setText(String.valueOf(num));
        } else {
            throw new IllegalArgumentException("isShowNum is false cannot call this method");
        }
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Setting the current text again applies the new rule to visibility right away.
        setText(getText());
    }

    public boolean isHideOnNull() {
        return this.hideOnNull;
    }

    private int dipToPx(float dip) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 5dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (dip * scale + 0.5f);
    }

    private void initStyle() {

        // Existing FrameLayout params are kept; any other params are replaced by wrap_content
        // params anchored right and top.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            setLayoutParams(layoutParams);
        }
        // Numeric style: white bold 11sp centred text with 5dp by 1dp padding on a rounded
        // background with a 9dp corner radius.
        if (showNum == true) {
            setTextColor(Color.WHITE);
            setTypeface(Typeface.DEFAULT_BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            setPadding(dipToPx(5), dipToPx(1), dipToPx(5), dipToPx(1));
            setBackground(9, Color.parseColor("#d3321b"));
            //头部的数字红点
            setGravity(Gravity.CENTER);
            // With hideOnNull turned on and the count set to 0, a new numeric badge stays hidden
            // until a nonzero count is set.
            setHideOnNull(true);
            setBadgeCount(0);
        } else {
            //小红点
            setBackground(8, context.getResources().getColor(R.color.color_FF8383));
            setWidth(dipToPx(8));
            setHeight(dipToPx(8));
        }

    }

    /**
     * 设置圆角背景
     * 
     * @param dip 圆角半径(dp)
     * @param backgroundcolor 背景色
     */
    public void setBackground(int dip, int backgroundcolor) {
        // The same radius fills all eight values, an x and y pair for each of the four corners;
        // the null inset and inner radii give a solid shape.
        int radius = dipToPx(dip);

        float[] radii =
                { radius, radius, radius, radius, radius, radius, radius, radius };

        RoundRectShape roundRect = new RoundRectShape(radii, null, null);

        ShapeDrawable bgDrawable = new ShapeDrawable(roundRect);

        Paint paint = bgDrawable.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundcolor);

        // Resolves to View.setBackground(Drawable), not to this two-argument overload.
        this.setBackground(bgDrawable);
    }

    /**
     * Returns the current number in this BadgeView
     */
    public Integer getBadgeCount() {
        // Any text that does not parse as an integer gives null instead of throwing, which
        // incrementBadgeCount treats as having no count.
        if (getText() == null) {
            return null;
        }
        String text = getText().toString();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Show the BadgeView
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Hide the BadgeView
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Hides the badge only for null or exactly "0" while hideOnNull is set; any other text, or
        // hideOnNull off, makes it visible again, even after hide().
        if (isHideOnNull() && (text == null || "0".equalsIgnoreCase(text.toString()))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }

    public int getBadgeGravity() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Reads the gravity from the FrameLayout.LayoutParams that initStyle installs.
        int gravity = ((FrameLayout.LayoutParams) layoutParams).gravity;
        return gravity;
    }

    public void setBadgeGravity(int gravity) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).gravity = gravity;
        // Calling setLayoutParams again makes the view request a new layout with the changed
        // gravity.
        setLayoutParams(layoutParams);
    }

    /**
     * Takes dp values and stores them as px in the FrameLayout margins.
     */
    public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).leftMargin = dipToPx(leftDp);
        ((FrameLayout.LayoutParams) layoutParams).topMargin = dipToPx(topDp);
        ((FrameLayout.LayoutParams) layoutParams).rightMargin = dipToPx(rightDp);
        ((FrameLayout.LayoutParams) layoutParams).bottomMargin = dipToPx(bottomDp);
        setLayoutParams(layoutParams);
    }

    /**
     * Returns px values in left, top, right, bottom order, not the dp values that were passed to
     * setBadgeMargin.
     */
    public int[] getBadgeMargin() {
        int[] margin = new int[4];
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        margin[0] = ((FrameLayout.LayoutParams) layoutParams).leftMargin;
        margin[1] = ((FrameLayout.LayoutParams) layoutParams).topMargin;
        margin[2] = ((FrameLayout.LayoutParams) layoutParams).rightMargin;
        margin[3] = ((FrameLayout.LayoutParams) layoutParams).bottomMargin;
        return margin;
    }

    public void setBadgeMargin(int margin) {
        setBadgeMargin(margin, margin, margin, margin);
    }
}
