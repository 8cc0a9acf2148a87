/*
 * Variant of the radio drama promotion holder that shows the cover as a square thumbnail with a
 * scrolling title. The constructor converts the 90 dp size to pixels and builds the image options
 * once. bindLiveState chooses the same way as the larger holder between the live binding, the
 * promotion and hiding the guide. bindRadioDramaView then applies the size, loads the cover and
 * wires the click and close handlers.
 */
package com.solrino.video;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.util.ScreenSwitchUtils;

public class RadioDramaSmallAdHolder extends BlackFeedAnimeHolder {
    private static final int AD_WIDTH = 90;
    private static final int AD_HEIGHT = 90;
    /**
     * Pixel size of the cover, computed once from AD_WIDTH and AD_HEIGHT using the holder's
     * context.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Shared by every bind; the placeholder also serves as the error image, and the resize is
     * given in dp.
     */
    private ImageLoadOptions options;

    public RadioDramaSmallAdHolder(View itemView, String tabId, ScreenSwitchUtils screenSwitchUtils, boolean isShowTime, boolean autoPlay, int pageSource) {
        super(itemView, tabId, screenSwitchUtils, isShowTime, autoPlay, pageSource);
        mWidth = DensityUtils.dpToPx(context, AD_WIDTH);
        mHeight = DensityUtils.dpToPx(context, AD_HEIGHT);
        options = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeSizeDp(AD_WIDTH, AD_HEIGHT);
    }


    private void showRadioDramaAd(TimelineItemResp data) {
        if (data == null) {
            return;
        }
        DataHomeVideoContent videoData=data.getVideoResp();
        if (videoData == null) {
            return;
        }

        // Unlike the larger holder, the cover layout and live status icon are left as the base
        // binding set them; only the guide is made invisible while it is filled.
        livingGuideLayout.setVisibility(View.INVISIBLE);

        DataRadioDrama radioDrama = videoData.getBindDramaResp();
        if (radioDrama != null) {
            bindRadioDramaView(radioDrama, videoData.getId(), videoData.getOwnerId(), data.getRecommendSource());
        }else {
            // Clearing the listeners keeps handlers from a previous item off this recycled row.
            coverImage.setOnClickListener(null);
            closeIcon.setOnClickListener(null);
        }
    }


    private void bindRadioDramaView(final DataRadioDrama radioDrama, final long videoId, final long author, final int source) {
        // The cast requires the cover's parent to be a ConstraintLayout. Width and height are set
        // on every bind, so any earlier size is overwritten.
        ConstraintLayout.LayoutParams lldp = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
        lldp.width = mWidth;
        lldp.height = mHeight;
        coverImage.setLayoutParams(lldp);
        String coverUrl = radioDrama.getCoverPic();
        UxinImageLoader.getInstance().displayWithOptions(coverImage, coverUrl, options);

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the guide is hidden and both events are reported before the episode opens,
                // the reverse of the larger holder's order.
                livingGuideLayout.setVisibility(View.GONE);
                reportConsumeEvent("radio_ads_click", "1", videoId, author, source);
                reportPageEvent("radio_ads_click");
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, radioDrama.getRadioDramaId(), radioDrama.getBizType());
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportConsumeEvent("radio_ads_close", "1", videoId, author, source);
                hideLivingGuide(false);
            }
        });

        liveRoomTitle.setText(radioDrama.getTitle());
        // A marquee only scrolls on a single-line TextView that is selected, so these three
        // settings are needed together.
        liveRoomTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        liveRoomTitle.setSingleLine(true);
        liveRoomTitle.setSelected(true);
    }

    @Override
    protected void bindLiveState(TimelineItemResp data) {
        if (data != null) {
            DataHomeVideoContent videoData = data.getVideoResp();
            if (videoData == null) {
                return;
            }
            DataLiveRoomInfo dataLiveRoomInfo = videoData.getRecommendRoomInfo();
            // A recommended room with status 4 takes precedence over a bound drama; with neither,
            // the guide is hidden.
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
