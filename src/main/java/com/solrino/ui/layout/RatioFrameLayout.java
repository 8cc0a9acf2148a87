/*
 * Sizes the frame so its height follows its width at a fixed ratio whenever the width is exact,
 * using the frameLayoutRatio attribute or 15/8 by default. The ratio applies to the content area:
 * padding is removed from the width before dividing and added back to the height. Any other width
 * mode falls back to plain FrameLayout measuring.
 */
package com.solrino.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solrino.ui.R;

/**
 * A view that forces its height to have a certain ratio to its width. The view height
 * is calculated based on given ratio.
 * <p>This view which layout is frameLayout.<p/>
 */
public class RatioFrameLayout extends FrameLayout {

    /**
     * The aspect ratio of the view.
     */
    private float aspectRatio = 15 / 8f;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RatioFrameLayout);
        // Keeps the 15/8 default when the attribute is absent.
        aspectRatio = a.getFloat(R.styleable.RatioFrameLayout_frameLayoutRatio,
                aspectRatio);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the default ratio of 1.875, an exact width of 400, padding of 20 left and right and
        // 10 top and bottom gives a content width of 360, a content height of 192 and a measured
        // size of 400x212.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec)
                    - getPaddingLeft() - getPaddingRight();
            float heightRatio = width / aspectRatio;
            // Adding 0.5 before the cast rounds to the nearest pixel, so 191.6 becomes 192.
            int contentHeight = (int) (heightRatio + 0.5f);
            int height = contentHeight + getPaddingBottom()
                    + getPaddingTop();

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width
                    + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);

            // Children get exact full-size specs, and the measured size is set directly because
            // super.onMeasure is skipped on this path.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            width += getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
