/*
 * Binds a row of live-room entries, each showing an anchor's avatar, nickname and room-status
 * icon, or a "more" button when the entry has no room. Tapping a room passes the user id and room
 * to the host if the host is an AnchorClickHandler, and records a room-click event. When
 * setPageInfo has supplied a page name, the tap also sends a zone-click event through reportEvent
 * with that page name, source and group index. Tapping the "more" entry is acted on only when the
 * context is a MainActivity.
 */
package com.solrino.kilaaudio.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.UiHost;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.LiveRoomAnalytics;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import anchor.AnchorClickHandler;

import java.util.HashMap;

import com.solrino.base.utils.AnalyticsUtils;

public class AttentionLivingAnchorsAdapter extends BaseRecyclerViewAdapter<DataDynamicFeedFlow.LivingEntity> {
    private Context context;
    private UiHost host;
    private String pageName;
    private String pageSource;
    /**
     * Sent as the "group" extra in the zone-click event.
     */
    private int groupIndex;


    public AttentionLivingAnchorsAdapter(UiHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    public boolean showsHeader() {
        return false;
    }

    /**
     * Zone-click events are sent only after this sets a non-null pageName; until then a tap sends
     * only the room-click event.
     */
    public void setPageInfo(String pageName, String pageSource, int groupIndex) {
        this.pageName = pageName;
        this.pageSource = pageSource;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataDynamicFeedFlow.LivingEntity livingEntity = dataList.get(position);
        AnchorViewHolder holder1 = (AnchorViewHolder) holder;
        if (livingEntity != null) {
            DataLiveRoomInfo roomResp = livingEntity.getRoomResp();
            if (roomResp != null) {
                // A room entry hides the more button and shows the avatar, and the else branch
                // does the reverse, so a recycled holder is reset for both kinds of entry.
                holder1.moreButton.setVisibility(View.GONE);
                holder1.avatar.setVisibility(View.VISIBLE);
                if (livingEntity.getUserResp() != null) {
                    skin.support.SkinCompat.setTextColor(holder1.nickname, R.color.color_text);
                    holder1.nickname.setText(livingEntity.getUserResp().getNickname());
                    holder1.avatar.setLaneData(livingEntity.getUserResp());
                } else {
                    // Without user data the nickname is blanked and the avatar hidden, so a
                    // recycled holder does not show a previous anchor.
                    holder1.nickname.setText("");
                    holder1.avatar.setVisibility(View.GONE);
                }
                // Status 4 shows the animated icon and starts its frame animation, and status 1
                // shows the static icon. Any other status changes neither icon, so both keep what
                // a recycled holder last set.
                if (roomResp.getStatus() == 4) {
                    holder1.statusIcon.setVisibility(View.VISIBLE);
                    holder1.statusIcon.setBackgroundResource(R.drawable.living_status_anim);
                    holder1.statusIconBefore.setVisibility(View.GONE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder1.statusIcon.getBackground();
                    animationDrawable.start();
                } else if (roomResp.getStatus() == 1) {
                    holder1.statusIconBefore.setVisibility(View.VISIBLE);
                    holder1.statusIcon.setVisibility(View.GONE);
                }
            } else {
                holder1.moreButton.setVisibility(View.VISIBLE);
                holder1.avatar.setVisibility(View.GONE);
                holder1.statusIcon.setVisibility(View.GONE);
                holder1.statusIconBefore.setVisibility(View.GONE);
                skin.support.SkinCompat.setTextColor(holder1.nickname, R.color.color_text);
                holder1.nickname.setText(AppInitializer.getInstance().getString(R.string.live_more));
            }
        }
        // A new listener is set on every bind, replacing the one from the holder's earlier item,
        // and it captures this position's entry.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (livingEntity != null) {
                    if (livingEntity.getRoomResp() != null) {
                        DataLogin userResp = livingEntity.getUserResp();
                        // Stays 0 when the entry has no user data.
                        long userId = 0;
                        if (userResp != null) {
                            userId = userResp.getUid();
                        }
                        // Stays empty unless the host is an AnchorClickHandler; if it is, the
                        // request page is read before the click is forwarded.
                        String requestPage = "";
                        if (host instanceof AnchorClickHandler) {
                            requestPage = ((AnchorClickHandler) host).getRequestPage();
                            ((AnchorClickHandler) host).onAnchorClick(userId, livingEntity.getRoomResp());
                        }
                        // Sent for every room tap, whatever the host type.
                        LiveRoomAnalytics.reportRoomClick("mygroup_click", requestPage, livingEntity.getRoomResp());

                        // 上报直播区点击数据
                        if (pageName != null) {
                            // Example: room 12 in group 2 with anchor uid 99 gives the extras
                            // living_room=12, group=2 and user=99 on event livezone_click with
                            // type 1.
                            HashMap<String, String> hashMap = new HashMap<>(4);
                            hashMap.put("living_room", String.valueOf(livingEntity.getRoomResp().getRoomId()));
                            hashMap.put("group", String.valueOf(groupIndex));
                            hashMap.put("user", String.valueOf(livingEntity.getRoomResp().getUid()));
                            reportEvent("consume", "livezone_click", "1", hashMap);
                        }
                    } else {
                        // An entry without a room is the more button, and its tap is acted on only
                        // when the context is a MainActivity.
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).io(0, "main_live", 0);
                            AnalyticsUtils.onEvent(context, "morezhibo_btn_click");
                        }
                    }
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AnchorViewHolder anchorViewHolder = null;
        // There is one view type, so every row uses this layout. SmallerLivingAnchorAdapter
        // overrides this method to inflate a smaller layout with the same holder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_lane_living, parent, false);
        anchorViewHolder = new AnchorViewHolder(itemView);
        return anchorViewHolder;
    }

    public static class AnchorViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatar;

        TextView nickname;
        ImageView statusIcon;
        ImageView statusIconBefore;
        View bgLayout, moreButton;

        public AnchorViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);

            nickname = view.findViewById(R.id.tv_nickname);
            statusIcon = view.findViewById(R.id.iv_room_status);
            statusIconBefore = view.findViewById(R.id.iv_room_status_before);

            bgLayout = view.findViewById(R.id.fl_bg);
            moreButton = view.findViewById(R.id.iv_more);
        }
    }

    /**
     * 数据分析上报
     */
    private void reportEvent(String event, String eventId, String source, HashMap<String, String> map) {
        // Builds the event with the stored page name and source, attaches the extras and sends it.
        AnalyticsTracker.getInstance().createEvent(event, eventId).setType(source).setCurrentPage(pageName)
                .setSourcePage(pageSource).setExtras(map).report();
    }
}
