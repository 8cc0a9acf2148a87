/*
 * Shows one video entry of a group feed list and opens it when tapped. bindData reads the video
 * data from a TimelineItemResp and fills in the comment icon and count, author avatar and
 * nickname, title, cover and duration. The click listener is set once in the constructor and looks
 * up the current item from the adapter at click time, after offsetting for the header rows. It
 * then registers a playback scene, starts playback through the video jump service, and records
 * tracking and analytics.
 */
package com.solrino.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;
import ui.click.DebouncedClickListener;
import timeformat.TimeFormatter;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;

class GroupVideoHolder extends BaseViewHolder {

    // 列表头部条目数，取数据时需要减去
    private static final int HEADER_ITEM_COUNT = 2;

    private Context mContext;
    /**
     * Cover resize size in dp, 95 by 95, fixed in the constructor.
     */
    protected final int coverSize;
    /**
     * Width and height passed when loading the comment icon, set to 14.
     */
    protected int commentIconSize;

    /**
     * Read once per holder; static cover loading is turned on only for low-memory devices.
     */
    private boolean isLowEndDevice = DeviceUtils.isMemoryLow();

    public GroupVideoHolder(LayoutInflater inflater, ViewGroup parent, BaseListRecyclerAdapter adapter) {
        super(inflater.inflate(R.layout.group_item_f_video_img, parent, false), adapter);
        // Context of the parent list, used for the analytics event on click.
        mContext = parent.getContext();
        coverSize = 95;
        commentIconSize = 14;
        // Set once per holder. Because it reads the item at click time, rebinding does not need to
        // set it again.
        setupItemClick();
    }

    private DataHomeVideoContent getVideoContent(Object data) {
        // Any data that is not a TimelineItemResp gives null, and bindData then leaves the views
        // as they are.
        if (!(data instanceof TimelineItemResp)) {
            return null;
        }
        return ((TimelineItemResp) data).getVideoResp();
    }

    protected void setupItemClick() {
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TimelineItemResp resp = getTimelineItem();
                if (resp == null) {
                    return;
                }
                // Scene with page 1 and the group id from GroupFindTracker. The same object goes
                // to addPlayLetVideoBlackScene first and then to playVideo.
                DataLocalBlackScene scene = DataLocalBlackScene.Builder.with()
                        .setPageNo(1)
                        .setScene(37)
                        .setTagId(GroupFindTracker.getGroupId(resp))
                        .build();

                PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(resp, scene);

                JumpServiceLocator.getInstance().getVideoJumpService().playVideo(v.getContext(), resp, scene);
                GroupFindTracker.trackTimelineClick(resp);
                AnalyticsUtil.logEventSimple(
                        getHolderContext(GroupVideoHolder.this),
                        "um_event_click_video_index_group_page");
                ServiceHub.getInstance().getCommonExpandService().onTimelineItemClick(v.getContext(), resp.getItemType());
            }
        });
    }

    /**
     * Static accessor that lets the anonymous click listener reach mContext.
     */
    static Context getHolderContext(GroupVideoHolder holder) {
        return holder.mContext;
    }

    protected TimelineItemResp getTimelineItem() {
        // Adapter position 2 maps to list item 0, because the header rows come before the feed
        // items.
        Object data = listAdapter.getItem(getAdapterPosition() - HEADER_ITEM_COUNT);
        if (data instanceof TimelineItemResp) {
            return (TimelineItemResp) data;
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        DataHomeVideoContent videoResp = getVideoContent(data);
        if (videoResp == null) {
            return;
        }

        // The comment icon is loaded at 14 by 14, with base_icon_comment_heat_low passed as the
        // drawable argument.
        UxinImageLoader.getInstance().displayWithSize((ImageView) getView2(R.id.iv_comment), videoResp.getCommentPic(), R.drawable.base_icon_comment_heat_low, commentIconSize, commentIconSize);
        setText(R.id.tv_comment_number, GroupColorHelper.formatMemberCount(videoResp.getCommentCount()));

        DataLogin userInfo = videoResp.getUserResp();
        AvatarImageView avatarIv = (AvatarImageView) getView2(R.id.iv_avatar);
        avatarIv.setData(userInfo);
        // Nickname is empty when there is no user. The avatar still gets userInfo even when it is
        // null.
        setText(R.id.tv_nickname, userInfo != null ? userInfo.getNickname() : "");

        setText(R.id.tv_title, videoResp.getTitle());

        UxinImageLoader.getInstance().displayWithOptions((ImageView) getView2(R.id.view_cover), videoResp.getCoverPic(),
                ImageLoadOptions.create().setCornerRadiusDp(R.color.color_f4f4f4).setResizeSizeDp(coverSize, coverSize).setForceStaticImage(isLowEndDevice));

        // Both visibility flags are set on every bind, so a recycled view starts from the same
        // state.
        setVisibleIf(R.id.iv_icon_video, true);
        setVisibleIf(R.id.view_cover_iv, false);
        // The duration is multiplied by 1000L, so the product is worked out as a long. For
        // example, 90 becomes 90000 before TimeFormatter.formatDuration.
        setText(R.id.tv_view_number, TimeFormatter.formatDuration(videoResp.getDuration() * 1000L));
    }
}
