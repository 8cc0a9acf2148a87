package com.solrino.sharedbox.video;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag-only callback for a picker list: it reorders the adapter's items. A cell that is a
 * DraggableHolder moves, and is moved onto, only when canDrag is true. Dragging starts by hand
 * (ItemTouchHelper.startDrag), not on a long press. Grids move in four directions, other lists
 * up and down.
 */
public class PickItemDragCallback extends ItemTouchHelper.Callback {

    private final BaseRecyclerAdapter<?> adapter;

    public PickItemDragCallback(BaseRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    private static boolean canDrag(RecyclerView.ViewHolder holder) {
        return !(holder instanceof DraggableHolder) || ((DraggableHolder) holder).canDrag();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!canDrag(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (!canDrag(target)) {
            return false;
        }
        List<?> items = adapter.getItems();
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        int from = fromPosition - adapter.getItemOffset();
        int to = toPosition - adapter.getItemOffset();
        if (items == null || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        // Neighbours are swapped one step at a time, so the cells in between shift by one.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
