package com.solrino.ui.layoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery: one row (or column) of items where the item at the centre is the selected one. A
 * scroll always comes to rest with an item centred; each time that item changes the listener
 * hears of it, and an item transformer may draw each item by its distance from the centre.
 * Looping lists give the adapter a very large count and attach at a large multiple of the data
 * size; their users take positions modulo the data size.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * Told of the item that came to rest at the centre.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    /**
     * Draws an item by its distance from the centre: fraction is 0 at the centre and 1 (or -1) one
     * item size after (or before) it.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private OnItemSelectedListener onItemSelectedListener;
    private ItemTransformer itemTransformer;
    private int curSelectedPosition = RecyclerView.NO_POSITION;
    /** The position attach asked for, reported once the first layout has placed it. */
    private int pendingPosition = RecyclerView.NO_POSITION;
    private long duration = -1;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            transformChildren();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                selectCenterItem();
            }
        }
    };

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Lays the list out with its first item selected.
     */
    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, 0);
    }

    /**
     * Lays the list out with the item at position centred and selected.
     */
    public void attach(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(onScrollListener);
            }
            this.recyclerView = recyclerView;
            if (recyclerView.getLayoutManager() != this) {
                recyclerView.setLayoutManager(this);
            }
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(onScrollListener);
        }
        pendingPosition = Math.max(position, 0);
        curSelectedPosition = pendingPosition;
        scrollToPosition(pendingPosition);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (pendingPosition == RecyclerView.NO_POSITION || recyclerView == null) {
            transformChildren();
            return;
        }
        View target = findViewByPosition(pendingPosition);
        if (target == null) {
            return;
        }
        final int position = pendingPosition;
        pendingPosition = RecyclerView.NO_POSITION;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(this, target);
        final RecyclerView rv = recyclerView;
        rv.post(new Runnable() {
            @Override
            public void run() {
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                    rv.scrollBy(distance[0], distance[1]);
                }
                transformChildren();
                View item = findViewByPosition(position);
                curSelectedPosition = position;
                if (onItemSelectedListener != null && item != null) {
                    onItemSelectedListener.onItemSelected(rv, item, position);
                }
            }
        });
    }

    private void selectCenterItem() {
        View center = snapHelper.findSnapView(this);
        if (center == null || recyclerView == null) {
            return;
        }
        int position = getPosition(center);
        if (position == curSelectedPosition) {
            return;
        }
        curSelectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(recyclerView, center, position);
        }
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float parentCenter = horizontal
                ? (getPaddingLeft() + (getWidth() - getPaddingRight())) / 2f
                : (getPaddingTop() + (getHeight() - getPaddingBottom())) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float size = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            if (size <= 0) {
                continue;
            }
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            itemTransformer.transformItem(this, child, (childCenter - parentCenter) / size);
        }
    }

    /**
     * Scrolls the given item smoothly to the centre; it becomes the selection when the scroll
     * stops.
     */
    public void smoothScrollToView(RecyclerView recyclerView, View view) {
        if (recyclerView == null || view == null) {
            return;
        }
        int[] distance = snapHelper.calculateDistanceToFinalSnap(this, view);
        if (distance == null) {
            return;
        }
        if (duration > 0) {
            recyclerView.smoothScrollBy(distance[0], distance[1], null, (int) duration);
        } else {
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }

    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    /**
     * Duration in milliseconds of the smooth scroll to a tapped item.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The scroll listener attach adds to the list; a caller replacing this manager removes it.
     */
    @Nullable
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return recyclerView != null ? onScrollListener : null;
    }
}
