/*
 * A RecyclerView adapter base over a list of T that shows an optional single header row, then the
 * data rows, then a "no more" footer row. The footer row appears only when hasMore is false,
 * isFooterEnabled() returns true and there is at least one data item. Adapter positions equal the
 * data index plus getHeaderItemCount(), and the add and remove methods convert between the two
 * before sending fine-grained notifications. View creation and binding are final here: subclasses
 * supply item holders through createItemViewHolder and view types through getViewType. This class
 * inflates and binds the footer, wraps the header layout and wires item clicks. Non-empty payload
 * binds are routed to bindPartialItem.
 */
package com.solrino.base.baseclass.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.R;

import adapter.AdapterDataSource;
import app.helper.HelperRegistry;
import app.miniplayer.MiniPlayerCallback;
import app.miniplayer.MiniPlayerHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类 RecyclerViews 列表Adapter，支持添加headerView，支持是否显示FooterView
 */
public abstract class BaseListRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdapterDataSource<T> {

    /**
     * In the code, headerType (-1) is the view type returned for the footer row and inflated as
     * FooterHolder, and footerType (-2) is the type of the header row. Both differ from
     * getViewType's default of 0.
     */
    private final int headerType = -1;
    private final int footerType = -2;
    /**
     * setData2 can replace this with any list; getDataCount and getItem treat a null list as
     * empty.
     */
    protected List<T> data = new ArrayList<>();
    protected OnItemClickListener itemEventListener;
    protected boolean footerLoading = false;
    /**
     * Only stored and returned by its getter; the click wiring in bindItemClickListeners uses
     * itemEventListener.
     */
    private ItemClickListener itemClickListener;
    private LinearLayout headerLayout;
    /**
     * Starts true, so no footer is shown until setHasMore(false) is called.
     */
    private boolean hasMore = true;

    /**
     * 逐个布局去重写,用在在指定位置重写不同的ViewType
     *
     * @param position 指定的位置
     */
    protected int getViewType(int position) {
        return 0;
    }

    /**
     * 底部展示文案
     */
    protected int getFooterDescRes() {
        return R.string.guide_home_room_footer_desc;
    }

    protected int getFooterTextColorRes() {
        return R.color.color_text_2nd;
    }


    protected String getFooterDesc() {
        return "";
    }

    /**
     * 设置底部背景色
     * 默认：color_background
     */
    protected int getFooterBackgroundRes() {
        return com.solrino.base.R.color.color_background;
    }

