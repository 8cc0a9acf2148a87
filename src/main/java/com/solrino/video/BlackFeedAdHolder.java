/*
 * Binds an advertising item in the black video feed. It fills the title, author, likes, comments
 * and video from the item's ad data, sets the call-to-action button's label and style from the
 * ad's link type and whether its link is downloading, and forwards button, mask and title taps to
 * a BlackAdvListener. bindAdInfo installs a playback callback that reports two progress thresholds
 * and each completion to the same listener. On the second completion of a type 2 or 7 ad whose
 * link is not downloading, the callback shows the end mask instead of replaying. showMask and
 * resetControlsVisibility switch between the mask and the normal controls, and clicks do nothing
 * while no listener is set.
 */
package com.solrino.video;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ui.click.DebouncedClickListener;
import com.solrino.basemodule.manage.ApkDownLoadManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.ui.span.CenteredImageSpan;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.blackplayer.BlackAdvListener;
import com.solrino.video.blackplayer.BlackFeedVideoPlayerView;
import com.solrino.video.blackplayer.PlaybackProgressListener;
import com.solrino.video.util.ScreenSwitchUtils;

public class BlackFeedAdHolder extends BaseBlackFeedHolder {

    // 遮罩层布局
    private View maskLayout;
    /**
     * Action button on the end mask; updateAdButton gives it the same detail or download label as
     * adDetailText.
     */
    private TextView maskButton;
    /**
     * Tapping this text hides the mask and restarts playback, the same as tapping the mask layout
     * itself.
     */
    private TextView maskPlayBackText;

    // 跳转按钮
    private View adDetailButton;
    /**
     * Label inside adDetailButton; its text, color and trailing icon change between the normal,
     * download and downloading styles.
     */
    private TextView adDetailText;

    // 监听器
    private BlackAdvListener listener;

    /**
     * 第一次上报广告三方的进度
     */
    private int firstProgressThreshold = 10;
    /**
     * 第二次上报广告三方的进度
     */
    private int secondProgressThreshold = 3000;

    /**
     * 用于检测下载进度的阈值,达到该值若未进行下载,则更换为下载状态.
     */
    private int downloadCheckThreshold = 3000;

    /**
     * Relies on the base constructor having already set videoPlayer and containerLayout, since
     * containerLayout is handed to the player as its external control view here.
     */
    public BlackFeedAdHolder(View view, String sourcePageId, ScreenSwitchUtils screenSwitchUtils,
            boolean showLikeAnimation, boolean container, int mengCid) {
        super(view, sourcePageId, screenSwitchUtils, showLikeAnimation, container, mengCid);

        maskLayout = view.findViewById(R.id.mask_ll);
        maskButton = view.findViewById(R.id.mask_btn);
        maskPlayBackText = view.findViewById(R.id.mask_play_back_tv);
        videoPlayer.setExternalControlView(containerLayout);
        adDetailButton = view.findViewById(R.id.ad_detail_btn);
        adDetailText = view.findViewById(R.id.ad_detail_tv);
    }

    @Override
    protected boolean shouldShowTag() {
        return false;
    }

    @Override
    public void bindItem(TimelineItemResp resp, int position) {
        // Rows with no video or no ad info are left unbound, so a recycled view keeps whatever it
        // showed before.
        if (resp == null || resp.getVideoResp() == null || resp.getVideoResp().getAdvInfoResp() == null) {
            return;
        }

        // Hides any end mask left over from a previous binding before the new data is applied.
        resetControlsVisibility();

        DataHomeVideoContent homeVideoContent = resp.getVideoResp();
        DataAdv adv = homeVideoContent.getAdvInfoResp();

        // The playback callback is not installed here; bindAdInfo does that separately.
        bindVideoPlayer(position, homeVideoContent);
        bindIntroduce(adv);
        bindAuthor(homeVideoContent.getUserResp(), homeVideoContent.getRecommendUserInfoList());
        bindLikeState(homeVideoContent);
        bindComments(homeVideoContent);
        bindClicks(resp, position, homeVideoContent);
        bindPlayLetButton(homeVideoContent);
        updateAdButton(adv);
        bindVideo(resp.getVideoResp(), resp.getRecommendSource());
    }

