/*
 * Provides the bottom layer of a playback room: a full-screen background image, an effects
 * animation that is left out on low-memory devices, an optional display image and the video
 * content view. Drawing order follows child order: the background is at index 0, the display image
 * is inserted at index 1, and the content view is appended last so it draws above them.
 * bindRoomData supplies the room info that updateLayoutWidth reads to pick a width for video
 * rooms.
 */
package com.solrino.room.playback.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.room.R;
import com.solrino.room.jalraro.LiveEffectsView;
import com.solrino.room.manager.LocalBgLoader;
import com.solrino.room.playback.PlaybackView;

import app.log.AppLogger;

public class PlayBackLevelOneContainer extends FrameLayout {
    private static final String TAG = "PlayBackLevelOneContainer";
    private PlaybackView playbackContext;
    private View contentView;
    private View unusedView;
    private ImageView bgImageView;
    private ImageView displayImageView;
    private LiveEffectsView effectsView;
    private DataLiveRoomInfo roomInfo;
    private Context context;
    /**
     * Records the last value given to setBgImg, including null or empty, and is not changed by
     * setLocalBg.
     */
    private String currentBgUrl;
    private String displayImgUrl;

    public PlayBackLevelOneContainer(@NonNull Context context) {
        this(context, null);
    }

    public PlayBackLevelOneContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayBackLevelOneContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBgView();
        addView(bgImageView);
        // On low-memory devices no effects view is ever created, so setEffect does nothing there.
        if (!DeviceUtils.isMemoryLow()) {
            initEffectsView();
            addView(effectsView);
        }
    }

    private void initEffectsView() {
        if (effectsView == null) {
            effectsView = new LiveEffectsView(context);
        }
    }

    private void initBgView() {
        if (null == context) {
            return;
        }
        bgImageView = new ImageView(context);
        bgImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bgImageView.setImageResource(R.drawable.bg_bro);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private void initDisplayView() {
        if (null == context) {
            return;
        }
        displayImageView = new ImageView(context);
        displayImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        displayImageView.setImageResource(R.drawable.bg_bro);
    }

    /**
     * The display image is inserted at index 1, just above the background and below views added
     * later. Images are forced static only on low-memory devices.
     */
    private void showDisplayImg(String url) {
        if (null == displayImageView) {
            initDisplayView();
        }
        // The display view is added once; later calls only change its URL, visibility and image.
        if (displayImageView.getParent() == null) {
            addView(displayImageView, 1);
        }
        displayImgUrl = url;
        displayImageView.setVisibility(VISIBLE);
        LocalImageSecurity.displayImage(displayImageView, displayImgUrl, ImageLoadOptions.create()
                .setForceStaticImage(DeviceUtils.isMemoryLow()).setResizeSizePx(DensityUtils.getScreenWidth(getContext()),
                        DensityUtils.getScreenHeight(getContext())));
    }

    /**
     * Returns early when this exact view is already a child, and replaces a different earlier
     * content view. With positive dimensions it scales the content to cover the screen, keeping
     * the aspect ratio and centering it. For example, 720x1280 on a 1080x2340 screen gives scale
     * 0.5625 and width 1316, which is at least 1080, so the height stays 2340. A taller 540x1400
     * gives width 902, which is under 1080, so the width becomes 1080 and the height 2800. A zero
     * or negative dimension leaves MATCH_PARENT.
     */
    public void setContentView(View contentView, int width, int height) {
        if (this.contentView == contentView && this.contentView.getParent() == this) return;
        if (this.contentView != null && this.contentView != contentView && this.contentView.getParent() == this) {
            removeView(this.contentView);
        }
        this.contentView = contentView;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (height > 0 && width > 0) {
            int parentWidth = DensityUtils.getScreenWidth(getContext());
            int parentHeight = DensityUtils.getScreenHeight(getContext());
            float scale = width * 1.0f / height;
            lp.width = (int) (parentHeight * scale);
            if (lp.width < parentWidth) {
                lp.width = parentWidth;
                lp.height = (int) (lp.width / scale);
            } else {
                lp.height = parentHeight;
            }
            lp.gravity = Gravity.CENTER;
        }
        this.contentView.setLayoutParams(lp);
        // Detaching from any other parent first avoids the exception addView throws for a view
        // that already has a parent.
        if (this.contentView.getParent() != null) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        addView(this.contentView);
    }

    public void hideDisplayImg() {
        if (displayImageView != null) {
            displayImageView.setVisibility(GONE);
            displayImgUrl = null;
        }
    }

    public void bindRoomData(PlaybackView context, DataLiveRoomInfo roomInfo) {
        this.playbackContext = context;
        this.roomInfo = roomInfo;
    }

    /**
     * In v2Space mode, video rooms take the dialog content height and other rooms the content
     * width; otherwise the screen width is used. Changes apply only when this container sits in a
     * RelativeLayout, and the content view's width is then overwritten too, replacing the
     * aspect-fit width from setContentView.
     */
    public void updateLayoutWidth(boolean v2Space) {
        Context context = getContext();
        if (context == null) return;
        boolean isVideo = roomInfo != null && roomInfo.isVideoRoomType();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int value;
        if (v2Space) {
            value = isVideo ? DialogSizeUtils.getContentHeight(context) : DialogSizeUtils.getContentWidth(context);
        } else {
            value = DensityUtils.getScreenWidth(getContext());
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            layoutParams.width = value;
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
            setLayoutParams(layoutParams);
            if (contentView != null && contentView.getLayoutParams() != null) {
                ViewGroup.LayoutParams contentViewLayoutParams = contentView.getLayoutParams();
                contentViewLayoutParams.width = value;
                contentView.setLayoutParams(contentViewLayoutParams);
            }
        } else {
            AppLogger.liveInfo(TAG, "level one container parent not RelativeLayout");
        }
    }

    public String getCurrentBgUrl() {
        return currentBgUrl;
    }

    public String getDisplayImgUrl() {
        return displayImgUrl;
    }

    /**
     * Null or empty shows the default drawable, and the same drawable serves as placeholder and
     * error image for a remote load.
     */
    public void setBgImg(String bgUrl) {
        currentBgUrl = bgUrl;
        if (TextUtils.isEmpty(bgUrl)) {
            bgImageView.setImageResource(R.drawable.bg_bro);
            return;
        }

        UxinImageLoader.getInstance().displayWithOptions(bgImageView, bgUrl,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                        .setResizeSizePx(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()))
                        .setForceStaticImage(DeviceUtils.isMemoryLow()));
    }

    /**
     * Null or empty hides the display image and clears displayImgUrl; otherwise showDisplayImg
     * creates it on first use.
     */
    public void setDisplayImg(String displayImg) {
        if (null == context) {
            return;
        }
        if (TextUtils.isEmpty(displayImg)) {
            hideDisplayImg();
            return;
        }
        showDisplayImg(displayImg);
    }

    /**
     * 根据效果ID加载动画
     *
     * @param nEffectHost 效果ID
     */
    public void setEffect(int nEffectHost) {
        if (effectsView != null) {
            effectsView.setEffect(nEffectHost);
        }
    }

    /**
     * An empty path shows the default drawable; otherwise LocalBgLoader loads the file into the
     * background view.
     */
    public void setLocalBg(boolean isShieldUseLocalBg, DataLiveRoomInfo liveRoomInfo, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            bgImageView.setImageResource(R.drawable.bg_bro);
            return;
        }
        LocalBgLoader.load(isShieldUseLocalBg, liveRoomInfo, bgImageView, filePath);
    }
}
