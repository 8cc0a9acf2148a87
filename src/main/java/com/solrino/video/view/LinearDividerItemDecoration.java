/*
 * Gives every item of a linear RecyclerView spacing that is converted from dp to pixels once, in
 * the constructor. Along the list axis, only position 0 gets the leading gap and every item gets
 * the trailing one, so neighbouring items are separated by a single gap. On the cross axis, both
 * sides get the gap. An orientation other than HORIZONTAL or VERTICAL leaves outRect untouched.
 */
package com.solrino.video.view;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int verticalSpacing;
    private int horizontalSpacing;

    /**
     * Both spacing arguments are in dp, and the int cast truncates, so 3 dp at density 1.5 (4.5
     * px) becomes 4 px.
     */
    public LinearDividerItemDecoration(int orientation, int horizontalSpacing, int verticalSpacing) {
        this.orientation = orientation;
        this.horizontalSpacing = (int)TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, horizontalSpacing, AppResources.getInstance().getContext().getResources().getDisplayMetrics());
        this.verticalSpacing = (int)TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, verticalSpacing, AppResources.getInstance().getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A detached view can report NO_POSITION (-1), which is not 0, so it simply gets no
        // leading gap.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (orientation == LinearLayout.HORIZONTAL) { // 列表方向
            if (itemPosition == 0) {
                outRect.left = horizontalSpacing;
            }
            outRect.right = horizontalSpacing;
            outRect.bottom = outRect.top = verticalSpacing;
        } else if (orientation == LinearLayout.VERTICAL) {
            if (itemPosition == 0) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
            outRect.right = outRect.left = horizontalSpacing;
        }
    }
}
