/*
 * Fills the category page list, where adapter positions 0 to 3 are always filter rows and
 * everything after them is either one empty view or drama cards. Each filter row hosts its own
 * RadioCategoryConditionAdapter, created once per holder and row and seeded from the matching
 * selected position. Taps flow back through per-row callbacks that store the new position and
 * forward the tag id to OnDramaActionListener. Drama data sits in the base list, so a drama's
 * index is its adapter position minus 4. Any method that sets data clears the empty state, and
 * showEmptyState sets it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioCategoryConditionBean;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import listener.ClickListener;

import java.util.List;

/**
 * 广播剧分类页，剧集列表适配器
 *
 */
public class RadioCategoryListAdapter extends BaseListRecyclerAdapter<DataRadioDrama> {

    /**
     * View type ids for filter rows and the empty view; every other position gets its type from
     * the base class.
     */
    private final int viewTypeTag = 1;

    private final int viewTypeEmpty = 2;

    // 头部item个数
    private final int headerItemCount = 4;

    private final int firstConditionIndex = 1;

    private final int secondConditionIndex = 0;

    private final int thirdConditionIndex = 1;

    private final int fourthConditionIndex = 0;

    private final int firstConditionType = 1;

    private final int secondConditionType = 2;

    private final int thirdConditionType = 3;

    private OnDramaActionListener mListener;

    /**
     * A null or empty list hides the matching filter row.
     */
    private List<DataRadioCategoryConditionBean> firstConditions;

    private List<DataRadioCategoryConditionBean> secondConditions;

    private List<DataRadioCategoryConditionBean> thirdConditions;

    private List<DataRadioCategoryConditionBean> fourthConditions;

    /**
     * Seeds a new condition adapter for the row and is overwritten each time a tag in that row is
     * tapped.
     */
    private int firstSelectedPosition;

    private int secondSelectedPosition;

    private int thirdSelectedPosition;

    private int fourthSelectedPosition;

    /**
     * A value of 1 selects the three-column card with the owner name and record icon; any other
     * value selects the two-column card with the update status.
     */
    private int mModuleType;

    /**
     * While true, the item count is fixed at 5 and the footer is turned off.
     */
    private boolean isEmptyState;

    private int mTopPadding;

    private int mBottomPadding;

    private int mTwoColumnCoverSize;

    private int mThreeColumnCoverSize;

    private boolean mIsCoverRounded;

    private ImageOptions mMarkOptions;

