package com.solrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text measured at its full width, whatever room the parent offers, so a container can
 * scroll it (gift scroll intro).
 */
public class NoLimitWidthTextView extends AppCompatTextView {

    public NoLimitWidthTextView(Context context) {
        super(context);
    }

    public NoLimitWidthTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoLimitWidthTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
    }
}
