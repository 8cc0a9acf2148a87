/*
 * Shows group search results in a RecyclerView list with a load-more footer, binding each
 * DataSearchResult's group data into a card. createViewHolder inflates the card and captures the
 * parent's Context, which bindItemClick then uses for strings, colours, dimension conversion and
 * navigation. bindItemClick fills in the cover, heat, name, description, leader, member count and
 * join button, then attaches a join-button listener and a whole-card listener. Both listeners
 * report analytics events, adding search fields read from the Context when it is a SearchPageView.
 * The card listener also opens the group's timeline tab.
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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResult;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.group.DataGroup;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

import analytics3.AnalyticsUtil;
import app.search.view.SearchPageView;
import uxa.UxaPageProvider;
import ui.click.DebouncedClickListener;

public class SearchGroupAdapter extends BaseRecyclerAdapter <DataSearchResult> {

    /**
     * Set from the parent in createViewHolder and read during binding and in clicks, so binding
     * depends on a holder having been created first.
     */
    private Context context;
    private String keyword;
    
    public SearchGroupAdapter(String keyword){
        super();
        this.keyword = keyword;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every holder creation overwrites this shared field with the parent's Context.
        context = parent.getContext();
        View view = inflater.inflate(R.layout.item_search_group_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Turns on the base adapter's load-more footer, whose layout and text come from the two
        // overrides below.
        return true;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder rvHolder, int position, int realPosition) {
        // The base class handles its part first. Everything below needs a non-null result that
        // carries a group.
        super.bindItemClick(rvHolder, position, realPosition);
        GroupViewHolder holder = (GroupViewHolder) rvHolder;
        DataSearchResult dataSearchResult = getItem(position);
        if(dataSearchResult != null) {
            // A result without a group object leaves the holder's views as they were, since
            // nothing below runs.
            DataGroup tagResp = dataSearchResult.getTagResp();
            if(tagResp != null) {
                // The cover is requested at 104 by 146 dp, and one drawable serves both while
                // loading and on error.
                UxinImageLoader.getInstance().displayWithOptions(holder.coverImage, tagResp.getCoverPicUrl(),
                        ImageLoadOptions.create().setResizeSizeDp(104, 146).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222));
                holder.heatText.setText(NumberFormatUtil.formatCount(tagResp.getHotScore()));
                holder.nameText.setText(tagResp.getName());
                holder.introduceText.setText(tagResp.getGroupDesc());
                DataLogin groupLeader = tagResp.getGroupLeaderUserResp();
                // A missing leader or an empty nickname falls back to a fixed string resource.
                if (groupLeader != null && !TextUtils.isEmpty(groupLeader.getNickname())) {
                    holder.leaderText.setText(groupLeader.getNickname());
                } else {
                    holder.leaderText.setText(context.getString(R.string.no_group_leader));
                }
                holder.memberCountText.setText(NumberFormatUtil.formatCount(tagResp.getMemberNum()));
                // The count is set first and a suffix is appended. The label reads the count then
                // the friend title, or the count then the member string when the title is empty.
                if (!TextUtils.isEmpty(tagResp.getFriendTitle())) {
                    holder.memberCountText.append(tagResp.getFriendTitle());
                } else {
                    holder.memberCountText.append(context.getString(R.string.member));
                }
                if (tagResp.isJoinGroup()) {
                    holder.joinButton.setText(context.getString(R.string.joined));
                    holder.joinButton.setBackgroundResource(R.drawable.search_rect_c7c7c7_c100);
                    holder.joinButton.setTextColor(ContextCompat.getColor(context, R.color.color_BBBEC0));
                } else {
                    holder.joinButton.setText(context.getString(R.string.i_want_to_join));
                    holder.joinButton.setBackgroundResource(R.drawable.rect_ff8383_c100_pb_pt2_pl_pr5);
                    holder.joinButton.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
                }
                // Padding is set after the background because setting a background resource can
                // replace the view's padding with the drawable's own. 18 dp on the sides and 7 dp
                // top and bottom keep the joined and not-joined states the same size.
                holder.joinButton.setPadding(DensityUtils.dp2px(context, 18), DensityUtils.dp2px(context, 7),
                        DensityUtils.dp2px(context, 18), DensityUtils.dp2px(context, 7));
                holder.joinButton.setVisibility(View.VISIBLE);
                // Listeners are reassigned on every bind, so a recycled holder acts on the item it
                // currently shows.
                holder.joinButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Only a group that is not yet joined produces the join-click event. The
                        // listener reports analytics and changes no view state.
                        if (!tagResp.isJoinGroup()) {
                            HashMap<String, String> maps = new HashMap<>(4);
                            // Search fields are added only when the context is a SearchPageView.
                            // Otherwise an empty map is reported.
                            if (context instanceof SearchPageView) {
                                maps.put("search_word", ((SearchPageView) context).getKeyword());
                                maps.put("search_type", ((SearchPageView) context).getSearchText());
                                maps.put("group", String.valueOf(tagResp.getId()));
                            }
                            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_search_result_group_join")
                                    .setEventType("1").setParams(maps).report();
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(context, tagResp.getId());
                        // Stays empty unless the context provides a page id.
                        String uxaPageId = "";
                        if(context instanceof UxaPageProvider){
                            uxaPageId = ((UxaPageProvider)context).getUxaPageId();
                        }
                        // Navigation is started first. The same map then feeds two analytics
                        // calls.
                        HashMap<String, String> maps = new HashMap<>(6);
                        if (context instanceof SearchPageView) {
                            maps.put("search_word", ((SearchPageView) context).getKeyword());
                            maps.put("search_type", ((SearchPageView) context).getSearchText());
                            maps.put("content_id", String.valueOf(tagResp.getId()));
                            maps.put("biz_type", String.valueOf(dataSearchResult.getBizType()));
                        }
                        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "search_result_content_click")
                                .setEventType("1").setParams(maps).report();
                        // The page id key is added after the first report call, so only the
                        // AnalyticsUtil call receives a map that already holds it.
                        if(!TextUtils.isEmpty(uxaPageId)){
                            maps.put("Um_Key_NowPage", uxaPageId);
                        }
                        AnalyticsUtil.logEventData("search_result_content_click", maps);
                    }
                });
            }
        }
    }

    /**
     * Looks up the card's views once, when the holder is created, so each bind reuses these
     * references instead of searching the view tree.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView heatText;
        private TextView nameText;
        private TextView introduceText;
        private TextView leaderText;
        private TextView memberCountText;
        private TextView joinButton;

        public GroupViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_group_cover);
            heatText = itemView.findViewById(R.id.tv_group_heat);
            nameText = itemView.findViewById(R.id.tv_group_name);
            introduceText = itemView.findViewById(R.id.tv_group_introduce);
            leaderText = itemView.findViewById(R.id.tv_group_leader);
            memberCountText = itemView.findViewById(R.id.tv_group_member_count);
            joinButton = itemView.findViewById(R.id.tv_group_join);
        }
    }

}
