/*
 * Shows group search results as rows in a recycler list that ends in a "no more" footer.
 * createItemViewHolder inflates each row and stores the parent's context. bindItemClickListeners
 * then uses that context for strings, colours, dp conversion and navigation. For each row it takes
 * the DataGroup inside the DataSearchResult, fills the cover, heat, name, description, leader,
 * member count and join button, and attaches two click handlers. A join tap reports an analytics
 * event, and a row tap opens the group detail page and reports the click to both AnalyticsTracker
 * and TrackingHelper.
 */
package com.solrino.collect.search.item;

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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResult;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.group.DataGroup;
import com.solrino.live.network.entity.data.DataLogin;

import app.search.view.SearchPageView;

import listener.ClickListener;

import uxa.UxaPageProvider;

import java.util.HashMap;

import chat.JumpServiceLocator;

import track.TrackingHelper;

/**
 * 群组列表适配器
 */

public class SearchTabGroupAdapter extends BaseListRecyclerAdapter<DataSearchResult> {

    /**
     * Taken from the parent view group in createItemViewHolder and null until then. Binding reads
     * it, so it relies on a holder having been created before any bind.
     */
    private Context context;
    private String keyword;

    public SearchTabGroupAdapter(String keyword) {
        this.keyword = keyword;
    }


    @Override
    protected int getFooterDescRes() {
        return R.string.footer_no_more;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    /**
     * The footer is always on, using the layout and the no-more text from the two overrides above.
     */
    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);
        // The cast holds because createItemViewHolder only ever returns a GroupViewHolder.
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        DataSearchResult dataSearchResult = getItem(position);
        // Rows with no result or no group return here without touching the views, so a reused
        // holder keeps whatever it showed before.
        if (dataSearchResult == null) {
            return;
        }
        DataGroup group = dataSearchResult.getTagResp();
        if (group == null) {
            return;
        }
        // The cover is requested at 104 by 146, with a placeholder drawable shown until it loads.
        ImageLoader.getInstance().loadImage(
                groupViewHolder.coverView, group.getCoverPicUrl(),
                ImageOptions.create().size(104, 146)
                        .placeholder(R.drawable.bg_placeholder_160_222));

        groupViewHolder.heatView.setText(NumberFormatUtils.formatHotScore(group.getHotScore()));
        groupViewHolder.nameView.setText(group.getName());
        groupViewHolder.introView.setText(group.getGroupDesc());

        DataLogin leader = group.getGroupLeaderUserResp();
        // If there is no leader, or the leader's nickname is null or empty, the no_group_leader
        // string is shown instead.
        if (leader != null && !TextUtils.isEmpty(leader.getNickname())) {
            groupViewHolder.leaderView.setText(leader.getNickname());
        } else {
            groupViewHolder.leaderView.setText(context.getString(R.string.no_group_leader));
        }
        // The member text is built in two steps: the formatted count is set first, and then a
        // suffix is appended. The suffix is the friend title when present, otherwise the generic
        // member string.
        groupViewHolder.memberCountView.setText(NumberFormatUtils.formatMemberCount(group.getMemberNum()));
        if (!TextUtils.isEmpty(group.getFriendTitle())) {
            groupViewHolder.memberCountView.append(group.getFriendTitle());
        } else {
            groupViewHolder.memberCountView.append(context.getString(R.string.member));
        }

        // Both branches set the text, background and text colour, so a recycled row never keeps
        // the style of the other join state.
        if (group.isJoinGroup()) {
            groupViewHolder.joinView.setText(context.getString(R.string.joined));
            groupViewHolder.joinView.setBackgroundResource(R.drawable.search_rect_c7c7c7_c100);
            groupViewHolder.joinView.setTextColor(ContextCompat.getColor(context, R.color.color_BBBEC0));
        } else {
            groupViewHolder.joinView.setText(context.getString(R.string.i_want_to_join));
            groupViewHolder.joinView.setBackgroundResource(R.drawable.rect_ff8383_c100_pb_pt2_pl_pr5);
            groupViewHolder.joinView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        }

        // Padding is set after setBackgroundResource, because setting a drawable background can
        // replace the view's padding with the drawable's. Here it is 18dp left and right and 7dp
        // top and bottom.
        groupViewHolder.joinView.setPadding(DensityUtils.dip2px(context, 18), DensityUtils.dip2px(
                context, 7), DensityUtils.dip2px(context, 18), DensityUtils.dip2px(context, 7));
        groupViewHolder.joinView.setVisibility(View.VISIBLE);

        // The join tap only reports an analytics event, and only while the group is not joined
        // yet. The search fields are added only when the context is a SearchPageView.
        groupViewHolder.joinView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // The group captured at bind time is checked at tap time, so a tap on a joined
                // group reports nothing.
                if (!group.isJoinGroup()) {
                    HashMap<String, String> map = new HashMap<>(4);
                    if (context instanceof SearchPageView) {
                        map.put("search_word", ((SearchPageView) context).getKeyword());
                        map.put("search_type", ((SearchPageView) context).getSearchText());
                        map.put("group", String.valueOf(group.getId()));
                    }
                    AnalyticsTracker.getInstance().buildEvent(context, "consume", "click_search_result_group_join").setLevel("1").setParams(map).report();
                }
            }
        });
        // A row tap first opens the group detail for this id and then builds the report.
        groupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpServiceLocator.getInstance().getGroupRouter().jumpToGroupDetail(context, group.getId());

                // The page id stays empty unless the context provides one through UxaPageProvider.
                String uxaPageId = "";
                if (context instanceof UxaPageProvider) {
                    uxaPageId = ((UxaPageProvider) context).getUxaPageId();
                }
                HashMap<String, String> map = new HashMap<>(6);
                if (context instanceof SearchPageView) {
                    map.put("search_word", ((SearchPageView) context).getKeyword());
                    map.put("search_type", ((SearchPageView) context).getSearchText());
                    map.put("content_id", String.valueOf(group.getId()));
                    map.put("biz_type", String.valueOf(dataSearchResult.getBizType()));
                }
                // The AnalyticsTracker event is sent before Um_Key_NowPage is added, so only the
                // TrackingHelper event gets the page id. Both calls share the same map, which is
                // why the order of these steps matters.
                AnalyticsTracker.getInstance().buildEvent(context, "consume", "search_result_content_click")
                        .setLevel("1").setParams(map).report();

                if (!TextUtils.isEmpty(uxaPageId)) {
                    map.put("Um_Key_NowPage", uxaPageId);
                }
                TrackingHelper.onEvent("search_result_content_click", map);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
        // Refreshed each time a holder is created; every row uses the same parent, so the value
        // stays the same.
        context = viewGroup.getContext();
        View view = inflater.inflate(R.layout.item_search_group_layout, viewGroup, false);
        return new GroupViewHolder(view);
    }

    /**
     * Holds the seven row views, each looked up once by id when the holder is built.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView heatView;
        private TextView nameView;
        private TextView introView;
        private TextView leaderView;
        private TextView memberCountView;
        private TextView joinView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_group_cover);
            heatView = itemView.findViewById(R.id.tv_group_heat);
            nameView = itemView.findViewById(R.id.tv_group_name);
            introView = itemView.findViewById(R.id.tv_group_introduce);
            leaderView = itemView.findViewById(R.id.tv_group_leader);
            memberCountView = itemView.findViewById(R.id.tv_group_member_count);
            joinView = itemView.findViewById(R.id.tv_group_join);
        }

    }

}
