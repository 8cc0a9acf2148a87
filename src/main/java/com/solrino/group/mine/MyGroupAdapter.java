/*
 * Binds group cards for MyGroupFragment's list. bindItemClick fills one recycled card from a
 * DataGroupInfo: cover image, recommend tag, up to four overlapping member avatars, hot score,
 * name, description, leader, member count and a join or exit button. Holders are reused, so most
 * branches set visibility or content in both directions, and nothing from a previous item stays on
 * the card. A tap on the button passes the group id, the wanted action (0 join, 1 exit) and the
 * data position to the RangeChangeListener set through setCallback, which MyGroupFragment
 * implements.
 */
package com.solrino.group.mine;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

import progress.RangeChangeListener;
import skin.support.SkinCompat;
import ui.click.DebouncedClickListener;

public class MyGroupAdapter extends BaseRecyclerAdapter<DataGroupInfo> {
    /**
     * Receives join and exit taps; it stays null until setCallback is called, and taps made while
     * it is null are dropped.
     */
    private RangeChangeListener callback;
    /**
     * Used while binding for inflating avatars, converting dp values and looking up strings.
     */
    private Context context;


    public MyGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to the list itself.
        View convertView = inflater.inflate(R.layout.item_group_list_card, parent, false);
        return new MyGroupViewHolder(convertView);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder vh, int position, int positionInData) {
        super.bindItemClick(vh, position, positionInData);
        MyGroupViewHolder holder = (MyGroupViewHolder) vh;
        final DataGroupInfo item = getItem(position);
        if (item == null) {
            return;
        }

        // The cover is loaded resized to 160x213dp, with the same placeholder drawable shown both
        // while loading and on error.
        UxinImageLoader.getInstance().displayWithOptions(holder.coverImage, item.getCoverPicUrl(),
                ImageLoadOptions.create().setResizeSizeDp(160, 213).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222));

        // The tag shows only when both the icon URL and the text are non-empty; if either one is
        // empty, the whole container is hidden.
        if (TextUtils.isEmpty(item.getIconUrl()) || TextUtils.isEmpty(item.getRecommendContent())) {
            holder.recommendTagContainer.setVisibility(View.GONE);
        } else {
            holder.recommendTagContainer.setVisibility(View.VISIBLE);

            UxinImageLoader.getInstance().displayWithOptions(holder.recommendTagIcon, item.getIconUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(19, 15));
            holder.recommendTagView.setText(item.getRecommendContent());
        }


        List<DataLogin> avaterList = item.getUserRespList();
        // At most four avatars are shown. Each is inflated into the RelativeLayout and shifted
        // right by 20dp per index, so they overlap: i = 0 to 3 gives left margins of 0, 20, 40 and
        // 60dp.
        if (avaterList != null && avaterList.size() > 0) {
            int len = avaterList.size();
            if (len > 4) {
                len = 4;
            }
            int widthSpacing = DensityUtils.dip2px(context, 20);

            RelativeLayout.LayoutParams lp;
            // Clearing first stops a recycled card from stacking the previous item's avatars under
            // the new ones.
            holder.avatarContainer.removeAllViews();
            for (int i = 0; i < len; i++) {
                DataLogin data = avaterList.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_group_cover_avatar, holder.avatarContainer, false);
                lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                lp.setMargins(i * widthSpacing, 0, 0, 0);
                AvatarImageView avatarView = view.findViewById(R.id.avatar_view);
                avatarView.setData(data);
                holder.avatarContainer.addView(view, lp);

            }
        } else {
            // A null or empty user list still clears the avatars left over from an earlier item.
            holder.avatarContainer.removeAllViews();
        }


        // A zero or negative score hides both the score text and its icon.
        if (item.getHotScore() <= 0) {
            holder.hotValueView.setVisibility(View.GONE);
            holder.numIcon.setVisibility(View.GONE);
        } else {
            holder.hotValueView.setVisibility(View.VISIBLE);
            holder.numIcon.setVisibility(View.VISIBLE);
            holder.hotValueView.setText(NumberFormatUtils.formatHotScore(item.getHotScore()));
        }

        if (!TextUtils.isEmpty(item.getName())) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getName());
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the card layout; the
            // description below is handled the same way.
            holder.titleView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(item.getDesc())) {
            holder.introView.setVisibility(View.VISIBLE);
            holder.introView.setText(item.getDesc());
        } else {
            holder.introView.setVisibility(View.INVISIBLE);
        }

        DataLogin userInfo = item.getUserResp();
        // Falls back to the no_group_leader text both when there is no leader object and when the
        // leader's nickname is empty.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                holder.leaderNameView.setText(userInfo.getNickname());
            } else {
                holder.leaderNameView.setText(context.getString(R.string.no_group_leader));
            }
        } else {
            holder.leaderNameView.setText(context.getString(R.string.no_group_leader));
        }

        // For leaders the badge container shows with the white leader icon and the text label
        // hidden; for non-leaders only the container is hidden.
        if (item.isLeader()) {
            holder.leaderContainer.setVisibility(View.VISIBLE);
            holder.cardTypeIcon.setImageResource(R.drawable.icon_group_leader_white);
            holder.cardTypeView.setVisibility(View.GONE);
        } else {
            holder.leaderContainer.setVisibility(View.GONE);
        }

        holder.memberCountView.setText(NumberFormatUtils.formatMemberCount(item.getMemberCount()));

        // Uses the generic member string as the label when the item has no friend title.
        if (!TextUtils.isEmpty(item.getFriendTitle())) {
            holder.friendTitleView.setText(item.getFriendTitle());
        } else {
            holder.friendTitleView.setText(context.getString(R.string.member));
        }

        // 0: want to join, 1: want to exit
        final int state;
        // state holds the action the button will request, not the current membership: a joined
        // item gets exit (1) with gray styling, any other item gets join (0) with the filled
        // background.
        if (item.isJoin()) {
            holder.joinButton.setText(context.getString(R.string.group_exit));
            SkinCompat.setTextColor(holder.joinButton, R.color.color_BBBEC0);
            holder.joinButton.setBackgroundResource(R.drawable.round_skin_rect_gray);
            state = 1;
        } else {
            holder.joinButton.setText(context.getString(R.string.i_want_to_join));
            holder.joinButton.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            holder.joinButton.setBackgroundResource(R.drawable.rect_ff8383_c100_pb_pt2_pl_pr5);
            state = 0;
        }


        // Padding is set after the background because setting a background resource can replace a
        // view's padding with the drawable's own; this fixes it at 18dp horizontally and 7dp
        // vertically for both states.
        holder.joinButton.setPadding(DensityUtils.dip2px(context, 18), DensityUtils.dip2px(context, 7),
                DensityUtils.dip2px(context, 18), DensityUtils.dip2px(context, 7));

        // The listener captures item, state and positionInData at bind time, and each bind
        // replaces the listener, so a tap always reports the values from the card's latest bind.
        holder.joinButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (callback != null) {
                    callback.onRangeChanged(item.getId(), state, positionInData);
                }
            }
        });


    }

    /**
     * MyGroupFragment calls this once in createAdapter; a later call replaces the earlier
     * listener.
     */
    public void setCallback(RangeChangeListener callback) {
        this.callback = callback;
    }

    /**
     * Looks up the card's child views once per holder so that binding only sets their content.
     */
    class MyGroupViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage, numIcon;
        private RelativeLayout avatarContainer;
        private TextView hotValueView, titleView, introView, leaderNameView, memberCountView;
        private ImageView leaderIcon, memberIcon;
        private TextView joinButton;
        private LinearLayout recommendTagContainer;
        private TextView recommendTagView;
        private ImageView recommendTagIcon;

        //卡片类别
        private ImageView cardTypeIcon;
        private TextView cardTypeView;
        private LinearLayout leaderContainer;
        private TextView friendTitleView;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            avatarContainer = itemView.findViewById(R.id.rl_avatar_container);
            hotValueView = itemView.findViewById(R.id.tv_hot_value);
            titleView = itemView.findViewById(R.id.tv_title);
            introView = itemView.findViewById(R.id.tv_introduction);
            leaderNameView = itemView.findViewById(R.id.tv_leader);
            memberCountView = itemView.findViewById(R.id.tv_member);
            leaderIcon = itemView.findViewById(R.id.iv_leader);
            memberIcon = itemView.findViewById(R.id.iv_member);
            numIcon = itemView.findViewById(R.id.iv_num_icon);
            joinButton = itemView.findViewById(R.id.tv_join);
            recommendTagContainer = itemView.findViewById(R.id.ll_recommend_tag);
            recommendTagView = itemView.findViewById(R.id.tv_recommend_tag);
            recommendTagIcon = itemView.findViewById(R.id.iv_recommend_tag);
            cardTypeIcon = itemView.findViewById(R.id.iv_card_type_symbol);
            cardTypeView = itemView.findViewById(R.id.tv_card_type_symbol);
            // leaderContainer points at fl_avg_novel_symbol_container and is the badge that
            // isLeader shows or hides.
            leaderContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            friendTitleView = itemView.findViewById(R.id.tv_friend_title);
        }

    }

}
