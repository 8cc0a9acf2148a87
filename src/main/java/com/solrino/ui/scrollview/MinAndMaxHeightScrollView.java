/*
 * Acts as a ScrollView whose height follows its content within optional minimum and maximum
 * heights read from XML attributes. With neither bound set it measures like a plain ScrollView.
 * Otherwise it measures its children itself, sums their heights plus the vertical padding, and
 * clamps that total unless the parent fixes the height exactly. On every intercept check it also
 * asks its parent not to intercept touches.
 */
package com.solrino.ui.scrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.solrino.ui.R;

public class MinAndMaxHeightScrollView extends ScrollView {
  /**
   * -1 means the bound is unset; it is also the default passed to getDimensionPixelSize, so an
   * absent attribute leaves -1.
   */
  private int minHeight = -1;
  private int maxHeight = -1;

  public MinAndMaxHeightScrollView(Context context) {
    this(context, null);
  }

  public MinAndMaxHeightScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MinAndMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray ta =
        context.obtainStyledAttributes(
            attrs, com.solrino.ui.R.styleable.MinAndMaxHeightScrollView);
    minHeight =
        ta.getDimensionPixelSize(
            com.solrino.ui.R.styleable.MinAndMaxHeightScrollView_minHeight, -1);
    maxHeight =
        ta.getDimensionPixelSize(
            com.solrino.ui.R.styleable.MinAndMaxHeightScrollView_maxHeight, -1);
    ta.recycle();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Runs before the ScrollView's own check, so ancestors are told to leave the gesture alone on
    // each intercept check.
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    if (minHeight == -1 && maxHeight == -1) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {

      int childCount = getChildCount();

      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);

      // Width is taken straight from the spec size, whatever the spec mode is.
      int childWidth = MeasureSpec.getSize(widthMeasureSpec);
      int childHeight = MeasureSpec.getSize(heightMeasureSpec);

      measureChildren(widthMeasureSpec, heightMeasureSpec);

      int heightSum = 0;

      for (int i = 0; i < childCount; i++) {
        final View child = getChildAt(i);
        heightSum += child.getMeasuredHeight();
      }

      heightSum += getPaddingTop() + getPaddingBottom();

      // EXACTLY keeps the spec size. For AT_MOST or UNSPECIFIED with min 100 and max 300, a sum of
      // 50 gives 100, 450 gives 300 and 200 gives 200. An unset min of -1 is below any
      // non-negative sum, and an unset max is skipped.
      if (heightMode == MeasureSpec.EXACTLY) {
        // if fixed height,do nothing
      } else {
        // height not fixed: clamp the content height between min and max
        if (heightSum < minHeight) {
          childHeight = minHeight;
        } else if (maxHeight != -1 && heightSum > maxHeight) {
          childHeight = maxHeight;
        } else {
          childHeight = heightSum;
        }
      }
      // Both values are set as computed above, without being passed through resolveSize.
      setMeasuredDimension(childWidth, childHeight);
    }
  }
}