    @Override
    protected void bindClicks(TimelineItemResp resp, int position, DataHomeVideoContent videoContent) {
        // Returns without installing listeners when there is no ad, so the views keep their
        // previous listeners.
        if (videoContent == null || videoContent.getAdvInfoResp() == null) {
            return;
        }

        // Ad-specific buttons are wired first, then the shared video actions from the base holder.
        bindClickListeners(position, videoContent.getAdvInfoResp());
        bindVideoActions(resp, position, videoContent);
    }

    /**
     * 更新广告按钮状态
     */
    private void updateAdButton(DataAdv adv) {
        // Link types 2 and 7 show the button with the detail or download label. Either type then
        // gets the downloading style if ApkDownLoadManager reports the encoded link as in
        // progress, and the grey normal style otherwise. Type 6 hides the button, and any other
        // type leaves its visibility unchanged.
        int linkType = adv.getLinkType();
        if (linkType == 2 || linkType == 7) {
            adDetailButton.setVisibility(View.VISIBLE);

            if (linkType == 2) {
                adDetailText.setText(R.string.video_black_feed_ad_detail);
                maskButton.setText(R.string.video_black_feed_ad_detail);
            }

            if (linkType == 7) {
                adDetailText.setText(R.string.video_black_feed_ad_download);
                maskButton.setText(R.string.video_black_feed_ad_download);
            }

            String encodelink = adv.getEncodelink();
            if (ApkDownLoadManager.getInstance().isDownloading(encodelink)) {
                showDownloadingState();
            } else {
                setNormalStyle();
            }
        } else if (linkType == 6) {
            adDetailButton.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定各种点击事件
     */
    private void bindClickListeners(final int position, final DataAdv adv) {
        // 广告详情按钮点击事件
        adDetailButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Type 7 goes to onAdvSkip and type 2 to onAdvShow; other types do nothing.
                if (listener != null) {
                    if (adv.getLinkType() == 7) {
                        listener.onAdvSkip(position, adv);
                    } else if (adv.getLinkType() == 2) {
                        listener.onAdvShow(position, adv);
                    }
                }
            }
        });

