/*
 * Binds novel actor entries into compact items showing the avatar, live badge, nickname, role name
 * and a follow button. The full onBindViewHolder sets every view and listener. The payload
 * overload refreshes only the follow button from the data list when the payload list is non-empty.
 * Avatar taps open the live room when the room status is 4 and otherwise route by uid, while row
 * taps always route by uid. The follow button is hidden for the signed-in account, and its clicks
 * are tracked with the id read from the data list.
 */
package com.solrino.novel.read.details.actor;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelActor;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import account.ServiceHub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chat.JumpServiceLocator;
import t5.TrackingHelper;
import ze.IdFormatter;

public class ActorsAdapter extends BaseRecyclerViewAdapter<DataNovelActor> {

    /**
     * Used for routing, live jumps and tracking.
     */
    private Context context;
    private ActorClickListener itemClickListener;
    /**
     * Returned to the follow button as its request page. It stays null until setRequestPage is
     * called, so it should be set before items are bound.
     */
    private String requestPage;

    public void setItemClickListener(ActorClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public ActorsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reads dataList directly, so the list must be non-null whenever the RecyclerView asks for
        // the count.
        return dataList.size();
    }

    /**
     * position indexes dataList directly. The listeners below are replaced on every bind, so
     * recycled holders never keep another actor's targets.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ActorsViewHolder actorsViewHolder = (ActorsViewHolder) holder;
        DataNovelActor item = dataList.get(position);
        if (actorsViewHolder != null && item != null) {

            final DataLogin userResp = item.getUserResp();
            if (userResp != null) {
                // Restored to VISIBLE here because rows with a null user leave the avatar
                // INVISIBLE.
                actorsViewHolder.avatarView.setVisibility(View.VISIBLE);
                actorsViewHolder.avatarView.setData(userResp);

                final DataLiveRoomInfo roomResp = userResp.getRoomResp();
                if (roomResp != null && roomResp.getStatus() == 4) {
                    actorsViewHolder.livingContainer.setVisibility(View.VISIBLE);
                    actorsViewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) actorsViewHolder.livingCover.getBackground();
                    animationDrawable.start();
                } else {
                    actorsViewHolder.livingContainer.setVisibility(View.GONE);
                }

                // Compares the entry's id with the signed-in account id. For the user's own entry
                // the follow button is hidden and gets no listener.
                if (userResp.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    actorsViewHolder.followButton.setVisibility(View.GONE);
                } else {
                    actorsViewHolder.followButton.setVisibility(View.VISIBLE);
                    actorsViewHolder.followButton.setFollowed(userResp.isFollowed());
                    // The listener's loading and state callbacks are empty; only its request page
                    // is used.
                    actorsViewHolder.followButton.h(userResp.getUid(),
                            new AttentionButton.AttentionStateListener() {
                                @Override
                                public void M(boolean isRequesting) {
                                }

                                @Override
                                public String getRequestPage() {
                                    return requestPage;
                                }

                                @Override
                                public void v3(boolean isFollow, boolean requestFinish) {
                                }
                            });
                }
                actorsViewHolder.titleView.setText(userResp.getNickname());
            } else {
                // INVISIBLE keeps the avatar's space, while the other views are hidden or cleared
                // so that a recycled row shows no stale actor.
                actorsViewHolder.avatarView.setVisibility(View.INVISIBLE);
                actorsViewHolder.livingContainer.setVisibility(View.GONE);
                actorsViewHolder.followButton.setVisibility(View.GONE);
                actorsViewHolder.titleView.setText("");
            }
            // The room state is re-read when the avatar is clicked, so the live check uses the
            // entry's current room, not the state at bind time. With a null user the tap does
            // nothing.
            actorsViewHolder.avatarView.getAvatarIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userResp != null) {
                        if (userResp.getRoomResp() != null && userResp.getRoomResp().getStatus() == 4) {
                            JumpServiceLocator.getInstance()
                                    .getLiveJumpService()
                                    .jumpToLiveRoom(context, "Android_NovelDetailsActivity",
                                            userResp.getRoomResp().getRoomId(), 22006L);
                        } else {
                            RouteUtils.c(context, IdFormatter.N(userResp.getUid()));
                        }
                    }
                }
            });

            actorsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userResp != null) {
                        RouteUtils.c(context, IdFormatter.N(userResp.getUid()));
                    }
                }
            });

            // Set whether or not the entry has a user.
            actorsViewHolder.descView.setText(item.getRoleName());

            // Reads the uid from dataList through the position captured at this bind rather than
            // through userResp, and only when this bind's userResp is non-null.
            actorsViewHolder.followButton.setClickCallback(new AttentionButton.AttentionClickCallback() {
                @Override
                public void s2(AttentionButton btn, boolean followStatus) {
                    if (userResp != null) {
                        Map followParams = new HashMap<>(2);
                        followParams.put("uid", dataList.get(position).getUserResp().getId());
                        TrackingHelper.f(context,
                                "novdetails_anchorfollow_click", followParams);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_novel_act_in_cv, parent, false);
        return new ActorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ActorsViewHolder actorsViewHolder = (ActorsViewHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            boolean isFollow = dataList.get(position).getUserResp().isFollowed();
            actorsViewHolder.followButton.setFollowed(isFollow);

        }

    }

    static class ActorsViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        TextView titleView;
        View livingContainer;
        ImageView livingCover;
        TextView descView;

        AttentionButton followButton;

        public ActorsViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_head);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            followButton = itemView.findViewById(R.id.btn_attention);
        }
    }

    /**
     * Callback type stored through setItemClickListener.
     */
    public interface ActorClickListener {
        void onAvatarClick();

        void onItemAction(int status, long uuid);
    }
}
