/*
 * Renders each group record as a recycled card and wires its two taps. bindItemClick fills the
 * card from the item at position: cover, optional recommend tag, up to four member avatars, hot
 * score, name, description, leader, member count, and a join button whose look follows isJoin. A
 * card tap opens the group's timeline tab and reports an analytics event tagged with the page id
 * given to the constructor. A join tap on an unjoined card goes to the listener set through
 * setJoinListener. GroupCardHolder caches the card's views so each bind reuses them.
 */
package com.solrino.group.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DisplayUtils;
import progress.RangeChangeListener;
import ui.click.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * Binds group cards. Join taps go to joinListener, carrying the dataPosition passed to
 * bindItemClick as the position.
 */
public class GroupCardAdapter extends BaseRecyclerAdapter<DataGroupInfo> {

    /**
     * Used during binding for dp conversion, string and color lookup and avatar inflation.
     */
    private Context context;
    /**
     * Built once in the constructor and shared by every card: covers are resized to 160 by 213 dp
     * and show the placeholder drawable while loading and on error.
     */
    private ImageLoadOptions coverOptions;
    /**
     * Applied only to the recommend tag icon, which is resized to 19 by 15 dp.
     */
    private ImageLoadOptions avatarOptions;
    /**
     * Receives join taps; while it is null, the join button does nothing.
     */
    private RangeChangeListener joinListener;

    /**
     * Page id attached to the card-tap analytics event.
     */
    private String pageId;

