/*
 * Binds novel actor entries into rows showing the avatar, identification badges, nickname, role
 * name, a follow button and, when the actor's room status equals 4, an animated live badge. The
 * base adapter creates rows through createItemViewHolder and fills them through
 * bindItemClickListeners, which reads the entry at the data position. Taps on the row, the avatar
 * and the badges are routed through RouteUtils or the live jump service. When the user changes a
 * follow, toggleFollow flips the followed flag in the shared data list and posts a DynamicEvent.
 * The context and novelId are fixed at construction.
 */
package com.solrino.novel.read.details.actor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelActor;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.HashMap;
import java.util.Map;

import l5.EventPoster;
import chat.JumpServiceLocator;
import re.UserIdentificationClickListener;
import t5.TrackingHelper;
import ze.IdFormatter;

/**
 * 声优列表 adapter
 */

public class ActorListAdapter extends BaseListRecyclerAdapter<DataNovelActor> {

    /**
     * Used for routing, tracking and live jumps; when it is an Activity, its hashCode is also
     * attached to the follow events that are posted.
     */
    private Context context;
    /**
     * Only sent as the "novelid" tracking value when a live avatar is clicked.
     */
    private long novelId;

    public ActorListAdapter(Context context, long novelId) {
        this.context = context;
        this.novelId = novelId;
    }

    /**
     * Looks up the row's views once per inflated item, and sets the identification click listener
     * here so it is not rebuilt on every bind.
     */
    static class ActorViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;
        TextView nameView;
        TextView roleView;
        AttentionButton followButton;
        View divider;
        UserIdentificationInfoLayout identifyLayout;
        View livingContainer;
        ImageView livingCover;

