/*
 * Shows a list of group cards in a RecyclerView and wires each card's join button and tap action.
 * The base adapter calls createItemViewHolder to inflate a card and build a CardHolder, which
 * looks up its child views once. bindItemClickListeners then fills that holder from the
 * DataGroupInfo at the given position: cover and tag images, member avatars, counts, texts and the
 * join state. It also attaches the click handlers. A join tap goes to the GroupJoinListener
 * registered through setListener. A card tap opens the group and reports an analytics event tagged
 * with the source given at construction.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.GroupJoinListener;
import listener.ClickListener;
import chat.JumpServiceLocator;

public class GroupListAdapter extends BaseListRecyclerAdapter<DataGroupInfo> {

    private Context context;
    private ImageOptions coverOptions;
    private ImageOptions avatarOptions;
    private String source;
    /**
     * Stays null until setListener is called; join taps are ignored while it is null.
     */
    private GroupJoinListener listener;

    /**
     * The context is kept for inflating avatar views, reading strings and colors, and converting
     * dp to pixels. The source is sent with every card-click analytics event.
     */
    public GroupListAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
        coverOptions = ImageOptions.obtain()
                .setSize(160, 213)
                .setPlaceholder(R.drawable.bg_placeholder_160_222);

        avatarOptions = ImageOptions.obtain()
                .setSize(19, 15);
    }

    /**
     * Returns 30 multiplied by DisplayUtils.density, so the value grows with screen density.
     */
    @Override
    protected int getFooterPlayerType() {
        return 30 * DisplayUtils.density;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    /**
     * Despite its name, this does the full data binding for a card as well as setting its click
     * handlers. Every view state is set on both branches because holders are recycled and would
     * otherwise keep values from an earlier group. Nothing is changed when getItem returns null.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemPosition) {
        super.bindItemClickListeners(holder, position, itemPosition);
        CardHolder cardHolder = (CardHolder) holder;
        DataGroupInfo groupInfo = getItem(position);
        if (groupInfo != null) {
            ImageLoader.getInstance().display(cardHolder.cover, groupInfo.getCoverPicUrl(), coverOptions);
            // The recommend tag is shown only when both the icon URL and the text are non-empty;
            // if either is missing, the whole tag layout is hidden.
            if (TextUtils.isEmpty(groupInfo.getIconUrl()) || TextUtils.isEmpty(groupInfo.getRecommendContent())) {
                cardHolder.recommendTagLayout.setVisibility(View.GONE);
            } else {
                cardHolder.recommendTagLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(cardHolder.recommendTagIcon, groupInfo.getIconUrl(), avatarOptions);
                cardHolder.recommendTagText.setText(groupInfo.getRecommendContent());
            }



            List<DataLogin> avatarList = groupInfo.getUserRespList();
            if (avatarList != null && avatarList.size() > 0) {
                // The container is cleared before adding avatars so a recycled card does not keep
                // the avatars of the group it showed before.
                cardHolder.avatarContainer.removeAllViews();
                int count = avatarList.size();
                // At most four avatars are drawn; for a list of 6 users only the first 4 get
                // views.
                int maxCount = 4;
                if (count > maxCount) {
                    count = maxCount;
                }
                int margin = DensityUtils.dpToPx(context, 20);
                for (int i = 0; i < count; i++) {
                    DataLogin dataLogin = avatarList.get(i);
                    View view = LayoutInflater.from(context)
                            .inflate(R.layout.item_group_cover_avatar, cardHolder.avatarContainer, false);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Each avatar is pushed right by its index times 20dp, so four avatars get
                    // left margins of 0, 20, 40 and 60dp in pixels.
                    params.setMargins(i * margin, 0, 0, 0);
                    AvatarImageView avatar = view.findViewById(R.id.avatar_view);
                    avatar.setData(dataLogin);
                    cardHolder.avatarContainer.addView(view, params);
                }
            } else {
                cardHolder.avatarContainer.removeAllViews();
            }

            // A hot score of zero or below hides both the number and its icon. A positive score is
            // shown as text formatted by NumberFormatUtils.formatCount.
            if (groupInfo.getHotScore() <= 0) {
                cardHolder.hotValue.setVisibility(View.GONE);
                cardHolder.numIcon.setVisibility(View.GONE);
            } else {
                cardHolder.hotValue.setVisibility(View.VISIBLE);
                cardHolder.numIcon.setVisibility(View.VISIBLE);
                cardHolder.hotValue.setText(NumberFormatUtils.formatCount(groupInfo.getHotScore()));
            }

            if (!TextUtils.isEmpty(groupInfo.getName())) {
                cardHolder.title.setVisibility(View.VISIBLE);
                cardHolder.title.setText(groupInfo.getName());
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the layout, so the other
                // views do not shift when a group has no name; the description below does the
                // same.
                cardHolder.title.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(groupInfo.getDesc())) {
                cardHolder.introduction.setVisibility(View.VISIBLE);
                cardHolder.introduction.setText(groupInfo.getDesc());
            } else {
                cardHolder.introduction.setVisibility(View.INVISIBLE);
            }

            // The leader text falls back to the no-leader string when the group has no leader user
            // or that user's nickname is empty.
            DataLogin userResp = groupInfo.getUserResp();
            if (userResp != null) {
                if (!TextUtils.isEmpty(userResp.getNickname())) {
                    cardHolder.leader.setText(userResp.getNickname());
                } else {
                    cardHolder.leader.setText(context.getString(R.string.no_group_leader));
                }
            } else {
                cardHolder.leader.setText(context.getString(R.string.no_group_leader));
            }

            // For groups where isLeader is true, the leader container is shown with the white
            // leader icon and the symbol text is hidden.
            if (groupInfo.isLeader()) {
                cardHolder.avgNovelContainer.setVisibility(View.VISIBLE);
                cardHolder.cardTypeSymbol.setImageResource(R.drawable.icon_group_leader_white);
                cardHolder.cardTypeSymbolText.setVisibility(View.GONE);
            } else {
                cardHolder.avgNovelContainer.setVisibility(View.GONE);
            }

            cardHolder.member.setText(NumberFormatUtils.formatNumber(groupInfo.getMemberCount()));
            if (!TextUtils.isEmpty(groupInfo.getFriendTitle())) {
                cardHolder.friendTitle.setText(groupInfo.getFriendTitle());
            } else {
                cardHolder.friendTitle.setText(context.getString(R.string.member));
            }
            // Join is 0 for a group not yet joined and 1 for a joined one; it is copied into
            // finalJoin so the click handler can capture it.
            int join = 0;
            if (groupInfo.isJoin()) {
                cardHolder.join.setText(context.getString(R.string.joined));
                cardHolder.join.setBackgroundResource(R.drawable.round_skin_rect_gray);
                cardHolder.join.setTextColor(context.getResources().getColor(R.color.color_BBBEC0));
                join = 1;
            } else {
                cardHolder.join.setText(context.getString(R.string.i_want_to_join));
                cardHolder.join.setBackgroundResource(R.drawable.rect_ff8383_c100_pb_pt2_pl_pr5);
                cardHolder.join.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            }

            // setBackgroundResource can replace the view's padding with the drawable's own
            // padding. The 18dp horizontal and 7dp vertical padding is therefore set after the
            // background on both branches.
            cardHolder.join.setPadding(DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 7),
                    DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 7));

            int finalJoin = join;
            cardHolder.join.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The listener is called only when the bound group is not joined, and it is
                    // passed the group id, the join flag and the item position. The groupInfo
                    // captured here is the one bound at this time, not a fresh lookup.
                    if (listener != null && !groupInfo.isJoin()) {
                        listener.onJoinClick(groupInfo.getId(), finalJoin, itemPosition);
                    }
                }
            });

            // Tapping anywhere on the card opens the group by its id, then reports a click event
            // with the group id as a parameter, the adapter's source and the value "1".
            cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getGroupModule().openGroup(context, groupInfo.getId());
                    Map<String, String> params = new HashMap<>(2);
                    params.put("group", String.valueOf(groupInfo.getId()));
                    AnalyticsTracker.getInstance()
                            .event("default", "group_classification_list_click_group")
                            .setSource(source)
                            .setValue("1")
                            .setParams(params)
                            .report();
                }
            });

        }
    }


    /**
     * Each item uses the same card layout, whatever the view type.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int
            viewType) {
        View view = inflater.inflate(R.layout.item_group_list_card, parent, false);
        return new CardHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null turns off join callbacks.
     */
    public void setListener(GroupJoinListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the card's child views so that binding does not repeat findViewById on every scroll.
     */
    class CardHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private RelativeLayout avatarContainer;
        private TextView hotValue;
        private TextView title;
        private TextView introduction;
        private TextView leader;
        private TextView member;
        private TextView join;
        private ImageView numIcon;
        private LinearLayout recommendTagLayout;
        private TextView recommendTagText;
        private ImageView recommendTagIcon;
        private ImageView cardTypeSymbol;
        private TextView cardTypeSymbolText;
        private LinearLayout avgNovelContainer;
        private TextView friendTitle;

        /**
         * Each field is looked up once by id in the item layout. A view missing from
         * item_group_list_card would leave its field null and fail later, at bind time.
         */
        public CardHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.iv_cover);
            avatarContainer = itemView.findViewById(R.id.rl_avatar_container);
            hotValue = itemView.findViewById(R.id.tv_hot_value);
            title = itemView.findViewById(R.id.tv_title);
            introduction = itemView.findViewById(R.id.tv_introduction);
            leader = itemView.findViewById(R.id.tv_leader);
            member = itemView.findViewById(R.id.tv_member);
            join = itemView.findViewById(R.id.tv_join);
            numIcon = itemView.findViewById(R.id.iv_num_icon);
            recommendTagLayout = itemView.findViewById(R.id.ll_recommend_tag);
            recommendTagText = itemView.findViewById(R.id.tv_recommend_tag);
            recommendTagIcon = itemView.findViewById(R.id.iv_recommend_tag);
            cardTypeSymbol = itemView.findViewById(R.id.iv_card_type_symbol);
            cardTypeSymbolText = itemView.findViewById(R.id.tv_card_type_symbol);
            avgNovelContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            friendTitle = itemView.findViewById(R.id.tv_friend_title);
        }
    }



}
