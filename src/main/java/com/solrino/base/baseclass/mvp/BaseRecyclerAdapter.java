/*
 * Base RecyclerView adapter that lays out an optional single header row, the data items and an
 * optional "no more" footer row, in that order, keeping position arithmetic in one place. The
 * header is one LinearLayout wrapper at position 0; the footer follows the last item once hasMore
 * is false, load more is enabled and there is data. View types -2 and -1 are reserved for header
 * and footer and bound here, while other rows go to getItemType2 and createViewHolder. The
 * mutators convert between data indices and adapter positions by the header count before
 * notifying.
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
import app.helper.HelperRegistry;
import app.miniplayer.MiniPlayerCallback;
import app.miniplayer.MiniPlayerHost;
import adapter.AdapterDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的基 Adapter（专门处理数据与 item 点击效果，不允许子类重写 onCreateViewHolder 和 onBindViewHolder 方法）
 *
 * @param <T> 适配器使用的数据包装类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterDataSource<T> {

    /**
     * 无更多的默认文案
     */
    protected int getFooterDescResId() {
        // Used only when getFooterText returns null or an empty string.
        return R.string.guide_home_room_footer_desc;
    }


    protected int getFooterTextColor() {
        return R.color.color_text_2nd;
    }


    /**
     * Non-empty text here overrides the resource from getFooterDescResId.
     */
    protected String getFooterText() {
        return "";
    }


    protected int getFooterBackground() {
        return R.color.color_background;
    }
    /**
     * 脚View的布局样式
     */
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer;
    }

    /**
     * Passed unchanged to the mini player callback's updateLayout when the footer is bound.
     */
    protected int getFooterStyle() {
        return 0;
    }