        public ActorViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            avatarView = itemView.findViewById(R.id.iv_fans_head);
            nameView = itemView.findViewById(R.id.tv_fans_name);
            roleView = itemView.findViewById(R.id.tv_fans_detail);
            followButton = itemView.findViewById(R.id.tv_item_status);
            divider = itemView.findViewById(R.id.view_divider);
            identifyLayout = itemView.findViewById(R.id.level_layout);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);

            // Each badge callback routes to a destination built by IdFormatter, using the item
            // view's context captured above.
            identifyLayout.setOnUserIdentificationClickListener(new UserIdentificationClickListener() {
                @Override
                public void onGuardGroupClick(long guardGroupId) {
                    RouteUtils.c(context, IdFormatter.r(guardGroupId));
                }

                @Override
                public void onKClick() {
                }

                @Override
                public void onLevelClick(long level) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", level);
                    RouteUtils.c(context, IdFormatter.z(level));
                }

                @Override
                public void onMedalClick(Context context, DataLogin user) {
                    // Uses the context handed in by the callback, not the captured one.
                    RouteUtils.c(context, IdFormatter.Y(user.getUid(), user.getNickname()));
                }
            });
        }
    }

    /**
     * Does the whole bind, not only the listeners. Both the item lookup and the follow toggle use
     * dataPosition, which indexes data; position is not read.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, final int position, final int dataPosition) {

        final ActorViewHolder actorHolder = (ActorViewHolder) holder;
        final DataNovelActor item = data.get(dataPosition);
        if (actorHolder != null && item != null) {


            final DataLogin userResp = item.getUserResp();
            if (userResp != null) {
                actorHolder.identifyLayout.G(userResp);
                actorHolder.avatarView.setData(userResp);
                actorHolder.nameView.setText(userResp.getNickname());
                actorHolder.roleView.setText(item.getRoleName());
                bindFollowButton(actorHolder.followButton, userResp.isFollowed(), userResp.getId(), dataPosition);
                final DataLiveRoomInfo roomInfo = userResp.getRoomResp();
                // Status 4 is the only room state that shows the badge and makes the avatar open
                // the live room.
                if (roomInfo != null && roomInfo.getStatus() == 4) {
                    actorHolder.livingContainer.setVisibility(View.VISIBLE);
                    // Setting the resource creates a fresh background drawable on each bind, and
                    // the cast below requires living_status_anim to inflate as an
                    // AnimationDrawable.
                    actorHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
                    ((AnimationDrawable) actorHolder.livingCover.getBackground()).start();
                    actorHolder.avatarView.getAvatarIv().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (roomInfo == null) {
                                return;
                            }
                            // Example: novelId 12 and room id 345 give
                            // {"novelid":"12","liveroomid":"345"} as string values.
                            Map<String, String> paramsLive = new HashMap<>(4);
                            paramsLive.put("novelid", String.valueOf(novelId));
                            paramsLive.put("liveroomid", String.valueOf(roomInfo.getRoomId()));
                            TrackingHelper.f(context, "novdetails2_anchorlive_click", paramsLive);
                            JumpServiceLocator.getInstance()
                                    .getLiveJumpService()
                                    .jumpToLiveRoom(context, "Android_ActorListActivity",
                                            roomInfo.getRoomId(), 22006L);
                        }
                    });
                } else {
                    // Holders are recycled, so this branch has to clear the listener and
                    // clickability set by the live branch. Without it, a non-live actor's avatar
                    // could open the previous actor's room.
                    actorHolder.livingContainer.setVisibility(View.GONE);
                    actorHolder.avatarView.getAvatarIv().setOnClickListener(null);
                    actorHolder.avatarView.getAvatarIv().setClickable(false);
                }
                // The whole-row tap routes by the actor's uid, whether or not the actor is live.
                actorHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtils.c(context, IdFormatter.N(userResp.getUid()));
                    }
                });
            }
        }
    }


    /**
     * Sets the button's initial state, tags it with the data position and registers the uid and a
     * listener. The position is captured at bind time and later passed to toggleFollow to find the
     * entry.
     */
    private void bindFollowButton(final AttentionButton followButton, boolean isFollow, long uid, final int position) {
        followButton.setFollowed(isFollow);
        followButton.setTag(position);
        followButton.h(uid, new AttentionButton.AttentionStateListener() {

            @Override
            public void M(boolean loadingStatus) {

            }

            @Override
            public String getRequestPage() {
                // The same label is passed as the jump source for live rooms in this adapter.
                return "Android_ActorListActivity";
            }

            @Override
            public void v3(boolean isFollowed, boolean manually) {
                // Only user-initiated changes are tracked and written back to the data item.
                // Programmatic updates leave data untouched.
                if (manually) {
                    Map params = new HashMap<>(2);
                    // The uid was captured at bind time, so it does not depend on the current list.
                    params.put("uid", uid);
                    TrackingHelper.f(context, "novdetails2_uidfollow_click", params);
                    toggleFollow(position);
                }
            }
        });
    }

    /**
     * 关注取关
     */
    private void toggleFollow(int position) {
        // Each guard returns without changing anything or posting an event. The position must lie
        // in 0..size-1; for a list of 3, positions 0 to 2 pass.
        if (data == null) {
            return;
        }

        if (position < 0 || position > data.size() - 1) {
            return;
        }

        DataNovelActor item = data.get(position);
        if (item == null) {
            return;
        }
        DataLogin user = item.getUserResp();
        if (user == null) {
            return;
        }
        // Flips the flag in place on the shared entry so that a later rebind shows the new follow
        // state.
        boolean isFollow = user.isFollowed();
        user.setFollowed(!isFollow);
        // The event is filled with the new follow flag, the constant 100, the user's id and the
        // follow content type before it is posted.
        DynamicEvent followEvent = new DynamicEvent();
        followEvent.o(!isFollow);
        followEvent.w(100);
        followEvent.u(user.getId());
        followEvent.v(DynamicEvent.ContentType.ContentTypeFollow);
        // Only an Activity context supplies a hashCode; with any other context that field is left
        // unset.
        if (context instanceof Activity) {
            followEvent.y(((Activity) context).hashCode());
        }
        EventPoster.c(followEvent);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.activity_novel_actors_item, parent, false);

        return new ActorViewHolder(view);
    }
}
