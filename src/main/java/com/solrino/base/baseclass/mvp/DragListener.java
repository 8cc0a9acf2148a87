package com.solrino.base.baseclass.mvp;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the drag and swipe events of a DragItemTouchHelper. onItemMove must move the data
 * itself; onItemSelected gets null when the drag or swipe ends.
 */
public interface DragListener {
    void onItemMove(int fromPosition, int toPosition);

    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    void onItemCleared(RecyclerView.ViewHolder viewHolder);
}
