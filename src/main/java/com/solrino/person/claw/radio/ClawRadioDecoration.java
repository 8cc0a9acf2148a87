/*
 * Gives each cell of a three-column grid its side and bottom insets from its span index, with
 * extra space under the adapter's very last item. It does nothing unless the list uses a
 * GridLayoutManager and the child carries grid layout params.
 */
package com.solrino.person.claw.radio;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.sharedbox.utils.DensityUtils;

public class ClawRadioDecoration extends RecyclerView.ItemDecoration {
    /**
     * All sizes are converted from dp to pixels once, when the decoration is created.
     */
    private final int outerSpacing = DensityUtils.dp2px(11);// 第一列左侧和第三列右侧间距
    private final int lastBottomSpacing = DensityUtils.dp2px(84);// 最后一项item底部间距
    private final int bottomSpacing = DensityUtils.dp2px(4);// item底部间距
    private final int innerSpacing = DensityUtils.dp2px(7);// 列间距
    private final int edgeSpacing = DensityUtils.dp2px(3);// 第一项右侧或者第三项左侧 边缘间距


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(manager instanceof GridLayoutManager) || !(params instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams p = (GridLayoutManager.LayoutParams) params;
        int spanIndex = p.getSpanIndex();
        int itemCount = state.getItemCount();// 数据总数
        int position = parent.getChildLayoutPosition(view);// item position
        int leftSpace = 0;
        int rightSpace = 0;
        // Each column gets 14 dp of side insets in total (11+3, 7+7, 3+11), so the three cells
        // stay the same width, and each gap between cells comes to 3+7 = 10 dp. A span index above
        // 2 gets no side spacing.
        if (spanIndex == 0) {// 第一列
            leftSpace = outerSpacing;
            rightSpace = edgeSpacing;
        } else if (spanIndex == 1) {// 第二列
            leftSpace = innerSpacing;
            rightSpace = innerSpacing;
        } else if (spanIndex == 2) {// 第三列
            leftSpace = edgeSpacing;
            rightSpace = outerSpacing;
        }

        // Only the single last position gets the 84 dp bottom space; the other cells in the final
        // row keep 4 dp.
        if (itemCount - 1 == position) {// 最后一个
            outRect.set(leftSpace, 0, rightSpace, lastBottomSpacing);
        } else {
            outRect.set(leftSpace, 0, rightSpace, bottomSpacing);
        }
    }
}
