/*
 * Builds the header of a novel detail list: cover, type badge, favorite button, reward tap target,
 * author info with a follow button, a row of stat chips, a category tag, and two small tag lists.
 * setData stores the author account and novel detail and trims the label list. The setters store
 * callbacks, and createViewHolder captures the Context before building the holder, because the
 * holder's constructor converts dp and binds the favorite button from whatever detail is set at
 * that moment. onEvent keeps the author's follow state in step with DynamicEvent posts. The two
 * inner data sources read labels and the author's honor list directly from this item's fields.
 */
package com.solrino.novel.read.details.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.basemodule.view.TextAggregationView;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.basemodule.view.favorite.FavoriteButton;
import com.solrino.collect.dynamic.view.SingleTagView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.read.event.NovelDetailEvent;
import com.solrino.novel.read.view.NovelShowListLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import group.MedalResources;

/**
 * 详情头部 info
 */
public class NovelDetailHeaderItem implements NovelDetailItem {

    private final String logTag = "NovelDetailItemHeaderInfo";
    private final int maxLabelCount = 5;
    /**
     * Set in createViewHolder before the holder is constructed. The holder constructor reads it
     * for dp conversion, and bind, analytics and honor links use it later.
     */
    private Context context;

    private AttentionButton.FollowCallback attentionListener;
    private UserInfoCombineLayout.CombineLayoutCallBack combineLayoutCallback;

    /**
     * Author account. When it is null, bind stops after the cover and type badge, and the honor
     * list counts zero.
     */
    private DataLogin userLogin;
    private DataNovelDetailWithUserInfo detailInfo;
    /**
     * Labels from the detail, cut to at most five by setData.
     */
    private List<DataCategoryLabel> labels;
    private HeaderActionListener headerActionListener;


    /**
     * Fired when the reward view is tapped, if a listener has been set.
     */
    public interface HeaderActionListener {
        void onHeaderAction();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView typeView;
        private ImageView coverView;
        private CVIconViewGroup voiceSignView;// 配音
        private FavoriteButton favoriteButton;
        private TextView rewardView;

        private UserInfoCombineLayout userInfoLayout;

        private NovelShowListLayout groupTagsList;
        private NovelShowListLayout rankTagsList;

        private TextAggregationView aggregationView;

        /**
         * 5 dp converted to pixels with the captured context, used as the bottom gap under each
         * group tag.
         */
        private int bottomSpacing;

        private TextView categoryView;
        /**
         * Returns at once for a null group. Otherwise it shows the name and tints the view's
         * background, which must be a GradientDrawable for the cast to succeed.
         */
        private void bindGroupView(final TextView mTvGroup, DataGroup group) {
            if (group == null) {
                return;
            }
            String groupName = group.getName();
            // Raises the tag above overlapping siblings so its text and tint stay visible.
            mTvGroup.bringToFront();
            mTvGroup.setText(groupName);
            MedalResources.getAssistColor(group);
            GradientDrawable gradientDrawable = (GradientDrawable) mTvGroup.getBackground();
            gradientDrawable.setColor(MedalResources.getAssistColor(group));
        }

