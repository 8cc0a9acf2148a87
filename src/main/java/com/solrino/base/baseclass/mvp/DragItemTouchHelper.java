/*
 * An ItemTouchHelper callback that drags list items up and down (and also sideways under a
 * GridLayoutManager), with optional swiping toward END. It forwards moves, selection changes,
 * swipes and clears to a DragListener, which is left to reorder or remove the data itself. onMove
 * always reports success after passing on the two adapter positions. While dragging, onChildDraw
 * can clamp the vertical offset so the item stays within the RecyclerView's on-screen area.
 * interpolateOutOfBoundsScroll can replace the default edge auto-scroll with a fixed step.
 */
package com.solrino.base.baseclass.mvp;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 该帮助类是{@link ItemTouchHelper.Callback}的不同实现。
 */

public class DragItemTouchHelper extends ItemTouchHelper.Callback {

    private final int scrollThreshold = 50;
    private final boolean longPressDragEnabled;
    private boolean swipeEnabled;
    private boolean scrollOutOfBounds = false;
    /**
     * Fixed pixel step returned per auto-scroll call when scrollOutOfBounds is on.
     */
    private final int scrollSpeed = 50;

    private final DragListener dragListener;
    private boolean clampEnabled = true;

    // 上下范围约束
    private final int[] screenLocation = new int[2];
    /**
     * Reused on every draw frame so clamping doesn't allocate.
     */
    private final int[] itemLocation = new int[2];
    private final Rect containerRect = new Rect();
    private final Rect itemRect = new Rect();
    /**
     * A value of 0 means not yet measured. Both bounds are computed on the first clamped drag
     * frame and then kept, so a later move or resize of the list doesn't update them.
     */
    private int topBound = 0;
    private int bottomBound = 0;

    public DragItemTouchHelper(boolean longPressDragEnabled, DragListener dragListener) {
        this.longPressDragEnabled = longPressDragEnabled;
        this.dragListener = dragListener;
    }

    public DragItemTouchHelper(boolean longPressDragEnabled, boolean swipeEnabled, DragListener dragListener) {
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
        this.dragListener = dragListener;
    }

    public void setClampEnabled(boolean clampEnabled) {
        this.clampEnabled = clampEnabled;
    }

    public void setScrollOutOfBounds(boolean scrollOutOfBounds) {
        this.scrollOutOfBounds = scrollOutOfBounds;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected,
                                                    @NonNull List<RecyclerView.ViewHolder> dropTargets,
                                                    int curX,
                                                    int curY) {
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (null != dragListener) {
            dragListener.onItemCleared(viewHolder);
        }
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx,
                                     float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int getBoundingBoxMargin() {
        return super.getBoundingBoxMargin();
    }

    @Override
    public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Grids can drag in all four directions, other layouts vertically only. Swiping is allowed
        // toward END only when swipeEnabled is set.
        int dragFlags = (recyclerView.getLayoutManager() instanceof GridLayoutManager)
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = swipeEnabled ? ItemTouchHelper.END : 0;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public int interpolateOutOfBoundsScroll(@NonNull RecyclerView recyclerView, int viewSize,
                                            int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        if (scrollOutOfBounds) {
            // Example: 120 px past the top gives -120, a sign of -1 and a scroll of -50; 0 px
            // gives 0, which means no scroll.
            final int direction = (int) Math.signum(viewSizeOutOfBounds);
            return direction * scrollSpeed;
        } else {
            return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize,
                    msSinceStartScroll);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {

        // The vertical limit applies only while clampEnabled is true and a drag is in progress.
        if (clampEnabled && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (topBound == 0 || bottomBound == 0) {
                recyclerView.getLocationOnScreen(screenLocation);
                containerRect.top = screenLocation[1];
                // The bottom bound subtracts the bottom padding; top padding is not subtracted
                // from the top.
                containerRect.bottom = containerRect.top + recyclerView.getMeasuredHeight() -
                        recyclerView.getPaddingBottom();
                topBound = containerRect.top;
                bottomBound = containerRect.bottom;
            }
            // Translation is reset first so that the on-screen location reflects the laid-out
            // position, not the previous frame's drag offset.
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
            final int height = viewHolder.itemView.getMeasuredHeight();
            viewHolder.itemView.getLocationOnScreen(itemLocation);
            itemRect.top = itemLocation[1];
            itemRect.bottom = itemLocation[1] + height;

            // Example: topBound 200, item top 250, dY -80: 250 - 80 = 170 is above 200, so dY
            // becomes max(-80, -50) = -50 and the item stops at 200. The bottom check mirrors
            // this.
            if (itemRect.top + dY < topBound) {
                dY = Math.max(dY, topBound - itemRect.top);
            }

            if (itemRect.bottom + dY > bottomBound) {
                dY = Math.min(dY, bottomBound - itemRect.bottom);
            }
        }
        // Only dY may have been clamped; dX is passed through unchanged.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();

        if (null != dragListener) {
            // The listener must move its data and notify the adapter. Returning true tells
            // ItemTouchHelper the move took place.
            dragListener.onItemMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (null != dragListener) {
            // Called with a null holder when the drag or swipe ends, so the listener must accept
            // null.
            dragListener.onItemSelected(viewHolder);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (null != dragListener) {
            // Only forwarded; removing the swiped item is up to the listener.
            dragListener.onItemSwiped(viewHolder, direction);
        }
    }
}
