/*
 * Page transformer for ViewPager2 that shrinks pages as they move away from the center. It scales
 * them between full size and the given scale and shifts the pivot so side pages lean toward the
 * current page.
 */
package com.solrino.ui.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer
{

    public static final float DEFAULT_SCALE = 0.85f;
    private static final float HALF         = 0.5f;

    private final float scale;

    public ScaleInTransformer(float scale)
    {
        this.scale = scale;
    }

    @Override
    public void transformPage(@NonNull View page, float position)
    {
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(pageWidth / 2f);

        // Pages more than one page away keep the minimum scale.
        if (position < -1)
        {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setPivotX(pageWidth);
        }
        else if (position <= 1)
        {
            if (position < 0)
            {
                // Scales linearly from the minimum at -1 to full size at 0. With 0.85 at position
                // -0.5 the factor is 0.925 and the pivot sits at 0.75 of the width, toward the
                // centered page.
                float scaleFactor = scale + (1 + position) * (1 - scale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (HALF - position * HALF));
            }
            else
            {
                // Mirrors the left side: at 0.5 the factor is again 0.925, with the pivot at 0.25
                // of the width.
                float scaleFactor = scale + (1F - position) * (1 - scale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (HALF * (1F - position)));
            }
        }
        else
        {
            page.setPivotX(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
