package com.solrino.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solrino.ui.R;

/**
 * A view that forces its height to have a certain ratio to its width. The view height
 * is calculated based on given ratio.
 * <p>This view which layout is RelativyLayout.<p/>
 */
public class RatioRelativyLayout extends RelativeLayout {

    /**
     * The aspect ratio of the view.
     */
    private float aspectRatio = 15 / 8f;

    public RatioRelativyLayout(Context context) {
        this(context, null);
    }

    public RatioRelativyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativyLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RatioRelativyLayout);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This applies only when the width is exact. Height becomes the rounded content height
        // plus vertical padding. With any other mode, the normal RelativeLayout measuring applies.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec)
                    - getPaddingLeft() - getPaddingRight();
            // aspectRatio always stays at its 15/8 default here. For example, a content width of
            // 720 gives 384, and 700 gives 373.33, rounded to 373.
            float heightRatio = width / aspectRatio;
            int contentHeight = (int) (heightRatio + 0.5f);
            int height = contentHeight + getPaddingBottom()
                    + getPaddingTop();

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width
                    + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);

            // RelativeLayout measures and positions the children within the exact full size,
            // padding included.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Adding the padding back makes the measured width equal the exact width that was
            // passed in.
            width += getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
