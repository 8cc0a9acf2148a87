/*
 * Captures the current activity as a bitmap, shows it in a full-screen dialog, and offers share
 * buttons that pass a screenshot file path and share metadata to the app's share service. Callers
 * configure the dialog with withContent or withExtendedContent, and optionally setSourceFrom and
 * setQrCodeEnabled, before calling show(). show() captures the screen, animates the preview and
 * buttons in, then has createAndSaveScreenshot write a merged image to screenshotPath on a pool
 * thread. The caller's share type drives getShareUrl, getOwnChannelCode and the Weibo branch.
 * dismiss() plays an exit animation and closes the dialog only when that animation ends.
 */
package com.solrino.basemodule.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.UrlSigner;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.share.DataSinaShareContent;
import com.solrino.data.share.DataVideoShare;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseShareInfo;
import com.solrino.response.ResponseSinaShareContent;
import com.solrino.response.ResponseVideoShare;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.sharedbox.identify.utils.ScreenShotUtils;

import app.config7.UrlConfig;
import app.log.AppLogger;
import app.network.ApiClient;
import account.ServiceHub;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ScreenShotShareDialog extends Dialog {
    private Activity activity;
    private View contentView;
    private ImageView screenshotView;
    private View shareButtons;
    /**
     * File the merged image is written to, set only by withContent or withExtendedContent. Every
     * share button passes this path, not a bitmap, to the share service as the scene parameter.
     */
    private String screenshotPath;
    /**
     * Raw capture shown in the preview; it is recycled only after the dismiss animation has closed
     * the dialog.
     */
    private Bitmap screenshot;
    private long contentId = 0;
    /**
     * Selects the share URL, the channel code and the Weibo branch. Only 0, 8, 12, 17, 20 and 7
     * are handled; any other value gives an empty URL and channel code, and the Weibo button does
     * nothing.
     */
    private int shareType = 0;
    /**
     * Type 12 passes it as the int video argument, and type 17 uses it as the share id in the
     * author path and as the first argument of the chapter URL.
     */
    private long subId = 0L;
    /**
     * Read only by the Weibo branch: type 17 expects a DataNovelDetailWithUserInfo and type 7
     * expects a non-empty String.
     */
    private Object shareTarget;
    private int sourceFrom = 0;
    /**
     * Passed to both capture calls in show(), so it must be set before show() to have any effect.
     */
    private boolean qrCodeEnabled = true;
    private long reservedId = 0L;
    private ScreenShotManager listener;

    public ScreenShotShareDialog(Activity context) {
        this(context, null);
    }

    /**
     * The layout is inflated here rather than in onCreate so that bindClickListeners can find
     * views at once. It also lets show() set the preview bitmap before super.show() triggers
     * onCreate.
     */
    public ScreenShotShareDialog(Activity context, ScreenShotManager listener) {
        super(context, R.style.dialog_no_title_background);
        this.listener = listener;
        activity = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_screen_shot, null);
        bindClickListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding plus MATCH_PARENT makes the layout cover the whole window, so
            // fl_click can serve as a tap-outside area that dismisses the dialog.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            //设置背景遮罩程度
            window.setDimAmount(0.6f);
        }
    }

    /**
     * Caches the preview and button container that both animations move, then wires the buttons.
     * Each listener reads the fields at click time, so configuration made after construction still
     * applies.
     */
    private void bindClickListeners() {
        screenshotView = contentView.findViewById(R.id.iv_screenshot);
        shareButtons = contentView.findViewById(R.id.ll_share_buttons);

        // A no-op listener makes the preview clickable, so a tap on it is consumed there and does
        // not fall through to views behind it.
        contentView.findViewById(R.id.iv_screenshot).setOnClickListener(view -> {
        });

        contentView.findViewById(R.id.fl_click).setOnClickListener(view -> dismiss());

        // share to sina weibo
        contentView.findViewById(R.id.social_share_sb_weibo).setOnClickListener(view -> {
            // For example, an activity whose class is named LiveRoomActivity gives the source path
            // "Android_LiveRoomActivity".
            String sourcePath = "Android_" + activity.getClass().getSimpleName();
            switch (shareType) {
                case 0:
                case 8:
                    // Types 0 and 8 fetch server copy text and then share with code "1", the same
                    // code getOwnChannelCode returns for them. A null response or a response
                    // without data returns silently; only onFailure2 shows a toast.
                    ApiClient.getInstance().fetchSinaShare(contentId, sourcePath, new ApiResponseCallback<ResponseSinaShareContent>() {
                        @Override
                        public void onSuccess(ResponseSinaShareContent data) {
                            if (null == data || null == data.getData()) {
                                return;
                            }

                            DataSinaShareContent dataShareContent = data.getData();
                            // The fetched copy text travels in the channel field, and the saved
                            // file path travels in the scene parameter.
                            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-100000, "1", sourcePath, contentId)
                                    .setSceneParam(screenshotPath)
                                    .setChannel(dataShareContent.getCopyWriter())
                                    .setSceneType(sourceFrom)
                                    .setStatus("1")
                                    .build();
                            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
                        }

                        @Override
                        public void onFailure2(Throwable error) {
                            ToastUtils.show4(activity.getString(R.string.share_fail));
                        }
                    });
                    break;
                case 12:
                    // Only the first successful response starts a share.
                    final boolean[] videoShareStarted = {false};
                    // The cast keeps only the low 32 bits of subId, so values above
                    // Integer.MAX_VALUE wrap around.
                    ApiClient.getInstance().fetchVideoShare(contentId, (int) subId, DataVideoShare.VIDEO_SHARE_TYPE_NORMAL, sourcePath, new ApiResponseCallback<ResponseVideoShare>() {
                        @Override
                        public void onSuccess(ResponseVideoShare data) {
                            if (null == data || null == data.getData() || videoShareStarted[0]) {
                                return;
                            }
                            // The flag is set before the share is built, so a later response from
                            // the other request returns early.
                            videoShareStarted[0] = true;

                            DataVideoShare dataShareContent = data.getData();
                            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-100000, "6", sourcePath, contentId)
                                    .setSceneParam(screenshotPath)
                                    .setChannel(dataShareContent.getWeiboCopywriter())
                                    .setSceneType(sourceFrom)
                                    .setStatus("1")
                                    .build();
                            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
                        }

                        @Override
                        public void onFailure2(Throwable error) {
                            ToastUtils.show4(activity.getString(R.string.share_fail));
                        }
                    });

                    // This second request asks by content id alone and builds the same share as
                    // the first one.
                    ApiClient.getInstance().fetchVideoShareById(contentId, sourcePath, new ApiResponseCallback<ResponseVideoShare>() {
                        @Override
                        public void onSuccess(ResponseVideoShare data) {
                            if (null == data || null == data.getData() || videoShareStarted[0]) {
                                return;
                            }
                            videoShareStarted[0] = true;

                            DataVideoShare dataShareContent = data.getData();
                            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-100000, "6", sourcePath, contentId)
                                    .setSceneParam(screenshotPath)
                                    .setChannel(dataShareContent.getWeiboCopywriter())
                                    .setSceneType(sourceFrom)
                                    .setStatus("1")
                                    .build();
                            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
                        }

                        @Override
                        public void onFailure2(Throwable error) {
                            ToastUtils.show4(activity.getString(R.string.share_fail));
                        }
                    });
                    break;
                case 17:
                    // The instanceof test already fails on null. If shareTarget is anything other
                    // than a novel detail, the type 17 case shares nothing.
                    if (shareTarget != null && shareTarget instanceof DataNovelDetailWithUserInfo) {
                        DataNovelDetailWithUserInfo novelDetail = (DataNovelDetailWithUserInfo) shareTarget;
                        DataLogin novelCreator = ServiceHub.getInstance().getAccountService().getAccount();
                        // If the logged-in account is the novel's author, the copy text is fetched
                        // from the server using subId. Otherwise it is built locally from the
                        // novel fields.
                        if (null != novelCreator && null != novelDetail.getUserResp() && novelCreator.getUid() == novelDetail.getUserResp().getUid()) {
                            ApiClient.getInstance().fetchShareInfo(contentId, subId, sourcePath, new ApiResponseCallback<ResponseShareInfo>() {
                                @Override
                                public void onSuccess(ResponseShareInfo data) {
                                    if (null == data || null == data.getData()) {
                                        return;
                                    }

                                    DataShareInfo dataShareContent = data.getData();
                                    // This path uses subId as the share id, while the local path
                                    // below uses contentId.
                                    SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-100000, "7", sourcePath, subId)
                                            .setSceneParam(screenshotPath)
                                            .setChannel(dataShareContent.getWeiboCopywriter())
                                            .setSceneType(sourceFrom)
                                            .setStatus("1")
                                            .build();
                                    ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
                                }

                                @Override
                                public void onFailure2(Throwable error) {
                                    ToastUtils.show4(activity.getString(R.string.share_fail));
                                }
                            });
                        } else {
                            DataLongPicShare dataLongPicShare = new DataLongPicShare();
                            // The link is built from the novel's own id plus contentId, and it is
                            // appended to both copy formats below.
                            dataLongPicShare.setShareLongPicUrl(UrlConfig.getNovelChapterUrl(novelDetail.getNovelId(), contentId));
                            DataLogin detailUser = novelDetail.getUserResp();
                            // Without author info, the copy writer is never set, and the share
                            // carries whatever the unset getter returns.
                            if (null != detailUser) {
                                // An empty introduction picks the two-argument format (nickname,
                                // title). Otherwise the format takes three arguments:
                                // introduction, nickname, title.
                                if (TextUtils.isEmpty(novelDetail.getIntroduce())) {
                                    dataLongPicShare.setWeiboCopyWriter(String.format(
                                            activity.getString(R.string.novel_share_intro_wb_empty),
                                            detailUser.getNickname(), novelDetail.getTitle())
                                            + dataLongPicShare.getShareLongPicUrl());
                                } else {
                                    dataLongPicShare.setWeiboCopyWriter(String.format(
                                            activity.getString(R.string.novel_share_intro_wb),
                                            novelDetail.getIntroduce(), detailUser.getNickname(), novelDetail.getTitle())
                                            + dataLongPicShare.getShareLongPicUrl());
                                }
                            }

                            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-100000, "7", sourcePath, contentId)
                                    .setSceneParam(screenshotPath)
                                    .setChannel(dataLongPicShare.getWeiboCopyWriter())
                                    .setSceneType(sourceFrom)
                                    .setStatus("1")
                                    .build();
                            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
                        }
                    }

                    break;
                case 20:
                    // Type 20 needs no request: the copy comes from a string resource filled with
                    // the app name, then a space and the share URL are appended.
                    String postCopyWriter = StringResUtil.format(R.string.red_bean_tags_page_share_content, ResourceUtils.getString(R.string.app_name));
                    SocialShareInfo shareInfoPost = SocialShareInfo.Builder.create(-100000, "6", sourcePath, contentId)
                            .setSceneParam(screenshotPath)
                            .setChannel(postCopyWriter + " " + getShareUrl())
                            .setSceneType(sourceFrom)
                            .setStatus("1")
                            .build();
                    ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfoPost);
                    break;
                case 7:
                    // Type 7 shares only when shareTarget is a non-empty String. It fills the
                    // first placeholder of the profile description, and the profile URL is
                    // appended with no separator.
                    if (shareTarget != null && shareTarget instanceof String && !TextUtils.isEmpty((String) shareTarget)) {
                        String copyWriter = StringResUtil.format(R.string.share_user_profile_desc, shareTarget, ResourceUtils.getString(R.string.app_name));
                        SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-100000, "8", sourcePath, contentId)
                                .setSceneParam(screenshotPath)
                                .setChannel(copyWriter + getShareUrl())
                                .setSceneType(sourceFrom)
                                .setStatus("1")
                                .build();
                        ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
                    }
                    break;
                default:
                    break;
            }
        });

        // share to WeChat
        contentView.findViewById(R.id.social_share_sb_wechat).setOnClickListener(view -> {
            // Both WeChat buttons check availability through the common service first and toast if
            // it fails; the QQ buttons do no such check.
            if (!ServiceHub.getInstance().getCommonService().isAvailable(getContext())) {
                ToastUtils.show4(activity.getString(R.string.uninstall_wechat_client));
                return;
            }

            String sourcePath = "Android_" + activity.getClass().getSimpleName();
            // WeChat, Moments, QQ and Qzone share only the image path with no copy text, and they
            // differ only in the first builder argument. An unhandled type sends an empty channel
            // code.
            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-200000, getOwnChannelCode(), sourcePath, contentId)
                    .setSceneParam(screenshotPath)
                    .setSceneType(sourceFrom)
                    .setStatus("1")
                    .build();
            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
        });

        // share to Moment
        contentView.findViewById(R.id.social_share_sb_wechat_timeline).setOnClickListener(view -> {
            if (!ServiceHub.getInstance().getCommonService().isAvailable(getContext())) {
                ToastUtils.show4(activity.getString(R.string.uninstall_wechat_client));
                return;
            }

            String sourcePath = "Android_" + activity.getClass().getSimpleName();
            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-200001, getOwnChannelCode(), sourcePath, contentId)
                    .setSceneParam(screenshotPath)
                    .setSceneType(sourceFrom)
                    .setStatus("1")
                    .build();
            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
        });

        // share to QQ
        contentView.findViewById(R.id.social_share_sb_qq).setOnClickListener(view -> {
            String sourcePath = "Android_" + activity.getClass().getSimpleName();
            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-300000, getOwnChannelCode(), sourcePath, contentId)
                    .setSceneParam(screenshotPath)
                    .setSceneType(sourceFrom)
                    .setStatus("1")
                    .build();
            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
        });

        // share to Qzone
        contentView.findViewById(R.id.social_share_sb_qq_zone).setOnClickListener(view -> {
            String sourcePath = "Android_" + activity.getClass().getSimpleName();
            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-300001, getOwnChannelCode(), sourcePath, contentId)
                    .setSceneParam(screenshotPath)
                    .setSceneType(sourceFrom)
                    .setStatus("1")
                    .build();
            ServiceHub.getInstance().getShareService().shareSocialInfo(activity, shareInfo);
        });

        // click cancel
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * These codes match the literals used in the Weibo branch: 0 and 8 map to "1", 12 and 20 to
     * "6", 17 to "7", and 7 to "8". A new share type needs the same entry in both places and in
     * getShareUrl.
     */
    private String getOwnChannelCode() {
        switch (shareType) {
            case 0:
            case 8:
                return "1";
            case 12:
                return "6";
            case 20:
                return "6";
            case 17:
                return "7";
            case 7:
                return "8";
            default:
                return "";
        }
    }

    /**
     * Builds the QR content, renders the merged bitmap on the calling thread (the UI thread when
     * reached from show), then writes it as a PNG to screenshotPath on a pool thread.
     */
    private void createAndSaveScreenshot() {
        String qrContent = getShareUrl();
        String logoPath = null;
        // Only types 0 and 8 sign the QR URL. Configuration values take precedence, and
        // EncryptConfigHolder supplies fallbacks when they are empty. If either value is still
        // empty, the plain share URL is used.
        if (isDefaultType()) {
            DataConfiguration configuration = LoginInfoManager.getInstance().getDataConfiguration();
            if (configuration != null) {
                logoPath = configuration.getSus();
            }

            if (TextUtils.isEmpty(logoPath)) {
                logoPath = EncryptConfigHolder.getEncryptConfig().getDefaultSus();
            }
            String shareUrlSecret = null;
            if (configuration != null) {
                shareUrlSecret = configuration.getSuss();
            }

            if (TextUtils.isEmpty(shareUrlSecret)) {
                shareUrlSecret = EncryptConfigHolder.getEncryptConfig().getDefaultSuss();
            }
            if (!TextUtils.isEmpty(logoPath) && !TextUtils.isEmpty(shareUrlSecret)) {
                // The signed result replaces the plain URL as the QR content.
                qrContent = UrlSigner.INSTANCE.buildSignedUrl(logoPath, shareUrlSecret, qrContent, contentId);
            }
            AppLogger.liveInfo("createMergedScreenshot: shareUrlSecret = " + "" + ", mContentId = " + contentId + ", mQRCodeUrl = " + qrContent);
        }
        // The logo is decoded on each call and is recycled together with the merged bitmap once
        // the file write finishes.
        final Bitmap logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_app);
        // 生成二维码
        final Bitmap qrBitmap = ScreenShotUtils.captureMergedBitmap(activity, qrContent, logoBitmap, qrCodeEnabled);
        if (qrBitmap != null) {
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(screenshotPath);
                        // Returning here still runs the finally blocks, so the stream is closed
                        // and both bitmaps are recycled.
                        if (qrBitmap.isRecycled()) {
                            return;
                        }
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                        qrBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            //关闭流
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The nested finally recycles both bitmaps even if close throws.
                            // Neither bitmap can be drawn after this point.
                            logoBitmap.recycle();
                            qrBitmap.recycle();
                        }
                    }
                }
            });
        }
    }

    private boolean isDefaultType() {
        return shareType == 0 || shareType == 8;
    }

    /**
     * Instead of closing at once, the dialog plays the exit animation, and the real Dialog.dismiss
     * runs in onAnimationEnd. Any Throwable from closing or recycling there is swallowed.
     */
    @Override
    public void dismiss() {
        // add out anim
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(shareButtons, "translationY", 0, DensityUtils.dp2px(activity, 187.0f));
        ObjectAnimator hoisting = ObjectAnimator.ofFloat(screenshotView, "translationY", 0, DensityUtils.dp2px(activity, 40.0f));
        ObjectAnimator out = ObjectAnimator.ofFloat(screenshotView, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(outAnim, hoisting, out);
        animatorSet.setDuration(400);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    ScreenShotShareDialog.super.dismiss();
                    // Recycling happens after super.dismiss, so the preview no longer draws this
                    // bitmap when it is freed.
                    if (null != screenshot && !screenshot.isRecycled()) {
                        screenshot.recycle();
                    }
                } catch (Throwable ignored) {
                }
            }
        });
        animatorSet.start();
    }

    /**
     * The QR content and the appended links use this URL. For type 17 it passes subId where the
     * Weibo author-less path passes the novel's own id.
     */
    public String getShareUrl() {
        switch (shareType) {
            case 7:
                return UrlConfig.getRoomUserUrl(contentId);
            case 0:
            case 8:
                return UrlConfig.getRoomUrl(contentId);
            case 12:
                return UrlConfig.getVideoUrl(contentId);
            case 20:
                return "https://share.example/schememelink/download";
            case 17:
                return UrlConfig.getNovelChapterUrl(subId, contentId);
            default:
                return "";
        }
    }

    public boolean isQrCodeEnabled() {
        return qrCodeEnabled;
    }

    public void setQrCodeEnabled(boolean qrCodeEnabled) {
        this.qrCodeEnabled = qrCodeEnabled;
    }

    /**
     * The file name depends only on type and id, so sharing the same content again overwrites the
     * same file. For example, type 8 with id 42 gives screenshot_8_42.png. Locale.CHINA fixes the
     * digit format regardless of the device locale.
     */
    public ScreenShotShareDialog withContent(long contentId, int shareType) {
        this.contentId = contentId;
        this.shareType = shareType;
        screenshotPath = StoragePaths.getImageDir()
                + "/" + String.format(Locale.CHINA, "screenshot_%d_%d.png", shareType, contentId);
        return this;
    }

    /**
     * Appending the current millisecond time gives each call its own file, for example
     * screenshot_17_5_ followed by the millis.
     */
    public ScreenShotShareDialog withExtendedContent(long contentId, long subId, Object shareTarget, int shareType) {
        this.contentId = contentId;
        this.shareType = shareType;
        this.subId = subId;
        this.shareTarget = shareTarget;
        screenshotPath = StoragePaths.getImageDir()
                + "/" + String.format(Locale.CHINA, "screenshot_%d_%d_%d.png", shareType, contentId, System.currentTimeMillis());
        return this;
    }

    /**
     * The value is passed as the scene type on every share button.
     */
    public ScreenShotShareDialog setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
        return this;
    }

    /**
     * Does nothing if there is no activity, the activity is finishing, or the dialog is already
     * showing. Otherwise it captures, previews, animates, shows, and then saves the merged image.
     */
    @Override
    public void show() {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        if (isShowing()) {
            return;
        }

        // Captures the activity before the dialog window is shown, passing qrCodeEnabled to the
        // capture.
        screenshot = ScreenShotUtils.captureActivity(activity, true, qrCodeEnabled);
        screenshotView.setImageBitmap(screenshot);

        // 按截图比例调整宽度
        screenshotView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (screenshot != null) {
                    int width = screenshotView.getHeight();
                    int h1 = screenshot.getHeight();
                    int w1 = screenshot.getWidth();
                    float whParam = (float) width / h1;
                    ViewGroup.LayoutParams lp = screenshotView.getLayoutParams();
                    lp.width = (int) (whParam * w1);
                    screenshotView.setLayoutParams(lp);
                }
            }
        });

        // add in anim
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(shareButtons, "translationY", DensityUtils.dp2px(activity, 187.0f), 0);
        ObjectAnimator hoisting = ObjectAnimator.ofFloat(screenshotView, "translationY", DensityUtils.dp2px(activity, 40.0f), 0);
        ObjectAnimator in = ObjectAnimator.ofFloat(screenshotView, "alpha", 0.5f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(inAnim, hoisting, in);
        animatorSet.setDuration(300);
        animatorSet.start();

        // The first call to super.show runs onCreate, which attaches the pre-inflated content
        // view.
        super.show();
        // The merged image is built here on the UI thread after showing, and only the file write
        // is moved to the pool.
        createAndSaveScreenshot();
    }
}
