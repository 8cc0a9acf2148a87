/*
 * Renders guard-group member rows with load-more paging, binding each row's nickname, join time,
 * intimacy amount, group medal and avatar. Every row uses one layout: getItemType2 returns that
 * layout's resource id as the view type, and createViewHolder inflates whatever id it receives.
 * Row content is bound in bindItemClick, which picks one of three identity layouts from the
 * stealth flag and whether the row is the current user. Clicks on the identity view and the avatar
 * are forwarded to an OnMemberClickListener set later through setListener, so each forward checks
 * it for null.
 */
package com.solrino.room.guard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.feed.ClickHandler;

public class GuardRankingAdapter extends BaseRecyclerAdapter<DataGuardRanking> {

    /**
     * Doubles as the only view type, because createViewHolder inflates the view type directly as a
     * layout id.
     */
    private static final int itemLayoutId = R.layout.item_guard_task_member_detail;

    private Context context;
    private OnMemberClickListener listener;

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is always on for this list.
        return true;
    }

    @Override
    protected int getItemType2(int position) {
        return itemLayoutId;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int position, int dataPosition) {
        // The base call runs first; the rest binds only holders of this adapter's own type.
        super.bindItemClick(viewHolder, position, dataPosition);

        if (viewHolder instanceof MemberViewHolder) {

            MemberViewHolder holder = (MemberViewHolder) viewHolder;
            DataGuardRanking data = getItem(position);
            // A missing item leaves the row untouched.
            if (null == data) {
                return;
            }
            // For another user's stealth row only the placeholder identity view shows, and medal
            // and days are INVISIBLE rather than GONE, so the row keeps its layout.
            if (data.isStealthState() && !data.isCurrentUser()) {
                holder.userIdentifyView.setVisibility(View.VISIBLE);
                holder.userIdentifyView.bindLoginWithPlaceholder(data.getUserResp(), true);
                holder.hostIdentifyView.setVisibility(View.GONE);
                holder.guardGroupView.setVisibility(View.INVISIBLE);
                holder.daysView.setVisibility(View.INVISIBLE);
            } else if (data.isStealthState() && data.isCurrentUser()) {
                holder.userIdentifyView.setVisibility(View.GONE);
                holder.hostIdentifyView.setVisibility(View.VISIBLE);
                holder.hostIdentifyView.bindLoginWithPlaceholder(data.getUserResp(), true);
                holder.guardGroupView.setVisibility(View.VISIBLE);
                holder.daysView.setVisibility(View.VISIBLE);
            } else {
                holder.userIdentifyView.setVisibility(View.GONE);
                holder.hostIdentifyView.setVisibility(View.GONE);
                holder.guardGroupView.setVisibility(View.VISIBLE);
                holder.daysView.setVisibility(View.VISIBLE);
            }

            setTextOrEmpty(holder.nicknameView, data.getNickname());
            holder.nicknameView.setSingleLine(true);

            // The handler is attached to userIdentifyView only; onKClick does nothing, and medal
            // clicks open the login-success page through the jump service.
            holder.userIdentifyView.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onGuardGroupClick(long uid) {
                    if (listener != null) {
                        listener.onGuardGroupClick4(uid);
                    }
                }

                @Override
                public void onLevelClick(long uid) {
                    if (listener != null) {
                        listener.onLevelClick4(uid);
                    }
                }

                @Override
                public void onKClick() {
                }

                @Override
                public void onMedalClick(Context context, DataLogin dataLogin) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(context, dataLogin);
                }
            });
            // Join time is set as given, even on stealth rows where the days view is hidden.
            holder.daysView.setText(data.getJoinTime());
            // Everything below needs userResp; without it, amount, medal and avatar are cleared
            // so the recycled holder shows nothing stale.
            if (null == data.getUserResp()) {
                holder.amountView.setText("");
                holder.guardGroupView.setVisibility(View.INVISIBLE);
                holder.avatarView.setVisibility(View.INVISIBLE);
                return;
            }
            holder.avatarView.setVisibility(View.VISIBLE);
            // With fans-group info, the amount shows the intimacy formatted by NumberFormatUtil,
            // and the medal gets style 3, the level, an empty label and the gray flag; without it,
            // both are blanked.
            if (data.getUserResp().getFansGroupLevelInfoResp() != null) {
                holder.amountView.setText(NumberFormatUtil.format(data.getUserResp().getFansGroupLevelInfoResp().getIntimacy()));

                holder.guardGroupView.setStyle(3);
                holder.guardGroupView.setData(data.getUserResp().getFansGroupLevelInfoResp().getLevel(), "", false,
                        data.getUserResp().getFansGroupLevelInfoResp().isGrayMedalStatus());
            } else {
                holder.amountView.setText("");
                holder.guardGroupView.setVisibility(View.INVISIBLE);
            }


            // Stealth rows hide the K logo and drama-music marks and get a transparent inner
            // border.
            holder.avatarView.setShowKLogo(!data.isStealthState());
            holder.avatarView.setShowDramaMusic(!data.isStealthState());
            holder.avatarView.setDataWithDecorAnim(data.getUserResp(), true);
            if (data.isStealthState()) {
                holder.avatarView.setInnerBorderColor(context.getResources().getColor(R.color.transparent));
            }

            // This listener is set only when userResp exists, because the null case has already
            // returned above.
            holder.avatarView.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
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
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        // The view type here is a layout resource id, not an index.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new MemberViewHolder(view);
    }

    /**
     * The context is kept only to resolve the transparent colour for stealth avatars.
     */
    public GuardRankingAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once per inflated layout.
     */
    private static class MemberViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;

        TextView nicknameView;

        UserIdentificationInfoLayout userIdentifyView;

        UserIdentificationInfoLayout hostIdentifyView;

        GuardGroupView guardGroupView;

        View rankingDivider;
        TextView rankNumView;

        TextView amountView;
        TextView daysView;

        MemberViewHolder(View itemView) {
            super(itemView);
            nicknameView = itemView.findViewById(R.id.tv_guard_name);
            userIdentifyView = itemView.findViewById(R.id.user_identify);
            hostIdentifyView = itemView.findViewById(R.id.user_identify_host);
            amountView = itemView.findViewById(R.id.tv_guard_amount);
            rankingDivider = itemView.findViewById(R.id.div_guard_ranking);
            guardGroupView = itemView.findViewById(R.id.guard_group_view);
            daysView = itemView.findViewById(R.id.tv_guard_days);
            avatarView = itemView.findViewById(R.id.aiv_guard_head);
            rankNumView = itemView.findViewById(R.id.tv_guard_rank_num);
        }
    }

    /**
     * Receives clicks forwarded from a row's identity view and avatar; the first two carry the
     * member uid.
     */
    public interface OnMemberClickListener {

        //点击药丸
        void onGuardGroupClick4(long uid);

        //点击暖心值
        void onLevelClick4(long uid);

        //点击K标识
        void onClickKVip();

    }
}