    /**
     * 设置底部布局
     * 默认：item_nomore_footer
     */
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer;
    }

    /**
     * 根据业务不同设置底部miniplayer类型
     */
    protected int getFooterPlayerType() {
        return 0;
    }

    public int getHeaderItemCount() {
        // The header counts as one row only while headerLayout exists and holds a child.
        // removeHeaderView empties the layout rather than nulling it, which drops this count to 0.
        return null == headerLayout || headerLayout.getChildCount() <= 0 ? 0 : 1;
    }

    public ItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }


    protected boolean isFooterEnabled() {
        return false;
    }

    protected boolean isHeaderOrFooterType(int type) {
        return type == footerType || type == headerType;
    }

    /**
     * 是否是footer布局
     */
    public boolean isFooterPosition(int position) {
        // True for the footer row, because headerType is the view type the footer receives.
        return getItemViewType(position) == headerType;
    }

    /**
     * 底部是否为miniplayer保留空白，默认保留
     */
    protected boolean isMiniPlayerPaddingEnabled() {
        return true;
    }

    /**
     * A dataPosition of -1 (passed for the footer by the payload path) skips wiring. At click time
     * the listeners report getLayoutPosition, which counts the header row, so with a header the
     * first data item reports 1. Because onLongClick returns false, the long press is not consumed
     * and the click listener also fires on release.
     */
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        if (null != itemEventListener && dataPosition != -1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemEventListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemEventListener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }

    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloadList) {
        bindItemClickListeners(holder, position, dataPosition);
    }


    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * 移除指定数据索引的数据项（不含头布局）
     */
    public void removeDataItem(int index) {
        // The adapter position is computed before removal, and out-of-range indexes are ignored.
        // Example: with a header, index 2 removes data[2] and notifies position 3.
        int position = getHeaderItemCount() + index;
        if (index <= data.size() - 1 && index >= 0) {
            data.remove(index);
            notifyItemRemoved(position);
        }
    }

    /**
     * 移除指定外部位置（包括头布局）的数据项
     */
    public void removeItem(int position) {
        // The adapter position is converted to a data index; with a header, position 0 becomes -1
        // and is ignored, so the header can't be removed here.
        position = position - getHeaderItemCount();
        if (data.size() > position && position >= 0) {
            data.remove(position);
            notifyItemRemoved(position + getHeaderItemCount());
        }
    }

    /**
     * 移除头布局
     */
    public void removeHeaderView() {
        int headerItemCount = getHeaderItemCount();
        if (headerItemCount == 0) return;

        // The layout is kept for reuse by setHeaderView. Emptying it makes getHeaderItemCount
        // return 0 before the removal of row 0 is reported.
        headerLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    /**
     * 移除指定外部位置（包括头布局）的元素
     */
    @Deprecated
    public void removeItemAtPosition(int position) {
        if (data == null) {
            return;
        }
        position = position - getHeaderItemCount();
        if (data.size() > position && position >= 0) {
            data.remove(position);
            notifyItemRemoved(position + getHeaderItemCount());
        }
    }


    /**
     * 移除指定数据索引的数据项并刷新全部
     */
    @Deprecated
    public void removeDataItemAndRefresh(int index) {
        if (index <= data.size() - 1 && index >= 0) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }


    /**
     * 移除指定位置的元素
     */
    @Deprecated
    public void removeItemAtIndex(int index) {
        if (data == null || data.size() <= index || index < 0) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(index + getHeaderItemCount());
    }

    /**
     * 设置view文本内容 如果文本为空则设置为空串
     */
    public void setTextOrEmpty(TextView tv, String text) {
        setTextOrDefault(tv, text, "");
    }

    /**
     * 设置view文本内容 如果文本为空则设置默认文本
     */
    public void setTextOrDefault(TextView tv, String text, String defaultText) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        } else {
            tv.setText(defaultText);
        }
    }

    public final void setHasMore(boolean hasMore) {
        // The item count is compared before and after the flag changes, because the footer only
        // exists with data and isFooterEnabled(). Example: 5 items, no header, footer enabled:
        // setHasMore(false) takes the count from 5 to 6 and inserts row 5, and setHasMore(true)
        // takes it back to 5 and removes row 5.
        int oldCount = getItemCount();
        this.hasMore = hasMore;
        // The footer row is inserted when it appears and removed when it goes.
        if (getItemCount() > oldCount) {
            notifyItemInserted(oldCount);
        } else if (getItemCount() < oldCount) {
            notifyItemRemoved(getItemCount());
        } else if (!hasMore) {
            if (data != null && data.size() > 0) {
                // Otherwise, when the list ends, the last row is refreshed. An empty list is
                // skipped because the footer is never shown without data.
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * Load more stays enabled while more data is expected; disabling it shows the "no more" footer.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        setHasMore(loadMoreEnabled);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemEventListener(OnItemClickListener listener) {
        this.itemEventListener = listener;
    }

    public void setFooterLoading(boolean loading) {
        this.footerLoading = loading;
        // Refreshes whatever the last row is: the footer when it is shown, otherwise the last data
        // row.
        notifyItemChanged(getItemCount() - 1);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public List<T> getDataList() {
        return data;
    }

    /**
     * 获得指定位置对应的数据, 此处位置为外部位置，包括头部和底部
     */
    @Nullable
    public T getItem(int position) {
        // Takes an adapter position and returns null for the header, the footer and anything out
        // of range. Example: with a header, position 1 returns data[0].
        if (data == null) {
            return null;
        }
        position = position - getHeaderItemCount();
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public final int getItemCount() {
        // Example: 3 items with a header and the footer shown gives 3 + 1 + 1 = 5.
        int count = getDataCount();
        if (!hasMore && isFooterEnabled() && count > 0) {
            count++;
        }
        return count + getHeaderItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer is tested before the header. getViewType receives the adapter position
        // including the header offset, so subclasses subtract getHeaderItemCount() themselves.
        int count = getDataCount();

        if (!hasMore && isFooterEnabled() && position == getItemCount() - 1 && count > 0) {
            return headerType;
        } else if (position == 0 && getHeaderItemCount() > 0) {
            return footerType;
        }
        return getViewType(position);
    }

    public int getHeaderCount() {
        return getHeaderItemCount();
    }

    @Override
    public int getItemOffset() {
        return getHeaderItemCount();
    }

    public void setItems(List<T> data) {
        setData2(data);
    }

    public void setData2(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;

            // Theming is skipped when no skin helper is registered, leaving the layout's own
            // colors.
            if (HelperRegistry.getHelper() != null) {
                HelperRegistry.getHelper()
                        .setViewBackground(footerHolder.itemView, getFooterBackgroundRes());
                HelperRegistry.getHelper()
                        .setTextColor(footerHolder.footerText, getFooterTextColorRes());
            }
            // A non-empty getFooterDesc() overrides the string resource from getFooterDescRes().
            if (!TextUtils.isEmpty(getFooterDesc())) {
                footerHolder.footerText.setText(getFooterDesc());
            } else {
                footerHolder.footerText.setText(getFooterDescRes());
            }

            Context context = footerHolder.itemView.getContext();
            // The mini player layout is adjusted only when the view's Context implements
            // MiniPlayerHost and supplies a callback. It receives the current footerLoading state
            // and padding flag.
            if (context instanceof MiniPlayerHost) {
                MiniPlayerCallback miniPlayerInterface = ((MiniPlayerHost) context).getMiniPlayerInterface();
                if (miniPlayerInterface != null) {
                    miniPlayerInterface.updateLayout(footerHolder.itemView, getFooterPlayerType(), footerLoading,
                            isMiniPlayerPaddingEnabled());
                }
            }

            // Returning here leaves the footer without click listeners.
            return;
        }

        // 数据位置为调整后的索引
        int dataPosition = position - getHeaderItemCount();
        bindItemClickListeners(holder, position, dataPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The header holder wraps the shared headerLayout itself instead of inflating a view. Data
        // rows come from createItemViewHolder, whose default returns null, so subclasses that show
        // data override it.
        if (viewType == headerType) {
            holder = new FooterHolder(inflater.inflate(
                    getFooterLayoutRes(), parent, false));
        } else if (viewType == footerType) {
            holder = new HeaderHolder2(headerLayout);
        } else {
            holder = createItemViewHolder(inflater, parent, viewType);
        }
        return holder;
    }

    /**
     * 添加一个元素
     */
    public void addItem(@NonNull T item) {
        // The position is taken before the add, so it equals the old size plus the header row.
        int position = data.size() + getHeaderItemCount();
        data.add(item);
        notifyItemInserted(position);
    }

    /**
     * 插入指定一个元素
     */
    public void addItemAt(@NonNull T item, int index) {
        // index is a data index; List.add throws if it is negative or beyond the size. Example:
        // index 0 with a header notifies position 1.
        int position = getHeaderItemCount() + index;
        data.add(index, item);
        notifyItemInserted(position);
    }

    /**
     * 在指定外部位置（包括头布局）插入数据
     */
    public void addItemAtPosition(@NonNull T item, int position) {
        // Positions that fall on or before the header give a negative index and are ignored. There
        // is no upper check, so List.add throws past the end.
        position = position - getHeaderItemCount();

        if (position >= 0) {
            data.add(position, item);
            notifyItemInserted(position + getHeaderItemCount());
        }
    }

    /**
     * 设置头布局，默认是垂直方向
     */
    public void setHeaderView(View headerView) {
        setHeaderViewWithOrientation(headerView, LinearLayout.VERTICAL);
    }

    /**
     * 设置头布局，指定方向
     */
    public void setHeaderViewWithOrientation(View headerView, int orientation) {
        // The wrapping layout is created once, so its orientation and layout params come from the
        // first call only. Every call replaces its content and reports an insertion at 0, even
        // when a header was already showing.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(headerView.getContext());
            headerLayout.setOrientation(orientation);
            if (orientation == LinearLayout.VERTICAL) {
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        headerLayout.removeAllViews();
        headerLayout.addView(headerView);
        notifyItemInserted(0);
    }


    /**
     * 添加一项并刷新, 请尽量使用{@link #addItem(T)}
     */
    @Deprecated
    public void addItemAndRefresh(T datum) {
        if (null == datum) {
            return;
        }
        data.add(datum);
        notifyDataSetChanged();
    }

    /**
     * 插入一项并刷新, 请尽量使用{@link #addItemAt(T, int)}
     */
    @Deprecated
    public void insertItemAndRefresh(T datum, int index) {
        if (datum == null) {
            return;
        }
        data.add(index, datum);
        notifyDataSetChanged();
    }

    /**
     * 添加多项并刷新, 请尽量使用{@link #addAllItems(List)}
     */
    @Deprecated
    public void addAllAndRefresh(List<T> datumList) {
        data.addAll(datumList);
        notifyDataSetChanged();
    }


    /**
     * 加载更多数据
     */
    public void addAllItems(@NonNull List<T> data) {
        // The parameter shadows the field. The start is taken before addAll; example: 10 items
        // with a header inserts the range starting at 11, sized to the new list.
        int position = this.data.size() + getHeaderItemCount();
        this.data.addAll(data);
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {
        data.clear();
        notifyDataSetChanged();
    }

    protected int getDataCount() {
        return data == null ? 0 : data.size();
    }

    private class HeaderHolder2 extends RecyclerView.ViewHolder {
        public HeaderHolder2(View view) {
            super(view);
        }
    }

    protected static class FooterHolder extends RecyclerView.ViewHolder {

        /**
         * Custom getFooterLayoutRes layouts need a TextView with this id, since footer binding
         * sets text on it.
         */
        TextView footerText;

        public FooterHolder(View itemView) {
            super(itemView);
            footerText = (TextView) itemView.findViewById(R.id.tv_nomore_des);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // payloads 为空时走默认绑定，否则交给 bindPartialItem 做局部刷新
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder instanceof FooterHolder) {
                // The footer gets -1 so bindItemClickListeners skips it; other rows get their data
                // index.
                bindPartialItem(holder, position, -1, payloads);
            } else {
                int dataPosition = position - getHeaderItemCount();
                bindPartialItem(holder, position, dataPosition, payloads);
            }
        }
    }
}
