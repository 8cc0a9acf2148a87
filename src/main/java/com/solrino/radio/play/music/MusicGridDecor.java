/*
 * Adds horizontal gaps to grid items, so cells that share a row get side margins and full-width
 * items get none; only GridLayoutManager layouts are handled, and other layouts keep zero offsets.
 */
package com.solrino.radio.play.music;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.sharedbox.utils.DensityUtils;

/**
 * 音频库-分类item 左右间距设置
 *
 */
public class MusicGridDecor extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutManager instanceof GridLayoutManager && layoutParams instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.LayoutParams curLayoutParams = (GridLayoutManager.LayoutParams) layoutParams;
            int spanIndex = curLayoutParams.getSpanIndex();
            int spanSize = curLayoutParams.getSpanSize();
            // A span size equal to the span count means the item fills its row, so it gets no gap.
            if (spanSize == spanCount) {
                //占据整行
                outRect.set(0, 0, 0, 0);
            } else if (spanSize < spanCount) {
                //非整行 设置左右边距
                int left = 0;
                int right = 0;
                // Margins go by column: the first column gets 9dp left and 1dp right, the last
                // column gets 1dp and 9dp, and the second-to-last gets 5dp on each side. In a
                // three-column grid these cover every cell. With more columns, any other column
                // keeps 0 and 0, and with two columns index 0 and index 1 match the first two
                // cases.
                if (spanIndex == 0) {
                    //左边
                    left = DensityUtils.dp2px(9);
                    right = DensityUtils.dp2px(1);
                } else if (spanIndex == spanCount - 1) {
                    //右边
                    left = DensityUtils.dp2px(1);
                    right = DensityUtils.dp2px(9);
                } else if (spanIndex == spanCount - 2) {
                    //中间
                    left = DensityUtils.dp2px(5);
                    right = DensityUtils.dp2px(5);
                }

                // Only left and right are set; top and bottom stay 0.
                outRect.set(left, 0, right, 0);
            }
        }
    }

}
