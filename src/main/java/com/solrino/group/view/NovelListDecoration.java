/*
 * Sets grid item spacing so that items spanning fullSpanSize columns get no horizontal inset,
 * while other cells get 12dp insets depending on their span index. Views whose layout params are
 * not GridLayoutManager params leave outRect untouched.
 */
package com.solrino.group.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

public class NovelListDecoration extends RecyclerView.ItemDecoration {

    private int fullSpanSize;
    public NovelListDecoration(int fullSpanSize){
        this.fullSpanSize = fullSpanSize;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Context context = view.getContext();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) lp;
            int spanIndex = layoutParams.getSpanIndex();
            // An item counts as full-width only when its span size equals the value given to the
            // constructor exactly. For example, with fullSpanSize 3, an item of span 2 still takes
            // the per-column branch.
            if (layoutParams.getSpanSize() == fullSpanSize) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // The cell at span index 1 gets 12dp on both sides. Every other span index gets
                // 12dp on the left only, so in a three-column row the left insets are 12, 12, 12
                // and the right insets are 0, 12, 0.
                if (spanIndex == 1) {
                    outRect.left = DensityUtils.dip2px(context, 12);
                    outRect.right = DensityUtils.dip2px(context, 12);
                } else {
                    outRect.left = DensityUtils.dip2px(context, 12);
                    outRect.right = 0;
                }
            }
        }
    }
}
