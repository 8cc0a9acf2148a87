/*
 * ItemTouchHelper callback that lets rows be reordered by dragging, rearranging the adapter's
 * backing list in place. Grid layouts may drag in four directions and other layouts only
 * vertically, and swiping is disabled by passing 0 for the swipe flags. Long-press dragging is
 * off, so a drag has to be started explicitly on the owning ItemTouchHelper.
 */
package com.solrino.sharedbox.video;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;

import java.util.Collections;

public class RecyclerViewItemDragHelper extends ItemTouchHelper.Callback {

    private BaseRecyclerViewAdapter adapter;

    public RecyclerViewItemDragHelper(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            //网格布局允许上下左右拖拽，其余布局只允许上下拖拽
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        else
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The dragged item moves one slot at a time through adjacent swaps, so the items in
        // between keep their order. Moving from 1 to 4 swaps (1,2), (2,3), (3,4), leaving the item
        // at 4 with the others shifted up by one. Indices are first clamped to the list bounds.
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        int max;
        int min;
        if (fromPosition < toPosition) {
            max = Math.max(fromPosition, 0);
            min = Math.min(toPosition, adapter.getData().size() - 1);
            for (int i = max; i < min; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            min = Math.max(toPosition, 0);
            max = Math.min(fromPosition, adapter.getData().size() - 1);
            for (int i = max; i > min; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }
        // In both branches max holds the source and min the target, so this reports a move from
        // the source position to the target position.
        adapter.notifyItemMoved(max, min);
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

    }

}
