/*
 * Adapts a list of radio dramas for one category page, placing four filter rows above the dramas
 * and, in empty mode, a single empty-state row after them. Positions 0 to 3 hold horizontal tag
 * lists for sort, label, pay type and update status, each filled from setConditionLists and
 * highlighted from setSelectedIndexes. Drama rows start at position 4 and map to data index
 * position minus 4. Tag taps update the stored selected index and are forwarded to the
 * ItemClickListener, as are taps on a drama or its owner name. setItems, setDramaList and the add
 * and insert methods all leave empty mode.
 */
package com.solrino.radio.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioCategoryConditionBean;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;

import java.util.List;

import ui.click.DebouncedClickListener;

public class RadioCategoryAdapter extends BaseRecyclerAdapter<DataRadioDrama> {

    private final int tagViewType = 1;
    private final int emptyViewType = 2;
    /**
     * 前几个ITEM类型TYPE
     */
    private final int headerCount = 4;

    private final int tagLayoutMode = 1;

    private final int tagSpanMode = 0;

    /**
     * 是否显示空数据条目
     */
    private boolean isEmptyMode;

    /**
     * topView的标签布局类型
     */
    private final int itemViewTypeTag = 1;

    /**
     * topView的标签布局类型
     */
    private final int itemViewTypeLabel = 0;

    /**
     * 第一个条目
     */
    private final int firstItemType = 1;

    /**
     * 第二个条目
     */
    private final int secondItemType = 2;

    /**
     * 第三个条目
     */
    private final int thirdItemType = 3;

    /**
     * 四行流式标签容器对应的数据
     */
    private List<DataRadioCategoryConditionBean> sortTypes;
    private List<DataRadioCategoryConditionBean> labelTypes;
    private List<DataRadioCategoryConditionBean> payTypes;
    private List<DataRadioCategoryConditionBean> updateTypes;

    /**
     * 流式标签容器选中的条件
     */
    private int selectedSortIndex;
    private int selectedLabelIndex;
    private int selectedPayIndex;
    private int selectedUpdateIndex;

    /**
     * Value 1 selects the layout with the owner name, the record icon and the styled cover width.
     * Any other value shows update status and the normal cover width.
     */
    private int layoutStyle;
    private int firstItemPadding;
    private int itemSpacing;
    /**
     * Pixel widths for the two cover layouts, computed once from the screen width in the
     * constructor.
     */
    private int coverWidthNormal, coverWidthStyled;
    private boolean forceStaticCover;
    private ImageLoadOptions markPlaceholderOptions;

