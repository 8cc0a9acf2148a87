/*
 * Binds rows of a novel's cast list: avatar, level layout, nickname, role name and follow button.
 * For users whose room status is 4, it adds an animated indicator and makes the avatar open the
 * live room. createViewHolder inflates activity_novel_actors_item. bindItemClick fills the row and
 * calls bindFollowButton, whose callback logs an event and calls toggleFollow when a follow is
 * reported. toggleFollow flips the follow flag in the items list and posts a sticky DynamicEvent
 * through EventBusHelper. The novelId given at construction is used only in the live-room click
 * event.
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

import app.feed.ClickHandler;
import analytics3.AnalyticsUtil;
import app.eventbus.EventBusHelper;
import chat.JumpServiceLocator;
import app.config7.SchemeUrls;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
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

public class NovelActorListAdapter extends BaseRecyclerAdapter<DataNovelActor> {

    private Context context;
    /**
     * Goes into the novelid field of the live-room click event and is fixed for the adapter's
     * lifetime.
     */
    private long novelId;

    public NovelActorListAdapter(Context context, long novelId) {
        this.context = context;
        this.novelId = novelId;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.activity_novel_actors_item, viewGroup, false);
        return new ActorViewHolder(view);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewholder, int i, final int position) {
        ActorViewHolder viewHolder = (ActorViewHolder) viewholder;
        DataNovelActor actor = items.get(position);
        if (viewHolder == null || actor == null) {
            return;
        }
        final DataLogin userResp = actor.getUserResp();
        // A row without user data returns before any view is touched, so none of the fields below
        // are set for it.
        if (userResp == null) {
            return;
        }
        viewHolder.levelLayout.bindLoginDefault(userResp);
        viewHolder.avatar.setData(userResp);
        viewHolder.nickname.setText(userResp.getNickname());
        viewHolder.roleName.setText(actor.getRoleName());

        // 关注状态设置
        bindFollowButton(viewHolder.followButton, userResp.isFollowed(),
                userResp.getId(), position);

        // roomInfo is final so the avatar listener can capture it.
        final DataLiveRoomInfo roomInfo = userResp.getRoomResp();
        // 判断是否在直播
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            viewHolder.livingContainer.setVisibility(View.VISIBLE);
            viewHolder.livingCover.setBackgroundResource(R.drawable.living_status_anim);
            AnimationDrawable anim = (AnimationDrawable) viewHolder.livingCover.getBackground();
            anim.start();

            viewHolder.avatar.getAvatarIv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roomInfo == null) {
                        return;
                    }
                    // The event carries novelid and liveroomid as strings and is logged before the
                    // jump to the live room.
                    Map<String, String> map = new HashMap<>(4);
                    map.put("novelid", String.valueOf(novelId));
                    map.put("liveroomid", String.valueOf(roomInfo.getRoomId()));
                    AnalyticsUtil.logEventWithMap(context, "novdetails2_anchorlive_click", map);
                    JumpServiceLocator.getInstance().getLiveJumpService()
                            .jumpToLiveRoom(context, "Android_ActorListActivity", roomInfo.getRoomId(), 22006L);
                }
            });
        } else {
            // The listener is removed and the avatar made non-clickable because a recycled holder
            // may still carry the live-room listener of an earlier row.
            viewHolder.livingContainer.setVisibility(View.GONE);
            viewHolder.avatar.getAvatarIv().setOnClickListener(null);
            viewHolder.avatar.getAvatarIv().setClickable(false);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userResp is non-null here, because the bind returned earlier otherwise; the tap
                // opens the user info page by uid.
                RouteUtils.navigate(context, SchemeUrls.userInfoUrl(userResp.getUid()));
            }
        });
    }

    /**
     * liveId receives the user's getId value from bindItemClick. The position is stored as the
     * button's tag and captured for toggleFollow.
     */
    private void bindFollowButton(AttentionButton followBtn, boolean isFollowed, final long liveId, final int position) {
        followBtn.setFollowed(isFollowed);
        followBtn.setTag(position);
        followBtn.bindFollow(liveId, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowError(boolean isFollowing) {

            }

            @Override
            public void onFollowStatusChanged(boolean isSuccess, boolean isFollow) {
                // Only a report with isFollow true logs the event and toggles the model; a false
                // report leaves both as they are.
                if (isFollow) {
                    // Uses the id captured when the row was bound.
                    Map map = new HashMap<>(2);
                    map.put("uid", liveId);
                    AnalyticsUtil.logEventWithMap(context, "novdetails2_uidfollow_click", map);
                    toggleFollow(position);
                }
            }

            @Override
            public String getRequestPage() {
                return "Android_ActorListActivity";
            }
        });
    }

    /**
     * 直接切换关注状态.
     */
    private void toggleFollow(int position) {
        // Each guard returns silently: a null list, a position outside 0 to size-1, a null row, or
        // missing user data. For a list of 3 items, positions 0, 1 and 2 pass, while 3 or -1
        // return.
        if (items == null) {
            return;
        }
        if (position < 0 || position > items.size() - 1) {
            return;
        }

        DataNovelActor userModel = items.get(position);
        if (userModel == null) {
            return;
        }

        DataLogin userInfo = userModel.getUserResp();
        if (userInfo == null) {
            return;
        }

        // The flag is flipped, not set: a model holding false becomes true and the event below
        // carries true, while one holding true becomes false.
        boolean isNotAttention = userInfo.isFollowed();
        userInfo.setFollowed(!isNotAttention);

        DynamicEvent dynamicEvent = new DynamicEvent();
        dynamicEvent.setFollow(!isNotAttention);
        // Every toggle tags the event with action type 100, the user's id as content id, and the
        // follow content type.
        dynamicEvent.setActionType(100);
        dynamicEvent.setContentId(userInfo.getId());
        dynamicEvent.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        // The page hash comes from the hosting Activity's hashCode and is left unset when the
        // context is not an Activity.
        if (context instanceof Activity) {
            dynamicEvent.setPageHash(((Activity) context).hashCode());
        }
        EventBusHelper.postSticky(dynamicEvent);
    }

    /**
     * Finds the row's views once. The level layout's click handler is set here rather than per
     * bind and routes guard-group, level and medal taps to their scheme URLs.
     */
    static class ActorViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView nickname;
        TextView roleName;
        AttentionButton followButton;
        View divider;
        UserIdentificationInfoLayout levelLayout;

        View livingContainer;
        ImageView livingCover;

        public ActorViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            avatar = itemView.findViewById(R.id.iv_fans_head);
            nickname = itemView.findViewById(R.id.tv_fans_name);
            roleName = itemView.findViewById(R.id.tv_fans_detail);
            followButton = itemView.findViewById(R.id.tv_item_status);
            divider = itemView.findViewById(R.id.view_divider);
            levelLayout = itemView.findViewById(R.id.level_layout);
            livingContainer = itemView.findViewById(R.id.fl_living_container);
            livingCover = itemView.findViewById(R.id.iv_living_cover);
            levelLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onGuardGroupClick(long shadowUid) {
                    RouteUtils.navigate(context, SchemeUrls.guardianGroupUrl(shadowUid));
                }

                @Override
                public void onLevelClick(long uid) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", uid);
                    RouteUtils.navigate(context, SchemeUrls.userLevelCenterUrl(uid));
                }

                @Override
                public void onKClick() {

                }

                @Override
                public void onMedalClick(Context context, DataLogin sender) {
                    RouteUtils.navigate(context, SchemeUrls.userMedalListUrl(sender.getUid(), sender.getNickname()));
                }
            });
        }
    }
}