    public GroupCardAdapter(Context context, String pageId) {
        this.context = context;
        this.pageId = pageId;
        coverOptions = ImageLoadOptions.create()
                .setResizeSizeDp(160, 213)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222);
        avatarOptions = ImageLoadOptions.create().setResizeSizeDp(19, 15);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater mInflater, @NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the returned view
        // itself.
        View view = mInflater.inflate(R.layout.item_group_list_card, parent, false);
        return new GroupCardHolder(view);
    }

    /**
     * Binding happens here. Most views are set in both branches of each check, so a recycled
     * holder does not keep a previous group's state. Nothing is bound when getItem returns null.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, final int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        GroupCardHolder cardHodler = (GroupCardHolder) holder;
        final DataGroupInfo item = getItem(position);
        if (item != null) {
            UxinImageLoader.getInstance().displayWithOptions(cardHodler.coverView, item.getCoverPicUrl(), coverOptions);
            // The tag row appears only when both the icon URL and the text are non-empty; if
            // either is missing, the whole row is hidden.
            if (TextUtils.isEmpty(item.getIconUrl()) || TextUtils.isEmpty(item.getRecommendContent())) {
                cardHodler.recommendContainer.setVisibility(View.GONE);
            } else {
                cardHodler.recommendContainer.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(cardHodler.recommendTagIcon, item.getIconUrl(), avatarOptions);
                cardHodler.recommendTagView.setText(item.getRecommendContent());
            }

            // 配置头像列表
            List<DataLogin> userRespList = item.getUserRespList();
            // Old avatars are removed in both branches because the container may still hold views
            // from the group this holder showed before.
            if (userRespList == null || userRespList.size() <= 0) {
                cardHodler.avatarContainer.removeAllViews();
            } else {
                cardHodler.avatarContainer.removeAllViews();
                // At most four avatars are shown, so a list of seven shows only its first four.
                int avatarSize = userRespList.size() > 4 ? 4 : userRespList.size();
                int computeInterval = DensityUtils.dip2px(context, 20);
                for (int i = 0; i < avatarSize; i++) {
                    DataLogin dataAnchor = userRespList.get(i);
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_cover_avatar, cardHodler.avatarContainer, false);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                    // Each avatar is shifted 20 dp further right than the one before it, so with
                    // four avatars the left margins are 0, 20, 40 and 60 dp.
                    layoutParams.setMargins(computeInterval * i, 0, 0, 0);
                    AvatarImageView reduceAvatarView = itemView.findViewById(R.id.avatar_view);
                    reduceAvatarView.setData(dataAnchor);
                    // The adjusted params are passed explicitly, so the margin set above is the
                    // one the container uses.
                    cardHodler.avatarContainer.addView(itemView, layoutParams);
                }
            }
            // 热度值
            if (item.getHotScore() <= 0) {
                cardHodler.hotValueView.setVisibility(View.GONE);
                cardHodler.hotIconView.setVisibility(View.GONE);
            } else {
                cardHodler.hotValueView.setVisibility(View.VISIBLE);
                cardHodler.hotIconView.setVisibility(View.VISIBLE);
                cardHodler.hotValueView.setText(NumberFormatUtils.formatHotScore(item.getHotScore()));
            }
            // 群名称
            if (!TextUtils.isEmpty(item.getName())) {
                cardHodler.titleView.setVisibility(View.VISIBLE);
                cardHodler.titleView.setText(item.getName());
            } else {
                // INVISIBLE rather than GONE keeps the space the title takes in the layout.
                cardHodler.titleView.setVisibility(View.INVISIBLE);
            }


            // 群简介
            if (!TextUtils.isEmpty(item.getDesc())) {
                cardHodler.introView.setVisibility(View.VISIBLE);
                cardHodler.introView.setText(item.getDesc());
            } else {
                // Same as the title: an empty description keeps its space but shows nothing.
                cardHodler.introView.setVisibility(View.INVISIBLE);
            }

            // 群主昵称
            DataLogin userResp = item.getUserResp();
            // A missing leader and a leader with an empty nickname both show the no_group_leader
            // string.
            if (userResp != null) {
                if (!TextUtils.isEmpty(userResp.getNickname())) {
                    cardHodler.leaderView.setText(userResp.getNickname());
                } else {
                    cardHodler.leaderView.setText(context.getString(R.string.no_group_leader));
                }
            } else {
                cardHodler.leaderView.setText(context.getString(R.string.no_group_leader));
            }
            // 群主标识
            if (item.isLeader()) {
                cardHodler.avgNovelContainer.setVisibility(View.VISIBLE);
                cardHodler.cardTypeIcon.setImageResource(R.drawable.icon_group_leader_white);
                cardHodler.cardTypeView.setVisibility(View.GONE);
            } else {
                cardHodler.avgNovelContainer.setVisibility(View.GONE);
            }

            // 群人数
            cardHodler.memberView.setText(NumberFormatUtils.formatMemberCount(item.getMemberCount()));
            // The label next to the member count falls back to the member string when the item has
            // no friend title.
            if (!TextUtils.isEmpty(item.getFriendTitle())) {
                cardHodler.friendTitleView.setText(item.getFriendTitle());
            } else {
                cardHodler.friendTitleView.setText(context.getString(R.string.member));
            }

            // Set to 1 for a joined group and left at 0 otherwise; it becomes the state sent to
            // the join listener.
            int isJoin = 0;
            if (item.isJoin()) {
                cardHodler.joinView.setText(context.getString(R.string.joined));
                cardHodler.joinView.setBackgroundResource(R.drawable.round_skin_rect_gray);
                cardHodler.joinView.setTextColor(context.getResources().getColor(R.color.color_BBBEC0));
                isJoin = 1;
            } else {
                cardHodler.joinView.setText(context.getString(R.string.i_want_to_join));
                cardHodler.joinView.setBackgroundResource(R.drawable.rect_ff8383_c100_pb_pt2_pl_pr5);
                cardHodler.joinView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            }
            // Padding is set after the background because setting a background resource can
            // replace the view's padding with the drawable's own. This keeps 18 dp horizontal and
            // 7 dp vertical padding in both states.
            cardHodler.joinView.setPadding(DensityUtils.dip2px(context, 18), DensityUtils.dip2px(context, 7),
                    DensityUtils.dip2px(context, 18), DensityUtils.dip2px(context, 7));
            // Captured for the anonymous listener. The value is fixed at bind time, while the
            // joined check in the listener reads the item at tap time.
            final int newJoinState = isJoin;
            cardHodler.joinView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // A tap on an unjoined card sends the group id, state 0 and dataPosition.
                    // After the request succeeds, the activity marks the item joined and rebinds
                    // it, so this button then shows the joined text and ignores taps.
                    if (joinListener != null && !item.isJoin()) {
                        joinListener.onRangeChanged(item.getId(), newJoinState, dataPosition);
                    }
                }
            });

            // Each bind replaces the card's click listener, so a tap always opens the group
            // currently bound to this holder.
            cardHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator
                            .getInstance()
                            .getGroupJumpService()
                            .openTimelineTab(context, item.getId());
                    // The map carries only the group id, as a string under the key group.
                    HashMap<String, String> hashMap = new HashMap<>(2);
                    hashMap.put("group", String.valueOf(item.getId()));
                    AnalyticsManager.getInstance()
                            .createEvent("default", "group_classification_list_click_group")
                            .setPageId(pageId)
                            .setEventType("1")
                            .setExtras(hashMap)
                            .report();
                }
            });
        }
    }

    /**
     * Returns true, so load-more stays enabled for this list.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Returns 30 dp, converted through DisplayUtils.ONE_DP.
     */
    @Override
    protected int getFooterStyle() {
        return 30 * DisplayUtils.ONE_DP;
    }

    /**
     * Looks up each card view once, when the holder is created, so binding reuses the references
     * instead of searching the view tree again.
     */
    class GroupCardHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private RelativeLayout avatarContainer;
        private TextView hotValueView;
        private TextView titleView;
        private TextView introView;
        private TextView leaderView;
        private TextView memberView;
        private TextView joinView;
        private ImageView hotIconView;
        private TextView recommendTagView;
        private LinearLayout recommendContainer;
        private ImageView recommendTagIcon;
        private ImageView cardTypeIcon;
        private TextView cardTypeView;
        private LinearLayout avgNovelContainer;
        private TextView friendTitleView;

        public GroupCardHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            avatarContainer = itemView.findViewById(R.id.rl_avatar_container);
            hotValueView = itemView.findViewById(R.id.tv_hot_value);
            titleView = itemView.findViewById(R.id.tv_title);
            introView = itemView.findViewById(R.id.tv_introduction);
            leaderView = itemView.findViewById(R.id.tv_leader);
            memberView = itemView.findViewById(R.id.tv_member);
            joinView = itemView.findViewById(R.id.tv_join);
            hotIconView = itemView.findViewById(R.id.iv_num_icon);
            recommendContainer = itemView.findViewById(R.id.ll_recommend_tag);
            recommendTagView = itemView.findViewById(R.id.tv_recommend_tag);
            recommendTagIcon = itemView.findViewById(R.id.iv_recommend_tag);
            cardTypeIcon = itemView.findViewById(R.id.iv_card_type_symbol);
            cardTypeView = itemView.findViewById(R.id.tv_card_type_symbol);
            avgNovelContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            friendTitleView = itemView.findViewById(R.id.tv_friend_title);
        }
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null turns join taps off.
     */
    public void setJoinListener(RangeChangeListener joinListener) {
        this.joinListener = joinListener;
    }
}
