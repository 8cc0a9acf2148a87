/*
 * Lists the honor ranks of a radio drama in a RecyclerView, with an optional cap set through
 * setMaxCount. Binding shows the present rank number, the rank name and an icon. When there is no
 * icon URL, it uses a default drawable and adds top padding to the number. A tap opens the honor's
 * link, maps the honor type to a list type, and sends that type with the radio id to two analytics
 * paths: a simple event, and a page event built by AnalyticsManager in reportRankClick. radioId is
 * read at click time.
 */
package com.solrino.radio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.user.UserHonorResp;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import ui.click.DebouncedClickListener;

import analytics3.AnalyticsUtil;

import java.util.HashMap;

/**
 * 广播剧详情，榜单相关 adapter
 *
 */
public class RadioHonorRankAdapter extends BaseRecyclerAdapter<UserHonorResp> {

    /**
     * List types sent in the click reports. The switch below maps type 20 to 2, 21 to 3, 25 to 7,
     * and any other type to 1.
     */
    private static final int LIST_TYPE_DEFAULT = 1;
    private static final int LIST_TYPE_SECOND = 2;
    private static final int LIST_TYPE_THIRD = 3;
    private static final int LIST_TYPE_SPECIAL = 7;
    private Context mContext;
    private long radioId;
    /**
     * Top padding in pixels (5 dp) for the rank number, applied only when the default icon is
     * shown.
     */
    private int rankTextTopPadding;
    /**
     * Zero or negative means no cap.
     */
    private int maxCount;

    /**
     * One options object, resizing to 26 by 27 dp, reused for every icon load.
     */
    private ImageLoadOptions imageOptions;

    public RadioHonorRankAdapter(Context context) {
        this.mContext = context;
        rankTextTopPadding = DisplayUtils.dpToPxInt(5);
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(26, 27);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    @Override
    public int getItemCount() {
        // Worked: with six items, maxCount 0 gives 6, maxCount 3 gives 3 and maxCount 10 gives 6.
        if (maxCount <= 0) {
            return super.getItemCount();
        }
        return Math.min(super.getItemCount(), maxCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final UserHonorResp honor = getItem(position);
        if (holder instanceof RankViewHolder && honor != null) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            TextView rankNum = rankViewHolder.rankNumView;

            rankNum.setText(String.valueOf(honor.getPresentRank()));
            rankViewHolder.rankTitleView.setText(honor.getName());
            // Padding is set in both branches, so a recycled row never keeps the padding from the
            // other branch.
            if (TextUtils.isEmpty(honor.getIconUrl())) {
                rankNum.setPadding(0, rankTextTopPadding, 0, 0);
                rankViewHolder.rankIconView.setImageResource(
                        R.drawable.radio_mb_bg_detailpage_hot);
            } else {
                UxinImageLoader.getInstance()
                        .displayWithOptions(
                                rankViewHolder.rankIconView,
                                honor.getIconUrl(),
                                imageOptions);
                rankNum.setPadding(0, 0, 0, 0);
            }
            rankViewHolder.itemView.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // The link opens first. The mapped type is computed once and shared by
                            // both reports, so they agree.
                            RouteUtils.openLink(mContext, honor.getLinkUrl());
                            // 榜单类型转换为上报用的类型
                            int type;
                            // Example: type 21 reports 3, and an unlisted type such as 22 reports
                            // 1.
                            switch (honor.getType()) {
                                case 20:
                                    type = LIST_TYPE_SECOND;
                                    break;

                                case 21:
                                    type = LIST_TYPE_THIRD;
                                    break;
                                case 25:
                                    type = LIST_TYPE_SPECIAL;
                                    break;
                                default:
                                    type = LIST_TYPE_DEFAULT;
                                    break;
                            }
                            HashMap<String, String> map = new HashMap<>(4);
                            map.put(
                                    "Um_Key_radioID",
                                    String.valueOf(radioId));
                            map.put(
                                    "Um_Key_list_type",
                                    String.valueOf(type));
                            AnalyticsUtil.logEventWithParams(
                                    mContext,
                                    "Um_Event_click_list_button",
                                    map);

                            reportRankClick(mContext, honor, type);
                        }
                    });
        }
    }

    /**
     * Builds a page-scoped event with radioId as a page parameter, and with the present rank and
     * list type as event parameters; the event type is "1". It does nothing when the context or
     * the honor is null.
     */
    private void reportRankClick(Context context, UserHonorResp honor, int type) {
        if (context == null) {
            return;
        }
        if (honor == null) {
            return;
        }
        HashMap<String, String> pageMap = new HashMap<>(4);
        pageMap.put(
                "radioId",
                String.valueOf(radioId));
        HashMap<String, String> map = new HashMap<>(4);
        map.put(
                "radioplay_list_present_rank",
                String.valueOf(honor.getPresentRank()));
        map.put(
                "radioplay_list_type",
                String.valueOf(type));
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                        "consume",
                        "click_radioplay_list_glory")
                .setType("1")
                .setPageParams(pageMap)
                .setEventParams(map)
                .report();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.radio_item_detail_rank, parent, false));
    }

    /**
     * Looks up the three row views once per inflated item.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {
        TextView rankNumView;
        TextView rankTitleView;
        ImageView rankIconView;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankNumView = itemView.findViewById(R.id.tv_rank_num);
            rankTitleView = itemView.findViewById(R.id.tv_rank_title);
            rankIconView = itemView.findViewById(R.id.iv_rank_icon);
        }
    }
}