        /**
         * Binds only when detailInfo was set before this holder was built. It runs from the
         * constructor and bindViewHolder does not call it again, so a detail given later never
         * reaches the button.
         */
        private void setupFavoriteButton() {
            if (detailInfo != null) {
                favoriteButton.bindFavoriteWithAnimation("novel_favorite_btn.json",
                        detailInfo.getNovelId(),
                        detailInfo.getBizType(),
                        detailInfo.isCollected(),
                        new FavoriteButton.FavoriteCallback() {
                            @Override
                            public void onFavoriteChanged(boolean isFavorite, boolean isSuccess) {
                                // Skips the update if the button has no context. Otherwise it
                                // mirrors the new favorite state into detailInfo and adjusts the
                                // count: a count of 10 becomes 11 on favorite and 9 on unfavorite.
                                if (favoriteButton.getContext() != null) {
                                    detailInfo.setCollected(isFavorite);
                                    int favoriteTimes = detailInfo.getCollectCount();
                                    detailInfo.setCollectCount(isFavorite ? favoriteTimes + 1 : favoriteTimes - 1);
                                    // Posted as sticky, so subscribers that register later still
                                    // receive the updated novel detail.
                                    EventBusHelper.postSticky(new NovelDetailEvent(detailInfo.getDataNovelDetail()));
                                    Map builder = new HashMap<>(4);
                                    builder.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                                    builder.put("novel", detailInfo.getNovelId());
                                    String eventName;
                                    // Novel type 3 uses the avg event names and other types use
                                    // the novel_detail names. Each has a collect variant and a
                                    // cancel variant.
                                    if (isFavorite) {
                                        if (detailInfo.getNovelType() == 3) {
                                            eventName = "click_avg_detail_collect_novel_0";
                                        } else {
                                            eventName = "click_novel_detail_collect_novel_0";
                                        }
                                    } else {
                                        if (detailInfo.getNovelType() == 3) {
                                            eventName = "click_avg_detail_cancelcollect_novel_0";
                                        } else {
                                            eventName = "click_novel_detail_cancelcollect_novel_0";
                                        }
                                    }
                                    // The current-page value follows the same type split, and the
                                    // source page is looked up from the captured context.
                                    AnalyticsManager.getInstance().createEventBuilder("default", eventName)
                                            .setEventType("1").setCurrentPage(detailInfo.getNovelType() == 3 ? "avg_read" : "novel_detail").setSourcePage(AnalyticsTracker.getSourcePageId2(context)).setParams(builder).commit();
                                }
                            }

                            @Override
                            public void onFailed(boolean isMe) {

                            }

                            @Override
                            public String getRequestPage() {
                                // Request-page identifier handed to the favorite button for its
                                // own requests.
                                return "Android_NovelDetailsActivity";
                            }
                        });
            }
        }

