/*
 * Builds the share card for a video post. createView inflates the video layout and precomputes the
 * landscape and portrait cover heights. bindData picks the height by comparing the video's width
 * and height, loads the static cover, then adds an animated cover. A webp goes into the same view
 * as the static image; otherwise a GIF loads into a separate view, which is swapped in once ready.
 * The width and tag lookups serve the host view as they do for the other cards.
 */
package com.solrino.im.chat.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.im.R;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.VideoContentAdapter;

import java.util.List;

public class VideoShareItem implements ShareItem {
    private Context context;
    private ImageView coverImage;
    private ImageView iconCover;
    /**
     * Separate view for the GIF cover. It is shown, and the static cover hidden, only when a GIF
     * finishes loading.
     */
    private ImageView coverGifImage;
    private int portraitHeight;
    private int landscapeHeight;

    @Override
    public void createView(ViewGroup parent) {
        context = parent.getContext();
        View shareItem = LayoutInflater.from(context).inflate(R.layout.chat_type_video, parent, true);
        coverImage = shareItem.findViewById(R.id.iv_msg_cover);
        iconCover = shareItem.findViewById(R.id.iv_icon_cover);
        coverGifImage = shareItem.findViewById(R.id.iv_msg_cover_gif);
        iconCover.setVisibility(View.VISIBLE);
        View cornerText = shareItem.findViewById(R.id.tv_msg_corner);
        cornerText.setVisibility(View.GONE);
        // 178 dp for wider-than-tall videos and 316 dp otherwise, converted to pixels once.
        landscapeHeight = DensityUtils.dip2px(context, 178.0F);
        portraitHeight = DensityUtils.dip2px(context, 316.0F);
    }


    @Override
    public void bindData(DynamicModel dynamicModel) {
        if (dynamicModel instanceof VideoContentAdapter) {
            DataHomeVideoContent dataHomeVideoContent = ((VideoContentAdapter) dynamicModel).getContent();
            if (dynamicModel != null) {
                iconCover.setImageResource(R.drawable.video_click_play_selector);
                // Width greater than height counts as landscape, so a square video such as 720 by
                // 720 takes the portrait height.
                if (dataHomeVideoContent.getWidth() > dataHomeVideoContent.getHeight()) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, landscapeHeight);
                    coverImage.setLayoutParams(layoutParams);
                    // Both views share the same layout params, so the GIF covers exactly the
                    // static image's area.
                    coverGifImage.setLayoutParams(layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portraitHeight);
                    coverImage.setLayoutParams(layoutParams);
                    coverGifImage.setLayoutParams(layoutParams);
                }

                String coverPic = dataHomeVideoContent.getCoverPic();
                if (coverPic != null) {
                    // The static cover is made visible and the GIF view hidden, so the static
                    // image shows until a GIF is ready.
                    coverImage.setVisibility(View.VISIBLE);
                    coverGifImage.setVisibility(View.GONE);
                    UxinImageLoader.getInstance().displayWithOptions(coverImage, coverPic,
                            ImageLoadOptions.create()
                                    .setResizeWidthPx(DensityUtils.getScreenWidth(coverImage.getContext()))
                                    .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4));
                }

                String coverWebp = dataHomeVideoContent.getCoverWebp();
                if (!TextUtils.isEmpty(coverWebp)) {
                    // A non-empty webp is sent as a second request for the same static view, after
                    // the cover picture. No GIF is tried in that case.
                    UxinImageLoader.getInstance().displayWithOptions(coverImage, coverWebp,
                            ImageLoadOptions.create()
                            .setResizeWidthPx(DensityUtils.getScreenWidth(coverImage.getContext()))
                            .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4));
                }else{
                    String coverGif = dataHomeVideoContent.getCoverGif();
                    // A GIF is used only when there is no webp and DensityUtils.isGifUrl accepts the
                    // URL.
                    if (coverGif != null && DensityUtils.isGifUrl(coverGif)) {
                        // The GIF size follows the orientation: 178 by 178 dp for landscape, and
                        // 178 wide by 316 high for portrait.
                        if (dataHomeVideoContent.getWidth() > dataHomeVideoContent.getHeight()) {
                            loadGif(coverGif, R.color.color_f4f4f4, coverGifImage, 178, 178);
                        } else {
                            loadGif(coverGif, R.color.color_f4f4f4, coverGifImage, 178, 316);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sizes are given in dp. The listener swaps the views only on success; on failure the default
     * handling runs and the static cover stays visible.
     */
    private void loadGif(String url, int placeHolder, final ImageView target, int width, int height) {
        UxinImageLoader.getInstance().displayWithOptions(
                target,
                url,
                ImageLoadOptions.create()
                        .setResizeSizeDp(width, height)
                        .setPlaceholderAndErrorDrawable(placeHolder)
                        .setListener(new ImageLoadListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception exception) {
                                return super.onLoadFailed(exception);
                            }

                            @Override
                            public boolean onResourceReady(Object resource) {
                                target.setVisibility(View.VISIBLE);
                                coverImage.setVisibility(View.GONE);
                                return true;
                            }
                        }));
    }

    @Override
    public void setFallbackUrl(String url) {

    }

    @Override
    public int getWidth() {
        // 209 dp in pixels, using the context from createView.
        return DensityUtils.dip2px(context, 209.0F);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public DataTag getTag(DynamicModel model) {
        // Accepts the adapter or the raw video content and returns its first tag, or null.
        if (model instanceof VideoContentAdapter || model instanceof DataHomeVideoContent) {
            List<DataTag> tags = model.getTagList();
            if (tags != null && tags.size() > 0) {
                return tags.get(0);
            }
        }
        return null;
    }

    @Override
    public void release() {

    }
}