/***************************************[ VIEW TYPE ]***************************************/

    /**
     * 多类型写这个方法
     *
     * @param position 位置
     * @return 对应的类型
     */
    protected int getItemType2(int position) {
        // Receives the adapter position, header included; must not return -2 or -1, which the
        // header and footer already use.
        return 0;
    }

    /**
     * 列表数据数量
     */
    protected int getDataCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * 获取头的数量
     */
    public int getHeaderCount() {
        // Header count is only ever 0 or 1: the wrapper counts only while it holds at least one
        // child.
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * 是否加载更多
     */
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * 是否是自定义的类型
     */
    protected boolean isSpecialViewType(final int viewType) {
        return viewType == -2 || viewType == -1;
    }

    /**
     * 判断是否为尾部
     */
    public boolean isFooterPosition(final int position) {
        // Relies on getItemViewType, so it is true only for the last position while the footer is
        // showing.
        return getItemViewType(position) == -1;
    }

    /**
     * 是否要显示播放器
     */
    protected boolean shouldShowMiniPlayer() {
        return true;
    }

/***************************************[ BIND HOLDER ]***************************************/

    /**
     * @param holder   持有者
     * @param position 一般不会用到
     * @param realPos  数据的正确位置
     */
    protected void bindItemClick(final RecyclerView.ViewHolder holder, final int position, final int realPos) {
        // A realPos of -1 marks the footer, which gets no click handlers; a null listener also
        // skips them.
        if (itemClickListener != null && realPos != -1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than bind time, so it stays
                    // current after inserts or removals; it includes the header, so with a header
                    // the first item is reported as 1.
                    final int detailPosition = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, detailPosition);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final int detailPosition = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, detailPosition);
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // still fire afterwards.
                    return false;
                }
            });
        }
    }

    /**
     * Hook for partial rebinds; by default it only reattaches the click handlers.
     */
    protected void bindItemClickWithPayloads(final RecyclerView.ViewHolder holder, final int position, final int realPos, List<Object> payloads) {
        bindItemClick(holder, position, realPos);
    }

    /**
     * Header 的列表数量偏移量
     */
    public int getHeaderItemCount() {
        return getHeaderCount();
    }

    @Override
    public int getItemOffset() {
        return getHeaderCount();
    }

    /**
     * adapter item 总个数
     */
    @Override
    public final int getItemCount() {
        // Example: 5 items, load more enabled, no more data and a header give 5 + 1 footer + 1
        // header = 7.
        int itemNumber = getDataCount();
        // The footer row is counted only when there is at least one item.
        if (!hasMore && isLoadMoreEnabled() && itemNumber > 0) {
            itemNumber = itemNumber + 1;
        }
        return itemNumber + getHeaderCount();
    }

    private static final int HEADER = -2;
    private static final int FOOTER = -1;
    private final int headerType = -2;
    private final int footerType = -1;

    /**
     * 尾部与头部使用固定的类型，其余交给 getItemType2
     */
    @Override
    public final int getItemViewType(final int position) {
        // Continuing the 7-row example: position 6 is FOOTER, position 0 is HEADER, and positions
        // 1 to 5 go to getItemType2.
        if (!hasMore && isLoadMoreEnabled() && position == getItemCount() - 1 && getDataCount() > 0) {
            return FOOTER;
        }

        if (position == 0 && getHeaderCount() > 0) {
            return HEADER;
        }
        return getItemType2(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the default path calls the two-argument onBindViewHolder for a full
        // bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Footer holders get -1 as data position so bindItemClick leaves them without
            // handlers.
            if (holder instanceof NoMoreFooterHolder) {
                bindItemClickWithPayloads(holder, position, -1, payloads);
                return;
            }
            bindItemClickWithPayloads(holder, position, position - getHeaderCount(), payloads);
        }
    }

    /**
     * 绑定 View
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoMoreFooterHolder) {
            NoMoreFooterHolder nomoreHolder = (NoMoreFooterHolder) holder;
            // Background and text colour are themed only when a helper is registered.
            if (HelperRegistry.getHelper() != null) {
                HelperRegistry.getHelper().setViewBackground(nomoreHolder.itemView, getFooterBackground());
                HelperRegistry.getHelper().setTextColor(nomoreHolder.nomoreText, getFooterTextColor());
            }

            //自定义的“无更多”文字为空时采用默认文案
            if (!TextUtils.isEmpty(getFooterText())) {
                nomoreHolder.nomoreText.setText(getFooterText());
            } else {
                nomoreHolder.nomoreText.setText(getFooterDescResId());
            }
            Context ctx = nomoreHolder.itemView.getContext();
            // Only a MiniPlayerHost context lets the player callback adjust the footer, receiving
            // the style, loadingFooter and shouldShowMiniPlayer.
            if (ctx instanceof MiniPlayerHost) {
                MiniPlayerCallback playerCallback = ((MiniPlayerHost) ctx).getMiniPlayerInterface();
                if (playerCallback != null) {
                    playerCallback.updateLayout(nomoreHolder.itemView, getFooterStyle(), loadingFooter, shouldShowMiniPlayer());
                }
            }
        } else {
            // Data position is the adapter position minus the header, e.g. adapter position 3 with
            // a header is item 2.
            bindItemClick(holder, position, position - getHeaderCount());
        }
    }

    /**
     * 创建一个 Holder
     */
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, final int viewType) {
        // Subclasses return holders for their own view types; -2 and -1 never reach this method.
        return null;
    }

    /**
     * 创建 Holder
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FOOTER) {
            // The footer is inflated from getFooterLayoutRes for each new footer holder.
            return new BaseRecyclerAdapter.NoMoreFooterHolder(inflater.inflate(getFooterLayoutRes(), parent, false));
        }

        if (viewType == HEADER) {
            // The one headerLayout instance is handed to the holder instead of inflating a header
            // view.
            return new BaseRecyclerAdapter.HeaderHolder(headerLayout);
        }

        return createViewHolder(inflater, parent, viewType);
    }

/***************************************[ FOOTER ]***************************************/

    protected static class NoMoreFooterHolder extends RecyclerView.ViewHolder {
        TextView nomoreText;

        public NoMoreFooterHolder(View itemView) {
            super(itemView);
            // The footer layout must contain tv_nomore_des, whose text onBindViewHolder sets.
            nomoreText = itemView.findViewById(R.id.tv_nomore_des);
        }
    }

    protected class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public void removeHeader() {
        if (getHeaderCount() == 0) {
            return;
        }
        // The wrapper is emptied rather than discarded, so getHeaderCount drops to 0 and a later
        // addHeaderView reuses it.
        headerLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    private LinearLayout headerLayout;

    public void addHeader(View header) {
        addHeaderView(header, LinearLayout.VERTICAL);
    }

    public void addHeaderView(View header, int orientation) {
        if (headerLayout == null) {
            // Orientation and size are fixed when the wrapper is first created; later calls with
            // another orientation do not change them.
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(orientation);
            if (orientation == LinearLayout.VERTICAL) {
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Recorded before clearing, since removing the children would make getHeaderCount report
        // 0.
        boolean hadHeader = getHeaderCount() > 0;
        // Only one header view is kept: adding one replaces any previous one.
        headerLayout.removeAllViews();
        headerLayout.addView(header);
        // An existing header row is rebound; otherwise a new row is inserted at position 0.
        if (hadHeader) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }
/***************************************[ DATA ]***************************************/

    /**
     * 数据列表
     */
    protected List<T> items = new ArrayList<>();

    /**
     * 重新设置列表
     */
    public void setItems(final List<T> data) {
        // The list is stored as given, not copied, so later outside changes to it show in the
        // adapter.
        items = data;
        notifyDataSetChanged();
    }

    /**
     * 清空 Item 对象
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 向列表最后插入一条数据
     * 有头 MAIN
     */
    public void addItem(@NonNull final T bean) {
        // Position is taken before adding: 3 items and a header give adapter position 4 for the
        // new row.
        int position = items.size() + getHeaderCount();
        items.add(bean);
        notifyItemInserted(position);
    }

    /**
     * 废弃，不可以再用
     */
    @Deprecated
    public void addItemDeprecated(T data) {
        if (data == null) {
            return;
        }
        items.add(data);
        notifyDataSetChanged();
    }

    /**
     * 向列表某一位置插入一条数据
     * 有头 MAIN
     */
    public void insertItem(@NonNull final T bean, final int position) {
        // position is a data index here; index 0 with a header notifies adapter position 1.
        int detailPosition = position + getHeaderCount();
        items.add(position, bean);
        notifyItemInserted(detailPosition);
    }

    /**
     * 向列表某一位置插入一条数据
     * 无头 MAIN
     */
    public void insertItemAt(@NonNull final T bean, final int position) {
        // Here position is an adapter position: the header is subtracted to get the data index,
        // and a negative result, the header slot, is ignored.
        int detailPosition = position - getHeaderCount();
        if (detailPosition >= 0) {
            items.add(detailPosition, bean);
            notifyItemInserted(position);
        }
    }

    /**
     * MAIN
     */
    @Deprecated
    public void insertItemDeprecated(T bean, int position) {
        if (bean == null) {
            return;
        }
        items.add(position, bean);
        notifyDataSetChanged();
    }

    /**
     * 列表末尾添加新数据
     * 有头 MAIN
     */
    public void addAllItems(@NonNull final List<T> moreItems) {
        // Start is computed before addAll so it points at the first new row.
        int start = items.size() + getHeaderCount();
        items.addAll(moreItems);
        notifyItemRangeInserted(start, moreItems.size());
    }

    /**
     * 列表末尾添加新数据
     */
    @Deprecated
    public void addAllItemsDeprecated(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 删除列表中的某一位置数据
     * 有头 MAIN
     */
    public void removeItem(final int index) {
        // Out-of-range indices are ignored rather than thrown.
        if (index > items.size() - 1 || index < 0) {
            return;
        }
        int detailPosition = getHeaderCount() + index;
        items.remove(index);
        notifyItemRemoved(detailPosition);
    }

    /**
     * 删除列表中的某一位置数据（无动画效果）
     *
     * @param index
     * @deprecated notifyDataSetChanged 效率低
     */
    @Deprecated
    public void removeItemNoRange(int index) {
        if (index > items.size() - 1 || index < 0) {
            return;
        }
        items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 废弃，不可以再用
     */
    @Deprecated
    public void removeItemSafe(int index) {
        if (items != null && items.size() > index && index >= 0) {
            items.remove(index);
            notifyItemRemoved(index + getHeaderCount());
        }
    }

    /**
     * 因为传入的位置已经包含头，所以这里要减去 getHeaderCount() 的值
     */
    public void removeItemByPosition(int index) {
        int position = index - getHeaderCount();
        if (items.size() > position && position >= 0) {
            items.remove(position);
            notifyItemRemoved(index);
        }
    }

    /**
     * 已经进行过超范围 check
     */
    @Deprecated
    public void removeItemAt(final int index) {
        if (items == null) {
            return;
        }
        int position = index - getHeaderCount();
        if (items.size() > position && position >= 0) {
            items.remove(position);
            notifyItemRemoved(index);
        }
    }

/***************************************[ GET DATA ]***************************************/

    /**
     * 返回列表的数据对象
     *
     * @return 列表的数据
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public List<T> getDataList() {
        return items;
    }

    /**
     * 返回列表的数据对象
     */
    public List<T> getItemList() {
        return items;
    }

    /**
     * 返回数据
     *
     * @param position
     * @return
     */
    @Nullable
    public T getItem(final int position) {
        if (items == null) {
            return null;
        }
        // position is an adapter position; the header row, the footer row and anything out of
        // range give null.
        int realPos = position - getHeaderCount();
        if (realPos < 0 || realPos >= items.size()) {
            return null;
        }
        return items.get(realPos);
    }

/***************************************[ LISTENER ]***************************************/

    private boolean hasMore = true;

    public final void setHasMore(final boolean moreData) {
        // Whether the footer showed before the change, which decides between insert, change and
        // remove below.
        boolean hadFooter = !hasMore && isLoadMoreEnabled() && getDataCount() > 0;
        hasMore = moreData;
        if (!hasMore && items != null && items.size() > 0) {
            // With no more data, the last row is now the footer and is inserted or rebound to show it.
            if (hadFooter || !isLoadMoreEnabled()) {
                // Rebinds the existing footer, or with load more disabled the last data row.
                notifyItemChanged(getItemCount() - 1);
            } else {
                // Example: 5 items and a header make getItemCount now 7, so position 6 is
                // inserted.
                notifyItemInserted(getItemCount() - 1);
            }
        } else if (hadFooter) {
            // hasMore is already true here, so getItemCount excludes the footer and equals the old
            // footer position: 5 items plus a header remove position 6.
            notifyItemRemoved(getItemCount());
        }
    }

    private OnAdapterItemClickListener footerListener;

    public void setFooterListener(OnAdapterItemClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public OnAdapterItemClickListener getFooterListener() {
        return footerListener;
    }

    protected OnItemClickListener itemClickListener;

    /**
     * A null listener makes bindItemClick set no handlers on rows bound afterwards.
     */
    public void setOnItemClickListener2(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Load more stays enabled while more data is expected; disabling it shows the "no more" footer.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        setHasMore(loadMoreEnabled);
    }

    /**
     * Whether the mini player shows over the list, handed to the footer as setLoadingFooter is.
     */
    public void setMiniShowing(boolean miniShowing) {
        setLoadingFooter(miniShowing);
    }

    public void setLoadingFooter(boolean flag) {
        loadingFooter = flag;
        // Rebinds the last row, which is the footer while it is showing, so the new flag reaches
        // updateLayout.
        notifyItemChanged(getItemCount() - 1);
    }

    protected boolean loadingFooter = false;

    /*************************************[ TOOLS ]*************************************/

    /**
     * 设置文本（如内容为空，不显示）
     */
    public void setTextOrEmpty(@NonNull TextView view, String original) {
        setTextOrDefault(view, original, "");
    }

    /**
     * Null and empty strings both fall back to defaults.
     */
    public void setTextOrDefault(@NonNull TextView view, String original, String defaults) {
        if (!TextUtils.isEmpty(original)) {
            view.setText(original);
        } else {
            view.setText(defaults);
        }
    }
}
