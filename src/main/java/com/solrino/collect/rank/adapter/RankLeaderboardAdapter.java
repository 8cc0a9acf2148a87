/*
 * Shows rank categories as a selectable list, where each row is either an image or a text title,
 * with a mark on the selected row. setItems picks one title text size for all rows from the
 * longest category name. Binding fills each row and records the bound position on the holder; a
 * tap on an unselected row reports the position and tab id to the listener. Selection changes only
 * through setSelectedPosition, which redraws the previously selected row and the new one. Rows
 * whose uiType equals the factory's banner type send a banner-show analytics event each time they
 * are bound.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.collect.rank.RankFragmentFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataRankTabResp;

import java.util.HashMap;
import java.util.List;

/**
 * 排行榜的分类
 */
public class RankLeaderboardAdapter extends BaseRecyclerAdapter<DataRankTabResp> {

    /**
     * Title sizes chosen by setItems: 15 for names of up to 3 characters, 12 for exactly 4, and 10
     * for longer names.
     */
    private final int titleSizeDefault = 15;
    private final int titleSizeMedium = 12;
    private final int titleSizeSmall = 10;
    /**
     * Width and height for the image request, passed to setResizeSizeDp.
     */
    private final int imageWidth = 48;
    private final int imageHeight = 38;

    private final int normalTextColor;
    private final int selectedTextColor;
    private final int itemLayoutRes = R.layout.rank_item_leaderboard_category;
    /**
     * -1 means no row is selected, so no row shows the mark.
     */
    private int selectedPosition = -1;
    private ImageLoadOptions imageOptions;
    private String analyticsSource;
    private int titleTextSize = titleSizeDefault;
    private OnCategoryClickListener categoryListener;

    /**
     * Colors are resolved once from the context; the image options are shared by every row.
     */
    public RankLeaderboardAdapter(Context context) {
        normalTextColor = ContextCompat.getColor(context, R.color.color_989A9B);
        selectedTextColor = ContextCompat.getColor(context, R.color.app_main_color);
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(imageWidth, imageHeight);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        DataRankTabResp data = getItem(position);
        if (!(holder instanceof CategoryViewHolder)) {
            return;
        }
        if (data == null) {
            return;
        }
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // With no picture the title text is shown at the current size; otherwise the image
        // replaces the title.
        if (TextUtils.isEmpty(data.getPic())) {
            viewHolder.getPicView().setVisibility(View.GONE);
            viewHolder.getTitleView().setVisibility(View.VISIBLE);
            viewHolder.getTitleView().setText(data.getName());
            viewHolder.getTitleView().setTextSize(titleTextSize);
        } else {
            viewHolder.getPicView().setVisibility(View.VISIBLE);
            viewHolder.getTitleView().setVisibility(View.GONE);
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.getPicView(),
                    data.getPic(), imageOptions);
        }
        if (position == selectedPosition) {
            viewHolder.getMarkView().setVisibility(View.VISIBLE);
            viewHolder.getTitleView().setTextColor(selectedTextColor);
        } else {
            // INVISIBLE rather than GONE, so the mark keeps its space and rows do not shift when
            // the selection moves.
            viewHolder.getMarkView().setVisibility(View.INVISIBLE);
            viewHolder.getTitleView().setTextColor(normalTextColor);
        }
        // Stored on the holder so a tap reports the position of this bind, not of the row's first
        // bind.
        viewHolder.setPosition(position);

        // This check runs on every bind, so a banner row rebound by scrolling or notifyItemChanged
        // reports another impression.
        if (data.getUiType() == RankFragmentFactory.TAB_BANNER_TYPE) {
            reportBannerShow(holder.itemView.getContext(), adapterPosition, data);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(itemLayoutRes, parent, false);
        return new CategoryViewHolder(itemView);
    }

    /**
     * Out-of-range positions are ignored. For example, with row 1 selected, setSelectedPosition(3)
     * rebinds row 1 without its mark and row 3 with it.
     */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int oldPosition = selectedPosition;
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        this.selectedPosition = position;
        notifyItemChanged(position);
    }

    public void setAnalyticsSource(String analyticsSource) {
        this.analyticsSource = analyticsSource;
    }

    public void setCategoryListener(OnCategoryClickListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    @Override
    public void setItems(List<DataRankTabResp> items) {
        super.setItems(items);

        if (items == null) {
            return;
        }
        int maxLength = 0;
        for (int i = 0; i < items.size(); i++) {
            DataRankTabResp dataRankTabResp = items.get(i);
            if (dataRankTabResp == null) {
                continue;
            }
            String name = dataRankTabResp.getName();
            if (name == null) {
                continue;
            }
            maxLength = Math.max(maxLength, name.length());
        }
        if (maxLength <= 3) {
            titleTextSize = titleSizeDefault;
        } else if (maxLength == 4) {
            titleTextSize = titleSizeMedium;
        } else {
            titleTextSize = titleSizeSmall;
        }
    }

    /**
     * Tapping the already selected row does nothing. This method does not change the selection;
     * the listener is expected to call setSelectedPosition.
     */
    private void notifyCategoryClick(int position) {
        if (selectedPosition == position) {
            return;
        }
        if (this.categoryListener == null) {
            return;
        }
        DataRankTabResp data = getItem(position);
        if (data == null) {
            return;
        }
        this.categoryListener.onCategoryClick(position, data.getId());
    }

    /**
     * Sends event type 3 with the banner id and the row position. The page id is overridden only
     * when a non-empty source was set.
     */
    private void reportBannerShow(Context context, int position, DataRankTabResp data) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("banner_id", String.valueOf(data.getBannerId()));
        map.put("location", String.valueOf(position));
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "banner_show")
                .setRelationData(map)
                .setEventType("3");

        if (!TextUtils.isEmpty(analyticsSource)) {
            builder.setNowPageId(analyticsSource);
        }
        builder.send();
    }


    /**
     * An inner class, so it reads the adapter's current titleTextSize when it is created.
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final View markView;
        /**
         * Stays 0 until the first bind calls setPosition. The click listener reads this field at
         * tap time.
         */
        private int position;
        private ImageView picView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.radio_leaderboard_item_title);
            // 根据字符数目改变字体大小
            titleView.setTextSize(titleTextSize);
            markView = itemView.findViewById(R.id.radio_leaderboard_item_mark);
            picView = itemView.findViewById(R.id.radio_leaderboard_item_pic);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RankLeaderboardAdapter.this.notifyCategoryClick(position);
                }
            });
        }

        protected TextView getTitleView() {
            return titleView;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ImageView getPicView() {
            return picView;
        }

        public View getMarkView() {
            return markView;
        }
    }

    /**
     * Receives the tapped row position and that category's tab id.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int tabPos, int tabId);
    }
}
