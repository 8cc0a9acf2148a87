/*
 * Variant of the live card for a room whose live has not started. It inflates a preview layout
 * into the same inherited fields and shows a preview icon. A corner text shows the start time
 * formatted by TimeUtils.formatTodayTomorrow, and a 130 dp cover shows the background picture or
 * this class's own fallback URL. It never starts the live animation, so the inherited release()
 * finds nothing to stop.
 */
package com.solrino.im.chat.share;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.R;
import com.solrino.unitydata.DynamicModel;
import app.time.TimeUtils;

public class PreLiveShareItem extends LiveShareItem {
    private View bottomBg;
    /**
     * Kept separately because the parent's fallbackUrl is private; setFallbackUrl() below stores
     * the URL here instead.
     */
    private String preliveFallbackUrl;

    @Override
    public void createView(ViewGroup parent) {
        // Same field setup as the parent, plus the bottom background view. The parent's createView
        // is not called.
        context = parent.getContext();
        View shareItem = LayoutInflater.from(context).inflate(R.layout.chat_type_prelive, parent, true);
        bottomBg = shareItem.findViewById(R.id.iv_bottom_bg);
        coverImage = shareItem.findViewById(R.id.iv_msg_cover);
        iconCover = shareItem.findViewById(R.id.iv_icon_cover);
        iconCover.setVisibility(View.VISIBLE);
        cornerText = shareItem.findViewById(R.id.tv_msg_corner);
    }


    @Override
    public void bindData(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataLiveRoomInfo) {
            DataLiveRoomInfo dataLiveRoomInfo = (DataLiveRoomInfo) dynamicModel;
            if (dataLiveRoomInfo != null) {
                iconCover.setImageResource(R.drawable.icon_feed_card_live_foreshow);
                bottomBg.setVisibility(View.VISIBLE);
                cornerText.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.base_icon_chat_share_voice);
                // These bounds shift the icon 3 px up and left and make it 3 px smaller: a 30 px
                // icon spans -3 to 24, so it is 27 px wide.
                drawable.setBounds(-3, -3,
                        drawable.getMinimumWidth() - 6,
                        drawable.getMinimumHeight() - 6);
                cornerText.setCompoundDrawables(drawable, null, null, null);
                cornerText.setText(String.format(context.getString(R.string.chat_share_prelive_tip),
                        TimeUtils.formatTodayTomorrow(context, dataLiveRoomInfo.getLiveStartTime())));

                int height = DensityUtils.dip2px(context, 130.0F);
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                coverImage.setLayoutParams(layoutParams);
                // Tries the background picture first, then the fallback URL; with neither, nothing
                // is loaded.
                if (dataLiveRoomInfo.getBackPic() != null) {
                    UxinImageLoader.getInstance().displayWithOptions(coverImage,
                            dataLiveRoomInfo.getBackPic(), ImageLoadOptions.create()
                                    .setResizeHeightDp(130));
                } else if (preliveFallbackUrl != null) {
                    UxinImageLoader.getInstance().displayWithOptions(coverImage,
                            preliveFallbackUrl, ImageLoadOptions.create()
                                    .setResizeHeightDp(130));
                }
            }
        }
    }

    @Override
    public void setFallbackUrl(String url) {
        preliveFallbackUrl = url;
    }
}
