/*
 * Adds spacing to dialog rows, but only when the parent RecyclerView is an AvgNovelStage. In chat
 * mode, only the item at layout position 0 gets a 44dp top gap. In other scenes, branch-option
 * rows get a 12dp bottom gap.
 */
package com.solrino.novel.read.avg;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.read.role.BranchOptionsViewHolder;

public class DialogItemDecoration extends RecyclerView.ItemDecoration {

    private int topOffset;

    public DialogItemDecoration(Context context) {
        // Converted to pixels once, using the constructor's context.
        topOffset = DensityUtils.dip2px(context, 44.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent instanceof AvgNovelStage) {
            AvgNovelStage stage = (AvgNovelStage) parent;
            // Layout position rather than adapter position, so the gap follows whichever item is
            // laid out first.
            int pos = parent.getChildLayoutPosition(view);

            SceneType sceneType = stage.getCurrentScene();
            if (sceneType == SceneType.CHAT_MODE) {
                if (pos == 0) {
                    outRect.top = topOffset;
                }
            } else {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder instanceof BranchOptionsViewHolder) {
                    // Converted on every call, using the parent's context.
                    outRect.bottom = DensityUtils.dip2px(parent.getContext(), 12.0F);
                }
            }
        }
    }
}
