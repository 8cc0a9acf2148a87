/*
 * Routes share-panel actions to the social share SDK, the clipboard, a report web page and a
 * block-user request, and turns SDK results into sticky event-bus statuses. One lazily created
 * instance holds the current scene and the share-type source string. Each share entry point sets
 * that scene before it starts, and later result callbacks read it. So the most recent call decides
 * which platform handles a returned intent and which id goes into a posted status. Results arrive
 * through the onActivityResult variants or shareWithData, pass through the shared callback to
 * handleShareResult, and become ResultStatus events.
 */
package com.solrino.collect.share.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import analytics3.AnalyticsUtil;
import app.api.ApiRequests;
import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.event2.LockedHolder;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.network.ApiClient;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.share.DataLinkShare;
import com.solrino.data.share.DataPullBlackBean;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.response.ResponseLinkShare;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.share.ShareCallback;
import com.solrino.share.ShareDataBean;
import com.solrino.share.ShareParamsFactory;
import com.solrino.share.ShareResult;
import com.solrino.share.SocialShareManager;
import com.solrino.share.SocialShareScene;
import com.solrino.share.SocialShareUrl;
import com.solrino.sharedbox.dynamic.ResultStatus;
import social.SocialShareReporter;
import scheme.web.WebLauncher;

public class ShareToolManager {

    private static final String TAG = "UxShareToolManager";

    /**
     * Shared by every caller through getInstance and never reset here.
     */
    private static ShareToolManager instance;
    /**
     * Scene of the latest share action, read by result handling and finishIfLinkShare; a newer
     * action overwrites what an earlier, still-pending result would see.
     */
    private SocialShareScene shareScene;
    /**
     * Source string taken from a log reporter and null until trackShareClick sets it;
     * reportShareClick logs nothing while it is null or empty.
     */
    private String shareType = null;

