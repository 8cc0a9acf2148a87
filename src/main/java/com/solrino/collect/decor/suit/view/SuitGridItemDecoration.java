/*
 * Item spacing for a suit grid: full-width items get no spacing, rows of three get wider outer
 * margins, narrower inner gaps and a bottom gap, and items in other row widths get no offset from
 * this decoration.
 */
package com.solrino.collect.decor.suit.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

public class SuitGridItemDecoration extends RecyclerView.ItemDecoration {

    int edgeGap;
    int smallGap;
    int largeGap;
    int bottomGap;

    /**
     * Converts 1, 6, 12 and 14 dp to pixels once, at construction.
     */
    public SuitGridItemDecoration(Context context) {
        this.edgeGap = DensityUtils.dip2px(context, 1.0F);
        this.smallGap = DensityUtils.dip2px(context, 6.0F);
        this.largeGap = DensityUtils.dip2px(context, 12.0F);
        this.bottomGap = DensityUtils.dip2px(context, 14.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        ViewGroup.LayoutParams lparams = view.getLayoutParams();
        if (lm instanceof GridLayoutManager && lparams instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) lm).getSpanCount();

            int position = ((GridLayoutManager.LayoutParams) lparams).getSpanIndex();
            int spanSize = ((GridLayoutManager.LayoutParams) lparams).getSpanSize();
            // An item that spans every column, for example spanSize 3 of spanCount 3, gets no
            // spacing.
            if (spanSize == spanCount) {
                outRect.set(0, 0, 0, 0);
            } else {
                int gridCount = spanCount / spanSize; // 每行几个元素
                if (gridCount == 3) { // 一行三元素
                    int left = 0;
                    int right = 0;
                    // Span index 0 gets 12 dp outside and 6 dp inside, index 1 gets 6 dp on both
                    // sides, and index 2 mirrors index 0; with spanCount 3 and spanSize 1 these
                    // are the three columns. Each such item also gets a 14 dp bottom gap.
                    if (position == 0) {
                        left = largeGap;
                        right = smallGap;
                    } else if (position == 1) {
                        left = smallGap;
                        right = smallGap;
                    } else if (position == 2) {
                        left = smallGap;
                        right = largeGap;
                    }
                    int top = 0;
                    int bottom = bottomGap;
                    outRect.set(left, top, right, bottom);
                }
            }
        }
    }
}
