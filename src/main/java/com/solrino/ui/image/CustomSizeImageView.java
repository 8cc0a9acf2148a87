/*
 * Reads the width and height weights from the layout attributes or from setAspectRatio, and
 * onMeasure turns the offered width into an exact width with a derived exact height before the
 * normal image view measuring runs.
 */
package com.solrino.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.ui.R;

/**
 * An image view whose height follows its width at the ratio heightWeight / widthWeight (from the
 * layout's csiv_ attributes, or setAspectRatio); without a ratio it measures as usual.
 */
public class CustomSizeImageView extends AppCompatImageView {

    private int widthWeight;
    private int heightWeight;

    public CustomSizeImageView(Context context) {
        this(context, null);
    }

    public CustomSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomSizeImageView);
        // Both weights default to 0, which leaves normal measuring in place until both are
        // positive.
        widthWeight = ta.getInt(R.styleable.CustomSizeImageView_csiv_widthWeight, 0);
        heightWeight = ta.getInt(R.styleable.CustomSizeImageView_csiv_heightWeight, 0);
        // After recycle the TypedArray must not be read again, so both values are copied out
        // first.
        ta.recycle();
    }

    public void setAspectRatio(int widthWeight, int heightWeight) {
        this.widthWeight = widthWeight;
        this.heightWeight = heightWeight;
        // Layout is requested again so onMeasure runs with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative weight on either side turns the ratio off, and this also keeps the
        // division below from dividing by zero.
        if (widthWeight <= 0 || heightWeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The size is taken whatever the spec's mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down: width 1080 with weights 16 and 9 gives 1080 * 9 / 16 =
        // 607.
        int height = width * heightWeight / widthWeight;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