        // 遮罩按钮点击事件
        maskButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    // For type 7 the mask is hidden first. If the APK for the link is already
                    // downloaded the video is paused, otherwise playback restarts, and in both
                    // cases onAdvSkip follows.
                    if (adv.getLinkType() == 7) {
                        resetControlsVisibility();

                        if (ApkDownLoadManager.getInstance().isDownloaded(adv.getEncodelink())) {
                            videoPlayer.onVideoPause();
                        } else {
                            videoPlayer.startPlayLogic2("BlackFeedAdHolder 没有apk文件");
                        }
                        listener.onAdvSkip(position, adv);
                    } else if (adv.getLinkType() == 2) {
                        // For type 2 the mask is hidden and the video paused before the listener
                        // is asked to show the ad.
                        resetControlsVisibility();
                        videoPlayer.onVideoPause();

                        listener.onAdvShow(position, adv);
                    }
                }
            }
        });

        // 遮罩层点击事件
        DebouncedClickListener onClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Shared by the mask background and its replay text: hide the mask and start
                // playback again.
                resetControlsVisibility();
                videoPlayer.startPlayLogic2("BlackFeedAdHolder onNoDoubleClick");
            }
        };

        maskLayout.setOnClickListener(onClickListener);
        maskPlayBackText.setOnClickListener(onClickListener);

        // 广告点击事件
        DebouncedClickListener adClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener == null) {
                    return;
                }

                // Taps on the author name or the title only open type 2 ads; type 7 is reached
                // through the two buttons.
                if (adv.getLinkType() == 2) {
                    listener.onAdvShow(position, adv);
                }
            }
        };

        authorNickname.setOnClickListener(adClickListener);
        titleText.setOnClickListener(adClickListener);
    }

    /**
     * 绑定广告介绍,详情类广告在标题末尾追加图标
     */
    private void bindIntroduce(DataAdv dataAdv) {
        // An empty introduce hides the title view entirely.
        String introduce = dataAdv.getIntroduce();
        if (TextUtils.isEmpty(introduce)) {
            titleText.setVisibility(View.GONE);
            return;
        }
        titleText.setVisibility(View.VISIBLE);

        // Type 2 titles get a trailing icon span; other types show the plain text.
        if (dataAdv.getLinkType() == 2) {
            Drawable detailDrawable = context.getResources().getDrawable(R.drawable.video_icon_video_advertising_details);
            // The icon is sized 40 by 16 dp, converted to pixels for this context.
            detailDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 16));
            CenteredImageSpan imageSpan = new CenteredImageSpan(detailDrawable);

            // Two spaces are appended and the span covers only the last one, so one plain space
            // separates the text from the icon. For example, "Buy" becomes "Buy  " of length 5,
            // and the span covers index 4 to 5.
            introduce += "  ";
            SpannableStringBuilder builder = new SpannableStringBuilder(introduce);
            builder.setSpan(imageSpan, introduce.length() - 1,
                    introduce.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(builder);
        } else {
            titleText.setText(introduce);
        }
    }

    /**
     * 设置播放器回调
     */
    private void setPlayerCallback(final int position, final DataAdv adv) {
        // Each call builds a fresh callback whose flags and completion count start from zero.
        if (adv == null) {
            return;
        }

        videoPlayer.setVideoPlayerCallBack(new PlaybackProgressListener() {
            // Counts completions seen by this callback and is never reset, so only the second
            // completion can reach showMask.
            private int completeCount = 0;
            // 第一次上报广告三方的进度
            private boolean firstProgressThresholdFlag = false;
            // 第二次上报广告三方的进度
            private boolean secondProgressThresholdFlag = false;
            // 是否进行过下载进度检查
            private boolean downloadCheckThresholdFlag = false;

            @Override
            public void onTrackResume(Object... objects) {
                if (listener != null) {
                    listener.onAdvResume();
                }
            }

            @Override
            public void onProgress(BlackFeedVideoPlayerView videoPlayer, int currentTime, int duration) {
                // 三方上报
                if (currentTime >= firstProgressThreshold && !firstProgressThresholdFlag) {
                    // Once currentTime reaches firstProgressThreshold (10), the first third-party
                    // report goes out as onAdvClick; the flag limits it to one call per
                    // playthrough.
                    listener.onAdvClick(position, adv);
                    firstProgressThresholdFlag = true;
                }

                if (currentTime >= secondProgressThreshold && !secondProgressThresholdFlag) {
                    // At secondProgressThreshold (3000), onAdvComplete is reported once per
                    // playthrough.
                    listener.onAdvComplete(position, adv);
                    secondProgressThresholdFlag = true;
                }

                // 下载检查
                if (currentTime >= downloadCheckThreshold && !downloadCheckThresholdFlag
                        && !ApkDownLoadManager.getInstance().isDownloading(adv.getEncodelink())) {
                    // From downloadCheckThreshold (3000) on, each progress update while the link
                    // is not downloading applies the pink download style.
                    setDownloadStyle();
                }
            }

            @Override
            public void onTrackComplete(Object... objects) {
                // The base handling runs first, then the listener is told that the ad paused.
                super.onTrackComplete(objects);

                if (listener != null) {
                    listener.onAdvPause();
                }

                // 播放结束逻辑
                completeCount++;

                // The mask appears only on the second completion, only for type 2 or 7, and not
                // while a type 7 link is downloading. Every other completion restarts playback.
                // For example, a type 2 ad replays after its first completion, shows the mask
                // after its second and replays again after its third.
                boolean isDownloading = adv.getLinkType() == 7
                        && ApkDownLoadManager.getInstance().isDownloading(adv.getEncodelink());

                boolean isAdvLinkType = adv.getLinkType() == 2 || adv.getLinkType() == 7;

                if (!isDownloading && completeCount == 2 && isAdvLinkType) {
                    showMask();
                } else {
                    videoPlayer.startPlayLogic2("BlackFeedAdHolder onAutoComplete");
                }

                // 重置三方上报进度标志
                firstProgressThresholdFlag = false;
                secondProgressThresholdFlag = false;
            }
        });
    }

    /**
     * 设置下载按钮样式（粉色）
     */
    private void setDownloadStyle() {
        // Pink background, white text and the red download icon. The icon gets bounds from its
        // minimum size because setCompoundDrawables draws nothing without bounds.
        adDetailButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn);
        adDetailText.setTextColor(Color.WHITE);
        Drawable drawable = context.getResources().getDrawable(R.drawable.video_icon_video_advertising_download_red);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        adDetailText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置下载按钮样式（灰色）
     */
    private void setNormalStyle() {
        // Transparent background, translucent white text and the plain download icon, with bounds
        // set for the same reason as in setDownloadStyle.
        adDetailButton.setBackgroundResource(R.drawable.video_selector_btn_bg_transparent_sixdp);
        adDetailText.setTextColor(Color.parseColor("#99FFFFFF"));
        Drawable drawable = context.getResources().getDrawable(R.drawable.video_icon_video_advertising_download);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        adDetailText.setCompoundDrawables(null, null, drawable, null);
    }

    // 以下是对外提供的方法

    /**
     * 显示下载按钮
     */
    public void showDownloadText() {
        // Forces the download label and pink style regardless of the ad's link type.
        adDetailText.setText(R.string.video_black_feed_ad_download);
        setDownloadStyle();
    }

    /**
     * 显示下载中状态
     */
    public void showDownloadingState() {
        // Drops the trailing icon and uses the downloading background, label and a dimmer white.
        adDetailButton.setBackgroundResource(R.drawable.video_black_feed_ad_downloading);
        adDetailText.setText(R.string.video_downloading);
        adDetailText.setTextColor(Color.parseColor("#B3FFFFFF"));
        adDetailText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 重置控制层的显示状态
     */
    public void resetControlsVisibility() {
        // Undoes showMask for all views except levelIncrText, which showMask hides and this method
        // leaves as is.
        maskLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        commentButton.setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示遮罩
     */
    public boolean isMaskVisible() {
        // Returns false when the layout has no mask view.
        return maskLayout != null && maskLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 绑定广告数据
     */
    public void bindAdInfo(int position, DataAdv adv) {
        // The only path in this holder that installs the playback callback; it also refreshes the
        // button for the ad.
        if (adv == null) {
            return;
        }

        // 更新按钮显示
        updateAdButton(adv);

        // 设置回调
        setPlayerCallback(position, adv);
    }

    /**
     * 隐藏遮罩并刷新广告按钮状态
     */
    public void showAdOverlay(int position, DataAdv adv) {
        // Unlike updateAdButton, this keeps the current labels and does not hide the button for
        // type 6.
        resetControlsVisibility();

        int linkType = adv.getLinkType();
        if (linkType == 2 || linkType == 7) {
            adDetailButton.setVisibility(View.VISIBLE);
            String encodelink = adv.getEncodelink();
            if (ApkDownLoadManager.getInstance().isDownloading(encodelink)) {
                showDownloadingState();
            } else {
                setNormalStyle();
            }
        }
    }

    public void setListener(BlackAdvListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the control container, comment button, right column and level text so that only the
     * mask shows.
     */
    public void showMask() {
        maskLayout.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        rightContainer.setVisibility(View.GONE);
        levelIncrText.setVisibility(View.GONE);
    }
}
