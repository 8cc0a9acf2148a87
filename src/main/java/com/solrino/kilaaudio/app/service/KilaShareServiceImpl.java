/*
 * Routes share requests from live rooms, videos, profiles, novels and radio content to the share
 * helpers, and hides share targets whose apps are not installed. Most methods build a
 * SocialShareInfo, either through ShareHelper or SocialShareInfo.Builder, and a ShareOptions whose
 * app buttons come from applyShareVisibility. They then pass both to ShareHelper.startSocialShare
 * or to a ShareToolManager method. Live room flows first ask fetchRoomShareContent for the Weibo
 * and other templates, and build the share inside its callback. For a host,
 * shareLiveRoomWithCallback picks one of three outcomes, countdown, automatic Weibo publish
 * through shareLiveRoomDialog, or third-party share, based on immediate start and Weibo login. The
 * class holds no state beyond the log tag constant, so it can be called in any order.
 */
package com.solrino.kilaaudio.app.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.ScreenShotShareDialog;
import com.solrino.collect.share.ShareDetailCallback;
import com.solrino.collect.share.SocialShareDialogFragment;
import com.solrino.collect.share.utils.AutoSendWeiboSingleton;
import com.solrino.collect.share.utils.ShareHelper;
import com.solrino.collect.share.utils.ShareToolManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.common.BizType;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.data.share.DataShareDetailContent;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.data.share.DataSinaShareContent;
import com.solrino.data.share.DataVideoShare;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.share.ShareImageUtils;
import com.solrino.kilaaudio.view.share.KilaCreateLiveShareLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.wechat.WechatSDKManager;
import com.solrino.login.weibo.WeiboSdkManager;
import com.solrino.response.ResponseSinaShareContent;
import com.solrino.router.share.CreateLiveShareLayout;
import com.solrino.router.share.ShareCallback;
import com.solrino.router.share.ShareItem;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.ShareProvider;
import com.solrino.router.share.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.network.ApiClient;
import login.SocialToken;
import login.SocialUser;
import net.lanvotro.NetworkUtils2;
import uxa.UxaPageProvider;
import social.SocialShareMob;
import social.proxy.SocialSsoProxy;

public class KilaShareServiceImpl implements ShareProvider {

    private static final String LOG_TAG = "KilaShareService";

