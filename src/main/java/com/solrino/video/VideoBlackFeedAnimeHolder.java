/*
 * Chooses what the guide area of an anime feed item shows, and adds a radio-drama tag for the
 * item. bindLiveStatus checks the recommended live room first, then the bound radio drama, and
 * falls back to resetLiveState. The drama path has two steps. bindDramaAd hides the live-room
 * widgets inherited from the base holder, and bindRadioDramaAd fills the cover, title, click and
 * close handlers from the drama. Clicks and closes report through trackLiveGuide, so they share
 * the video id, owner id and recommend source taken at bind time.
 */
package com.solrino.video;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.blackplayer.BlackFeedCallback;

import java.util.List;

import chat.JumpServiceLocator;

/**
 * 视频动漫播放
 */
public class VideoBlackFeedAnimeHolder extends BlackFeedAnimeHolder{

    public VideoBlackFeedAnimeHolder(View itemView, String pageName, BlackFeedCallback callback
            , boolean isShowFollow, boolean isShowUserFollow, int source) {
        super(itemView, pageName, callback, isShowFollow, isShowUserFollow, source);
    }
    @Override
    protected void bindLiveStatus(final TimelineItemResp respModel) {
        if (respModel == null) {
            return;
        }
        DataHomeVideoContent videoResp = respModel.getVideoResp();
        if (videoResp == null) {
            return;
        }

        DataLiveRoomInfo liveRoomInfo = videoResp.getRecommendRoomInfo();
        // The live room is checked first, so an item with both a status-4 room and a bound drama
        // shows the live room and never the drama.
        if (liveRoomInfo != null && (liveRoomInfo.getStatus() == 4)) {
            //直播
            bindLiveRoomState(respModel);
        } else if (videoResp.getBindDramaResp() != null) {
            //广播剧
            bindDramaAd(respModel);
        } else {
            //重置直播状态
            resetLiveState();
        }
    }
    @Override
    protected void collectTags(DataHomeVideoContent videoResp, List<DataTag> tagList) {
        // A null video returns before super.collectTags, so the superclass adds no tags for it
        // either.
        if (null == videoResp) {
            return;
        }
        // The drama tag goes into tagList before the list is handed to super.collectTags.
        if (videoResp.getBindDramaResp() != null) {
            DataRadioDrama bindDramaAd = videoResp.getBindDramaResp();

            DataBindDramaTag dataLiveTag = new DataBindDramaTag();
            dataLiveTag.setBizType(bindDramaAd.getBizType());
            dataLiveTag.setRadioDramaId(bindDramaAd.getRadioDramaId());
            dataLiveTag.setRadioDramaTitle(bindDramaAd.getTitle());
            dataLiveTag.setRadioDramaCover(bindDramaAd.getCoverPic());
            dataLiveTag.setMarkUrl(bindDramaAd.getMarkUrl());

            tagList.add(dataLiveTag);
        }
        super.collectTags(videoResp, tagList);
    }
    /**
     * 绑定动漫中广告
     */
    private void bindDramaAd(final TimelineItemResp respModel) {
        if (respModel == null) {
            return;
        }
        DataHomeVideoContent videoResp = respModel.getVideoResp();
        if (videoResp == null) {
            return;
        }

        // Hides the live-room cover and status and stops a running status animation, so a recycled
        // holder that last showed a live room does not keep animating under the drama.
        coverContainer2.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        if (roomStatusIcon2.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) roomStatusIcon2.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }

        // INVISIBLE keeps the guide's layout space while it is hidden; the close handler later
        // calls animateLiveGuide(false).
        liveGuideLayout.setVisibility(View.INVISIBLE);

        DataRadioDrama bindDramaAd = videoResp.getBindDramaResp();
        if (bindDramaAd != null) {
            // The video and owner ids and the recommend source are read now and captured by the
            // listeners, so each click or close reports the item bound at that time.
            bindRadioDramaAd(videoResp.getUserResp(), bindDramaAd, videoResp.getId(), videoResp.getOwnerId(), respModel.getRecommendSource());

        } else {
            // Clearing both listeners keeps a recycled holder from opening the previous item's
            // drama.
            liveCoverImage.setOnClickListener(null);
            liveCloseButton.setOnClickListener(null);
        }
    }

    /**
     * 绑定广播剧
     */
    private void bindRadioDramaAd(final DataLogin userResp, final DataRadioDrama radioDrama, final long videoId
            , final long ownerId, final int recommendSource) {
        String coverPic = radioDrama.getCoverPic();
        ImageLoader.getInstance().displayImage(liveCoverImage, coverPic, R.drawable.bg_placeholder_94_53, 600, 238);

        // A click opens the radio episode first, then hides the guide and logs the click with both
        // trackLiveGuide and trackClick.
        liveCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, radioDrama.getRadioDramaId(), radioDrama.getBizType());
                liveGuideLayout.setVisibility(View.GONE);
                trackLiveGuide("radio_ads_click", "1", videoId, ownerId, recommendSource);
                trackClick("radio_ads_click");
            }
        });

        // Closing logs the close event and animates the guide out instead of hiding it at once.
        liveCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackLiveGuide("radio_ads_close", "1", videoId, ownerId, recommendSource);
                animateLiveGuide(false);
            }
        });

        liveRoomTitle.setText(radioDrama.getTitle());
    }

}
