// Stand-in for XRecyclerView (jianghejie), repackaged under the bare package xrecyclerview:
// a RecyclerView with a pull-down refresh header, header views and a load-more footer around the
// adapter's items, calling its loading listener. Obfuscated names: a() = loadMoreComplete,
// b() = refresh, d() = refreshComplete, a(view) = addHeaderView; c_2 {a = onRefresh, b or L_ = onLoadMore};
// LoadingListener is the listener under its plain names. The refresh header is any view that is a RefreshHeader (the fork's header contract,
// kept in com.solrino.ui.recycleview): it is pulled (onPull) as the list is dragged down at its top, let go
// (onRelease, which says whether to refresh), set refreshing by refresh(), and told the refresh is done
// (onRefresh) by refreshComplete().
package xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solrino.ui.recycleview.RefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The loading listener under its shrunk names: a = onRefresh; onLoadMore is b in one build and L_ in another. */
    public interface c_2 {
        void a();

        default void b() {
            L_();
        }

        default void L_() {
        }
    }

    /**
     * A user view type equal to one of these values is taken for a decoration here with no error;
     * XRecyclerView reserves 10000 and up and throws IllegalStateException when an adapter returns
     * one.
     */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;
    /**
     * XRecyclerView divides the drag by 3, so the header follows the finger faster here.
     */
    private static final float DRAG_RATE = 2f;

    private final List<View> headerViews = new ArrayList<>();
    private final View footerView;
    private View refreshHeaderView;
    private RefreshHeader refreshHeader;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;
    private Adapter<ViewHolder> userAdapter;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRefreshHeader(new ArrowRefreshHeader(context));
        // A bare spinner; XRecyclerView's footer is a LoadingMoreFooter with loading, complete and
        // no-more states and text.
        ProgressBar progress = new ProgressBar(context);
        footerView = progress;
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(GONE);
    }

    public <T extends View & RefreshHeader> void setRefreshHeader(T header) {
        refreshHeaderView = header;
        refreshHeader = header;
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyWrapper();
    }

    /** The load-more footer (shown while more is loading). */
    public View getFootView() {
        return footerView;
    }

    /** The load-more footer row, when loading more is enabled. */
    public int getFooterCount() {
        return loadingMoreEnabled ? 1 : 0;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        notifyWrapper();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footerView.setVisibility(GONE);
        }
        notifyWrapper();
    }

    public void setLoadingMoreEnabledForBugfix(boolean enabled) {
        setLoadingMoreEnabled(enabled);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingListener(c_2 listener) {
        loadingListener = listener == null ? null : new LoadingListener() {
            @Override
            public void onRefresh() {
                listener.a();
            }

            @Override
            public void onLoadMore() {
                listener.b();
            }
        };
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyWrapper();
    }

    public void a(View view) {
        addHeaderView(view);
    }

    /** Refresh header (when enabled) plus the added header views. */
    public int getAllHeaderCount() {
        return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
    }

    public void refresh() {
        // XRecyclerView's refresh() does nothing without a loading listener; here the header is
        // set refreshing and the flag raised even with none.
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        refreshing = true;
        refreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void b() {
        refresh();
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.onRefresh();
        setNoMore(false);
    }

    public void d() {
        refreshComplete();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footerView.setVisibility(GONE);
    }

    public void a() {
        loadMoreComplete();
    }

    /**
     * Unlike XRecyclerView, which keeps its footer showing a no-more message when noMore is true,
     * this always hides the footer.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        footerView.setVisibility(GONE);
    }

    private boolean atTop() {
        return refreshHeaderView.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && atTop()) {
                    refreshHeader.onPull(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && atTop() && refreshHeader.onRelease()) {
                    refreshing = true;
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || refreshing || noMore || !loadingMoreEnabled) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
        } else {
            return;
        }
        // XRecyclerView also requires more items than the layout has child views, so a list that
        // fits on screen never loads more there; here any list with at least one item past its
        // headers and footer can.
        if (manager.getItemCount() > getAllHeaderCount() + 1 && last >= manager.getItemCount() - 1) {
            loadingMore = true;
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        userAdapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter();
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyWrapper();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    wrapAdapter.notifyItemRangeChanged(positionStart + getAllHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    wrapAdapter.notifyItemRangeInserted(positionStart + getAllHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    wrapAdapter.notifyItemRangeRemoved(positionStart + getAllHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyWrapper();
                }
            });
        }
    }

    @Override
    public Adapter getAdapter() {
        return userAdapter;
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup userLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter != null && wrapAdapter.isDecoration(position)) {
                        return grid.getSpanCount();
                    }
                    // XRecyclerView gives every item row a span of 1 and ignores the grid's own
                    // lookup; here that lookup, taken when the manager is set, still sizes the
                    // items.
                    return userLookup.getSpanSize(position - getAllHeaderCount());
                }
            });
        }
    }

    private static final class PlainHolder extends ViewHolder {
        PlainHolder(View itemView) {
            super(itemView);
        }
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {

        boolean isDecoration(int position) {
            return position < getAllHeaderCount() || position >= getAllHeaderCount() + userAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return getAllHeaderCount() + userAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int refresh = pullRefreshEnabled ? 1 : 0;
            if (position < refresh) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getAllHeaderCount()) {
                return TYPE_HEADER_BASE + position - refresh;
            }
            int inner = position - getAllHeaderCount();
            if (inner < userAdapter.getItemCount()) {
                return userAdapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - getAllHeaderCount();
            return inner >= 0 && inner < userAdapter.getItemCount() ? userAdapter.getItemId(inner) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new PlainHolder(detach(refreshHeaderView));
            }
            if (viewType == TYPE_FOOTER) {
                return new PlainHolder(detach(footerView));
            }
            int headerIndex = viewType - TYPE_HEADER_BASE;
            if (headerIndex >= 0 && headerIndex < headerViews.size()) {
                return new PlainHolder(detach(headerViews.get(headerIndex)));
            }
            return userAdapter.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - getAllHeaderCount();
            if (inner >= 0 && inner < userAdapter.getItemCount()) {
                userAdapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int inner = position - getAllHeaderCount();
            if (inner >= 0 && inner < userAdapter.getItemCount()) {
                userAdapter.onBindViewHolder(holder, inner, payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof PlainHolder) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
            } else {
                userAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof PlainHolder)) {
                userAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof PlainHolder)) {
                userAdapter.onViewRecycled(holder);
            }
        }
    }
}
