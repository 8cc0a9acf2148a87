/*
 * Spacing is chosen from the stage's scene each time offsets are computed. Views get offsets only
 * when the parent RecyclerView is an AvgNovelStage.
 */
package com.solrino.novel.read.avg;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.read.role.BaseBranchRole;

/**
 * 聊天模式下首项顶部留白，其他模式下分支角色底部留白
 */
public class AvgStageTopDecoration extends RecyclerView.ItemDecoration {

    private int topOffset;

    public AvgStageTopDecoration(Context context) {
        // Converted to pixels once here, while the 12dp bottom gap is converted on every call.
        topOffset = DensityUtils.dip2px(context, 44.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent instanceof AvgNovelStage) {
            AvgNovelStage stage = (AvgNovelStage) parent;
            // This is a layout position, so only the row laid out at index 0 gets the top gap.
            int position = parent.getChildLayoutPosition(view);
            if (stage.getCurrentScene() == SceneType.CHAT_MODE) {
                if (position == 0) {
                    outRect.top = topOffset;
                }
            } else {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder instanceof BaseBranchRole) {
                    outRect.bottom = DensityUtils.dip2px(parent.getContext(), 12.0F);
                }
            }
        }

    }
}
