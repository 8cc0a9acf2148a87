/*
 * A FrameLayout that inflates a RecyclerView and shows items from a pluggable data provider: the
 * inner adapter asks the provider for the count, the item layout, new holders, binding and the
 * item passed to click callbacks. A GestureDetector sees every touch on the RecyclerView, turns
 * flings and some scroll events into a signed distance, and passes it to checkLoadMore.
 * checkLoadMore asks a PagingDataProvider for more data when the fully visible item at that edge
 * is near either end of the list. A layout manager and provider must be set through one of the two
 * setters before the list is used, because the adapter and gesture callbacks use both fields
 * without null checks.
 */
package com.solrino.radio.view;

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

import com.solrino.radio.R;
import app.log.AppLogger;

public class RadioShowListLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private RadioShowListAdapter adapter;
    /**
     * Every adapter call delegates here; only when it also implements PagingDataProvider are
     * load-more requests forwarded to it.
     */
    private RadioShowDataProvider dataProvider;
    private GestureDetector gestureDetector;

    /**
     * Assigned by setLayoutManagerAndProvider or setOrientationAndProvider; onFling and
     * checkLoadMore read its orientation and visible positions.
     */
    private LinearLayoutManager layoutManager;


    public RadioShowListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioShowListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View containerView = LayoutInflater.from(context).inflate(R.layout.radio_view_layout_show_tags, this,
                true);
        recyclerView = containerView.findViewById(R.id.rv_list_view);
        recyclerView.setFocusable(false);
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Both events are needed to get a distance; if either is null, the fling is
                // reported as unhandled and no load is checked.
                if (e1 != null && e2 != null) {
                    // The start minus the end along the list's orientation, so a leftward or upward
                    // fling gives a positive value.
                    int dx = layoutManager.getOrientation() == LinearLayoutManager.VERTICAL
                            ? (int) (e1.getY() - e2.getY()) : (int) (e1.getX() - e2.getX());
                    checkLoadMore(dx);
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A load is checked only when exactly one event is null: with no start event the
                // current x is passed (for example x 120 gives 120, so the last visible item is
                // checked), and with no current event the negated start x is passed; when both are
                // present nothing is checked here.
                if (e1 == null && e2 != null) {
                    int deswards = (int) (e2.getX());
                    checkLoadMore(deswards);
                }

                if (e1 != null && e2 == null) {
                    int deswards = (int) (0 - e1.getX());
                    checkLoadMore(deswards);
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees each event first; when it reports the event unhandled, the
                // RecyclerView still scrolls normally.
                return gestureDetector.onTouchEvent(event);
            }
        });

        adapter = new RadioShowListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets a fresh click listener on each bind, so a recycled item view always reports the item it
     * currently shows.
     */
    private class RadioShowListAdapter extends RecyclerView.Adapter {

        private ItemClickListener itemClickListener;

        @Override
        public int getItemCount() {
            return dataProvider.getCount();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // The click reports the holder's current adapter position, together with the
            // provider's item at that position.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind, since
                    // items may have moved since then; NO_POSITION means the holder is no longer
                    // tied to an item.
                    int currentPos = holder.getAdapterPosition();
                    if (itemClickListener != null && currentPos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(dataProvider.getItem(currentPos), currentPos);
                    }
                }
            });
            dataProvider.bindViewHolder(holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored, so every row uses the provider's single layout; the parent is
            // passed only so the XML layout params apply.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(dataProvider.getItemLayoutRes(), parent
                    , false);
            return dataProvider.createViewHolder(itemView);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Only passes its constructor arguments on to LinearLayoutManager; setOrientationAndProvider
     * creates it.
     */
    private class RadioLinearLayoutManager extends LinearLayoutManager {
        private int cachedValue;


        public RadioLinearLayoutManager(Context context) {
            super(context);
        }

        public RadioLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public RadioLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    /**
     * Any dx above zero checks the last fully visible item, and zero or less checks the first, so
     * the sign picks which end of the list to test.
     */
    public void checkLoadMore(int dx) {
        int targetPos = dx > 0 ? this.layoutManager.findLastCompletelyVisibleItemPosition() : this.layoutManager.findFirstCompletelyVisibleItemPosition();
        // 只在靠近列表两端时触发加载
        if (targetPos >= 2 && targetPos < adapter.getItemCount() - 2) {
            return;
        }
        if (dataProvider instanceof PagingDataProvider) {
            AppLogger.radioInfo("NovelShowListLayout", "-" + "targetPos" + "---" + targetPos);
            ((PagingDataProvider) dataProvider).loadMore(dx, targetPos);
        }
    }


    /**
     * Installs the caller's manager on the RecyclerView; the provider is swapped without notifying
     * the adapter, and notifyDataChanged refreshes the list from it.
     */
    public void setLayoutManagerAndProvider(LinearLayoutManager layoutManager, RadioShowDataProvider dataProvider) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(this.layoutManager);
        this.dataProvider = dataProvider;
    }


    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getAdapterItemCount() {
        return adapter.getItemCount();
    }

    public void notifyItemsInserted(int startPosition, int itemCount) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(startPosition, itemCount);
        }
    }

    /**
     * Builds a RadioLinearLayoutManager with the given orientation in place of any previous
     * manager.
     */
    public void setOrientationAndProvider(int orientation, PagingDataProvider provider) {
        this.dataProvider = provider;
        layoutManager = new RadioLinearLayoutManager(getContext());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Reads the manager back from the RecyclerView; the offset is in pixels from the list's start
     * edge.
     */
    public void scrollToPosition(int Position, int offsetY) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(Position, offsetY);
    }


    /**
     * Sends the same arguments checkLoadMore would send for a backward gesture at the first item.
     */
    public void loadMoreFromStart() {
        if (dataProvider instanceof PagingDataProvider) {
            ((PagingDataProvider) dataProvider).loadMore(-1, 0);
        }
    }

    /**
     * Affects only a manager that is already set, so it must follow one of the setters.
     */
    public void setInflatFromEnd(){
        if(layoutManager != null){
            layoutManager.setStackFromEnd(true);
        }
    }

    /**
     * The listener is read at click time, so it also covers rows that are already bound.
     */
    public void setOnItemClickListner(ItemClickListener listner) {
        if (adapter != null) {
            adapter.setItemClickListener(listner);
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RadioShowDataProvider {
        /**
         * 必须是{@link ItemViewHolder} 子类
         */
        ItemViewHolder createViewHolder(View itemView);
        void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);
        @LayoutRes
        int getItemLayoutRes();
        int getCount();
        Object getItem(int position);
    }

    public interface PagingDataProvider extends RadioShowDataProvider {
        /**
         * dx above zero means a request at the end of the list, and zero or less at the start;
         * targetPos is the edge item's index, or -1 when no item is fully visible.
         */
        void loadMore(int dx, int targetPos);
    }

    public interface ItemClickListener {
        void onItemClick(Object obj ,int position);
    }


}
