package com.solrino.ui.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded-corner image view the app's layouts name under its own package: the RoundedImageView
 * library's view (corner radius, border and oval from the riv_ attributes).
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