        /**
         * Relies on the item's context field already being set by createViewHolder, since the dp
         * conversion and the favorite binding below use item state.
         */
        private HeaderViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_novel_type);
            coverView = itemView.findViewById(R.id.iv_novel_cover);
            voiceSignView = itemView.findViewById(R.id.icon_voice_sign);
            favoriteButton = itemView.findViewById(R.id.view_collect);
            rewardView = itemView.findViewById(R.id.tv_reward);
            bottomSpacing = DensityUtils.dip2px(context, 5.0F);
            rewardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerActionListener != null) {
                        headerActionListener.onHeaderAction();
                    }
                }
            });
            groupTagsList = itemView.findViewById(R.id.rv_group_tags);
            // Every group tag gets the dp-based bottom gap computed above.
            groupTagsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = bottomSpacing;
                }
            });
            groupTagsList.setLayoutAndDataSource(new LinearLayoutManager(itemView.getContext()), new LabelTagAdapter());
            rankTagsList = itemView.findViewById(R.id.rv_rank_tags);
            rankTagsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Rank tags use a raw 5-pixel gap, not converted from dp.
                    outRect.bottom = 5;
                }
            });
            rankTagsList.setLayoutAndDataSource(new LinearLayoutManager(itemView.getContext()), new RankTagAdapter());
            rankTagsList.setInflatFromEnd();

            userInfoLayout = itemView.findViewById(R.id.userInfoCombineLayout);
            aggregationView = itemView.findViewById(R.id.tx_aggregation_view);
            categoryView = itemView.findViewById(R.id.tv_novel_category);
            // Favorite binding happens here, once per holder.
            setupFavoriteButton();
        }
    }

    /**
     * Only DynamicEvent is handled. It copies the follow flag onto the stored author without
     * rebinding, so the view changes on the next bind.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof DynamicEvent) {
            if (userLogin != null) {
                userLogin.setFollowed(((DynamicEvent) event).isFollowed());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_detail_header_info, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public Integer getViewType() {
        // Type key 0 marks the header among the detail list's item types.
        return 0;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no detail set, nothing is bound and the holder keeps whatever it showed before.
        if (holder instanceof HeaderViewHolder && detailInfo != null) {
            // Loads the cover at 145×200 dp, showing the empty-cover drawable until the image
            // arrives or if it fails.
            UxinImageLoader.getInstance().displayWithSize(((HeaderViewHolder) holder).coverView, detailInfo.getCoverPicUrl(), R.drawable.fictions_cover_empty, DisplayUtils.dpToPx(145), DisplayUtils.dpToPx(200));
            ((HeaderViewHolder) holder).voiceSignView.setVisibility(detailInfo.getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);
            // Only novel type 3 shows the avg badge; every other type hides the type view.
            if (3 == detailInfo.getNovelType()) {
                ((HeaderViewHolder) holder).typeView.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_novel_symbol_avg);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((HeaderViewHolder) holder).typeView.setCompoundDrawables(drawable, null, null, null);
                ((HeaderViewHolder) holder).typeView.setText(context.getString(R.string.novel_create_avg));
            } else {
                ((HeaderViewHolder) holder).typeView.setVisibility(View.GONE);
            }
            // Without an author, the author block, stat chips and category tag are left unbound.
            if (userLogin == null) {
                return;
            }
            ((HeaderViewHolder) holder).userInfoLayout.setCombineLayoutCallBack(combineLayoutCallback);
            ((HeaderViewHolder) holder).userInfoLayout.setUserInfo(userLogin, attentionListener);
            ((HeaderViewHolder) holder).userInfoLayout.setFansVisible(false);
            // The follow button is hidden when the author is the signed-in user.
            if (CurrentUserUtils.isCurrentUser(userLogin.getUid())) {
                ((HeaderViewHolder) holder).userInfoLayout.setAttentionVisible(false);
            } else {
                ((HeaderViewHolder) holder).userInfoLayout.setAttentionVisible(true);
            }

            ((HeaderViewHolder) holder).aggregationView.removeAllViews();

            // bgId is the shared chip background for the stats. The aggregation view was cleared
            // just above so a rebind does not add a second set. The chips go in this order: views
            // (narrowed with an int cast), comments only when the count is above zero, likes, then
            // favorites.
            int bgId = R.drawable.novel_skin_bg_rect_e9e8e9_c20;
            // 阅读量
            ((HeaderViewHolder) holder).aggregationView.setGroupText(
                    new TextAggregationView.TextAggregationBean(com.solrino.base.utils.NumberFormatUtil.formatCount((int) detailInfo.getTotalViewCount()),
                            context.getString(R.string.noval_detail_txt_read), R.drawable.novel_icon_skin_view_gray, bgId), null);

            // 评论量
            if (detailInfo.getCommentCount() > 0) {
                ((HeaderViewHolder) holder).aggregationView.setGroupText(
                        new TextAggregationView.TextAggregationBean(com.solrino.base.utils.NumberFormatUtil.formatCount(detailInfo.getCommentCount()),
                                context.getString(R.string.noval_detail_txt_comment), R.drawable.novel_icon_skin_comment_gray, bgId), null);
            }

            // 点赞量
            ((HeaderViewHolder) holder).aggregationView.setGroupText(
                    new TextAggregationView.TextAggregationBean(com.solrino.base.utils.NumberFormatUtil.formatCount(detailInfo.getLikeCount()),
                            context.getString(R.string.noval_detail_txt_like), R.drawable.novel_icon_skin_praise_gray, bgId), null);

            // 收藏量
            ((HeaderViewHolder) holder).aggregationView.setGroupText(
                    new TextAggregationView.TextAggregationBean(com.solrino.base.utils.NumberFormatUtil.formatCount(detailInfo.getCollectCount()),
                            context.getString(R.string.noval_detail_txt_collect), R.drawable.novel_icon_skin_collection_gray, bgId), null);
            // 2 dp in pixels, used as the gap between the category icon and its text.
            int dp2 = com.solrino.base.utils.ScreenUtils.dip2px(context, 2.0F);
            ((HeaderViewHolder) holder).categoryView.setVisibility(View.VISIBLE);
            // The category view is made visible first, because a recycled holder may have been
            // hidden. The branches are checked in order: original, then colleagues, then other,
            // and the first match wins. If none matches, the view is hidden.
            if (detailInfo.isOriginalNovel()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.kl_icon_control_original);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((HeaderViewHolder) holder).categoryView.setCompoundDrawables(drawable, null, null, null);
                ((HeaderViewHolder) holder).categoryView.setCompoundDrawablePadding(dp2);
                ((HeaderViewHolder) holder).categoryView.setText(context.getString(R.string.original_novel));
            } else if (detailInfo.isColleaguesNovel()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.kl_icon_control_colleagues);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((HeaderViewHolder) holder).categoryView.setCompoundDrawables(drawable, null, null, null);
                ((HeaderViewHolder) holder).categoryView.setCompoundDrawablePadding(dp2);
                ((HeaderViewHolder) holder).categoryView.setText(context.getString(R.string.colleagues_novel));
            } else if (detailInfo.isOtherNovel()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.kl_icon_control_else);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((HeaderViewHolder) holder).categoryView.setCompoundDrawables(drawable, null, null, null);
                ((HeaderViewHolder) holder).categoryView.setCompoundDrawablePadding(dp2);
                ((HeaderViewHolder) holder).categoryView.setText(context.getString(R.string.else_novel));
            } else {
                ((HeaderViewHolder) holder).categoryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null detail leaves labels as they were before. Any list is then cut to its first five
     * entries: eight labels keep indexes 0 to 4.
     */
    public void setData(DataLogin userInfo, DataNovelDetailWithUserInfo detail) {
        userLogin = userInfo;
        detailInfo = detail;
        if (detail != null) {
            labels = detail.getAllLabelRespList();
        }
        if (labels != null && labels.size() > 5) {
            // subList returns a view backed by the detail's own list, not a copy.
            labels = labels.subList(0, 5);
        }
    }

    public void setActionListener(HeaderActionListener actionListener) {
        this.headerActionListener = actionListener;
    }

    public void setAttentionListener(AttentionButton.FollowCallback attentionListener) {
        this.attentionListener = attentionListener;
    }

    public void setCombineLayoutCallback(UserInfoCombineLayout.CombineLayoutCallBack combineLayoutCallback) {
        this.combineLayoutCallback = combineLayoutCallback;
    }

    /**
     * Feeds the group tag list from labels, so its size follows whatever setData last stored.
     */
    private class LabelTagAdapter implements NovelShowListLayout.ListDataSource {
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binds only when a detail is set and labels is non-empty. Otherwise the row keeps its
            // previous content.
            if (holder instanceof NovelDetailHeaderItem.LabelTagAdapter.LabelViewHolder
                    && (detailInfo != null)
                    && labels != null && labels.size() > 0) {
                DataCategoryLabel singleTag = labels.get(position);
                ((NovelDetailHeaderItem.LabelTagAdapter.LabelViewHolder) holder).tagView.setLabelInfo(singleTag);
            }
        }

        @Override
        public int getCount() {
            return labels != null ? labels.size() : 0;
        }

        @Nullable
        @Override
        public Object getItem(int position) {
            // Returns null for a missing detail, missing labels, or a position outside 0 to
            // size−1.
            return detailInfo != null && position >= 0
                    && labels != null && position < labels.size() ? labels.get(position) : null;
        }

        @Override
        public NovelShowListLayout.ListViewHolder createViewHolder(View view) {
            return new NovelDetailHeaderItem.LabelTagAdapter.LabelViewHolder(view);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.view_tags_detail_group;
        }

        class LabelViewHolder extends NovelShowListLayout.ListViewHolder {
            private SingleTagView tagView;

            public LabelViewHolder(View itemView) {
                super(itemView);
                tagView = itemView.findViewById(R.id.tv_group);
            }
        }
    }

    /**
     * Feeds the rank tag list from the author's honor list, read fresh on each call.
     */
    private class RankTagAdapter implements NovelShowListLayout.ListDataSource {

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position comes from the count below, which is zero when the author or the honor
            // list is null.
            UserHonorResp honorResp = userLogin.getUserHonorRespList().get(position);
            if (honorResp != null && holder instanceof RankViewHolder) {
                ((RankViewHolder) holder).honorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // honorResp is captured per row, so each tap opens the link of the honor
                        // bound to that row.
                        RouteUtils.openUrl(context, honorResp.getLinkUrl());
                    }
                });
                ((RankViewHolder) holder).honorView.setStyle(1);
                ((RankViewHolder) holder).honorView.setData(
                        honorResp.getPresentRank(),
                        honorResp.getName(),
                        false, false);
            }

        }

        @Override
        public int getCount() {
            // Zero when the author or the honor list is missing; otherwise the list's size.
            return userLogin != null && userLogin.getUserHonorRespList() != null ? userLogin.getUserHonorRespList().size() : 0;
        }

        @Nullable
        @Override
        public Object getItem(int position) {
            return userLogin.getUserHonorRespList().get(position);
        }

        @Override
        public NovelShowListLayout.ListViewHolder createViewHolder(View view) {
            return new RankViewHolder(view);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.view_tags_detail_rank;
        }

        class RankViewHolder extends NovelShowListLayout.ListViewHolder {

            private GuardGroupView honorView;

            public RankViewHolder(View itemView) {
                super(itemView);
                honorView = itemView.findViewById(R.id.join_rank_view);
            }
        }
    }
}
