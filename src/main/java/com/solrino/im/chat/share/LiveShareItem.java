/*
 * Builds the share card for a live room. createView inflates the live layout into the parent.
 * bindData starts the live indicator animation and loads the room's background picture into a 130
 * dp cover, or the fallback URL when there is no picture. The fields are protected so
 * PreLiveShareItem can fill them from its own layout, and release() stops the animation that
 * bindData started.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.R;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

public class LiveShareItem implements ShareItem {
    protected Context context;
    protected ImageView coverImage;
    protected ImageView iconCover;
    protected TextView cornerText;
    /**
     * Set through setFallbackUrl() before bindData(). Used only when the room has no background
     * picture.
     */
    private String fallbackUrl;
    private AnimationDrawable liveAnimation;

    @Override
    public void createView(ViewGroup parent) {
        context = parent.getContext();
        View shareItem = LayoutInflater.from(context).inflate(R.layout.chat_type_live, parent, true);
        coverImage = shareItem.findViewById(R.id.iv_msg_cover);
        iconCover = shareItem.findViewById(R.id.iv_icon_cover);
        iconCover.setVisibility(View.VISIBLE);
        cornerText = shareItem.findViewById(R.id.tv_msg_corner);
    }


    @Override
    public void bindData(DynamicModel dynamicModel) {
        if (dynamicModel instanceof DataLiveRoomInfo) {
            cornerText.setVisibility(View.GONE);
            iconCover.setImageResource(R.drawable.live_anim);
            // Expects the live_anim resource to yield an AnimationDrawable. The reference is kept
            // so release() can stop it.
            liveAnimation = (AnimationDrawable) iconCover.getDrawable();
            if (liveAnimation != null) liveAnimation.start();

            // The cover height is 130 dp in pixels, matching the 130 dp resize passed to the
            // loader below.
            int height = DensityUtils.dip2px(context, 130.0F);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            coverImage.setLayoutParams(layoutParams);
            DataLiveRoomInfo dataLiveRoomInfo = (DataLiveRoomInfo) dynamicModel;
            if (dataLiveRoomInfo.getBackPic() != null) {
                UxinImageLoader.getInstance().displayWithOptions(coverImage,
                        dataLiveRoomInfo.getBackPic(), ImageLoadOptions.create()
                                .setResizeHeightDp(130));
            } else if (fallbackUrl != null) {
                UxinImageLoader.getInstance().displayWithOptions(coverImage,
                        fallbackUrl, ImageLoadOptions.create()
                                .setResizeHeightDp(130));
            }
        }
    }

    @Override
    public int getWidth() {
        // 247 dp in pixels, using the context from createView.
        return DensityUtils.dip2px(context, 247.0F);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public DataTag getTag(DynamicModel model) {
        if (model instanceof DataLiveRoomInfo) {
            List<DataTag> tags = model.getTagList();
            if (tags != null && tags.size() > 0) {
                return tags.get(0);
            }
        }
        return null;
    }

    @Override
    public void setFallbackUrl(String url) {
        fallbackUrl = url;
    }

    @Override
    public void release() {
        // Runs only if bindData started an animation. The reference is then cleared, so a second
        // call does nothing.
        if (liveAnimation != null) {
            if (liveAnimation.isRunning()) {
                liveAnimation.stop();
            }
            liveAnimation = null;
        }
    }
}
