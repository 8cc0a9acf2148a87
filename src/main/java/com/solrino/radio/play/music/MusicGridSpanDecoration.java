/*
 * Sets horizontal gaps for grid cells from their span position, converting dp to pixels on each
 * call. Cells spanning the whole row get no offset. Layout managers other than GridLayoutManager
 * are left untouched.
 */
package com.solrino.radio.play.music;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.sharedbox.utils.DisplayUtils;

public class MusicGridSpanDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (layoutManager instanceof GridLayoutManager
                && lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
            int spanSize = ((GridLayoutManager.LayoutParams) lp).getSpanSize();
            int left = 0,top = 0,right = 0,bottom = 0;
            if (spanSize == spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // For narrower cells, left and right offsets are: first column 9 dp and 1 dp, last
            // column 1 and 9, the column before last 5 and 5, any other column 0. With 3 spans,
            // index 0 gives 9/1, index 1 gives 5/5 and index 2 gives 1/9. With 2 spans, index 0
            // counts as first, so the 5/5 branch never applies.
            if (spanSize < spanCount) {
                if (spanIndex == 0) {
                    left = DisplayUtils.dpToPxInt(9);
                    right = DisplayUtils.dpToPxInt(1);
                } else if (spanIndex == spanCount - 1) {
                    left = DisplayUtils.dpToPxInt(1);
                    right = DisplayUtils.dpToPxInt(9);
                } else if (spanIndex == spanCount - 2) {
                    left = DisplayUtils.dpToPxInt(5);
                    right = DisplayUtils.dpToPxInt(5);
                }
                outRect.set(left, top, right, bottom);
            }

        }
    }
}
