/*
 * Rating bar whose star image is one bitmap repeated sideways, with its width forced to exactly
 * numStars bitmap widths. setProgressDrawable records the bitmap's width and setNumStars records
 * the star count. onMeasure multiplies the two, so both must be set before measuring for the width
 * override to apply.
 */
package com.solrino.sharedbox.identify.pk;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class PkRatingBar extends AppCompatRatingBar {

    /**
     * Width in pixels of one star image; it stays 0 for non-bitmap drawables, which turns off the
     * width override in onMeasure.
     */
    int drawableWidth;
    private int numStars;

    public PkRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkRatingBar(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (drawableWidth > 0) {
            // For example, a 24px image with 3 stars asks for 72px, which resolveSizeAndState then
            // limits to what the width spec allows.
            int dw = drawableWidth * numStars;
            int measuredWidth = resolveSizeAndState(dw, widthMeasureSpec, 0);
            setMeasuredDimension(measuredWidth, getMeasuredHeight());
        }
    }

    @Override
    public void setNumStars(int numStars) {
        super.setNumStars(numStars);
        this.numStars = numStars;
    }

    @Override
    public void setProgressDrawable(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            super.setProgressDrawable(drawable);
            return;
        }
        // A new drawable built from the given one's constant state is what gets tiled and
        // installed, repeating across for each star and clamped vertically.
        BitmapDrawable mBitmapDrawable = (BitmapDrawable) drawable.getConstantState().newDrawable(getResources());
        mBitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        // Only the first bitmap sets the star width; later drawables of another size keep the
        // first width.
        if (drawableWidth <= 0) {
            drawableWidth = mBitmapDrawable.getIntrinsicWidth();
        }

        super.setProgressDrawable(mBitmapDrawable);
    }
}