    // Forwards results from the share SDK
    private final ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onResult(@NonNull ShareResult result) {
            handleShareResult(result);
        }
    };

    /**
     * Adds share_type (the field value) and fr (the scene type as text) to the scene's URL in
     * place, then returns the same scene; a null scene or URL passes through unchanged. For type
     * -300000, fr becomes "-300000".
     */
    private SocialShareScene appendShareParams(SocialShareScene socialShareScene) {
        if (null != socialShareScene && null != socialShareScene.getShareUrl()) {
            SocialShareUrl shareUrl = socialShareScene.getShareUrl();
            shareUrl.appendExtralParams("share_type", shareType);
            shareUrl.appendExtralParams("fr", String.valueOf(socialShareScene.getType()));
        }
        return socialShareScene;
    }


    private void copyLinkToClipboard(String shortUrl) {
        // Uses the context held by AppResources, so no activity is needed to reach the clipboard.
        ClipboardManager cmb = (ClipboardManager) AppResources.getInstance().context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is used as both the clip label and its text.
        ClipData clip = ClipData.newPlainText(shortUrl, shortUrl);
        cmb.setPrimaryClip(clip);
        // Releases the locked state posted by shareByShortLink, since every successful copy ends
        // here.
        EventBusHelper.postSticky(new LockedHolder(false));
        ToastUtils.show4(ResourceUtils.getString(R.string.audio_social_share_link_success));
    }

    /**
     * Creates the instance on first use; the second null check inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static ShareToolManager getInstance() {
        if (instance == null) {
            synchronized (ShareToolManager.class) {
                if (instance == null) {
                    instance = new ShareToolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps SDK results to sticky statuses: success gives 200, a failure (code 100, with the
     * exception, or code 102) gives 100, cancelled gives 101, and any other outcome posts nothing.
     * Without a current scene nothing is posted.
     */
    private void handleShareResult(@NonNull ShareResult result) {
        // A result with no current scene has no id to report, so it is dropped.
        if (shareScene == null) {
            return;
        }
        ResultStatus resultStatus;
        if (result.isSuccess()) {
            resultStatus = new ResultStatus(200, result.getShareType(), shareScene.getId());
        } else if (result.isPending() || result.getCode() == 102) {
            // Only an Exception payload is passed on; any other payload becomes null.
            Exception err = result.getObj() instanceof Exception ? (Exception) result.getObj() : null;
            resultStatus = new ResultStatus(100, result.getShareType(), err);
            // The failure constructor takes the exception, so the scene id is attached
            // separately here.
            resultStatus.setErrorCode(shareScene.getId());
        } else if (result.isCancelled()) {
            resultStatus = new ResultStatus(101, result.getShareType(), shareScene.getId());
        } else {
            return;
        }
        // Posted sticky, so a subscriber that registers after the share returns still receives the
        // latest status.
        EventBusHelper.postSticky(resultStatus);
    }

    /**
     * Logs the click only when a behavior page is given, then sends the block request; its outcome
     * is shown only as a toast. roomId is a boxed Long passed through as is.
     */
    private void blockUser(Activity activity, Long roomId, long blackUid, String requestPage, String behaviorPage) {
        if (!TextUtils.isEmpty(behaviorPage)) {
            AnalyticsManager.getInstance().createEventBuilderForPage(activity, "relation", "click_pullblack")
                    .setSourcePage(behaviorPage)
                    .setEventType("1").commit();
        }
        ApiClient.getInstance().requestNoDataOwned(roomId, blackUid, requestPage, null, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                ToastUtils.show4(ResourceUtils.getString(R.string.base_forbid_user_failure));
            }

            @Override
            public void onSuccess(ResponseNoData noData) {
                ToastUtils.show4(ResourceUtils.getString(R.string.base_forbid_user_success));
            }
        });
    }

    /**
     * The caller supplies the event name and the shareType field is the logged detail; nothing is
     * logged when that field is null or empty.
     */
    private void reportShareClick(String eventName) {
        if (!TextUtils.isEmpty(shareType)) {
            AnalyticsUtil.logEventDetail(AppResources.getInstance().context, eventName, shareType);
        }
    }

    /**
     * Takes the source from the reporter when one is present and keeps the previous value
     * otherwise, then appends URL params and maps the scene type to an event name.
     */
    private void trackShareClick(SocialShareInfo socialShareInfo) {
        SocialShareReporter logReporter = socialShareInfo.getLogReporter();
        if (null != logReporter) {
            shareType = logReporter.getSource();
        }

        appendShareParams(shareScene);
        // This local int hides the string field from here on; appendShareParams above has already
        // used the field's value.
        int shareType = shareScene.getType();
        String eventName;
        // For example, -300001 gives click_share_QQzone, and any unlisted type such as 5 falls to
        // click_share_weibo.
        switch (shareType) {
            case -200000:
                eventName = "click_share_wechatfriends";
                break;
            case -200001:
                eventName = "click_share_wechatcircle";
                break;
            case -300000:
                eventName = "click_share_QQfriends";
                break;
            case -300001:
                eventName = "click_share_QQzone";
                break;
            default:
                eventName = "click_share_weibo";
                break;
        }
        reportShareClick(eventName);
    }

    /**
     * Copies the share short link to the clipboard, requesting it from the server when needed.
     *
     * @param socialShareInfo SocialShareInfo
     */
    public void shareByShortLink(SocialShareInfo socialShareInfo) {
        // Requires a log reporter; its source is sent with the link request.
        String reportSource = socialShareInfo.getLogReporter().getSource();
        // The scene is stored even when the method returns early for a missing short-link bean.
        shareScene = socialShareInfo.getShareScene();
        DataShorLinkBean shorLinkBean = socialShareInfo.getShorLinkBean();
        if (null == shorLinkBean) {
            return;
        }

        // A prebuilt short link is copied at once, with no request and no locked state posted
        // first.
        if (!TextUtils.isEmpty(shorLinkBean.getExtraShortLinkStr())) {
            copyLinkToClipboard(shorLinkBean.getExtraShortLinkStr());
        } else {
            // The locked state stays posted until a callback releases it; every failure branch
            // below and copyLinkToClipboard post LockedHolder(false).
            EventBusHelper.postSticky(new LockedHolder(true));
            ApiRequests.getInstance().getLinkShare(shorLinkBean.getBizType(),
                    shorLinkBean.getContentId(),
                    reportSource,
                    new ApiResponseCallback<ResponseLinkShare>() {

                        @Override
                        public void onFailure2(Throwable throwable) {
                            EventBusHelper.postSticky(new LockedHolder(false));
                            ToastUtils.show4(ResourceUtils.getString(R.string.audio_social_share_link_fail));
                        }

                        @Override
                        public void onSuccess(ResponseLinkShare data) {
                            // A success flag with null data is handled like a failure.
                            if (data.isSuccess() && data.getData() != null) {
                                DataLinkShare dataLinkShare = data.getData();
                                // An empty short URL also fails, so only a non-empty link reaches
                                // the clipboard.
                                if (!TextUtils.isEmpty(dataLinkShare.getShortUrl())) {
                                    copyLinkToClipboard(dataLinkShare.getShortUrl());
                                } else {
                                    EventBusHelper.postSticky(new LockedHolder(false));
                                    ToastUtils.show4(ResourceUtils.getString(R.string.audio_social_share_link_fail));
                                }
                            } else {
                                EventBusHelper.postSticky(new LockedHolder(false));
                                ToastUtils.show4(ResourceUtils.getString(R.string.audio_social_share_link_fail));
                            }
                        }
                    });
        }
    }

    public void openReportPage(Context context, DataReportBean reportBean) {
        if (reportBean == null) {
            AppLogger.common(TAG,"cannot jump report page, because reportBean is null");
            return;
        }
        try {
            // Debug builds open the test host and other builds the production host; the path and
            // the bean's generated params are appended.
            String hostAddress = AppConfig.isDebug() ? "http://report-test.example" : "https://report.example";
            String reportUrl = hostAddress + "/forapp/reportMan" + reportBean.generateParams();
            WebLauncher.openUrl(context,reportUrl);
        } catch (Exception e) {
            // Any exception while building or opening the URL is printed and swallowed, so the
            // caller sees no error.
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes a null activity, so nothing is finished.
        onActivityResultAndFinish(requestCode, resultCode, data, null);
    }

    public void onActivityResultAndFinish(int requestCode, int resultCode, Intent data, Activity activity) {
        // With no scene there is no platform type to route the intent, so it is ignored and the
        // activity is not finished either.
        if (shareScene != null) {
            SocialShareManager.getInstance().handleResultIntent(shareScene.getType(), data, shareCallback);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Handles the share result without finishing the activity.
     */
    public void onActivityResultNoFinish(int requestCode, int resultCode, Intent data, Activity activity) {
        if (shareScene != null) {
            SocialShareManager.getInstance().handleResultIntent(shareScene.getType(), data, shareCallback);
        }
    }


    /**
     * Finishes the activity when no scene is set or the scene is a WeChat share.
     */
    public void finishIfLinkShare(Activity activity) {
        if (shareScene == null || shareScene.getType() == -200000 || shareScene.getType() == -200001) {
            activity.finish();
        }
    }

    /**
     * Hands an arbitrary result object, not an Intent, to the SDK under the current scene's type;
     * ignored when no scene is set.
     */
    public void shareWithData(Object data) {
        if (shareScene != null) {
            SocialShareManager.getInstance().handleResultIntent(shareScene.getType(), data, shareCallback);
        }
    }

    public void showBlockDialog(Activity activity, SocialShareInfo socialShareInfo) {
        DataPullBlackBean dataPullBlackBean = socialShareInfo.getPullBlackBean();
        // Without block data no dialog is shown.
        if (dataPullBlackBean == null){
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(activity);
        dialog.setCloseBtnVisibility(View.VISIBLE);
        // The title is the format string with the user's nickname filled in.
        String blackUserName = String.format(ResourceUtils.getString(R.string.base_add_to_backlist_msg_2), dataPullBlackBean.getBlackNickName());
        dialog.setTitle(blackUserName);
        dialog.setMessge(R.string.audio_add_to_black_list_msg);
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // The request starts before the dialog closes, and its result appears later as a
                // toast.
                blockUser(activity, dataPullBlackBean.getRoomId(), dataPullBlackBean.getBlackUid(), dataPullBlackBean.getRequestPage(), dataPullBlackBean.getBehaviorPage());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void saveToPhone(Activity activity, SocialShareInfo socialShareInfo) {
        shareScene = socialShareInfo.getShareScene();
        // The activity is finished before the status is posted; because the post is sticky,
        // subscribers still receive it after the screen closes.
        activity.finish();
        AppLogger.common(TAG, "click Save to your phone");
        // The id falls back to -1 when no scene is set.
        EventBusHelper.postSticky(new ResultStatus(4, 7, shareScene != null ? shareScene.getId() : -1));
    }

    public void shareToPlatform(Activity activity, SocialShareInfo socialShareInfo) {
        shareScene = socialShareInfo.getShareScene();
        ShareDataBean shareParams = ShareParamsFactory.createShareParams(shareScene);
        // When the factory returns null, nothing is registered or shared and no status is posted.
        if (shareParams != null) {
            // The callback is registered before sharing so the SDK can deliver the result to
            // handleShareResult.
            SocialShareManager.getInstance().registerCallBack(activity, shareScene.getType(), shareCallback);
            SocialShareManager.getInstance().shareImage(activity, shareScene.getType(), shareParams);
        }
    }

    public void shareLongImage(Activity activity, SocialShareInfo socialShareInfo) {
        shareScene = socialShareInfo.getShareScene();
        activity.finish();
        AppLogger.common(TAG, "点击了长图分享");
        // Same pattern as saveToPhone, with a different status pair.
        EventBusHelper.postSticky(new ResultStatus(5, 8, shareScene != null ? shareScene.getId() : -1));
    }

    public void shareToWechatFriends(Activity activity, SocialShareInfo socialShareInfo) {
        shareScene = socialShareInfo.getShareScene();
        ShareDataBean shareParams = ShareParamsFactory.createShareParams(shareScene);
        if (shareParams != null) {
            // The callback is registered under the fixed type -200000, whatever the scene type is.
            SocialShareManager.getInstance().registerCallBack(activity, -200000, shareCallback);
            SocialShareManager.getInstance().shareMiniProgram(activity, shareParams);
        }
        // Logged even when no share params were built.
        reportShareClick("click_share_wechatfriends");
    }

    public void shareToPlatformWithType(Activity activity, SocialShareInfo socialShareInfo) {
        shareScene = socialShareInfo.getShareScene();
        ShareDataBean shareParams = ShareParamsFactory.createShareParams(shareScene);
        if (shareParams != null) {
            SocialShareManager.getInstance().registerCallBack(activity, shareScene.getType(), shareCallback);
            // Sends text rather than image, video or web content.
            SocialShareManager.getInstance().shareText(activity, shareScene.getType(), shareParams);
        }
    }

    public void shareQrCode(Activity activity, SocialShareInfo socialShareInfo) {
        shareScene = socialShareInfo.getShareScene();
        activity.finish();
        AppLogger.common(TAG, "click on the QR code to share");
        EventBusHelper.postSticky(new ResultStatus(3, 6, shareScene != null ? shareScene.getId() : -1));
        // Logged after the finish and the status post; it depends on shareType having been set
        // earlier.
        reportShareClick("click_share_QRCode");
    }

    public void shareViaSdkWithType(Activity activity, SocialShareInfo socialShareInfo) throws IllegalArgumentException {
        // The scene must be non-null, because getType below dereferences it before anything is
        // shared.
        SocialShareScene shareScene = socialShareInfo.getShareScene();
        this.shareScene = shareScene;
        int platform = shareScene.getType();
        ShareDataBean shareParams = ShareParamsFactory.createShareParams(shareScene);
        if (shareParams != null) {
            SocialShareManager.getInstance().registerCallBack(activity, platform, shareCallback);
            SocialShareManager.getInstance().shareVideo(activity, platform, shareParams);
        }
    }

    public void shareToSocialApp(Activity activity, SocialShareInfo socialShareInfo) {
        shareScene = socialShareInfo.getShareScene();
        ShareDataBean shareParams = ShareParamsFactory.createShareParams(shareScene);
        if (shareParams != null) {
            SocialShareManager.getInstance().registerCallBack(activity, shareScene.getType(), shareCallback);
            // Shares as a web page under the scene's type.
            SocialShareManager.getInstance().shareWeb(activity, shareScene.getType(), shareParams);
        }
    }
}
