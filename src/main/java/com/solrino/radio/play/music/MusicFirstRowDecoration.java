/*
 * Adds horizontal padding at both ends of a GridLayoutManager list: a 12 dp left offset on
 * positions 0 and 1, and a 2 dp right offset on the last two positions. Other items, and lists
 * with another layout manager, get no offset.
 */
package com.solrino.radio.play.music;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.sharedbox.utils.DisplayUtils;

/**
 * 前两项加左间距，末两项加右间距
 *
 */

public class MusicFirstRowDecoration extends RecyclerView.ItemDecoration  {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (layoutManager instanceof GridLayoutManager
                && lp instanceof GridLayoutManager.LayoutParams) {
            int index = layoutManager.getPosition(view);
            int itemCount = layoutManager.getItemCount();
            // This check comes first, so in short lists the first two positions take only the left
            // offset. With itemCount 3, positions 0 and 1 get the left offset and only position 2
            // gets the right one.
            if (index <= 1) {
                outRect.set(DisplayUtils.dpToPxInt(12), 0 , 0, 0);
            } else if (index == itemCount - 1 || index == itemCount - 2){
                outRect.set(0, 0 , DisplayUtils.dpToPxInt(2), 0);
            }
        }
    }
}
