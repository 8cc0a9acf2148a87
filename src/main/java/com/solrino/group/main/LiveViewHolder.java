/*
 * View holder for a live-room timeline item in a list with two header views. Binding reads the
 * DataLiveRoomInfo from a TimelineItemResp and fills the avatar, nickname, comment icon and count,
 * title, live badge, viewer number and cover. A debounced click looks up the item by adapter
 * position and jumps into the live room, passing the page source given at construction. On
 * low-memory devices the live badge and the cover stay static.
 */
package com.solrino.group.main;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMvpAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import com.solrino.res.ResConfig;
import ui.click.DebouncedClickListener;

public class LiveViewHolder extends BaseViewHolder {

    private Context context;
    /**
     * Read once when the holder is built; it picks the static or animated live badge and forces a
     * static cover.
     */
    private boolean lowEndDevice;
    private final String sourcePage;// 页面来源

    private static final int HEADER_COUNT = 2; // 头部视图数量

    public LiveViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, BaseMvpAdapter adapter, String sourcePage) {
        super(inflater.inflate(R.layout.group_item_f_live, parent, false), adapter);
        lowEndDevice = DeviceUtils.isMemoryLow();
        // Passed unchanged to jumpToLiveRoom on each click.
        this.sourcePage = sourcePage;
        context = parent.getContext();
        setupClick();
    }

    private void setupClick() {
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TimelineItemResp item = findTimelineItem();
                // Navigation and tracking need both the item and its room; without a room only the
                // analytics event below is sent.
                if (item != null && item.getRoomResp() != null) {
                    JumpServiceLocator.getInstance().getLiveJumpService()
                            .jumpToLiveRoom(v.getContext(), sourcePage, item.getRoomResp().getRoomId(), 17014L);
                    GroupFindTracker.trackTimelineClick(item);
                    ServiceHub.getInstance().getCommonExpandService().onTimelineItemClick(v.getContext(), item.getItemType());
                }

                // Logged on every click, whether or not a room was opened.
                AnalyticsUtil.logEventSimple(context, "um_event_click_live_index_group_page");
            }
        });
    }

    /**
     * Maps the adapter position back to the data list by subtracting the two headers; example:
     * adapter position 5 gives getItem(3). Returns null when there is no adapter or the item is
     * not a TimelineItemResp.
     */
    private TimelineItemResp findTimelineItem() {
        if (null == adapter) {
            return null;
        }
        BaseMvpAdapter baseMvpAdapter = (BaseMvpAdapter) adapter;
        Object item = baseMvpAdapter.getItem(getAdapterPosition() - HEADER_COUNT);
        if (item instanceof TimelineItemResp) {
            return (TimelineItemResp) item;
        }

        return null;
    }

    @Override
    public void bindData(Object object) {
        if (!(object instanceof TimelineItemResp)) {
            return;
        }
        // Without room data nothing is bound, so the row keeps its previous contents.
        DataLiveRoomInfo roomResp = ((TimelineItemResp) object).getRoomResp();
        if (roomResp == null) {
            return;
        }
        // 头像、昵称
        DataLogin userInfo = roomResp.getUserInfo();
        AvatarImageView avatar = (AvatarImageView) getView(R.id.iv_avatar);
        avatar.setData(userInfo);
        setText(R.id.tv_nickname, userInfo != null ? userInfo.getNickname() : "");

        // 评论数量
        UxinImageLoader.getInstance().displayWithSize((ImageView) getView(R.id.iv_comment),
                roomResp.getCommentPic(),
                R.drawable.base_icon_comment_heat_low, 14, 14);
        setText(R.id.tv_comment_number,
                GroupColorHelper.formatMemberCount(roomResp.getCommentCount()));

        // 直播间标题
        setText(R.id.tv_title, roomResp.getTitle());

        // 正在直播
        View liveTag = getView(R.id.view_cover_iv);
        // Low-memory devices get a fixed badge image; others get an AnimationDrawable, started on
        // each bind.
        if (lowEndDevice) {
            liveTag.setBackgroundResource(R.drawable.icon_live_hot_white_a);
        } else {
            liveTag.setBackgroundResource(R.drawable.anim_live_hot);
            // The cast holds because anim_live_hot was set as the background on the line before.
            AnimationDrawable drawable = (AnimationDrawable) liveTag.getBackground();
            drawable.start();
        }

        // 观看人数
        int watchNumber;
        // The ResConfig.SHOW_HOT_SCORE flag decides whether the number slot shows the hot score or
        // the watch count.
        if (ResConfig.SHOW_HOT_SCORE) {
            watchNumber = roomResp.getHotScore();
        } else {
            watchNumber = roomResp.getWatchNumber();
        }
        setText(R.id.tv_view_number, NumberFormatUtil.formatNumber(watchNumber));

        // 封面
        String cover = roomResp.getBackPic();
        // Cover fallback order: the room's back picture, then the host's head portrait, then the
        // placeholder set directly. Both loaded paths use 95 by 53 dp with the same placeholder.
        if (!TextUtils.isEmpty(cover)) {
            UxinImageLoader.getInstance().
                    displayWithOptions((ImageView) getView(R.id.view_cover),
                            cover,
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                    .setResizeSizeDp(95,53)
                                    .setForceStaticImage(lowEndDevice));
        } else if (!TextUtils.isEmpty(userInfo != null ? userInfo.getHeadPortraitUrl() : null)) {
            UxinImageLoader.getInstance().
                    displayWithOptions((ImageView) getView(R.id.view_cover),
                            userInfo.getHeadPortraitUrl(),
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                    .setResizeSizeDp(95,53)
                                    .setForceStaticImage(lowEndDevice));
        } else {
            ((ImageView) getView(R.id.view_cover))
                    .setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }
}
