/*
 * Adds horizontal gaps between cells of the report-option grid by giving some cells a right offset
 * of 15dp. Only views laid out by a GridLayoutManager are affected; with any other layout manager
 * the offsets are left untouched.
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

/**
 * 举报弹幕选项的网格间距
 */
public class ReportDanmakuGridDecor extends RecyclerView.ItemDecoration {

    private final int spacing;

    public ReportDanmakuGridDecor(Context mContext) {
        spacing = DensityUtils.dpToPx(mContext, 15.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(layoutManager instanceof GridLayoutManager) ||
                !(lp instanceof GridLayoutManager.LayoutParams)) {
            return;
        }

        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        GridLayoutManager.LayoutParams gridLP = (GridLayoutManager.LayoutParams) lp;
        int spanIndex = gridLP.getSpanIndex();
        int spanCount = grid.getSpanCount();
        int spanSize = gridLP.getSpanSize();

        // Full-width items get no offset; a span size larger than the span count matches neither
        // branch and leaves outRect as passed in.
        if (spanSize == spanCount) {
            outRect.set(0, 0, 0, 0);
        } else if (spanSize < spanCount) {

            int extraSpacing = 0;
            // Right spacing goes to span index 0 and to index spanCount - 2; with three columns
            // that is the first and middle cells, so both gaps are 15dp and the last cell gets
            // none, while with four columns indexes 0 and 2 get it but 1 and 3 do not.
            if (spanIndex == 0) {
                extraSpacing = spacing;
            } else if (spanIndex == spanCount - 1) {
                extraSpacing = 0;
            } else {
                if (spanIndex == spanCount - 2) {
                    extraSpacing = spacing;
                } else {
                    extraSpacing = 0;
                }
            }

            outRect.set(0, 0, extraSpacing, 0);
        }

    }
}