    /**
     * Does nothing unless the room is in rest mode. In that case it records a page start and sends
     * a "share"/"click_share_restroom" event with event type "1".
     */
    private void reportRestModeShareClick(Context context, DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo.isInRestModeInLive()) {

            AnalyticsUtil.logPageStart(context, "click_share_restroom");

            AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                    .createEventBuilder("share", "click_share_restroom")
                    .setEventType("1");
            // The current page id is attached only when the context implements UxaPageProvider.
            // Any other context still sends the event, just without a page id.
            if (context instanceof UxaPageProvider) {
                builder.setNowPageId(((UxaPageProvider) context).getUxaPageId());
            }
            builder.send();
        }

    }

    /**
     * Fetches the room's share templates and builds a live room share info from them. It tags that
     * info with the requested channel id and opens the social app through shareToSocialApp. It is
     * the fallback path used by shareLiveRoomWithCallback and by shareLiveRoomDialog when no Weibo
     * token is present.
     */
    private void jumpToThirdPartyShare(String fromPageId, final ShareCallback callback,
                                       final int channel, final DataLiveRoomInfo info, final int sceneType) {
        // The activity is needed later to launch the social app, so without a callback or activity
        // the method returns before logging or fetching.
        if (null == callback || null == callback.getActivity()) {
            return;
        }
        AppLogger.common(LOG_TAG, "jump to third share platform");
        // Auto share is marked true before the fetch starts, so the flag stays set even if the
        // fetch later yields no detail.
        callback.updateAutoShare(true);
        final Activity activity = callback.getActivity();

        ShareHelper.fetchRoomShareContent(info, fromPageId, new ShareDetailCallback() {
            @Override
            public void onResult(@Nullable DataShareDetailContent detail) {
                // A null detail ends the flow quietly: nothing is shared and no message is shown.
                if (detail == null) {
                    return;
                }
                DataShareContent weiboDataShareContent = detail.getWeiboTemplate();
                DataShareContent otherDataShareContent = detail.getOtherTemplate();
                // Argument order: the other template's title, copywriter, thumbnail and url, then
                // the same four fields from the Weibo template, then the scene type.
                SocialShareInfo shareInfo = ShareHelper.buildLiveRoomShareInfo(info, fromPageId,
                        otherDataShareContent.getTitle(), otherDataShareContent.getCopywriter(), otherDataShareContent.getThumbImgPicUrl(), otherDataShareContent.getUrl(),
                        weiboDataShareContent.getTitle(), weiboDataShareContent.getCopywriter(), weiboDataShareContent.getThumbImgPicUrl(), weiboDataShareContent.getUrl(),
                        sceneType);
                // The channel is a share item id such as -100000 or -200000, the same ids
                // getShareTargets hands out.
                shareInfo.setShareType(channel);
                ShareToolManager.getInstance().shareToSocialApp(activity, shareInfo);
            }
        });
    }

    /**
     * Builds only a simple room share info and opens the report page with its report bean; no
     * share sheet is shown. If the builder returns null, nothing happens.
     */
    @Override
    public void shareLiveRoom(Context activity,String fromPageId, DataLiveRoomInfo liveRoomInfo, int sceneType) {
        SocialShareInfo socialShareInfo = ShareHelper.buildRoomSimpleShareInfo(liveRoomInfo, fromPageId);
        if (null != socialShareInfo) {
            ShareToolManager.getInstance().openReportPage(activity, socialShareInfo.getReportBean());
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        ShareToolManager.getInstance().onActivityResultNoFinish(requestCode, resultCode, data, activity);
    }

    /**
     * Dispatches on the share item id. For -100000 (Weibo) it first fetches the Sina share content
     * for the user. That branch uses the flag "1" in place of videoId and takes the channel from
     * the fetched copywriter. For -200000 and -200001 it requires the WeChat client. Every other
     * id is shared straight away with videoId as the flag.
     */
    @Override
    public void shareUserCard(Activity activity, String fromPageId, ShareItem shareItem, long userId, String videoId, String videoTag, int pattern) {
        switch (shareItem.getId()) {
            case -100000://微博
                ApiClient.getInstance().fetchSinaShare(userId, fromPageId, new ApiResponseCallback<ResponseSinaShareContent>() {
                    @Override
                    public void onSuccess(ResponseSinaShareContent data) {
                        // A null response or null payload produces neither a share nor a toast;
                        // only onFailure2 tells the user something went wrong.
                        if (null != data && null != data.getData()) {
                            DataSinaShareContent dataSinaShareContent = data.getData();
                            SocialShareInfo shareInfo = SocialShareInfo.Builder.create(-100000, "1", fromPageId, userId)
                                    .setSceneParam(videoTag)
                                    .setChannel(dataSinaShareContent.getCopyWriter())
                                    .setSceneType(pattern)
                                    .setStatus("1")
                                    .build();
                            shareSocialInfo(activity, shareInfo);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A failed Sina fetch shows the generic share-failed string, and no share
                        // is attempted.
                        ToastUtils.show4(activity.getString(R.string.share_fail));
                    }
                });
                break;
            case -200000:
            case -200001:
                // isShareEnabled checks that the WeChat API exists and reports the app installed.
                // If it doesn't, the user gets the uninstalled-client toast instead of a share.
                if (isShareEnabled(activity)) {
                    shareSocialInfo(activity, SocialShareInfo.Builder.create(shareItem.getId(), videoId, fromPageId, userId)
                            .setSceneParam(videoTag)
                            .setSceneType(pattern)
                            .setStatus("1")
                            .build());
                } else {
                    ToastUtils.show4(activity.getString(R.string.uninstall_wechat_client));
                }
                break;
            default:
                // QQ ids such as -300000 and -300001, and any id not matched above, reach
                // shareToPlatform without an install check here.
                shareSocialInfo(activity, SocialShareInfo.Builder.create(shareItem.getId(), videoId, fromPageId, userId)
                        .setSceneParam(videoTag)
                        .setSceneType(pattern)
                        .setStatus("1")
                        .build());
                break;
        }
    }

    @Override
    public void shareAudio(Context activity, DataAudioResp audioResp) {

    }

    @Override
    public void shareSocialInfo(Activity activity, SocialShareInfo socialShareInfo) {
        ShareToolManager.getInstance().shareToPlatform(activity, socialShareInfo);
    }

    @Override
    public void shareLiveRoomLink(Context context, String fromPageId, DataLiveRoomInfo info, int sceneType) {
        ShareHelper.fetchRoomShareContent(info, fromPageId, new ShareDetailCallback() {
            @Override
            public void onResult(@Nullable DataShareDetailContent detail) {
                DataShareContent weiboDataShareContent = detail.getWeiboTemplate();
                DataShareContent otherDataShareContent = detail.getOtherTemplate();
                SocialShareInfo shareInfo = ShareHelper.buildLiveRoomShareInfo(info, "Android_RoomFragment",
                        otherDataShareContent.getTitle(), otherDataShareContent.getCopywriter(), otherDataShareContent.getThumbImgPicUrl(), otherDataShareContent.getUrl(),
                        weiboDataShareContent.getTitle(), weiboDataShareContent.getCopywriter(), weiboDataShareContent.getThumbImgPicUrl(), weiboDataShareContent.getUrl(),
                        sceneType);
                ShareHelper.startSocialShareWithoutDisplay(context, shareInfo);
            }
        });
    }

    @Override
    public void dismissShareDialog() {
    }

    /**
     * Builds the share info from the room and dynamic fields and starts the sheet with share mode
     * 0. Options beyond visibility are set only when their condition holds; otherwise the
     * builder's defaults apply. livePath goes before location in the buildShareInfo call, the
     * reverse of this method's parameter order.
     */
    @Override
    public void shareWithLink(Context context, long userId, long roomId, int dynamicId, int dynamicType,
                              DataShareInfo shareInfo, int bizType, long location, String livePath,
                              int screenType, String userCode, int livingStatus) {
        SocialShareInfo socialShareInfo = ShareHelper.buildShareInfo(userId, roomId, dynamicId, dynamicType, shareInfo,
                bizType, livePath, location, screenType);
        ShareOptions.Builder optionsBuilder = applyShareVisibility(ShareOptions.Builder.newBuilder(), context);
        // The QR code option is set to 0 only when the built info carries a short link bean.
        if (socialShareInfo.getShorLinkBean() != null) {
            optionsBuilder.setShowQrCode(0);
        }
        // Save-to-phone is only configured when userCode is non-empty; an empty or null userCode
        // leaves the builder default.
        if (!TextUtils.isEmpty(userCode)) {
            // Example: a null shareInfo gives true, so the option is 0; a shareInfo whose
            // isShowSaveToPhone() returns false gives 1.
            boolean saveToPhone = shareInfo == null || shareInfo.isShowSaveToPhone();
            optionsBuilder.setShowSaveToPhone(saveToPhone ? 0 : 1);
        }
        ShareOptions options = optionsBuilder
                .setShareMode(0)
                .build();
        ShareHelper.startSocialShare(context, socialShareInfo, options);
    }

    @Override
    public void shareNewSocialInfo(Activity activity, SocialShareInfo socialShareInfo) {
        ShareToolManager.getInstance().shareToSocialApp(activity, socialShareInfo);
    }

    @Override
    public void shareVideoToFriend(Context activity,long userId, long videoId, DataVideoShare dataVideoShare, String tag, int position) {
        SocialShareInfo socialShareInfo = ShareHelper.buildVideoShareWithPosition(userId, videoId, dataVideoShare, "Android_HomeVideosFragment", position);
        boolean saveToPhone = null == dataVideoShare || dataVideoShare.isShowSaveToPhone();
        ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), activity)
                .setShareMode(0)
                .setShowSaveToPhone(saveToPhone ? 0 : 1)
                .setShowQrCode(0)
                .build();
        ShareHelper.startSocialShare(activity, socialShareInfo, options);
    }

    @Override
    public void shareVideoToTimeline(Context activity, long userId, long videoId, DataVideoShare dataVideoShare, String fromPage, int position, boolean shareImageThumb) {
        SocialShareInfo socialShareInfo = ShareHelper.buildVideoShareWithPosition(userId, videoId, dataVideoShare, fromPage, position);
        boolean saveToPhone = null == dataVideoShare || dataVideoShare.isShowSaveToPhone();
        ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), activity)
                .setShareMode(shareImageThumb ? 1 : 0)
                .setShowSaveToPhone(saveToPhone ? 0 : 1)
                .setShowQrCode(0)
                .build();
        ShareHelper.startSocialShare(activity, socialShareInfo, options);
    }

    /**
     * The options depend on two separate checks. Share mode is set to 0 only when the built info
     * has a report bean, and the QR code option to 0 only when bizType is 38. If neither holds,
     * only app visibility is configured.
     */
    @Override
    public void shareLiveToFriend(Context context, long userId, long roomId, int dynamicId,
                                  int dynamicType, DataShareInfo shareInfo, int bizType,
                                  String livePath, long location,
                                  int screenType) {
        SocialShareInfo socialShareInfo = ShareHelper.buildShareInfo(userId, roomId, dynamicId, dynamicType, shareInfo,
                bizType, livePath, location, screenType);
        ShareOptions.Builder optionsBuilder = applyShareVisibility(ShareOptions.Builder.newBuilder(), context);
        if (socialShareInfo.getReportBean() != null) {
            optionsBuilder.setShareMode(0);
        }
        if (bizType == 38) {
            optionsBuilder.setShowQrCode(0);
        }
        ShareOptions options = optionsBuilder
                .build();
        ShareHelper.startSocialShare(context, socialShareInfo, options);
    }

    /**
     * Sets each of the five app buttons to View.VISIBLE or View.GONE from a fresh install check.
     * The WeChat check covers both chat and timeline, and the QQ check covers both QQ and Qzone,
     * matching the grouping in getShareTargets. It returns the same builder so callers can keep
     * chaining; each call repeats the WeChat and QQ checks twice.
     */
    public ShareOptions.Builder applyShareVisibility(ShareOptions.Builder builder, Context context) {
        return builder
                .setWeiboVisibility(ShareImageUtils.isWeiboInstalled(context) ? View.VISIBLE : View.GONE)
                .setWechatVisibility(ShareImageUtils.isWeChatInstalled(context) ? View.VISIBLE : View.GONE)
                .setWechatTimelineVisibility(ShareImageUtils.isWeChatInstalled(context) ? View.VISIBLE : View.GONE)
                .setQqVisibility(ShareImageUtils.isQqInstalled(context) ? View.VISIBLE : View.GONE)
                .setQzoneVisibility(ShareImageUtils.isQqInstalled(context) ? View.VISIBLE : View.GONE);
    }

    /**
     * When isPreview is true, the share info is still built but no sheet is started.
     */
    @Override
    public void shareLiveSession(Context context, boolean isPreview, long userId, long roomId,
                                 int dynamicId, int dynamicType, DataShareInfo shareInfo,
                                 int bizType, String livePath,
                                 long location, int screenType) {
        SocialShareInfo socialShareInfo = ShareHelper.buildShareInfo(userId, roomId, dynamicId, dynamicType, shareInfo,
                bizType, livePath, location, screenType);
        if (!isPreview) {
            ShareOptions.Builder builder = applyShareVisibility(ShareOptions.Builder.newBuilder(), context);
            // As in shareWithLink, the QR code option is set to 0 only when a short link bean is
            // present.
            if (socialShareInfo.getShorLinkBean() != null) {
                builder.setShowQrCode(0);
            }
            ShareOptions options = builder
                    .setShareMode(0)
                    .build();
            ShareHelper.startSocialShare(context, socialShareInfo, options);
        }
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        ShareToolManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void shareVideoWithLive(Activity activity, String fromPageId, ShareItem shareItem, DataVideoShare dataVideoShare, String url, DataLiveRoomInfo roomInfo) {
        switch (shareItem.getId()) {
            case -100000://微博
                SocialShareInfo sinaShareInfo = SocialShareInfo.Builder.create(-100000, "1", "Android_RedPacketShareFragment", roomInfo.getRoomId())
                        .setChannel(dataVideoShare.getWeiboCopywriter())
                        .build();
                ShareToolManager.getInstance().shareToPlatformWithType(activity, sinaShareInfo);
                break;
            case -200000:
            case -200001:
                // The WeChat ids are gated on the installed client exactly as in shareUserCard.
                if (isShareEnabled(activity)) {
                    SocialShareInfo shareInfo = SocialShareInfo.Builder.create(shareItem.getId(), "1", "Android_RedPacketShareFragment", roomInfo.getRoomId())
                            .setSceneParam(url)
                            .build();
                    shareSocialInfo(activity, shareInfo);
                } else {
                    ToastUtils.show4(activity.getString(R.string.uninstall_wechat_client));
                }
                break;
            default:
                SocialShareInfo shareInfo = SocialShareInfo.Builder.create(shareItem.getId(), "1", "Android_RedPacketShareFragment", roomInfo.getRoomId())
                        .setSceneParam(url)
                        .build();
                shareSocialInfo(activity, shareInfo);
                break;
        }
    }

    @Override
    public void shareLiveRoomInfo(final Context activity, String fromPageId, final boolean isHost,
                                  final DataLiveRoomInfo info, final int bizType) {
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            ToastUtils.show4(activity.getString(R.string.base_ffp_network_connect_faied));
            return;
        }
        ShareHelper.fetchRoomShareContent(info, fromPageId, new ShareDetailCallback() {
            @Override
            public void onResult(@Nullable DataShareDetailContent detail) {
                DataShareContent weiboDataShareContent = detail.getWeiboTemplate();
                DataShareContent otherDataShareContent = detail.getOtherTemplate();
                SocialShareInfo shareInfo = ShareHelper.buildLiveRoomShareInfo(info, fromPageId,
                        otherDataShareContent.getTitle(), otherDataShareContent.getCopywriter(), otherDataShareContent.getThumbImgPicUrl(), otherDataShareContent.getUrl(),
                        weiboDataShareContent.getTitle(), weiboDataShareContent.getCopywriter(), weiboDataShareContent.getThumbImgPicUrl(), weiboDataShareContent.getUrl(),
                        bizType);
                ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), activity)
                        .setShareMode(isHost ? 0 : 1)
                        .setShowCopyLink(0)
                        .setShowReport(1)
                        .setShowQrCode(0)
                        .build();
                ShareHelper.startSocialShare(activity, shareInfo, options);
            }
        });
        // Runs right after the fetch is started, without waiting for its callback, so the rest
        // mode click is reported whatever the fetch returns.
        reportRestModeShareClick(activity, info);
    }

    @Override
    public void handleShareResult(Context activity, int requestCode, int resultCode, Intent data) {
        if (activity instanceof Activity) {
            WeiboSdkManager.getInstance().handleCallback((Activity) activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void shareVideoLink(Context context, long uid, long vid, DataVideoShare dataVideoShare, String fromPage) {
        if (null == dataVideoShare) {
            return;
        }

        SocialShareInfo socialShareInfo = ShareHelper.buildVideoShareWithLink(uid, vid, dataVideoShare, fromPage);
        if (socialShareInfo != null) {
            ShareHelper.startSocialShare(context, socialShareInfo,
                    applyShareVisibility(ShareOptions.Builder.newBuilder(), context).setShowQrCode(0).build());
        }
    }

    @Override
    public void shareContentPair(Context activity, String fromPageId, DataShareContent sinaShare, DataShareContent shareContent,
                                 boolean isSelf, DataLogin userInfo, String type, int id) {
        SocialShareInfo socialShareInfo = ShareHelper.buildProfileVisitShareInfo(fromPageId, sinaShare, shareContent, fromPageId, userInfo, id);

        ShareOptions options = isSelf ? null : applyShareVisibility(ShareOptions.Builder.newBuilder(), activity)
                .setShareMode(0)
                .setShowLongImage(0)
                .build();
        if (socialShareInfo != null) {
            ShareHelper.startSocialShare(activity, socialShareInfo, options);
        }
    }

    @Override
    public void shareVideoPreview(Context activity, String fromPageId, DataLiveRoomInfo room,
                                  DataVideoShare video) {
        SocialShareInfo socialShareInfo = ShareHelper.buildVideoRoomShareInfo(room, video, fromPageId);
        ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), activity)
                .setTitle(StringResUtil.getString(R.string.title_share_screen_record))
                .setShowReport(4)
                .setShowExtra(4)
                .build();
        if (socialShareInfo != null) {
            ShareHelper.startSocialShare(activity, socialShareInfo, options);
        }
    }

    @Override
    public void shareContentWithLink(Context context,
                                     String fromPageId,
                                     DataShareContent sinaShare,
                                     DataShareContent shareContent,
                                     String targetName,
                                     String targetAvatar, long targetId) {
        SocialShareInfo socialShareInfo = ShareHelper.buildContentShareInfo(fromPageId, sinaShare, shareContent, targetName, targetAvatar, targetId);
        ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                .setShowQrCode(0)
                .build();
        if (socialShareInfo != null) {
            ShareHelper.shareGiftOrSocial(context, socialShareInfo, options);
        }
    }

    @Override
    public void shareLiveRoomWithCallback(Context context, String fromPageId, DataLiveRoomInfo info, int channel, final ShareCallback hostShareCallback, int sceneType) {
        if (null == info) {
            return;
        }
        // The log line reads the Weibo login state separately from the checks below, so the logged
        // value and the branch taken come from separate calls.
        AppLogger.common(LOG_TAG, "hostTryShareRoomAfterEnterChatRoom:"
                + info.isImmeStart()
                + "; isWeiboLogin:"
                + ServiceHub.getInstance().getAccountService().isWeiBoLogin());
        if (info.isImmeStart()) {
            // 立即开播
            if (channel == -100000) {
                // weibo
                if (ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
                    AppLogger.common(LOG_TAG, "case1:weibo login");
                    if (null != hostShareCallback) {
                        // In case1 nothing is shared from this method; with a null callback this
                        // case does nothing at all.
                        hostShareCallback.showCountDownAnim();
                    }
                } else {
                    AppLogger.common(LOG_TAG, "case2:isn't weibo");
                    // 跳转第三方分享页面
                    jumpToThirdPartyShare(fromPageId, hostShareCallback, channel, info, sceneType);
                }
            } else {
                AppLogger.common(LOG_TAG, "case3:other share:" + channel);
                // 第三方分享 wachat, qq, space
                jumpToThirdPartyShare(fromPageId, hostShareCallback, channel, info, sceneType);
            }
        } else {
            // 预约开播开播
            if (channel == -100000) {
                if (ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
                    AppLogger.common(LOG_TAG, "case4:room real send WeiBo");
                    // 真实分享
                    shareLiveRoomDialog(context, fromPageId, info, hostShareCallback, sceneType);
                } else {
                    AppLogger.common(LOG_TAG, "case5:jump to third share platform");
                    // 第三方分享 weibo
                    jumpToThirdPartyShare(fromPageId, hostShareCallback, channel, info, sceneType);
                }
            } else {
                AppLogger.common(LOG_TAG, "case6:jump to third share platform" + channel);
                // 第三方分享 wachat, qq, space
                jumpToThirdPartyShare(fromPageId, hostShareCallback, channel, info, sceneType);
            }
        }
    }

    @Override
    public boolean isShareEnabled(Context context) {
        IWXAPI wxApi = WechatSDKManager.Companion.getInstance().getApi(context);
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    @Override
    public String getShareChannel() {
        SocialUser socialUser = SocialSsoProxy.getCurrentUser(AppInitializer.getInstance().getContext());
        if (socialUser != null) {
            SocialToken socialToken = socialUser.getToken();
            if (socialToken != null) {
                return socialToken.getToken();
            }
        }
        return "";
    }

    @Override
    public boolean isShareAvailable(Context context) {
        return false;
    }

    @Override
    public void shareEndLive(final String fromPageId, final Activity activity, ShareItem shareItem,
                             DataEndLive data, final boolean isShareSendGuaGift, final int bizType) {
        if (null == data) {
            return;
        }
        if (null == data.getRoomResp()) {
            return;
        }
        final int channelId = shareItem.getId();

        ShareHelper.fetchRoomShareContent(data.getRoomResp(), fromPageId, new ShareDetailCallback() {
            @Override
            public void onResult(@Nullable DataShareDetailContent detail) {
                if (activity == null) {
                    return;
                }
                DataShareContent weiboShare = detail.getWeiboTemplate();
                DataShareContent otherShare = detail.getOtherTemplate();
                SocialShareInfo info = ShareHelper.buildLiveEndShareInfo(channelId, data, isShareSendGuaGift,
                        fromPageId, otherShare.getTitle(), otherShare.getThumbImgPicUrl(), otherShare.getCopywriter(), otherShare.getUrl(),
                        weiboShare.getTitle(), weiboShare.getThumbImgPicUrl(), weiboShare.getCopywriter(), weiboShare.getUrl(),
                        bizType);
                // The -200000 (WeChat) channel is shared as a long image, and every other channel
                // goes through shareToSocialApp.
                if (channelId == -200000) {
                    ShareToolManager.getInstance().shareLongImage(activity, info);
                } else {
                    ShareToolManager.getInstance().shareToSocialApp(activity, info);
                }
            }
        });
    }

    @Override
    public void shareLiveRoomDialog(Context activity, String fromPageId, DataLiveRoomInfo liveRoomInfo,
                                    final ShareCallback hostShareCallback, int bizType) {
        if (hostShareCallback == null || hostShareCallback.isUIDetach()) {
            return;
        }

        // The context comes from AppResources here, while getShareChannel uses AppInitializer's
        // context.
        SocialUser socialUser = SocialSsoProxy.getCurrentUser(AppResources.getInstance().getContext());
        if (socialUser != null && socialUser.getToken() != null) {
            AutoSendWeiboSingleton.getInstance().publishWeibo(activity,
                    liveRoomInfo.getRoomId(),
                    socialUser.getToken().getToken(),
                    socialUser.getToken().getRefreshToken(),
                    fromPageId,
                    new AutoSendWeiboSingleton.PublishCallback() {
                        @Override
                        public void onPublishError(Throwable e) {
                            AppLogger.common(LOG_TAG, "ive immediately,on send weibo exception：" + (e == null ? "!" : e.getLocalizedMessage()));
                            // Every publish outcome resets the host share choice to 0, except a
                            // retry with error code 5216 that succeeded. That case shows a toast
                            // and leaves the choice as it was.
                            hostShareCallback.updateHostChooseShareType(0);
                        }

                        @Override
                        public void onPublishSuccess() {
                            AppLogger.common(LOG_TAG, "live immediately,send weibo success");
                            hostShareCallback.updateHostChooseShareType(0);
                        }

                        @Override
                        public void onLoginResult(int errorCode) {
                            AppLogger.common(LOG_TAG, "live immediately,onAuthFailure:" + errorCode);
                            hostShareCallback.updateHostChooseShareType(0);
                        }

                        @Override
                        public void onRetryResult(int errorCode, boolean isSuccess) {
                            // 5216 is the only code that distinguishes success from failure on
                            // retry; every other code resets the choice regardless of isSuccess.
                            if (5216 == errorCode) {
                                if (isSuccess) {
                                    ToastUtils.show4(StringResUtil.getString(R.string.sync_weibo_failure_need_auth));
                                    AppLogger.common(LOG_TAG, "live immediately,send weibo success");
                                } else {
                                    AppLogger.common(LOG_TAG, "live immediately,on send Weibo failure second time");
                                    hostShareCallback.updateHostChooseShareType(0);
                                }
                            } else {
                                AppLogger.common(LOG_TAG, "live immediately,errorCode:" + errorCode);
                                hostShareCallback.updateHostChooseShareType(0);
                            }
                        }
                    });
        } else {
            jumpToThirdPartyShare(fromPageId, hostShareCallback, -100000, liveRoomInfo, bizType);
        }
    }

    @Override
    public CreateLiveShareLayout createShareLayout(Context context) {
        return new KilaCreateLiveShareLayout(context);
    }

    @Override
    public void reportShare(Context context, DataReportBean dataReportBean) {
        ShareToolManager.getInstance().openReportPage(context, dataReportBean);
    }

    @Override
    public void sharePerson(BaseActivity activity, boolean isOwner, DataPersonShareContent dataShareContent,
                            DataLogin baseUserInfo, String fromPageId, String flag, int sceneType) {
        if (activity == null) {
            return;
        }
        SocialShareDialogFragment.show(activity, dataShareContent, baseUserInfo, fromPageId, flag, sceneType);
    }

    @Override
    public List<ShareItem> getShareTargets(Context context) {
        List<ShareItem> providers = new ArrayList<>();
        if (ShareImageUtils.isWeiboInstalled(context)) {
            providers.add(new ShareItem(-100000, R.string.social_share_weibo,
                    R.drawable.selector_share_weibo));
        }
        if (ShareImageUtils.isWeChatInstalled(context)) {
            providers.add(new ShareItem(-200000, R.string.social_share_wechat,
                    R.drawable.selector_share_weixin));
            providers.add(new ShareItem(-200001, R.string.social_share_wechat_timeline,
                    R.drawable.selector_share_friends));
        }
        if (ShareImageUtils.isQqInstalled(context)) {
            providers.add(new ShareItem(-300000, R.string.social_share_qq,
                    R.drawable.selector_share_qq));
            providers.add(new ShareItem(-300001, R.string.social_share_qq_zone,
                    R.drawable.selector_share_space));
        }
        return providers;
    }

    @Override
    public void shareNovel(Context context, String pageId, long novelId, DataNovelDetailWithUserInfo bookDetailInfo,
                           DataShareContent shareContent, DataShareContent defaultShareContent, boolean isFromReader, boolean isWorksReview) {
        ShareOptions shareOptions = null;
        if (isFromReader) {
            shareOptions = applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                    .setShowQrCode(0)
                    .setShareMode(0)
                    .setShowReplyTag(1)
                    .build();
        } else {
            shareOptions = applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                    .setShowQrCode(0)
                    .setShareMode(0)
                    .setShowReplyTag(0)
                    .build();
        }
        String fromPageId = "3";
        int linkType = 8;
        if (isWorksReview) {
            fromPageId = "4";
            linkType = 23;
        }
        SocialShareInfo socialShareInfo = null;
        if (bookDetailInfo != null) {
            socialShareInfo = ShareHelper.buildContentShareInfoWithLink(pageId, shareContent, defaultShareContent, fromPageId, novelId,
                    new DataShorLinkBean(linkType, novelId), 8, bookDetailInfo.getUid(), bookDetailInfo.getNovelId(), 0);
        }
        if (socialShareInfo != null) {
            ShareHelper.startSocialShare(context, socialShareInfo, shareOptions);
        }
    }

    @Override
    public void shareVideoInfo(Context context, long uid, long vid, DataVideoShare info, String pageId, int sourceFrom) {
        ShareHelper.startSocialShare(context,
                ShareHelper.buildVideoShareWithPosition(uid, vid, info, "Android_HomeVideosFragment", sourceFrom),
                applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                        .setShowQrCode(0)
                        .build());
    }

    @Override
    public void shareInfo(Context context, DataShareInfo info, int shareChannelId, String flag, String pageId, int bizType) {
        ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                .setShowQrCode(0)
                .build();
        ShareHelper.startSocialShare(context,
                SocialShareInfo.Builder.create(shareChannelId, flag, pageId, bizType)
                        .setDescription(info.getTitle())
                        .setChannel(info.getWeiboCopywriter())
                        .setTitle(info.getOtherCopywriter())
                        .setLinkType(info.getThumbImageUrl())
                        .setSubType(info.getUrl())
                        .setShortLinkBean(new DataShorLinkBean(info.getUrl()))
                        .build(), options);
    }

    @Override
    public void shareVideoDirect(Context context, long uid, long vid, DataVideoShare info, String pageId) {
        ShareHelper.startSocialShare(context,
                ShareHelper.buildVideoChannelShare(uid, vid, info, "Android_MaterialVideoActivity"),
                applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                        .setShareMode(0)
                        .build());
    }

    @Override
    public void shareContentWithRoom(Context context, String pageId, DataShareContent sinaShare, DataShareContent defaultShare,
                                     String targetName, long targetId, int sourceFrom, String avatar) {
        SocialShareInfo socialShareInfo = ShareHelper.buildReportShareInfo(pageId, sinaShare, defaultShare, targetName, targetId, 0,
                BizType.RADIO_DRAMA.getCode(), sourceFrom, 0);

        ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                .setScreenType(2)
                .setShowQrCode(0)
                .build();
        if (socialShareInfo != null) {
            SocialShareMob socialShareMob = new SocialShareMob();
            // A capacity of 4 holds the at most two entries added here without resizing.
            HashMap<String, String> hashMap = new HashMap<>(4);
            hashMap.put("Um_Key_radioID", String.valueOf(targetId));
            // The page key is added only when the context provides a page id; the radio id key is
            // always present.
            if (context instanceof UxaPageProvider) {
                hashMap.put("Um_Key_NowPage", ((UxaPageProvider) context).getUxaPageId());
            }
            socialShareMob.setMobClickAgentMap(hashMap);
            socialShareMob.setEventId("Um_Event_click_radio_share_datail");
            socialShareInfo.setCallback(socialShareMob);
            ShareHelper.shareRadio(context, socialShareInfo, options, avatar);
        }
    }

    @Override
    public void showShareDialog(Context context, SocialShareInfo info, ShareOptions options) {
        ShareHelper.startSocialShare(context, info, options);
    }

    @Override
    public Dialog createShareDialog(Activity activity, DataLiveRoomInfo roomInfo, int fromScene,
                                    boolean showQrCode, DialogInterface.OnDismissListener dismissListener) {
        ScreenShotShareDialog shareDialog = new ScreenShotShareDialog(activity);
        shareDialog.withContent(roomInfo.getRoomId(), 0)
                .setSourceFrom(fromScene);
        if (dismissListener != null) {
            shareDialog.setOnDismissListener(dismissListener);
        }
        shareDialog.setQrCodeEnabled(!showQrCode);
        return shareDialog;
    }

    @Override
    public void shareWithDetails(Context context, String pageId, DataShareContent sinaShare, DataShareContent shareContent,
                                 String avatarUrl, boolean isMine, long targetId, long setId, int bizId, int parentId, long uid) {
        SocialShareInfo socialShareInfo = ShareHelper.buildReportShareInfo(pageId, sinaShare, shareContent, avatarUrl, targetId, setId,
                bizId, parentId, uid);

        ShareOptions options = applyShareVisibility(ShareOptions.Builder.newBuilder(), context)
                .setScreenType(2)
                .setShareMode(0)
                .setShowQrCode(0)
                .setShowBlock(isMine ? 0 : 1)
                .build();
        if (socialShareInfo != null) {
            SocialShareMob socialShareMob = new SocialShareMob();
            HashMap<String, String> hashMap = new HashMap<>(4);
            hashMap.put("Um_Key_radioID", String.valueOf(targetId));
            // The set key is filled from uid, not from setId.
            hashMap.put("Um_Key_setID", String.valueOf(uid));
            if (context instanceof UxaPageProvider) {
                hashMap.put("Um_Key_NowPage", ((UxaPageProvider) context).getUxaPageId());
            }
            socialShareMob.setMobClickAgentMap(hashMap);
            socialShareMob.setEventId("Um_Event_click_radio_share_datail");
            socialShareInfo.setCallback(socialShareMob);
            ShareHelper.shareRadio(context, socialShareInfo, options, "");
        }
    }

    /**
     * No cover is uploaded through the share service, so there is no Agora cover url: the live
     * room is created without one.
     */
    @Override
    public String getCoverAgoraUrl() {
        return null;
    }
}
