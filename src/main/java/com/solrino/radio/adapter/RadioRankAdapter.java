/*
 * Lists user honor entries as rank rows, optionally capped at a maximum count. Each bind fills the
 * rank number, name and icon, and sets a click listener. The listener opens the entry's link and
 * reports two analytics events. Both events use the radio id from setRadioId and a list type
 * mapped from the entry's type.
 */
package com.solrino.radio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.user.UserHonorResp;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DensityUtils;

import listener.ClickListener;
import com.solrino.base.utils.AnalyticsUtils;

import java.util.HashMap;

/**
 * 电台详情页Adapter.
 */
public class RadioRankAdapter extends BaseRecyclerViewAdapter<UserHonorResp> {

    /**
     * List-type codes reported for a clicked entry: the switch below maps honor types 20, 21 and
     * 25 to 2, 3 and 7, and any other type to 1.
     */
    private static final int RANK_TYPE_DEFAULT = 1;

    private static final int RANK_TYPE_20 = 2;

    private static final int RANK_TYPE_21 = 3;

    private static final int RANK_TYPE_25 = 7;

    private ImageOptions iconOptions;
    private Context context;

    private int iconPaddingTop;
    /**
     * Row cap applied by getItemCount; 0, the default, means no cap.
     */
    private int maxCount;
    private long radioId;

    public RadioRankAdapter(Context context) {
        super();
        this.context = context;
        iconPaddingTop = DensityUtils.dpToPx(5);
        iconOptions = ImageOptions.create().setSize(26, 27);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    @Override
    public int getItemCount() {
        // A maxCount of zero or less shows every item. For example, 10 items with maxCount 3 show
        // 3 rows, and with maxCount 0 show 10.
        return maxCount <= 0 ? super.getItemCount() : Math.min(super.getItemCount(), maxCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final UserHonorResp item = getItem(position);
        // Rows of another holder type, or positions with no item, keep only the base class
        // binding.
        if (holder instanceof RankViewHolder && item != null) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            rankViewHolder.rankNumView.setText(String.valueOf(item.getPresentRank()));
            rankViewHolder.titleView.setText(item.getName());
            // With no icon URL the row shows a local drawable and pushes the rank number down by
            // 5dp. A loaded icon resets that padding to zero, so a recycled row does not keep the
            // offset from a previous item.
            if (TextUtils.isEmpty(item.getIconUrl())) {
                rankViewHolder.rankNumView.setPadding(0, iconPaddingTop, 0, 0);
                rankViewHolder.iconView.setImageResource(R.drawable.radio_mb_bg_detailpage_hot);
            } else {
                ImageLoader.getInstance().loadImage(rankViewHolder.iconView, item.getIconUrl(), iconOptions);
                rankViewHolder.rankNumView.setPadding(0, 0, 0, 0);
            }

            // The listener is replaced on every bind and captures this item, so a click always
            // reports the entry the row currently shows.
            rankViewHolder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    RouteUtils.jump(context, item.getLinkUrl());
                    // The initial 1 is always overwritten by one of the switch branches.
                    int listType = 1;
                    switch (item.getType()) {
                        case 20:
                            listType = RANK_TYPE_20;
                            break;
                        case 21:
                            listType = RANK_TYPE_21;
                            break;
                        case 25:
                            listType = RANK_TYPE_25;
                            break;
                        default:
                            listType = RANK_TYPE_DEFAULT;
                            break;
                    }

                    // This event carries the radio id and the mapped list type; reportGloryClick
                    // then sends the tracker event for the same click.
                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("Um_Key_radioID", String.valueOf(radioId));
                    map.put("Um_Key_list_type", String.valueOf(listType));
                    AnalyticsUtils.onEvent(context,
                            "Um_Event_click_list_button",
                            map);
                    reportGloryClick(context, item, listType);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.radio_item_detail_rank, parent, false);
        return new RankViewHolder(view);
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {

        TextView rankNumView;
        TextView titleView;
        ImageView iconView;

        public RankViewHolder(View itemView) {
            super(itemView);

            rankNumView = itemView.findViewById(R.id.tv_rank_num);
            titleView = itemView.findViewById(R.id.tv_rank_title);
            iconView = itemView.findViewById(R.id.iv_rank_icon);
        }
    }

    /**
     * Returns without reporting when the context or the item is null. The radio id goes in the
     * main parameters, while the present rank and list type go in the extra parameters.
     */
    private void reportGloryClick(Context context, UserHonorResp honorData, long listType) {
        if (context == null) {
            return;
        }
        if (honorData == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(radioId));
        HashMap<String, String> curMap = new HashMap<>(4);
        curMap.put("radioplay_list_present_rank", String.valueOf(honorData.getPresentRank()));
        curMap.put("radioplay_list_type", String.valueOf(listType));
        AnalyticsTracker.getInstance()
                .createEvent(
                        context,
                        "consume",
                        "click_radioplay_list_glory")
                .setType("1")
                .setParams(map)
                .setExtraParams(curMap)
                .report();
    }
}
