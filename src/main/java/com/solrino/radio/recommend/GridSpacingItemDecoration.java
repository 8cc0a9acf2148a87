/*
 * Item decoration that gives cells laid out three to a row in a GridLayoutManager uneven side
 * insets, wider at the outer edges than between cells. Full-width items get no inset, and every
 * other span ratio is left untouched. Pixel sizes are fixed once in the constructor from the
 * context's density.
 */
package com.solrino.radio.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    int lineSpace;

    int gapSmall;

    int gapMedium;

    int gapLarge;

    /**
     * Converts the 1, 3, 7 and 11 dp sizes to pixels once, so getItemOffsets does no unit
     * conversion per item.
     */
    public GridSpacingItemDecoration(Context context) {
        lineSpace = DensityUtils.dip2px(context, 1f);
        gapSmall = DensityUtils.dip2px(context, 3f);
        gapMedium = DensityUtils.dip2px(context, 7f);
        gapLarge = DensityUtils.dip2px(context, 11f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (layoutManager instanceof GridLayoutManager) {
            if (lp instanceof GridLayoutManager.LayoutParams) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) lp;
                int spanSize = params.getSpanSize();
                int spanIndex = params.getSpanIndex();
                // A cell spanning the whole row gets zero insets on every side.
                if (spanSize == spanCount) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                // Only cells that fit three to a row are spaced: spanSize 1 when spanCount is 3,
                // or spanSize 2 when spanCount is 6. Other cells keep outRect as received.
                if (spanCount / spanSize != 3) {
                    return;
                }

                int rItem = 0;
                int lItem = 0;
                if (spanIndex == 0) {
                    lItem = gapLarge;
                    rItem = gapSmall;
                } else {
                    // spanIndex / spanSize is the column, so column 1 gives 3 % 2 = 1 (medium on
                    // both sides) and column 2 gives 3 % 3 = 0 (small left, large right).
                    int remainder = (spanCount / spanSize) % (spanIndex / spanSize + 1);
                    if (remainder == 1) {
                        lItem = rItem = gapMedium;
                    } else if (remainder == 0) {
                        lItem = gapSmall;
                        rItem = gapLarge;
                    }
                }
                outRect.set(lItem, 0, rItem, 0);
            }
        }
    }
}