    public RadioCategoryListAdapter(int moduleType, Context context) {
        this.mModuleType = moduleType;
        mTopPadding = DensityUtils.dp2px(context, 20);
        mBottomPadding = DensityUtils.dp2px(context, 12);
        // On a 1080 px wide screen at density 3, 12dp is 36 px, so (1080 - 108) / 2 gives 486 px.
        mTwoColumnCoverSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12) * 3) / 2;
        // On the same screen, (1080 - 144) / 3 - 30 gives 282 px, with 10dp taken off each cover.
        mThreeColumnCoverSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12) * 4) / 3
                - DensityUtils.dp2px(context, 10);
        // Rounded covers are used only on tablets.
        mIsCoverRounded = DeviceUtils.isTablet();
        // Built once and shared by every mark icon.
        mMarkOptions = ImageOptions.create()
                .placeholder(R.drawable.bg_placeholder_94_53)
                .roundCorners(18)
                .build();
    }

    @Override
    protected int getViewType(int position) {
        // The four filter rows keep their positions even when their lists are empty; such rows are
        // hidden instead of removed.
        if (position < headerItemCount) {
            return viewTypeTag;
        } else if (isEmptyState && position == headerItemCount) {
            return viewTypeEmpty;
        }
        // The base class decides between drama items and the footer.
        return super.getViewType(position);
    }

    @Override
    protected boolean isFooterEnabled() {
        // Turning the footer off keeps the count in the empty state at exactly header rows plus
        // one.
        return !isEmptyState;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        // The view type is looked up by realPosition, and both bind helpers also receive
        // realPosition.
        int viewType = getItemViewType(realPosition);
        if (viewType == viewTypeTag) {
            bindConditionRow((ConditionViewHolder) holder, realPosition);
        } else if (viewType == viewTypeEmpty) {
            // do nothing
        } else {
            bindDramaItem((DramaViewHolder) holder, realPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                           int viewType) {
        if (viewType == viewTypeTag) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.radio_item_category_tag, parent, false);
            return new ConditionViewHolder(itemView);
        } else if (viewType == viewTypeEmpty) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.radio_item_empty_view, parent, false);
            return new EmptyViewHolder(itemView);
        }

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_item_category, parent, false);
        return new DramaViewHolder(itemView);
    }

    /**
     * 往列表底部追加剧集数据
     */
    public void appendDramas(List<DataRadioDrama> dramas) {
        // A null or empty list changes nothing, and the adapter stays in the empty state if it was
        // in it.
        if (dramas == null || dramas.isEmpty()) {
            return;
        }
        isEmptyState = false;
        addAllAndRefresh(dramas);
    }

    @Override
    public void addItemAndRefresh(DataRadioDrama dramaBean) {
        isEmptyState = false;
        super.addItemAndRefresh(dramaBean);
    }

    @Override
    public void insertItemAndRefresh(DataRadioDrama dramaBean, int position) {
        isEmptyState = false;
        super.insertItemAndRefresh(dramaBean, position);
    }

    public void setConditionLists(List<DataRadioCategoryConditionBean> firstLists,
                                  List<DataRadioCategoryConditionBean> secondLists,
                                  List<DataRadioCategoryConditionBean> thirdLists,
                                  List<DataRadioCategoryConditionBean> fourthLists) {
        this.firstConditions = firstLists;
        this.secondConditions = secondLists;
        this.thirdConditions = thirdLists;
        this.fourthConditions = fourthLists;
    }

    /**
     * These positions are read only when a row's condition adapter is created. Later calls
     * do not move a highlight that is already shown.
     */
    public void setSelectedPositions(int firstSelected, int secondSelected, int thirdSelected, int fourthSelected) {
        this.firstSelectedPosition = firstSelected;
        this.secondSelectedPosition = secondSelected;
        this.thirdSelectedPosition = thirdSelected;
        this.fourthSelectedPosition = fourthSelected;
    }

    public void setListener(OnDramaActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setData2(List<DataRadioDrama> data) {
        isEmptyState = false;
        super.setData2(data);
    }

    /**
     * 切换为空数据状态，在筛选条件下方展示空视图
     */
    public void showEmptyState() {
        isEmptyState = true;
        // A full refresh is required because the count and the view type at position 4 both
        // change.
        notifyDataSetChanged();
    }

    @Override
    protected int getDataCount() {
        // With 10 dramas this returns 14, and in the empty state it returns 5.
        return isEmptyState ? headerItemCount + 1 : super.getDataCount() + headerItemCount;
    }

    /**
     * One condition adapter is created per view holder and row and then kept. selectedPos applies
     * only at creation.
     */
    private void bindConditionList(ConditionViewHolder viewHolder, int selectedPos,
                                   RadioCategoryConditionAdapter.OnTagSelectListener listener) {
        // selectedPos is read only when the adapter is created; later binds keep the highlight
        // that the child adapter holds itself.
        if (viewHolder.conditionAdapter == null) {
            viewHolder.conditionAdapter = new RadioCategoryConditionAdapter(selectedPos, viewHolder.itemView.getContext());
            viewHolder.conditionRecycler.setAdapter(viewHolder.conditionAdapter);
            // The scroll is posted so it runs after the new adapter is laid out; position 0 is
            // already in view and needs none.
            if (selectedPos > 0) {
                viewHolder.conditionRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.conditionRecycler.scrollToPosition(selectedPos);
                    }
                });
            }
        }
        // The listener is replaced on every bind so taps are reported for the row this holder now
        // shows.
        viewHolder.conditionAdapter.setListener(listener);
    }

    private void bindConditionRow(ConditionViewHolder viewHolder, int position) {
        // boundRow starts at -1, so the first bind always resets it; a holder moved to another row
        // drops its child adapter so a new one is seeded with that row's selection instead of
        // keeping the previous row's highlight.
        if (viewHolder.boundRow != position) {
            viewHolder.conditionAdapter = null;
            viewHolder.boundRow = position;
        }
        List<DataRadioCategoryConditionBean> conditions;
        if (position == 0) {
            conditions = firstConditions;
            bindConditionList(viewHolder, firstSelectedPosition,
                    new RadioCategoryConditionAdapter.OnTagSelectListener() {
                        @Override
                        public void onTagSelected(int selectedId, int adapterPosition) {
                            // Keeps the choice so a child adapter created later for this row
                            // starts on the tapped tag.
                            firstSelectedPosition = adapterPosition;
                            if (mListener != null) {
                                mListener.onFirstConditionChanged(selectedId);
                            }
                        }
                    });
        } else if (position == 1) {
            conditions = secondConditions;
            bindConditionList(viewHolder, secondSelectedPosition,
                    new RadioCategoryConditionAdapter.OnTagSelectListener() {
                        @Override
                        public void onTagSelected(int selectedId, int adapterPosition) {
                            secondSelectedPosition = adapterPosition;
                            if (mListener != null) {
                                mListener.onSecondConditionChanged(selectedId);
                            }
                        }
                    });
        } else if (position == 2) {
            conditions = thirdConditions;
            bindConditionList(viewHolder, thirdSelectedPosition,
                    new RadioCategoryConditionAdapter.OnTagSelectListener() {
                        @Override
                        public void onTagSelected(int selectedId, int adapterPosition) {
                            thirdSelectedPosition = adapterPosition;
                            if (mListener != null) {
                                mListener.onThirdConditionChanged(selectedId);
                            }
                        }
                    });
        } else {
            conditions = fourthConditions;
            bindConditionList(viewHolder, fourthSelectedPosition,
                    new RadioCategoryConditionAdapter.OnTagSelectListener() {
                        @Override
                        public void onTagSelected(int selectedId, int adapterPosition) {
                            fourthSelectedPosition = adapterPosition;
                            if (mListener != null) {
                                mListener.onFourthConditionChanged(selectedId);
                            }
                        }
                    });
        }
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // A hidden row is given a height of 1 and GONE, and its child adapter gets no new data.
        if (conditions == null || conditions.isEmpty()) {
            // 没有筛选条件时隐藏该行
            layoutParams.height = 1;
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // conditionAdapter is non-null here because bindConditionList has just created it if
            // needed.
            viewHolder.conditionAdapter.setData2(conditions);
        }
    }


    private void bindDramaItem(DramaViewHolder viewHolder, int position) {
        // Adapter position 4 maps to drama 0, the only card given the 20dp top padding.
        final int dramaPosition = position - headerItemCount;
        if (dramaPosition == 0) {
            viewHolder.itemView.setPadding(0, mTopPadding, 0, mBottomPadding);
        } else {
            viewHolder.itemView.setPadding(0, 0, 0, mBottomPadding);
        }
        final DataRadioDrama dataItem = getItem(dramaPosition);
        if (dataItem == null) {
            return;
        }

        viewHolder.titleText.setText(dataItem.getTitle());
        // With a voice-cast line the description gets 1 line and an 18dp minimum height; without
        // it, 2 lines and 36dp.
        if (!TextUtils.isEmpty(dataItem.getCvNameStr())) {
            viewHolder.cvText.setText(dataItem.getCvNameStr());
            viewHolder.cvText.setVisibility(View.VISIBLE);
            viewHolder.descText.setMaxLines(1);
            viewHolder.descText.setMinHeight(com.solrino.sharedbox.utils.DensityUtils.dp2px(18));
        } else {
            viewHolder.cvText.setVisibility(View.GONE);
            viewHolder.descText.setMaxLines(2);
            viewHolder.descText.setMinHeight(com.solrino.sharedbox.utils.DensityUtils.dp2px(36));
        }
        viewHolder.descText.setText(dataItem.getDesc());
        int size;
        // Module type 1 shows the owner name and record icon and uses the three-column size; other
        // types show the update status and the two-column size.
        if (mModuleType == 1) {
            bindOwnerName(viewHolder, dataItem);
            viewHolder.recordIcon.setVisibility(View.VISIBLE);
            size = mThreeColumnCoverSize;
        } else {
            bindFinishedStatus(viewHolder, dataItem);
            viewHolder.recordIcon.setVisibility(View.GONE);
            size = mTwoColumnCoverSize;
        }
        // An empty cover URL sets the placeholder directly without calling the image loader.
        if (TextUtils.isEmpty(dataItem.getCoverPic())) {
            viewHolder.cover.setImageResource(R.drawable.bg_placeholder_160_222_manbo);
        } else {
            // The cover is requested at size by size pixels, rounded only on tablets.
            ImageLoader.getInstance()
                    .display(viewHolder.cover, dataItem.getCoverPic(),
                            ImageOptions.create()
                                    .placeholder(R.drawable.bg_placeholder_160_222_manbo)
                                    .resize(size, size)
                                    .setRounded(mIsCoverRounded));
        }
        // The mark icon is hidden whenever the item has no mark URL.
        if (!TextUtils.isEmpty(dataItem.getMarkUrl())) {
            viewHolder.markIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(viewHolder.markIcon, dataItem.getMarkUrl(), mMarkOptions);
        } else {
            viewHolder.markIcon.setVisibility(View.GONE);
        }

        // The click handler reports the item captured at bind time.
        viewHolder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mListener != null) {
                    mListener.onDramaClick(dataItem);
                }
            }
        });
    }

    private void bindOwnerName(DramaViewHolder viewHolder, DataRadioDrama dataItem) {
        if (dataItem == null) {
            return;
        }
        // The colour is set on every bind because studioText shows the owner name here and the
        // update status in bindFinishedStatus, each in its own colour.
        skin.support.SkinCompat.setTextColor(viewHolder.studioText, R.color.color_skin_000000);
        final DataLogin dataLogin = dataItem.getOwnerResp();
        // Defaults to an empty string so a recycled view never keeps a previous owner's name.
        String ownerNickname = "";
        if (dataLogin != null && !TextUtils.isEmpty(dataLogin.getNickname())) {
            ownerNickname = dataLogin.getNickname();
        }
        viewHolder.studioText.setText(ownerNickname);
        viewHolder.studioText.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mListener != null) {
                    // dataLogin is passed as read and can be null.
                    mListener.onOwnerClick(dataLogin);
                }
            }
        });
    }

    private void bindFinishedStatus(DramaViewHolder viewHolder, DataRadioDrama dataItem) {
        if (dataItem == null) {
            return;
        }
        skin.support.SkinCompat.setTextColor(viewHolder.studioText, R.color.radio_color_915af6);
        // An endStatus of 0 fills the update string with the last episode title; any other value
        // shows the finished string.
        if (dataItem.getEndStatus() == 0) {
            viewHolder.studioText.setText(
                    String.format(
                            viewHolder.itemView.getResources().getString(R.string.radio_update_to),
                            dataItem.getLastSetTitle()));
        } else {
            viewHolder.studioText.setText(viewHolder.itemView.getResources().getString(R.string.radio_has_finished));
        }
        // Clearing the handler and clickability stops a view once bound by bindOwnerName from
        // still reporting owner clicks.
        viewHolder.studioText.setOnClickListener(null);
        viewHolder.studioText.setClickable(false);
    }

    private static class ConditionViewHolder extends RecyclerView.ViewHolder {

        RecyclerView conditionRecycler;

        RadioCategoryConditionAdapter conditionAdapter;

        /**
         * Row index the current child adapter was built for; -1 until the first bind.
         */
        int boundRow = -1;

        public ConditionViewHolder(@NonNull View itemView) {
            super(itemView);
            conditionRecycler = itemView.findViewById(R.id.recycler_view);
            conditionRecycler.setLayoutManager(new UnableScrollVerticalLinearLayoutManager(itemView.getContext(),
                    RecyclerView.HORIZONTAL, false));
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class DramaViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;

        ImageView markIcon;

        ImageView recordIcon;

        TextView titleText;

        TextView descText;

        TextView studioText;

        TextView cvText;

        public DramaViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_bg);
            markIcon = itemView.findViewById(R.id.iv_symbol);
            recordIcon = itemView.findViewById(R.id.iv_record);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
            studioText = itemView.findViewById(R.id.tv_studio);
            cvText = itemView.findViewById(R.id.tv_cv);
        }
    }

    /**
     * Each of the four condition callbacks receives the id of the tapped tag in that row.
     */
    public interface OnDramaActionListener {
        void onOwnerClick(DataLogin dataLogin);
        void onDramaClick(DataRadioDrama dataRadioDrama);
        void onFirstConditionChanged(int selectedId);
        void onSecondConditionChanged(int selectedId);
        void onThirdConditionChanged(int selectedId);
        void onFourthConditionChanged(int selectedId);
    }
}
