/*
 * Binds one live-room timeline item in the find list: host avatar and nickname, comment icon and
 * count, title, a hot badge, a hot or viewer number, and a cover. The click listener is set once
 * at construction and looks its item up at click time from the adapter position minus the two
 * header rows. When that item has room data it jumps to the live room with the source tag and
 * tracks the click. The analytics event is logged on every click.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;

import listener.ClickListener;

import chat.JumpServiceLocator;

import analytics3.AnalyticsUtil;
import com.solrino.res.ResConfig;

public class GroupFindItemLiveHolder extends BaseViewHolder {

    /**
     * Must match GroupFindAdapter.getHeaderCount, or clicks resolve to the wrong entry.
     */
    private static final int HEADER_COUNT = 2; // 源数据中前两个是头部。
    /**
     * Source tag from GroupFindAdapter, passed on to the live-room jump.
     */
    private final String source;
    private boolean isTablet;
    private Context context;

    public GroupFindItemLiveHolder(@NonNull LayoutInflater inflater, ViewGroup parent, BaseListRecyclerAdapter adapter, String source) {
        super(inflater.inflate(R.layout.group_item_f_live, parent, false), adapter);
        isTablet = DeviceUtils.isTablet();
        this.source = source;
        this.context = parent.getContext();
        bindClickListener();
    }

    private void bindClickListener() {
        itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                TimelineItemResp item = findTimelineItem();
                // With no room data there is no jump or tracking, but the event below is still
                // logged.
                if (item != null && item.getRoomResp() != null) {
                    JumpServiceLocator.getInstance().getLiveJumpService()
                             .jumpToLiveRoom(
                                    v.getContext(),
                                            source,
                                            item.getRoomResp().getRoomId(),
                                            17014L);
                    GroupFindTracker.trackTimelineClick(item);
                    ServiceHub.getInstance().getCommonExpandService().onTimelineItemClick(v.getContext(), item.getItemType());
                }
                AnalyticsUtil.logEventSimple(context, "um_event_click_live_index_group_page");
            }
        });
    }

    private TimelineItemResp findTimelineItem() {
        // With no adapter there is no item, so a click only logs the analytics event.
        if (adapter == null) {
            return null;
        }

        // Adapter position 4 maps to data index 2 in the adapter's list.
        Object data = adapter.getItem(getAdapterPosition() - HEADER_COUNT);

        if (data instanceof TimelineItemResp) {
            return (TimelineItemResp) data;
        }

        return null;
    }


    @Override
    public void bindData(Object data) {
        if (!(data instanceof TimelineItemResp)) {
            return;
        }

        TimelineItemResp itemResp = (TimelineItemResp) data;
        DataLiveRoomInfo dataLiveRoomInfo = itemResp.getRoomResp();
        // Without room info the holder keeps whatever a recycled view last showed.
        if (dataLiveRoomInfo == null) {
            return;
        }

        DataLogin dataLogin = dataLiveRoomInfo.getUserInfo();
        ((AvatarImageView) getView(R.id.iv_avatar)).setData(dataLogin);
        // The avatar gets the user info as is, and the nickname falls back to empty text when
        // there is none.
        this.setText(R.id.tv_nickname, dataLogin != null ? dataLogin.getNickname() : "");
        ImageLoader.getInstance().load((ImageView) getView(R.id.iv_comment), dataLiveRoomInfo.getCommentPic(), R.drawable.base_icon_comment_heat_low, 14, 14);
        this.setText(R.id.tv_comment_number, GroupColorHelper.formatMemberCount(dataLiveRoomInfo.getCommentCount()));
        this.setText(R.id.tv_title, dataLiveRoomInfo.getTitle());
        View coverHot = getView(R.id.view_cover_iv);
        // Tablets get a static badge; phones get the animated drawable, which is started again on
        // every bind.
        if (isTablet) {
            coverHot.setBackgroundResource(R.drawable.icon_live_hot_white_a);
        } else {
            coverHot.setBackgroundResource(R.drawable.anim_live_hot);
            AnimationDrawable anim = (AnimationDrawable) coverHot.getBackground();
            anim.start();
        }

        // 根据配置显示热力值或观看人数
        int number;
        // A resource config switch chooses which number is shown, the room's hot score or its
        // watch count.
        if (ResConfig.SHOW_HOT_SCORE) {
            number = dataLiveRoomInfo.getHotScore();
        } else {
            number = dataLiveRoomInfo.getWatchNumber();
        }

        this.setText(R.id.tv_view_number, NumberFormatUtils.formatNumber(number));

        String bgUrl = "";

        // The cover is chosen in order: the room's back picture, then the host's head portrait,
        // then the placeholder drawable; each loaded case returns early.
        if (!TextUtils.isEmpty(dataLiveRoomInfo.getBackPic())) {
            bgUrl = dataLiveRoomInfo.getBackPic();
            ImageLoader.getInstance().loadWithOptions((ImageView) getView(R.id.view_cover), bgUrl,
                    ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53).resize(95, 53).largeScreen(isTablet));
            return;
        } else {
            if (dataLogin != null) {
                bgUrl = dataLogin.getHeadPortraitUrl();
            }

            if (!TextUtils.isEmpty(bgUrl)) {
                ImageLoader.getInstance().loadWithOptions((ImageView) getView(R.id.view_cover), bgUrl, ImageOptions.create()
                        .placeholder(R.drawable.bg_placeholder_94_53).resize(95, 53).largeScreen(isTablet));
                return;
            }
            ((ImageView) getView(R.id.view_cover)).setImageResource(R.drawable.bg_placeholder_94_53);
        }

    }
}
