/*
 * Binds LivingEntity items into lane cards. An entity with a room shows the streamer's avatar and
 * nickname plus a live or not-yet-live marker; an entity without a room becomes a more tile.
 * Clicking a room card opens the room through the hosting TimelineListView and reports a click
 * exposure. Once setTrackingParams has supplied a page name, the click also sends a livezone_click
 * event through trackEvent. Clicking the more tile opens the live corridor and logs a page start.
 * LiveViewHolder looks up the views that binding fills.
 */
package com.solrino.collect.attention.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureReporter;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.HashMap;

import livevideo.TimelineListView;

/**
 * 关注tab-实时直播 -- 大泳道.
 */
public class AttentionLiveAdapter extends BaseRecyclerAdapter<DataDynamicFeedFlow.LivingEntity> {

    /**
     * Used only by the more tile's click to open the corridor; if it is null, that click does
     * nothing.
     */
    private Context context;
    /**
     * Rooms open only when this host is a TimelineListView, which also supplies the request page
     * for the click exposure.
     */
    private BaseView uiCallback;
    /**
     * Stays null until setTrackingParams is called, and while it is null no livezone_click event
     * is sent.
     */
    private String pageName;
    private String tabName;
    /**
     * Sent as the group value of each livezone_click event.
     */
    private int groupIndex;

    /**
     * Sends one analytics event that attaches this adapter's current page and tab names to the
     * given block and parameters.
     */
    private void trackEvent(String evtType, String eventName, String block, HashMap<String, String>
            params) {

        AnalyticsManager.getInstance().createEventBuilder(evtType, eventName)
                .setBlock(block)
                .setPage(pageName)
                .setTab(tabName)
                .setParams(params)
                .send();
    }

    public AttentionLiveAdapter(BaseView uiCallback, Context context) {
        this.uiCallback = uiCallback;
        this.context = context;
    }

    /**
     * Reports no header; AttentionSmallLaneAdapter overrides it with the same answer.
     */
    public boolean isHeaderVisible() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.item_live_lane_living, parent, false);
        return new LiveViewHolder(itemView);
    }

    /**
     * Call this before clicks should be tracked. The fields are read at click time, so a later
     * call changes the events sent after it.
     */
    public void setTrackingParams(String pageName, String tabName, int groupIndex) {
        this.pageName = pageName;
        this.tabName = tabName;
        this.groupIndex = groupIndex;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items comes from BaseRecyclerAdapter; a null entry leaves the views unchanged and gets a
        // click listener that does nothing.
        DataDynamicFeedFlow.LivingEntity livingEntity = items.get(position);
        LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
        if (livingEntity != null) {
            DataLiveRoomInfo roomResp = livingEntity.getRoomResp();
            if (roomResp != null) {
                liveViewHolder.moreView.setVisibility(View.GONE);
                liveViewHolder.avatarView.setVisibility(View.VISIBLE);
                if (livingEntity.getUserResp() != null) {
                    skin.support.SkinCompat.setTextColor(liveViewHolder.nicknameView, R.color.color_text);
                    liveViewHolder.nicknameView.setText(livingEntity.getUserResp().getNickname());
                    liveViewHolder.avatarView.setLaneData(livingEntity.getUserResp());
                } else {
                    liveViewHolder.nicknameView.setText("");
                    liveViewHolder.avatarView.setVisibility(View.GONE);
                }
                //直播状态 4：直播中 1：未播
                if (roomResp.getStatus() == 4) {
                    // Status 4 (live) starts the frame animation. The background is cast to
                    // AnimationDrawable, so living_status_anim must be an animation drawable.
                    liveViewHolder.liveStatusView.setBackgroundResource(R.drawable.living_status_anim);
                    liveViewHolder.liveStatusView.setVisibility(View.VISIBLE);
                    liveViewHolder.liveStatusBeforeView.setVisibility(View.GONE);
                    AnimationDrawable anim = (AnimationDrawable) liveViewHolder.liveStatusView.getBackground();
                    anim.start();
                } else if (roomResp.getStatus() == 1) {
                    liveViewHolder.liveStatusBeforeView.setVisibility(View.VISIBLE);
                    liveViewHolder.liveStatusView.setVisibility(View.GONE);
                }
            } else {
                // No room means this is the more tile: the avatar and both status markers are
                // hidden and the nickname row shows the live_more string.
                liveViewHolder.moreView.setVisibility(View.VISIBLE);
                liveViewHolder.avatarView.setVisibility(View.GONE);
                liveViewHolder.liveStatusView.setVisibility(View.GONE);
                liveViewHolder.liveStatusBeforeView.setVisibility(View.GONE);
                skin.support.SkinCompat.setTextColor(liveViewHolder.nicknameView, R.color.color_text);
                liveViewHolder.nicknameView.setText(ResourceUtils.getString(R.string.live_more));
            }
        }
        // A new listener is set on every bind and captures this position's entity, so a recycled
        // view never opens the previous room.
        liveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (livingEntity != null) {
                    if (livingEntity.getRoomResp() != null) {
                        DataLogin userResp = livingEntity.getUserResp();
                        // A missing user sends uid 0 to showLiveRoom.
                        long uid = userResp != null ? userResp.getUid() : 0L;
                        String requestPage = "";
                        // If the host is not a TimelineListView, no room opens and requestPage
                        // stays empty, but the click exposure is still reported.
                        if (uiCallback instanceof TimelineListView) {
                            requestPage = ((TimelineListView) uiCallback).getRequestPage();
                            ((TimelineListView) uiCallback).showLiveRoom(uid, livingEntity.getRoomResp());
                        }
                        // 点击埋点
                        ExposureReporter.reportExposure("mygroup_click", requestPage, livingEntity.getRoomResp());
                        if (pageName != null) {
                            HashMap<String, String> param = new HashMap<>(4);
                            // The user parameter is the room's uid, not the uid from the user
                            // response.
                            param.put("living_room", String.valueOf(livingEntity.getRoomResp().getRoomId()));
                            param.put("group", String.valueOf(groupIndex));
                            param.put("user", String.valueOf(livingEntity.getRoomResp().getUid()));
                            trackEvent("consume", "livezone_click", "1", param);
                        }
                    } else {
                        // 跳转到直播间列表
                        if (context != null) {
                            JumpServiceLocator.getInstance().getAppJumpService().openLiveCorridor(context);
                            AnalyticsUtil.logPageStart(context, "morezhibo_btn_click");
                        }
                    }
                }
            }
        });
    }

    /**
     * All six views are looked up by id in whichever layout the adapter inflated, so both lane
     * layouts must define them; binding uses the avatar, nickname, both status and more views
     * without null checks.
     */
    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        View cardBackground;
        AvatarImageView avatarView;
        TextView nicknameView;
        ImageView liveStatusView;
        ImageView liveStatusBeforeView;
        View moreView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            liveStatusView = itemView.findViewById(R.id.iv_room_status);
            liveStatusBeforeView = itemView.findViewById(R.id.iv_room_status_before);
            cardBackground = itemView.findViewById(R.id.fl_bg);
            moreView = itemView.findViewById(R.id.iv_more);

        }
    }

}
