/*
 * Hosts the bottom layer of a live room: a background image, an optional zoomable detail image,
 * the play view, an effects view and a small video panel, stacked in one FrameLayout. bindRoomInfo
 * must run first, because it stores the room view, presenter access, room data and image base url
 * that the other methods read. Backgrounds flow through setBgImg or showBgImage into the shared
 * image loader. Detail images flow through setDisplayImg, and in video mode through
 * sendDisplayImgMessage, into displayImage. reset, refresh and the remove methods tear down or
 * reload these layers.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.imagepreview.view.ZoomImageView;
import com.solrino.room.R;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.jalraro.LiveEffectsView;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.network.data.DataUIContent;

import java.io.File;

import app.log.AppLogger;
import pl.droidsonroids.gif.GifDrawable;
import account.ServiceHub;

public class LiveRoomLevelOneContainer extends FrameLayout {
    private static final String TAG = "LiveRoomLevelOneContain";
    private LiveRoomView liveRoomView;
    private LiveEffectsView mEffectsView;
    private ImageView mBgImageView;
    private ZoomImageView mZoomImageView;
    private View mPlayView;
    private View mExtraView;
    private Context mContext;

    /**
     * Url last passed to showBgImage. setBgImg uses it to skip repeats, and reset and refresh use
     * it to reload the background.
     */
    private String mCurrentBgUrl;
    /**
     * Full url of the detail image now shown, after the base prefix is added. It is null when the
     * detail image is hidden or cleared.
     */
    private String mDisplayImgUrl;
    private LiveRoomSmallVideoContainerView mSmallVideoContainer;
    /**
     * Both margins stay zero until the first addSmallVideoView call fills them.
     */
    private int mHorizontalMargin;
    private int mTopMargin;
    private int mScreenWidth;
    private int mScreenHeight;
    private DataLiveRoomInfo mRoomInfo;
    private boolean mIsVideoMode;
    /**
     * Read from the account service in bindRoomInfo and put in front of detail image paths that do
     * not start with "http".
     */
    private String mImageBaseUrl;

    public LiveRoomLevelOneContainer(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomLevelOneContainer(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomLevelOneContainer(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScreenWidth = DensityUtils.getScreenWidth(context);
        // Height leaves out the status bar, so the resize sizes sent to the image loader match the
        // usable area. For example, 2400 - 80 = 2320 px.
        mScreenHeight = DensityUtils.getScreenHeight(mContext)
                - DensityUtils.getStatusBarHeight(mContext);
        initViews();
    }

    /**
     * Needs liveRoomView, which only bindRoomInfo sets; every caller of getPresenter depends on
     * that order.
     */
    private LiveRoomPresenter getPresenter() {
        return (LiveRoomPresenter) liveRoomView.obtainPresenter();
    }

    public void onRoomHidden() {
        // no implementation
    }

    public void onRoomShown() {
        // no implementation
    }

    private void initEffectsView() {
        if (mEffectsView == null) {
            mEffectsView = new LiveEffectsView(mContext);
        }
    }

    private void initBgImageView() {
        if (mContext == null) {
            return;
        }
        // Full size and center cropped. initViews adds it as the first child, so every later child
        // draws above it.
        mBgImageView = new ImageView(mContext);
        mBgImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    private void initZoomImageView() {
        if (mContext == null) {
            return;
        }
        mZoomImageView = new ZoomImageView(mContext);
        mZoomImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mZoomImageView.setBackgroundColor(Color.TRANSPARENT);
        // Video mode starts with zoom turned off; setDisplayImgZoomable can switch it later.
        if (mIsVideoMode) {
            mZoomImageView.setSupportZoom(false);
        }
    }


    private void initViews() {
        initBgImageView();
        addView(mBgImageView);
    }

    /**
     * 显示背景图片
     */
    private void showBgImage(String url) {
        // An empty url is only logged, so the current image and mCurrentBgUrl stay as they were.
        if (TextUtils.isEmpty(url)) {
            AppLogger.liveInfo(TAG, "showBgImage but url is null");
            return;
        }
        mCurrentBgUrl = url;
        AppLogger.liveInfo(TAG, "showBgImage: " + mCurrentBgUrl);
        // Sized to the usable screen area from the constructor, and forced to a static image when
        // the device reports low memory.
        UxinImageLoader.getInstance().displayWithOptions(mBgImageView, url,
                ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.bg_bro).enableBitmapResult()
                        .enableCircle().setGifSpeed(.5f)
                        .setResizeSizePx(mScreenWidth, mScreenHeight)
                        .setForceStaticImage(DeviceUtils.isMemoryLow()));
    }

    /**
     * 展示详情图
     */
    private void displayImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A relative path such as "a/b.jpg" becomes mImageBaseUrl + "a/b.jpg". The repeat check
        // below runs after this, so a relative form and its absolute form count as the same image.
        if (!url.startsWith("http")) {
            url = mImageBaseUrl + url;
        }
        if (url.equals(getDisplayImgUrl())) {
            return;
        }
        if (mZoomImageView == null) {
            initZoomImageView();
        }
        // Index 1 puts the detail image just above the background at index 0 and below the play
        // view, the effects view and the small video panel added later.
        if (mZoomImageView.getParent() == null) {
            addView(mZoomImageView, 1);
        }
        mZoomImageView.setVisibility(VISIBLE);
        mDisplayImgUrl = url;
        AppLogger.liveInfo(TAG,
                "displayUrl: " + mDisplayImgUrl + "/ mScreenWidth/"
                        + mScreenWidth + "/mScreenHeight /" + mScreenHeight);
        UxinImageLoader.getInstance().displayWithOptions(mZoomImageView, url,
                ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.bg_bro).enableBitmapResult()
                        .enableCircle().enableRawResource().enableCertPin()
                        .setResizeSizePx(mScreenWidth, mScreenHeight)
                        .setForceStaticImage(DeviceUtils.isMemoryLow()).setListener(
                        new ImageLoadListener() {

                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                if (e != null) {
                                    AppLogger.liveError(e.getMessage());
                                }
                                return super.onLoadFailed(e);
                            }

                            @Override
                            public boolean onResourceReady(Object resource) {
                                // A result that arrives after the room is destroyed, or after
                                // reset has set the field to null, is dropped instead of drawn.
                                if (liveRoomView != null && !liveRoomView.isDestoryed() && mZoomImageView != null) {
                                    if (resource instanceof Drawable) {
                                        mZoomImageView.setImageDrawable((Drawable) resource);
                                    } else if (resource instanceof File) {
                                        // gif
                                        try {
                                            GifDrawable gifDrawable = new GifDrawable((File) resource);
                                            gifDrawable.setLoopCount(65530);
                                            gifDrawable.setSpeed(0.5f);
                                            mZoomImageView.setImageDrawable(gifDrawable);
                                        } catch (Exception e) {
                                            AppLogger.liveError(e.getMessage());
                                        }
                                    } else if (resource instanceof Bitmap) {
                                        mZoomImageView.setImageBitmap((Bitmap) resource);
                                    }
                                }

                                // The parent listener's result is returned in every branch,
                                // whether or not the image was applied.
                                return super.onResourceReady(resource);
                            }
                        }));
    }

    public void adjustWidth(boolean isFullScreen) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // In full screen, VR video rooms take the content height as their width, while other rooms
        // take the content width.
        boolean isVRVideoRoomType = mRoomInfo != null && mRoomInfo.isVideoRoomType();

        ViewGroup.LayoutParams lp = getLayoutParams();
        int width;
        if (isFullScreen) {
            if (isVRVideoRoomType) {
                width = DialogSizeUtils.getContentHeight(context);
            } else {
                width = DialogSizeUtils.getContentWidth(context);
            }


        } else {
            width = DensityUtils.getScreenWidth(getContext());
        }
        // Sizes change only when the parent is a RelativeLayout. The play view copies the new
        // width, and a visible detail image recomputes its display matrix to fit it.
        if (lp instanceof RelativeLayout.LayoutParams) {
            lp.width = width;
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_HORIZONTAL);
            setLayoutParams(lp);
            if (mPlayView != null && null != mPlayView.getLayoutParams()) {
                ViewGroup.LayoutParams playParams = mPlayView.getLayoutParams();
                playParams.width = width;
                mPlayView.setLayoutParams(playParams);
            }
            if (mZoomImageView != null && mZoomImageView.getVisibility() == VISIBLE) {
                mZoomImageView.updateDisplayMatrix();
            }
        } else {
            AppLogger.liveInfo(TAG, "level one container parent not RelativeLayout");
        }
    }

    public void addSmallVideoView(View videoView) {
        if (mContext == null) {
            return;
        }

        // Margins are worked out once, as 10 dp on each side and 110 dp at the top, and are reused
        // by later calls.
        if (mHorizontalMargin == 0 || mTopMargin == 0) {
            mHorizontalMargin = DensityUtils.dip2px(mContext, 10);
            mTopMargin = DensityUtils.dip2px(mContext, 110);
        }

        mSmallVideoContainer = new LiveRoomSmallVideoContainerView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mTopMargin;
        layoutParams.leftMargin = layoutParams.rightMargin = mHorizontalMargin;
        mSmallVideoContainer.setVideoView(videoView);
        addView(mSmallVideoContainer, layoutParams);
    }

    public void setPlayView(View view) {
        addPlayView(view, 0, 0);
    }

    public void addPlayView(View view, int videoWidth, int videoHeight) {
        // The same view already attached here is left alone, so a repeat call does not reset its
        // layout.
        if (mPlayView == view && view.getParent() == this) {
            return;
        }
        mPlayView = view;
        // Any view that is not a LivePlayRenderView becomes the extra view. The previous extra
        // view is detached first, so removeExtraView can later take this one out.
        if (!(mPlayView instanceof LivePlayRenderView)) {
            removeExtraView();
            mExtraView = view;
        }
        // A view may have only one parent, so it is detached from its old parent before addView.
        if (mPlayView.getParent() != null) {
            ((ViewGroup) mPlayView.getParent()).removeView(mPlayView);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The view is sized to cover the container with the video ratio kept. For a 1080x1920
        // container and a 1280x720 video: long side 1920, short side 1080, ratio 1.78, tmpWidth
        // 3413 ≥ 1080, so the layout is 3413 wide and 1920 tall, centered.
        if (videoHeight > 0 && videoWidth > 0) {
            int minWidth = getWidth();
            int minHeight = getHeight();
            if (minHeight >= minWidth) {
                int temp = minHeight;
                minHeight = minWidth;
                minWidth = temp;
            }

            float videoRatio = videoWidth * 1f / videoHeight;

            int tmpWidth = (int) (minWidth * videoRatio);
            if (tmpWidth < minHeight) {
                minWidth = (int) (minHeight / videoRatio);
            } else {
                minHeight = tmpWidth;
            }

            lp.width = minHeight;
            lp.height = minWidth;
            lp.gravity = Gravity.CENTER;
        }

        // Without a video size the view fills the container. It is added last, so it draws above
        // the background and the detail image.
        mPlayView.setLayoutParams(lp);
        addView(mPlayView);
        liveRoomView.removeLevelTwoMask();

    }

    /**
     * 绑定直播间数据
     *
     * @param roomCallback       直播间view
     * @param isVideoMode        是否是视频模式
     * @param mDataLiveRoomInfo  直播间数据
     * @param hasZoomBg          是否需要展示背景详情
     */
    public void bindRoomInfo(final LiveRoomView roomCallback, boolean isVideoMode,
                             DataLiveRoomInfo mDataLiveRoomInfo, boolean hasZoomBg) {
        // Must run before setBgImg, addPlayView, hideDisplayImg or the send methods, which all
        // read liveRoomView or the presenter through it.
        this.liveRoomView = roomCallback;
        mIsVideoMode = isVideoMode;
        this.mRoomInfo = mDataLiveRoomInfo;
        mImageBaseUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
        // Without a zoom background, the url goes through setBgImg, which needs the presenter's
        // room info and can broadcast the change. With one, the url is only shown locally.
        if (!hasZoomBg) {
            setBgImg(mDataLiveRoomInfo.getDefaultBackgroundPicUrl());
        } else {
            showBgImage(mDataLiveRoomInfo.getDefaultBackgroundPicUrl());
        }
        if (mIsVideoMode) {
            // Video mode restores the effect id last saved under this preference key, or a random
            // effect id if none was saved.
            int lastEffectId = (int) SpUtils
                    .get(getContext(), "last_select_live_effect_id",
                            LiveEffectsView.getRandomEffect());
            setBgEffect(lastEffectId);
        }
    }


    /**
     * @return 获取当前展示的背景图url
     */
    public String getCurrentBgUrl() {
        return mCurrentBgUrl;
    }

    /**
     * @return 当前特效id
     */
    public int getCurrentEffectId() {
        // Returns 0 while no effects view exists.
        return mEffectsView != null ? mEffectsView.getEffectId() : 0;
    }

    /**
     * @return 返回当前展示的详情图url
     */
    public String getDisplayImgUrl() {
        return mDisplayImgUrl;
    }

    /**
     * 隐藏显示的详情图
     */
    public void hideDisplayImg() {
        if (mZoomImageView != null) {
            mZoomImageView.setVisibility(GONE);
            // Clearing the url lets displayImage show the same image again later instead of
            // skipping it.
            mDisplayImgUrl = null;
            if (mIsVideoMode) {
                liveRoomView.resetLevelTwoLayout();
            }
        }
    }

    public void removeExtraView() {
        if (mExtraView != null && mExtraView.getParent() != null) {
            ((ViewGroup) mExtraView.getParent()).removeView(mExtraView);
            // The field is cleared only when the view had a parent.
            mExtraView = null;
        }
    }

    public void removeSmallVideoView() {
        if (mSmallVideoContainer != null && mSmallVideoContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSmallVideoContainer.getParent()).removeView(mSmallVideoContainer);
            mSmallVideoContainer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The effects view is dropped here. setBgEffect with a positive id builds a new one.
        if (mEffectsView != null) {
            removeView(mEffectsView);
            mEffectsView = null;
        }

        if (mBgImageView != null) {
            mBgImageView.setImageDrawable(null);
        }

        if (mZoomImageView != null) {
            mZoomImageView.setImageDrawable(null);
        }

    }

    public void removePlayView() {
        if (mPlayView != null && mPlayView.getParent() != null) {
            ((ViewGroup) mPlayView.getParent()).removeView(mPlayView);
            mPlayView = null;
        }

        if (liveRoomView != null) {
            liveRoomView.hideGiftBar();
        }
    }

    public void clearBgUrls() {
        mCurrentBgUrl = null;
        mDisplayImgUrl = null;
    }

    /**
     * 释放所有视图，视频直播间重新显示背景
     */
    public void reset() {
        // The url is saved before clearBgUrls wipes it, so the background can be loaded again
        // below.
        String bgUrl = getCurrentBgUrl();
        clearBgUrls();
        removeView(mZoomImageView);
        removePlayView();
        mZoomImageView = null;

        // Only VR and phone video rooms rebuild. All children are removed, a new background view
        // is created and the saved url is shown again. Other rooms keep their background and
        // effects.
        if (mRoomInfo.isVRVideoRoomType() || mRoomInfo.isPhoneVideoRoomType()) {
            float alpha;
            // The new alpha always differs from the current one: 1.0 becomes 0.99, and any value
            // below 1.0 becomes 1.0.
            if (getAlpha() < 1.0f) {
                alpha = 1.0f;
            } else {
                alpha = 0.99f;
            }
            setAlpha(alpha);
            removeAllViews();
            initViews();
            showBgImage(bgUrl);
        }
    }

    public void setBgEffect(int effectId) {
        // On low memory no effects view is created and the current effect stays unchanged.
        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        // A new view is built only for a positive id. Id 0 with no view does nothing, and id 0
        // with an existing view is passed on to it.
        if (mEffectsView == null && effectId > 0) {
            initEffectsView();
            addView(mEffectsView);
        }
        if (mEffectsView != null) {
            mEffectsView.setEffect(effectId);
        }
    }


    /**
     * 设置背景图，视频直播间需发送消息通知
     *
     * @param imgUrl 背景url
     */
    public void setBgImg(String imgUrl) {
        // Returns when the presenter has no room info, before even the empty url case.
        DataLiveRoomInfo liveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (liveRoomInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            // An empty url shows the bundled default drawable but leaves mCurrentBgUrl unchanged.
            mBgImageView.setImageResource(R.drawable.bg_bro);
            return;
        }

        if (imgUrl.equals(getCurrentBgUrl())) {
            return;
        }
        // Non-VR video rooms broadcast the url before showing it. VR rooms and non-video rooms
        // show it only locally.
        if (mIsVideoMode && !liveRoomInfo.isVRVideoRoomType()) {
            //视频直播间切换背景需要通知大家
            sendBgImgMessage(imgUrl);
        }
        showBgImage(imgUrl);
    }

    /**
     * 设置查看详情的图片
     *
     * @param url 详情图url
     */
    public void setDisplayImg(String url) {
        // Requests are ignored unless RoomFragment.isLiving is true and the url is not empty.
        if (RoomFragment.isLiving && mContext != null && !TextUtils.isEmpty(url)) {
            AppLogger.liveInfo(TAG, "levelOne-setDisplayImg:" + url);
            if (mIsVideoMode) {
                sendDisplayImgMessage(url);
            } else {
                //本地显示
                displayImage(url);
            }
        }
    }

    /**
     * 是否支持详情图放大缩小
     *
     * @param isZoomable 是否可缩放
     */
    public void setDisplayImgZoomable(boolean isZoomable) {
        if (mZoomImageView == null) {
            return;
        }
        if (isZoomable) {
            mZoomImageView.setSupportZoom(true);
        } else {
            // Turning zoom off also returns the image to its default scale.
            mZoomImageView.setSupportZoom(false);
            mZoomImageView.resetZoom();
        }

    }

    /**
     * 通知对方背景发生变化
     *
     * @param imgUrl 背景url
     */
    public void sendBgImgMessage(String imgUrl) {
        // A missing room info sends room id 0.
        long roomId = mRoomInfo == null ? 0 : mRoomInfo.getRoomId();
        String customContent = LiveChatFactory.imageMessage(imgUrl, roomId);
        getPresenter().sendCustomMessage(1, customContent);
    }

    /**
     * 通知对方图片消息
     *
     * @param url 被展示的图片
     */
    public void sendDisplayImgMessage(String url) {
        //优先显示本地详情图
        displayImage(url);
        //发送给房间内的其他用户
        DataUIContent pkData = liveRoomView.getUIContent();
        long roomId = mRoomInfo == null ? 0 : mRoomInfo.getRoomId();
        String displayImgMsg = LiveChatFactory.buildImageMessage(url, roomId, pkData);
        getPresenter().sendImMessageByService(300, displayImgMsg);
        // With anyone on mic, the mic and picture record is written; otherwise the plain image
        // record is written with the url.
        if (getPresenter().getCurrentOnMicBeans() != null && getPresenter().getCurrentOnMicBeans().size() > 0) {
            getPresenter().writeMicAndPicMsg(pkData);
        } else {
            getPresenter().writeImageMsg(url, pkData);
        }


    }

    public void setRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        this.mRoomInfo = dataLiveRoomInfo;
    }

    /** Loads the background and the shown detail image again. */
    public void refresh() {
        showBgImage(mCurrentBgUrl);
        String displayUrl = mDisplayImgUrl;
        if (!TextUtils.isEmpty(displayUrl)) {
            // displayImage skips the url already shown.
            mDisplayImgUrl = null;
            displayImage(displayUrl);
        }
    }
}
