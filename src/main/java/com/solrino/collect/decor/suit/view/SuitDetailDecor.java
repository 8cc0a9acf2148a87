/*
 * Spaces the items of a grid RecyclerView by column: an item spanning the full row gets zero
 * offsets, while an item taking a third of the row gets side gaps chosen by its span index plus a
 * fixed bottom gap. Sizes are converted from dp once in the constructor and reused on each layout
 * pass.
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

/**
 * 详情页三列网格的左右及底部间隔设置，整行条目不留间隔
 */
public class SuitDetailDecor extends RecyclerView.ItemDecoration {

    int spaceTiny;
    int spaceSmall;
    int spaceLarge;
    int spaceBottom;

    public SuitDetailDecor(Context context) {
        spaceTiny = DensityUtils.dp2px(context, 1);
        spaceSmall = DensityUtils.dp2px(context, 6);
        spaceLarge = DensityUtils.dp2px(context, 12);
        spaceBottom = DensityUtils.dp2px(context, 14);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Offsets are set only under a GridLayoutManager with grid layout params; otherwise
        // outRect is left as passed in.
        if (layoutManager instanceof GridLayoutManager && layoutParams instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int spanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
            int spanSize = ((GridLayoutManager.LayoutParams) layoutParams).getSpanSize();
            if (spanSize == spanCount) {
                outRect.set(0, 0, 0, 0);
            } else if (spanCount / spanSize == 3) {
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;

                // Edge columns get 12dp outside and 6dp inside, so neighbours sit 6+6=12dp apart,
                // matching the 12dp edges. Any span index other than 0, 1 or 2 keeps zero sides
                // but still gets the bottom gap.
                if (spanIndex == 0) {
                    left = spaceLarge;
                    right = spaceSmall;
                } else if (spanIndex == 1) {
                    left = spaceSmall;
                    right = spaceSmall;
                } else if (spanIndex == 2) {
                    left = spaceSmall;
                    right = spaceLarge;
                }
                // Top stays zero, so rows are separated only by the 14dp bottom gap.
                outRect.set(left, top, right, spaceBottom);
            }
        }

    }
}
