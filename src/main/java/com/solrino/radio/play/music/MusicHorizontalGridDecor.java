/*
 * Pads the start and end of a grid: items at adapter positions 0 and 1 get 12dp on the left, the
 * last two items get 2dp on the right, and every other item keeps the zero offsets RecyclerView
 * passes in.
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
 * 音频榜单-item 首尾间距设置
 *
 */
public class MusicHorizontalGridDecor extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutManager instanceof GridLayoutManager && layoutParams instanceof GridLayoutManager.LayoutParams) {
            int position = layoutManager.getPosition(view);
            int itemCount = layoutManager.getItemCount();
            // The first-two check runs first, so in a list of three or fewer items, positions 0
            // and 1 get only the left gap.
            if(position <= 1){
                outRect.set(DensityUtils.dp2px(12), 0, 0, 0);
            } else if(position == itemCount-1 || position == itemCount -2){
                outRect.set(0, 0, DensityUtils.dp2px(2), 0);
            }

        }
    }

}