    private static class TagViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        /**
         * Created in bindTagRecycler, which runs before any use in bindTagRow; it is null until
         * the holder's first bind.
         */
        RadioCategoryTagAdapter innerAdapter;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new UnableScrollVerticalLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage, markImage, recordImage;
        TextView titleText, descText, studioText, cvText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            markImage = (ImageView) itemView.findViewById(R.id.iv_symbol);
            recordImage = (ImageView) itemView.findViewById(R.id.iv_record);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            studioText = (TextView) itemView.findViewById(R.id.tv_studio);
            cvText = (TextView) itemView.findViewById(R.id.tv_cv);
        }
    }

    public interface ItemClickListener {
        /**
         * 排序类型选中
         */
        void onSortSelected(int idx);

        /**
         * 标签选中
         */
        void onLabelSelected(int idx);

        /**
         * 付费类型选中
         */
        void onPayTypeSelected(int idx);

        /**
         * 连载/完结类型选中
         */
        void onUpdateSelected(int idx);

        /**
         * 列表条目点击
         *
         * @param drama 数据
         */
        void onDramaClick(DataRadioDrama drama);

        /**
         * 出品方点击
         */
        void onOwnerClick(DataLogin login);
    }

    private ItemClickListener listener;

    public RadioCategoryAdapter(int style, Context context) {
        this.layoutStyle = style;
        this.firstItemPadding = DensityUtils.dpToPx(context, 20.0F);
        this.itemSpacing = DensityUtils.dpToPx(context, 12.0F);
        // Example with a 1080 px screen at 3x density, where 12 dp is 36 px: the normal width is
        // (1080 - 108) / 2 = 486, and the styled width is (1080 - 144) / 3 - 30 = 282.
        this.coverWidthNormal = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 12.0F) * 3) / 2;
        this.coverWidthStyled = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 12.0F) * 4) / 3 - DensityUtils.dpToPx(context, 10.0F);
        // True on low-memory devices; this value is only passed to setForceStaticImage for cover loads.
        this.forceStaticCover = DeviceUtils.isMemoryLow();
        // Shared by every mark image load, so it is built once here rather than on each bind.
        this.markPlaceholderOptions = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeHeightDp(18)
                .enableOriginalSize();
    }

    @Override
    protected int getDataCount() {
        // For example, the count is 5 in empty mode whatever the data, and 14 with ten dramas
        // loaded.
        if (this.isEmptyMode) {
            return headerCount + 1;
        }
        return super.getDataCount() + headerCount;
    }

    @Override
    protected int getItemType2(int position) {
        // Tag rows and the empty row take their own types; all other positions use the base
        // adapter's type.
        if (position < headerCount) {
            return tagViewType;
        } else if (isEmptyMode && position == headerCount) {
            return emptyViewType;
        } else {
            return super.getItemType2(position);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return !isEmptyMode;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // Empty rows get no binding, and any type other than the tag and empty types is treated as
        // a drama row.
        int type = getItemViewType(position);
        if (type == tagViewType) {
            TagViewHolder viewHolder = (TagViewHolder) holder;
            bindTagRow(viewHolder, position);
        } else if (type != emptyViewType) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            bindItem(viewHolder, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == tagViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_category_tag, parent, false);
            return new TagViewHolder(itemView);
        } else if (viewType == emptyViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_empty_view, parent, false);
            return new EmptyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_category, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    /**
     * Appends the list rather than replacing it; a null or empty list only leaves empty mode.
     */
    public void setDramaList(List<DataRadioDrama> itemList) {
        boolean wasEmptyMode = isEmptyMode;
        isEmptyMode = false;
        if (null != itemList && !itemList.isEmpty()) {
            addAllItemsDeprecated(itemList);
        }
        // A full refresh is forced only when leaving empty mode, because position 4 changes from
        // the empty row to a drama and the count stops being fixed at 5.
        if (wasEmptyMode) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void addItemDeprecated(DataRadioDrama item) {
        isEmptyMode = false;
        super.addItemDeprecated(item);
    }

    @Override
    public void insertItemDeprecated(DataRadioDrama item, int position) {
        isEmptyMode = false;
        super.insertItemDeprecated(item, position);
    }

    /**
     * The lists are kept by reference and read only when a tag row binds, and a row whose list is
     * null or empty is collapsed. No refresh is requested here.
     */
    public void setConditionLists(List<DataRadioCategoryConditionBean> sortTypes, List<DataRadioCategoryConditionBean> labelTypes, List<DataRadioCategoryConditionBean> payTypes, List<DataRadioCategoryConditionBean> updateTypes) {
        this.sortTypes = sortTypes;
        this.labelTypes = labelTypes;
        this.payTypes = payTypes;
        this.updateTypes = updateTypes;
    }

    /**
     * The indexes take effect when a tag row next binds and builds a new inner adapter; no refresh
     * is requested here.
     */
    public void setSelectedIndexes(int selectedSortIndex, int selectedLabelIndex, int selectedPayIndex, int selectedUpdateIndex) {
        this.selectedSortIndex = selectedSortIndex;
        this.selectedLabelIndex = selectedLabelIndex;
        this.selectedPayIndex = selectedPayIndex;
        this.selectedUpdateIndex = selectedUpdateIndex;
    }

    /**
     * Row 0 shows sort types, row 1 labels, row 2 pay types, and any other row update types. Each
     * tap callback stores its second argument as that row's selected index and passes its first
     * argument to the outer listener.
     */
    private void bindTagRow(TagViewHolder holder, final int positionRow) {
        List<DataRadioCategoryConditionBean> conditionBeans;
        if (positionRow == tagSpanMode) {
            conditionBeans = sortTypes;
            bindTagRecycler(holder, selectedSortIndex, new RadioCategoryTagAdapter.OnTagSelectedListener() {
                @Override
                public void onTagSelected(int idx, int type) {
                    selectedSortIndex = type;
                    if (null != listener) {
                        listener.onSortSelected(idx);
                    }
                }
            });

        } else if (positionRow == tagSpanMode + 1) {
            conditionBeans = labelTypes;
            bindTagRecycler(holder, selectedLabelIndex, new RadioCategoryTagAdapter.OnTagSelectedListener() {
                @Override
                public void onTagSelected(int idx, int type) {
                    selectedLabelIndex = type;
                    if (null != listener) {
                        listener.onLabelSelected(idx);
                    }
                }
            });
        } else if (positionRow == tagSpanMode + 2) {
            conditionBeans = payTypes;
            bindTagRecycler(holder, selectedPayIndex, new RadioCategoryTagAdapter.OnTagSelectedListener() {
                @Override
                public void onTagSelected(int idx, int type) {
                    selectedPayIndex = type;
                    if (null != listener) {
                        listener.onPayTypeSelected(idx);
                    }
                }
            });
        } else {
            conditionBeans = updateTypes;
            bindTagRecycler(holder, selectedUpdateIndex, new RadioCategoryTagAdapter.OnTagSelectedListener() {
                @Override
                public void onTagSelected(int idx, int type) {
                    selectedUpdateIndex = type;
                    if (null != listener) {
                        listener.onUpdateSelected(idx);
                    }
                }
            });
        }

        // bindTagRecycler has run above, so innerAdapter is non-null by the time setItems is
        // called below.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (null == conditionBeans || conditionBeans.isEmpty()) {
            // 如果标签容器对应的数据为空 不显示这个条目
            layoutParams.height = 1;
            holder.itemView.setVisibility(View.GONE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.innerAdapter.setItems(conditionBeans);
        }
    }

    /**
     * selectedIdx is used when the holder gets a new tag adapter, on first bind or when it differs
     * from the index the holder's tag adapter shows; other binds on the same holder replace just
     * the listener.
     */
    private void bindTagRecycler(TagViewHolder holder, int selectedIdx, RadioCategoryTagAdapter.OnTagSelectedListener listener) {
        // A new inner adapter is built only when the holder has none or shows a different index.
        // Otherwise the existing one is reused with its current items and scroll, and only the
        // listener below changes.
        if (holder.innerAdapter == null || holder.innerAdapter.getSelectedIndex() != selectedIdx) {
            // 首次绑定或选中位置变化时创建标签适配器，并滚动到选中位置
            holder.innerAdapter = new RadioCategoryTagAdapter(selectedIdx, holder.itemView.getContext());
            holder.recyclerView.setAdapter(holder.innerAdapter);
            if (selectedIdx > 0) {
                // Posted so the scroll runs on a later main-thread pass, after the new adapter has
                // been attached; index 0 needs no scroll.
                holder.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.recyclerView.scrollToPosition(selectedIdx);
                    }
                });
            }
        }
        // Set on every bind because a recycled tag holder may now show a different row, whose
        // callback writes to a different selected index.
        holder.innerAdapter.setOnTagSelectedListener(listener);
    }

    private void bindItem(final ItemViewHolder holder, int position) {
        // Example: adapter position 4 is data index 0, the first drama, which gets the extra 20 dp
        // top padding. Every drama row gets 12 dp of bottom spacing.
        int realPosition = position - headerCount;
        if (realPosition == 0) {
            holder.itemView.setPadding(0, this.firstItemPadding, 0, this.itemSpacing);
        } else {
            holder.itemView.setPadding(0, 0, 0, this.itemSpacing);
        }
        final DataRadioDrama drama = getItem(realPosition);
        // Returns before any text, image or click listener is set for the row.
        if (drama == null) {
            return;
        }

        holder.titleText.setText(drama.getTitle());
        int coverSize;
        // Without a cast line, the description may take two lines with a 36 dp minimum height;
        // with one, it is held to one line and 18 dp. Both cases set every property because
        // holders are recycled.
        if (TextUtils.isEmpty(drama.getCvNameStr())) {
            holder.cvText.setVisibility(View.GONE);
            holder.descText.setMaxLines(2);
            holder.descText.setMinHeight(DisplayUtils.dpToPxInt(36));
        } else {
            holder.cvText.setText(drama.getCvNameStr());
            holder.cvText.setVisibility(View.VISIBLE);
            holder.descText.setMaxLines(1);
            holder.descText.setMinHeight(DisplayUtils.dpToPxInt(18));
        }
        holder.descText.setText(drama.getDesc());
        if (this.layoutStyle == 1) {
            bindOwnerInfo(holder, drama);
            holder.recordImage.setVisibility(View.VISIBLE);
            coverSize = coverWidthStyled;
        } else {
            bindUpdateInfo(holder, drama);
            holder.recordImage.setVisibility(View.GONE);
            coverSize = coverWidthNormal;
        }

        // An empty cover URL shows the placeholder directly instead of starting a load.
        if (TextUtils.isEmpty(drama.getCoverPic())) {
            holder.coverImage.setImageResource(R.drawable.bg_placeholder_160_222_manbo);
        } else {
            // The same width is passed for both resize arguments.
            UxinImageLoader.getInstance().displayWithOptions(holder.coverImage, drama.getCoverPic(),
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
                            .setResizeSizePx(coverSize, coverSize)
                            .setForceStaticImage(this.forceStaticCover));
        }
        // The mark is hidden when there is no URL, so a recycled holder does not keep another
        // drama's mark.
        if (!TextUtils.isEmpty(drama.getMarkUrl())) {
            holder.markImage.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(holder.markImage, drama.getMarkUrl(), this.markPlaceholderOptions);
        } else {
            holder.markImage.setVisibility(View.GONE);
        }
        // The listener captures this bind's drama and is replaced on each bind.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onDramaClick(drama);
                }
            }
        });
    }

    private void bindOwnerInfo(final ItemViewHolder holder, DataRadioDrama drama) {
        if (drama == null) {
            return;
        }

        skin.support.SkinCompat.setTextColor(holder.studioText, R.color.color_skin_000000);
        // The owner may be null; the name then shows as empty, and a tap still reports null to the
        // listener.
        final DataLogin owner = drama.getOwnerResp();
        String name = "";
        if (owner != null && !TextUtils.isEmpty(owner.getNickname())) {
            name = owner.getNickname();
        }
        holder.studioText.setText(name);
        holder.studioText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onOwnerClick(owner);
                }

            }
        });
    }

    private void bindUpdateInfo(final ItemViewHolder holder, DataRadioDrama drama) {
        if (drama == null) {
            return;
        }

        skin.support.SkinCompat.setTextColor(holder.studioText, R.color.radio_color_915af6);
        // End status 0 shows the latest episode title through the radio_update_to format string;
        // any other value shows the finished text.
        if (drama.getEndStatus() == 0) {
            holder.studioText.setText(String.format(holder.itemView.getResources().getString(R.string.radio_update_to), drama.getLastSetTitle()));
        } else {
            holder.studioText.setText(holder.itemView.getResources().getString(R.string.radio_has_finished));
        }
        // Removes any owner click from the studio text, since in this layout it shows status
        // rather than an owner name.
        holder.studioText.setOnClickListener(null);
        holder.studioText.setClickable(false);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List<DataRadioDrama> itemList) {
        isEmptyMode = false;
        super.setItems(itemList);
    }

    /**
     * Only the flag changes and the base adapter's list is kept. A later setItems, setDramaList,
     * addItemDeprecated or insertItemDeprecated leaves empty mode.
     */
    public void showEmptyState() {
        isEmptyMode = true;
        notifyDataSetChanged();
    }
}
