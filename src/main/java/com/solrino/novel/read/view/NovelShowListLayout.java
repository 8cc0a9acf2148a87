/*
 * Wraps a RecyclerView in a frame and turns horizontal swipes into load-more requests. A
 * ListDataSource supplies the count, items, row layout and holders, and ListAdapter2 forwards
 * every call to it. When the source is also a LoadMoreListener, dispatchScrollEdge calls
 * onLoadMore once a swipe leaves the visible edge within two items of an end. The data source and
 * layout manager are set only by initWithOrientation or setLayoutAndDataSource, and the adapter
 * and edge checks use them, so one of those must run first.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.novel.R;

import app.log.AppLogger;

public class NovelShowListLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private ListAdapter2 adapter;
    private ListDataSource dataSource;
    private LinearLayoutManager layoutManager;
    private GestureDetector gestureDetector;

    public NovelShowListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelShowListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_layout_show_tags, this, true);
        recyclerView = findViewById(R.id.rv_list_view);
        recyclerView.setFocusable(false);
        // Gestures matter here only for their horizontal distance; velocity is ignored.
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent startMotionEvent, MotionEvent currentMotionEvent, float velocityX, float velocityY) {
                if (startMotionEvent == null || currentMotionEvent == null) {
                    return false;
                }
                // Start x minus current x is positive when the finger moved left, which the edge
                // check treats as moving toward later items.
                dispatchScrollEdge((int) (startMotionEvent.getX() - currentMotionEvent.getX()));
                return super.onFling(startMotionEvent, currentMotionEvent, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent startMotionEvent, MotionEvent currentMotionEvent, float velocityX, float velocityY) {
                // A scroll is dispatched only when exactly one event is null, using that event's x
                // as the distance; when both events are present, nothing is dispatched.
                if (startMotionEvent == null && currentMotionEvent != null) {
                    dispatchScrollEdge((int) currentMotionEvent.getX());
                }
                if (startMotionEvent != null && currentMotionEvent == null) {
                    dispatchScrollEdge((int) (0 - startMotionEvent.getX()));
                }
                return super.onScroll(startMotionEvent, currentMotionEvent, velocityX, velocityY);
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned, so a true result keeps the event from the
                // RecyclerView's own touch handling.
                return gestureDetector.onTouchEvent(event);
            }
        });
        adapter = new ListAdapter2();
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    // Asks the data source for more items when the visible edge is within two items of either end
    public void dispatchScrollEdge(int distance) {
        // A positive distance checks the last fully visible item and any other value the first.
        // With 20 items, a last visible item of 18 meets 18 >= 20 - 2, and a first visible item of
        // 1 meets 1 < 2. When no item is fully visible, the finder returns -1; that value also
        // passes, and the listener is left to reject it.
        int targetPosition = distance > 0 ? layoutManager.findLastCompletelyVisibleItemPosition() : layoutManager.findFirstCompletelyVisibleItemPosition();
        if ((targetPosition < 2 || targetPosition >= adapter.getItemCount() - 2) && dataSource instanceof LoadMoreListener) {
            AppLogger.common("NovelShowListLayout", "-targetPos---" + targetPosition);
            ((LoadMoreListener) dataSource).onLoadMore(distance, targetPosition);
        }
    }

    /**
     * Replaces both the layout manager and the data source; unlike initWithOrientation, this
     * source need not support load-more.
     */
    public void setLayoutAndDataSource(LinearLayoutManager layoutManager, ListDataSource dataSource) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(this.layoutManager);
        this.dataSource = dataSource;
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getAdapterItemCount() {
        return adapter.getItemCount();
    }

    /**
     * Lets a range added at position animate in without rebinding the other rows, as
     * ChapterPageCallback does for larger lists.
     */
    public void notifyItemsInserted(int position, int count) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(position, count);
        }
    }

    /**
     * Installs a ListLayoutManager in the given orientation and makes the listener the source for
     * counts, items and holders.
     */
    public void initWithOrientation(int orientation, LoadMoreListener listener) {
        dataSource = listener;
        layoutManager = new ListLayoutManager(getContext());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Scrolls so that position sits offset pixels from the start edge; the layout manager must be
     * a LinearLayoutManager for the cast.
     */
    public void scrollToOffset(int position, int offset) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    /**
     * Fires a single load with direction -1 and position 0, which asks for the items before the
     * first one.
     */
    public void requestInitialLoad() {
        if (dataSource instanceof LoadMoreListener) {
            ((LoadMoreListener) dataSource).onLoadMore(-1, 0);
        }
    }

    /**
     * Has an effect only once a layout manager exists.
     */
    public void setInflatFromEnd() {
        if (layoutManager != null) {
            layoutManager.setStackFromEnd(true);
        }
    }

    public void setOnItemClickListner(ItemClickListener listener) {
        if (adapter != null) {
            adapter.setClickListener(listener);
        }
    }

    private class ListLayoutManager extends LinearLayoutManager {
        private int spareValue;

        public ListLayoutManager(Context context) {
            super(context);
        }

        public ListLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public ListLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Every call is delegated to the data source, so dataSource must be set before the
     * RecyclerView asks for a count.
     */
    private class ListAdapter2 extends RecyclerView.Adapter {
        private ItemClickListener clickListener;

        @Override
        public int getItemCount() {
            return dataSource.getCount();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A new listener is made on every bind. It reports the item at the holder's current
            // adapter position at click time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (clickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(dataSource.getItem(currentPosition), currentPosition);
                    }
                }
            });
            dataSource.bindViewHolder(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the one layout the data source names, inflated without attaching so
            // that the RecyclerView can add it.
            View view = LayoutInflater.from(parent.getContext()).inflate(dataSource.getLayoutResId(), parent, false);
            return dataSource.createViewHolder(view);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    /**
     * Contract for a list's contents: getCount and getItem index the same data, and
     * createViewHolder receives a view inflated from getLayoutResId.
     */
    public interface ListDataSource {
        int getCount();

        Object getItem(int position);

        ListViewHolder createViewHolder(View view);

        void bindViewHolder(RecyclerView.ViewHolder holder, int position);

        @LayoutRes int getLayoutResId();
    }

    /**
     * Adds edge loading: direction is the signed swipe distance, or -1 for the initial load, and
     * pos is the adapter position at the edge being approached.
     */
    public interface LoadMoreListener extends ListDataSource {
        void onLoadMore(int direction, int pos);
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the item from getItem together with its adapter position at the moment of the
     * click.
     */
    public interface ItemClickListener {
        void onItemClick(Object item, int position);
    }
}
