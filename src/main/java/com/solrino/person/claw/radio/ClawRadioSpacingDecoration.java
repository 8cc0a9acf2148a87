/*
 * Sets margins for items in a three-column grid RecyclerView. The two outer columns get 11dp on
 * their outside edge and 3dp on their inside edge. The middle column gets 7dp on each side, so a
 * row uses 42dp of horizontal spacing in all. Every item except the last has 4dp below it and no
 * space above. The last adapter item gets 84dp below it, leaving room at the bottom of the list.
 */
package com.solrino.person.claw.radio;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.sharedbox.utils.DisplayUtils;

public class ClawRadioSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * The dp values are converted to pixels once, when the decoration is constructed, so a later
     * change of display density is not picked up.
     */
    private final int edgeSpacing = DisplayUtils.dpToPxInt(11);
    private final int lastRowBottomSpacing = DisplayUtils.dpToPxInt(84);
    private final int rowSpacing = DisplayUtils.dpToPxInt(4);
    private final int middleSpacing = DisplayUtils.dpToPxInt(7);
    private final int sideSpacing = DisplayUtils.dpToPxInt(3);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();


        // With any other layout manager or layout params, outRect is left unchanged, so the item
        // gets no offsets.
        if (manager instanceof GridLayoutManager && lp instanceof GridLayoutManager.LayoutParams) {
            int spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
            int last = state.getItemCount() - 1;
            int pos = parent.getChildLayoutPosition(view);

            int widthLeftSpacing = 0;
            int widthRightSpacing = 0;
            // Only span indexes 0 to 2 are handled; in a grid with more columns, the fourth and
            // later columns keep zero horizontal spacing.
            if (spanIndex == 0) {
                widthLeftSpacing = edgeSpacing;
                widthRightSpacing = sideSpacing;
            } else if (spanIndex == 1) {
                widthLeftSpacing = middleSpacing;
                widthRightSpacing = middleSpacing;
            } else if (spanIndex == 2) {
                widthLeftSpacing = sideSpacing;
                widthRightSpacing = edgeSpacing;
            }
            // Only the single last item gets the 84dp, not its whole row. For example, with 8
            // items positions 6 and 7 share a row, but only position 7 gets 84dp while position 6
            // gets 4dp.
            if (last == pos) {
                // 底部留出可显示的区域
                outRect.set(widthLeftSpacing, 0, widthRightSpacing, lastRowBottomSpacing);
            } else {
                outRect.set(widthLeftSpacing, 0, widthRightSpacing, rowSpacing);
            }
        }
    }
}
