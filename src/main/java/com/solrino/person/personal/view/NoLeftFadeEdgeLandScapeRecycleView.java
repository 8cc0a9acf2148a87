package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.ui.rv.LandScapeRecycleView;

/**
 * The sideways list of the personal page's sliding widget: a LandScapeRecycleView (keeps sideways drags
 * from the parent) that fades out only at its right edge, where more items wait; the left edge, where
 * the list starts, is never faded.
 */
public class NoLeftFadeEdgeLandScapeRecycleView extends LandScapeRecycleView {

    public NoLeftFadeEdgeLandScapeRecycleView(@NonNull Context context) {
        super(context);
    }

    public NoLeftFadeEdgeLandScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoLeftFadeEdgeLandScapeRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0f;
    }
}
