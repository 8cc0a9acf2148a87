/*
 * Lists the members shown in a guard task's detail, one row per ranking entry, with a footer row
 * enabled. All per-row filling happens in bindItemClickListeners. It chooses which identity views
 * show from the stealth flag and from whether the row is the current user. It then fills the name,
 * join time and intimacy, and sets up the avatar. Clicks on level, guard group and the avatar's
 * K-VIP part are forwarded to a MemberActionListener set through setListener, and are dropped
 * while none is set.
 */
package com.solrino.room.guard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import chat.JumpServiceLocator;

import listener.OnUserIdentificationClickListener;

public class TaskDetailMemberAdapter extends BaseListRecyclerAdapter<DataGuardRanking> {

    private Context context;
    /**
     * One layout serves every row: getViewType returns this resource id, and createItemViewHolder
     * inflates the view type directly as a layout.
     */
    private static final int layoutRes = R.layout.item_guard_task_member_detail;
    private MemberActionListener listener;

    public TaskDetailMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Callbacks forwarded from the row's identification-view and avatar click listeners.
     */
    public interface MemberActionListener {
        void onLevelClick2(long uid);
        void onGuardGroupClick2(long uid);
        void onClickKVip();
    }

    @Override
    protected int getViewType(int position) {
        return layoutRes;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realItemType) {
        super.bindItemClickListeners(holder, position, realItemType);
        if (holder instanceof MemberViewHolder) {

            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            DataGuardRanking ranking = getItem(position);
            if (ranking == null) {
                return;
            }

            // There are three cases. A stealth member seen by someone else shows only the user
            // identification view and hides the group badge and join days; INVISIBLE keeps their
            // space. The viewer's own stealth row shows the host identification view along with
            // group and days. A non-stealth row shows neither identification view.
            if (ranking.isStealthState() && !ranking.isCurrentUser()) {
                viewHolder.userIdentifyView.setVisibility(View.VISIBLE);
                viewHolder.userIdentifyView.bindUserInfo(ranking.getUserResp(), true);
                viewHolder.hostIdentifyView.setVisibility(View.GONE);
                viewHolder.groupView.setVisibility(View.INVISIBLE);
                viewHolder.daysView.setVisibility(View.INVISIBLE);
            } else if (ranking.isStealthState() && ranking.isCurrentUser()) {
                viewHolder.userIdentifyView.setVisibility(View.GONE);
                viewHolder.hostIdentifyView.setVisibility(View.VISIBLE);
                viewHolder.hostIdentifyView.bindUserInfo(ranking.getUserResp(), true);
                viewHolder.groupView.setVisibility(View.VISIBLE);
                viewHolder.daysView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.userIdentifyView.setVisibility(View.GONE);
                viewHolder.hostIdentifyView.setVisibility(View.GONE);
                viewHolder.groupView.setVisibility(View.VISIBLE);
                viewHolder.daysView.setVisibility(View.VISIBLE);
            }

            setTextOrEmpty(viewHolder.nicknameView, ranking.getNickname());
            viewHolder.nicknameView.setSingleLine(true);

            // The listener is attached only to userIdentifyView, so it receives clicks only in
            // rows where that view is visible, that is, stealth members other than the viewer.
            viewHolder.userIdentifyView.setOnUserIdentificationClickListener(new OnUserIdentificationClickListener() {

                @Override
                public void onLevelClick(long uid) {
                    if (listener != null) {
                        listener.onLevelClick2(uid);
                    }
                }

                @Override
                public void onGuardGroupClick(long uid) {
                    if (listener != null) {
                        listener.onGuardGroupClick2(uid);
                    }
                }

                @Override
                public void onMedalClick(Context context, DataLogin userResp) {
                    // Medal clicks bypass MemberActionListener and open the medal detail directly
                    // through the JumpServiceLocator provider.
                    JumpServiceLocator.getInstance().getProvider().showMedalDetail(context, userResp);
                }

                @Override
                public void onKClick() {
                }
            });

            viewHolder.daysView.setText(ranking.getJoinTime());
            // Cleared first so a recycled row never shows a previous member's intimacy when this
            // member has no fans group data.
            viewHolder.amountView.setText("");

            // Without user data, the avatar and group badge are hidden and everything below,
            // including the avatar setup, is skipped.
            if (ranking.getUserResp() == null) {
                viewHolder.groupView.setVisibility(View.INVISIBLE);
                viewHolder.avatarView.setVisibility(View.INVISIBLE);
                return;
            }
            viewHolder.avatarView.setVisibility(View.VISIBLE);

            // With fans group data, the amount shows the formatted intimacy and the badge shows
            // the level and gray-medal state in style 3. Without it, the badge is hidden even in
            // rows the visibility branch above made visible.
            if (ranking.getUserResp().getFansGroupLevelInfoResp() != null) {
                viewHolder.amountView.setText(
                        NumberFormatUtils.formatNumber(ranking.getUserResp().getFansGroupLevelInfoResp().getIntimacy()));
                viewHolder.groupView.setStyle(3);
                viewHolder.groupView.setData(ranking.getUserResp().getFansGroupLevelInfoResp().getLevel(),
                        "", false, ranking.getUserResp().getFansGroupLevelInfoResp().isGrayMedalStatus());
            } else {
                viewHolder.groupView.setVisibility(View.INVISIBLE);
            }
            // The K logo and drama badge show only for non-stealth members, and stealth rows get a
            // transparent inner border.
            viewHolder.avatarView.setShowKLogo(!ranking.isStealthState());
            // 戏迷徽章
            viewHolder.avatarView.setShowDramaMusic(!ranking.isStealthState());
            // 装饰
            viewHolder.avatarView.setDataWithDecorAnim(ranking.getUserResp(), true);
            // 隐身
            if (ranking.isStealthState()) {
                viewHolder.avatarView.setInnerBorderColor(context.getResources().getColor(R.color.transparent));
            }
            viewHolder.avatarView.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                @Override
                public void onClickKVip() {
                    if (listener != null) {
                        listener.onClickKVip();
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                           int viewType) {
        // viewType is the layout resource returned by getViewType, so it is inflated as-is.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new MemberViewHolder(view);
    }

    /**
     * Holds the views looked up from item_guard_task_member_detail; the lookups run once per
     * created holder.
     */
    private static class MemberViewHolder extends RecyclerView.ViewHolder {

        TextView nicknameView;
        UserIdentificationInfoLayout userIdentifyView;
        UserIdentificationInfoLayout hostIdentifyView;
        TextView amountView;
        View rankDivider;
        GuardGroupView groupView;
        TextView daysView;
        AvatarImageView avatarView;
        TextView rankNumView;

        MemberViewHolder(View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_guard_name);
            userIdentifyView = itemView.findViewById(R.id.user_identify);
            hostIdentifyView = itemView.findViewById(R.id.user_identify_host);
            amountView = itemView.findViewById(R.id.tv_guard_amount);
            rankDivider = itemView.findViewById(R.id.div_guard_ranking);
            groupView = itemView.findViewById(R.id.guard_group_view);
            daysView = itemView.findViewById(R.id.tv_guard_days);
            avatarView = itemView.findViewById(R.id.aiv_guard_head);
            rankNumView = itemView.findViewById(R.id.tv_guard_rank_num);
        }
    }

    /**
     * May be called before or after rows are bound, since each click reads the field at the moment
     * it happens; passing null stops forwarding.
     */
    public void setListener(MemberActionListener l) {
        this.listener = l;
    }
}
