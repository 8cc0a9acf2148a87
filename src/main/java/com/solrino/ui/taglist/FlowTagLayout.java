/*
 * Arranges child views in wrapped rows and fills itself from a ListAdapter. setTagAdapter
 * registers an observer, so each data change rebuilds every child through reloadData. onMeasure
 * walks the children once to find the widest row and the summed row heights. onLayout walks them
 * again with the same break rule and places each finished row through layoutLine, at a left offset
 * chosen by the horizontal gravity. Both passes must use the same widths, gaps and break test, or
 * the rows laid out would differ from those measured.
 */
package com.solrino.ui.taglist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out in rows, left to right, starting a new row when a tag no longer fits. The tags
 * come from an adapter (a TagListAdapter gets this layout as its container) and are made again
 * whenever the adapter's data changes. Gravity places each row: start, centre or end.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Null until setTagAdapter gets a non-null adapter; reloadData reads it without a null check,
     * and it is only called after such an adapter is set.
     */
    private ListAdapter adapter;
    private DataSetObserver observer;
    private int gravity = Gravity.START;
    private int tagMarginLeft;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagAdapter(ListAdapter adapter) {
        // The previous adapter's observer is removed first, so that adapter's data changes no
        // longer rebuild this layout.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter == null) {
            removeAllViews();
            return;
        }
        // A fresh observer is made for each adapter; onChanged drops all children and builds them
        // again.
        observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                reloadData();
            }
        };
        adapter.registerDataSetObserver(observer);
        // Other ListAdapters work too; they are just not handed this layout.
        if (adapter instanceof TagListAdapter) {
            ((TagListAdapter<?>) adapter).setContainer(this);
            ((TagListAdapter<?>) adapter).onBindContainer(this);
        }
        // Builds the children once right away, since the observer only fires on later changes.
        reloadData();
    }

    public ListAdapter getTagAdapter() {
        return adapter;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    /**
     * Space kept to the left of each tag but the first of a row.
     */
    public void setTagMarginLeft(int tagMarginLeft) {
        this.tagMarginLeft = tagMarginLeft;
        requestLayout();
    }

    private void reloadData() {
        removeAllViews();
        // getView gets null as its convertView, so no view is reused and every tag view is made
        // anew. Each gets wrap-content MarginLayoutParams, which onMeasure and onLayout cast to.
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            addView(child, new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width sets no real limit, so tags stay on one row; otherwise rows get the
        // spec width minus horizontal padding.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // No gap before the first tag of a row.
            int gap = lineWidth == 0 ? 0 : tagMarginLeft;
            // Example: available 300, tagMarginLeft 10, tag widths 120, 120 and 100. Row one takes
            // 120, then 120 + 10 + 120 = 250; the third tag gives 250 + 10 + 100 = 360 > 300, so
            // it opens row two with width 100. A tag wider than the available width still gets a
            // row to itself, since a row only breaks when it is non-empty.
            if (lineWidth > 0 && lineWidth + gap + childWidth > available) {
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += gap + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is added here; with no visible
        // children both values stay 0 and only padding is measured.
        maxWidth = Math.max(maxWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the spec as given. AT_MOST takes the widest row plus padding, capped at
        // the spec, and UNSPECIFIED takes the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which under EXACTLY or AT_MOST can exceed the widest row, leaving
        // room for gravity to shift rows.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int gap = line.isEmpty() ? 0 : tagMarginLeft;
            // Same break rule as in onMeasure, so these rows match the measured ones.
            if (!line.isEmpty() && lineWidth + gap + childWidth > available) {
                layoutLine(line, lineWidth, top, available);
                top += lineHeight;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
                // The tag that did not fit starts the new row, so no gap goes before it.
                gap = 0;
            }
            line.add(child);
            lineWidth += gap + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Lays out the last row, which the loop leaves open; with no visible children the list is
        // empty and nothing is placed.
        layoutLine(line, lineWidth, top, available);
    }

    private void layoutLine(List<View> line, int lineWidth, int top, int available) {
        int left = getPaddingLeft();
        // START and END are resolved to LEFT or RIGHT by the layout direction; any value not
        // centred or right leaves the row at the left padding. Example: available 300 and a row of
        // 250 moves by (300 - 250) / 2 = 25 when centred, or by 50 at the right.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left += (available - lineWidth) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            left += available - lineWidth;
        }
        for (int i = 0; i < line.size(); i++) {
            View child = line.get(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i > 0) {
                left += tagMarginLeft;
            }
            // Margins sit inside each child's slot, and the slot advanced below equals the width
            // counted while measuring.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Children added with other params are converted through
        // generateLayoutParams(LayoutParams), which keeps the MarginLayoutParams casts valid.
        return p instanceof MarginLayoutParams;
    }
}
