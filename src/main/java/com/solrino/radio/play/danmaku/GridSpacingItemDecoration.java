/*
 * Adds a fixed horizontal gap between columns of a GridLayoutManager list by giving every column
 * except the last a right offset. Rows spanning the full width get no offset. Under any other
 * layout manager the decoration sets nothing.
 */
package com.solrino.radio.play.danmaku;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingItemDecoration(@NonNull Context context) {
        // Converted once from 15 dp using the given context, so every offset uses the same pixel
        // value.
        spacing = DensityUtils.dpToPx(context, 15);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // For non-grid managers or params, outRect is returned untouched.
        if (!(layoutManager instanceof GridLayoutManager) || !(lp instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) lp;
        int spanIndex = params.getSpanIndex();
        int spanSize = params.getSpanSize();
        // A full-width item sits alone in its row, so all its offsets are zero.
        if (spanSize == spanCount) {
            outRect.set(0, 0, 0, 0);
        } else if (spanSize < spanCount) {
            int left, top, right, bottom;
            top = 0;
            bottom = 0;
            left = 0;
            right = 0;
            // Every column before the last gets the right gap, and the last column
            // gets none. With 3 spans, indexes 0 and 1 get 15 dp and index 2 gets 0.
            if (spanIndex < spanCount - 1) {
                right = spacing;
            }
            outRect.set(left, top, right, bottom);
        }
    }
}
