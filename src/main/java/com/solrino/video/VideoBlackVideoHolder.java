/*
 * Decides the guide area of a video item in the video-detail feed: a live room when the
 * recommended room has status 4, else a bound radio drama, else a reset. It also adds a
 * radio-drama tag ahead of the superclass tags. Unlike the anime holder, it shows the drama cover
 * at a fixed square size. That size is computed once in the constructor from dp constants and
 * reused on every bind, as are the image options. The drama title is set up as a scrolling
 * single-line marquee.
 */
package com.solrino.video;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.blackplayer.BlackFeedCallback;

import java.util.List;

import chat.JumpServiceLocator;

/**
 * 视频详情中视频
 */
public class VideoBlackVideoHolder extends BlackFeedVideoHolder {
    /**
     * Cover size in dp. It is turned into pixels for the layout params and is also passed as is to
     * ImageOptions.setSize.
     */
    private static final int COVER_WIDTH = 90;
    private static final int COVER_HEIGHT = 90;

    /**
     * Pixel sizes from DensityUtils.dp2px, filled in the constructor so bindRadioDrama does no
     * conversion per bind.
     */
    private int coverWidthPx = 0;
    private int coverHeightPx = 0;

    private ImageOptions coverOptions;

    public VideoBlackVideoHolder(View itemView, String pageName, BlackFeedCallback callback, boolean isShowFollow, boolean isShowUserFollow, int videoSource) {
        super(itemView, pageName, callback, isShowFollow, isShowUserFollow, videoSource);
        coverWidthPx = DensityUtils.dp2px(context, COVER_WIDTH);
        coverHeightPx = DensityUtils.dp2px(context, COVER_HEIGHT);
        // One options object per holder holds the placeholder and size, and it is reused for every
        // cover load.
        coverOptions = ImageOptions.create().setPlaceholder(R.drawable.bg_placeholder_94_53).setSize(COVER_WIDTH, COVER_HEIGHT);
    }

    @Override
    protected void bindLiveStatus(TimelineItemResp respModel) {
        if (respModel == null) {
            return;
        }
        DataHomeVideoContent videoResp = respModel.getVideoResp();
        if (videoResp == null) {
            return;
        }

        DataLiveRoomInfo liveRoomInfo = videoResp.getRecommendRoomInfo();

        // Priority order: a status-4 live room wins over a bound drama; with neither, the live
        // state is reset.
        if (liveRoomInfo != null && liveRoomInfo.getStatus() == 4) {
            //直播
            bindLiveRoomState(respModel);
        } else if (videoResp.getBindDramaResp() != null) {
            //广播剧
            bindDramaVideo(respModel);
        } else {
            //重置直播状态
            resetLiveState();
        }
    }

    @Override
    protected void collectTags(DataHomeVideoContent videoResp, List<DataTag> tagList) {
        // With a null video nothing is added, and super.collectTags is skipped too.
        if (null == videoResp) {
            return;
        }

        if (videoResp.getBindDramaResp() != null) {
            DataRadioDrama bindDramaAd = videoResp.getBindDramaResp();

            // The drama id, title, cover, biz type and mark URL are copied into a tag object, so
            // the tag is built from the drama as it was at collection time.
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

    private void bindDramaVideo(final TimelineItemResp respModel) {
        if (respModel == null) {
            return;
        }
        final DataHomeVideoContent videoResp = respModel.getVideoResp();
        if (videoResp == null) {
            return;
        }

        // This holder hides coverContainer and roomStatusIcon, not the "2" variants used by the
        // anime holder. It also stops a running status animation left from a live-room bind.
        coverContainer.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        statusIcon.setVisibility(View.GONE);
        if (roomStatusIcon.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) roomStatusIcon.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }

        // INVISIBLE, not GONE, so the hidden guide keeps its space in the layout.
        liveGuideLayout.setVisibility(View.INVISIBLE);

        final DataRadioDrama bindDramaAd = videoResp.getBindDramaResp();
        if (bindDramaAd != null) {
            bindRadioDrama(bindDramaAd, videoResp.getId(), videoResp.getOwnerId(), respModel.getRecommendSource());
        } else {
            // Clears stale listeners, so a recycled view does not act for a drama it no longer
            // shows.
            liveCoverImage.setOnClickListener(null);
            liveCloseButton.setOnClickListener(null);
        }
    }

    private void bindRadioDrama(final DataRadioDrama radioDrama, final long videoId, final long ownerId, final int recommendSource) {
        // The cast needs liveCoverImage to sit in a ConstraintLayout, or it throws
        // ClassCastException. The size is reapplied on every bind.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) liveCoverImage.getLayoutParams();
        lp.width = coverWidthPx;
        lp.height = coverHeightPx;
        liveCoverImage.setLayoutParams(lp);

        String coverPic = radioDrama.getCoverPic();
        ImageLoader.getInstance().displayImageWithOptions(liveCoverImage, coverPic, coverOptions);

        liveCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the guide and logs the click before opening the episode.
                liveGuideLayout.setVisibility(View.GONE);
                trackLiveGuide("radio_ads_click", "1", videoId, ownerId, recommendSource);
                trackClick("radio_ads_click");
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, radioDrama.getRadioDramaId(), radioDrama.getBizType());
            }
        });

        liveCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only logs and animates the guide away; it does not clear the listeners.
                trackLiveGuide("radio_ads_close", "1", videoId, ownerId, recommendSource);
                animateLiveGuide(false);
            }
        });

        liveRoomTitle.setText(radioDrama.getTitle());
        // A marquee needs a single line and a selected state; without setSelected(true) the text
        // would not scroll.
        liveRoomTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        liveRoomTitle.setSingleLine(true);
        liveRoomTitle.setSelected(true);//  解决textview无法跑马灯
    }
}
