/*
 * Sets spacing for grid items that take a third of a row. Full-width items get no offsets. Items
 * whose spanCount / spanSize equals 3 get a wider outer gap at the row edges, a smaller gap
 * between items and a bottom gap. Any other layout leaves outRect as it was passed in.
 */
package com.solrino.person.decor.suit.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;

public class SuitDetailDecor extends RecyclerView.ItemDecoration {
    int lineSize;
    int innerGap;
    int outerGap;
    int bottomGap;
    public SuitDetailDecor(Context context) {
        lineSize = DensityUtils.dpToPx(context, 1f);
        innerGap = DensityUtils.dpToPx(context, 6f);
        outerGap = DensityUtils.dpToPx(context, 12);
        bottomGap = DensityUtils.dpToPx(context, 14);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Items shown by a layout manager other than a GridLayoutManager fall through, and outRect
        // is left untouched.
        if (layoutManager instanceof GridLayoutManager && params instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) params;
            int spanIndex = layoutParams.getSpanIndex();
            int spanSize = layoutParams.getSpanSize();

            // An item that fills the whole row, for example with spanSize 3 of 3, gets zero
            // offsets on every side.
            if (spanSize == spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            // spanNumber is the number of items per row. With spanCount 3 and spanSize 1, index 0
            // gets 12dp left and 6dp right, index 1 gets 6dp on each side, and index 2 gets 6dp
            // left and 12dp right. Adjacent items therefore end up 12dp apart, the same as the
            // outer edges, and each item gets 14dp below.
            int spanNumber = spanCount / spanSize;
            if (spanNumber == 3) {
                int leftGap = 0;
                int rightGap = 0;
                if (spanIndex == 0) {
                    leftGap = outerGap;
                    rightGap = innerGap;
                } else if (spanIndex == 1) {
                    leftGap = innerGap;
                    rightGap = innerGap;

                } else if (spanIndex == 2) {
                    leftGap = innerGap;
                    rightGap = outerGap;

                }
                outRect.set(leftGap, 0, rightGap, bottomGap);
            }
        }
    }
}
