/*
 * Reuses the anime feed holder but lets a row's guide slot show a radio drama promotion when no
 * qualifying live room is recommended. bindLiveState chooses between the base live binding, the
 * drama promotion and hiding the guide. showRadioDramaAd resets the live-room visuals and hands
 * off to bindRadioDramaView, which loads the cover, wires the click and close handlers and sets
 * the title. All views and reporting helpers come from the base class.
 */
package com.solrino.video;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.util.ScreenSwitchUtils;

public class RadioDramaAdHolder extends BlackFeedAnimeHolder {
    public RadioDramaAdHolder(View itemView, String tabId, ScreenSwitchUtils screenSwitchUtils, boolean isShowTime, boolean autoPlay, int pageSource) {
        super(itemView, tabId, screenSwitchUtils, isShowTime, autoPlay, pageSource);
    }

    private void showRadioDramaAd(TimelineItemResp data) {
        if (data == null) {
            return;
        }
        DataHomeVideoContent videoData=data.getVideoResp();
        if (videoData == null) {
            return;
        }
        // Hides the live-room parts the base binding may have shown, so a recycled row does not
        // keep a previous live look, and stops the room-status background animation if it is
        // running.
        coverLayout.setVisibility(View.GONE);

        livingStatusIcon.setVisibility(View.GONE);
        Drawable drawable = roomStatusImage.getBackground();
        if (drawable instanceof AnimationDrawable){
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }

        // INVISIBLE keeps the guide's layout space while it is filled; clicking the cover later
        // sets it to GONE.
        livingGuideLayout.setVisibility(View.INVISIBLE);

        DataRadioDrama radioDrama = videoData.getBindDramaResp();
        if (radioDrama != null) {
            bindRadioDramaView(videoData.getUserResp(), radioDrama, videoData.getId(), videoData.getOwnerId(), data.getRecommendSource());
        }else {
            // Clearing the listeners stops handlers captured for an earlier item from firing on
            // this recycled row.
            coverImage.setOnClickListener(null);
            closeIcon.setOnClickListener(null);
        }
    }

    /**
     * The ids and source are captured as finals so the click and close handlers report against
     * this item.
     */
    private void bindRadioDramaView(DataLogin userResp, final DataRadioDrama radioDrama, final long videoId, final long author, final int source) {
        String coverUrl = radioDrama.getCoverPic();
        // The cover is requested at a fixed 600 by 238 size, with the placeholder drawable shown
        // until it loads.
        UxinImageLoader.getInstance().displayWithSize(coverImage, coverUrl, R.drawable.bg_placeholder_94_53,
                600, 238);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click order is: open the episode, hide the guide, then report both a consume
                // event and a page event named radio_ads_click.
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, radioDrama.getRadioDramaId(), radioDrama.getBizType());
                livingGuideLayout.setVisibility(View.GONE);
                reportConsumeEvent("radio_ads_click", "1", videoId, author, source);
                reportPageEvent("radio_ads_click");
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportConsumeEvent("radio_ads_close", "1", videoId, author, source);
                // Close reports the close event and hides the guide; it opens nothing.
                hideLivingGuide(false);
            }
        });

        liveRoomTitle.setText(radioDrama.getTitle());
    }

    @Override
    protected void bindLiveState(TimelineItemResp data) {
        if (data != null) {
            DataHomeVideoContent videoData = data.getVideoResp();
            if (videoData == null) {
                return;
            }
            DataLiveRoomInfo dataLiveRoomInfo = videoData.getRecommendRoomInfo();
            // A recommended room with status 4 goes through the base live binding, and a bound
            // drama is checked only otherwise, so the room wins when both exist. A null data skips
            // everything and leaves the row as it was.
            if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 4) {
                bindLiveStatus(data);
            } else if (videoData.getBindDramaResp() != null) {
                showRadioDramaAd(data);
            } else {
                hideLivingGuide(false);
            }

        }
    }

}
