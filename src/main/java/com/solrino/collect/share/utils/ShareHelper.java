/*
 * Builds SocialShareInfo objects for the app's share flows and opens the share screens that
 * receive them. Each build method maps one kind of content onto the fields of
 * SocialShareInfo.Builder, such as columns, live rooms, ended lives, videos, dynamic posts,
 * profiles, reports and custom content. Where the data has no thumbnail, these methods put in a
 * fixed default image, and they attach report ids or short-link beans when the caller supplies
 * them. startSocialShare, shareGiftOrSocial and shareRadio pick the activity that gets the built
 * object, based on the card URL, the extra data and the share type. fetchRoomShareContent asks the
 * server for room share templates and falls back to templates built locally from string resources
 * and the room data. Every member is static, and no state is kept between calls.
 */
package com.solrino.collect.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.share.ShareDetailCallback;
import com.solrino.collect.share.ui.GroupGiftShareActivity;
import com.solrino.collect.share.ui.RadioSendShareActivity;
import com.solrino.collect.share.ui.RadioShareActivity;
import com.solrino.collect.share.ui.UxSocialShareActivity;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.share.DataDynamicShare;
import com.solrino.data.share.DataShareContent;
import com.solrino.data.share.DataShareDetailContent;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.share.DataSharePlatformContent;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.data.share.DataVideoShare;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseSharePlatformContent;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;
import app.api.ApiRequests;
import app.config7.UrlConfig;
import app.log.AppLogger;
import com.solrino.login.wechat.WechatSDKManager;

/**
 * 分享帮助类
 */
public class ShareHelper {
    /**
     * Fallback image used as the link type or background image whenever the content's own
     * thumbnail is empty or blank, and for columns also when the cover is null or made only of
     * digits.
     */
    private static final String DEFAULT_IMAGE_URL =
            "http://img.example/p201607273041431801576847739.png";
    /**
     * Tag for every AppLogger line written by this class.
     */
    private static final String TAG = "UxShareHelper";

    /* 社交分享 */
    public static void startSocialShare(Context context, SocialShareInfo socialShareInfo, ShareOptions displayOptions) {
        // A null context returns silently, so no intent is built and nothing is started.
        if (context == null) {
            return;
        }

        // Both objects travel as Serializable extras under the keys "social_share_info" and
        // "display_btnoptions", so whatever reads these extras must use the same keys.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("social_share_info", socialShareInfo);
        bundle.putSerializable("display_btnoptions", displayOptions);
        intent.putExtras(bundle);
        intent.setClass(context, UxSocialShareActivity.class);
        // When the context is an Activity, the share page slides in with the snack animation.
        // Any other Context type starts the page without it.
        context.startActivity(intent);
        // overridePendingTransition comes right after startActivity so that the enter animation
        // applies to the transition just started.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
        }
    }

    /**
     * Routes a share by the share scene's card URL. A null or empty card URL opens the generic
     * social share page, and any other value opens GroupGiftShareActivity with the same info and
     * options. The method returns without action when the context, the share info or its log
     * reporter is null.
     */
    public static void shareGiftOrSocial(Context context, SocialShareInfo shareInfo, ShareOptions displayOptions) {
        if (context == null) {
            return;
        }
        // A missing log reporter is treated the same as missing share info, so a share with
        // nothing to report on never opens a page.
        if (shareInfo == null || shareInfo.getLogReporter() == null) {
            return;
        }
        String cardStr = shareInfo.getShareScene().getCardUrl();
        if (TextUtils.isEmpty(cardStr)) {
            startSocialShare(context, shareInfo, displayOptions);
        } else {
            GroupGiftShareActivity.launch(context, shareInfo, displayOptions);
        }
    }

    /**
     * Three-way routing. If extraData is "abc", RadioSendShareActivity opens whatever the card URL
     * is. If extraData is empty, the card URL is empty and the share type is 1, the generic page
     * opens. If extraData is empty and either the card URL is set or the share type is, say, 2,
     * RadioShareActivity opens.
     */
    public static void shareRadio(Context context, SocialShareInfo shareInfo, ShareOptions displayOptions,
                                  String extraData) {
        if (context == null) {
            return;
        }
        if (shareInfo == null || shareInfo.getLogReporter() == null) {
            return;
        }
        // 有额外数据时进入发送分享页
        if (!TextUtils.isEmpty(extraData)) {
           RadioSendShareActivity.start(context, shareInfo, displayOptions, extraData);
        } else {
            String cardStr = shareInfo.getShareScene().getCardUrl();
            // Both conditions must hold to reach the generic page, and every other case in this
            // branch goes to RadioShareActivity.
            if (TextUtils.isEmpty(cardStr) && displayOptions.getShareType() == 1) {
                startSocialShare(context, shareInfo, displayOptions);
            } else {
                RadioShareActivity.start(context, shareInfo, displayOptions);
            }
        }
    }

    /**
     * Package-visible wrapper over buildOtherShareContent, called from fetchRoomShareContent to
     * replace a missing or URL-less other-platform template.
     */
    static DataShareContent getOtherRoomContent(DataLiveRoomInfo dataLiveRoomInfo) {
        return buildOtherShareContent(dataLiveRoomInfo);
    }

    /**
     * Package-visible wrapper over buildWeiboShareContent, called from fetchRoomShareContent to
     * replace a missing or URL-less Weibo template.
     */
    static DataShareContent getWeiboRoomContent(DataLiveRoomInfo dataLiveRoomInfo) {
        return buildWeiboShareContent(dataLiveRoomInfo);
    }

    /**
     * Builds the full local fallback, with both templates made from the room, which
     * fetchRoomShareContent hands to its callback when the server gives nothing usable.
     */
    static DataShareDetailContent getRoomShareDetail(DataLiveRoomInfo dataLiveRoomInfo) {
        return buildRoomShareDetailContent(dataLiveRoomInfo);

    }

    /**
     * The column must not be null, because its title is read first. The description is the
     * audio_column_share_title resource formatted with the column title, the title is the column's
     * introduction, and the share URL comes from UrlConfig for the category id, which is also the
     * id passed to create.
     */
    public static SocialShareInfo buildColumnShareInfo(DataColumnInfo column, String fromPage) {
        String description = String.format(ResourceUtils.getString(R.string.audio_column_share_title), column.getTitle());
        String title = column.getIntroduce();
        String channel = column.getCoverPic();
        String linkType = DEFAULT_IMAGE_URL;
        // isDigitsOnly returns true for an empty string, so a cover of "" or "12345" keeps the
        // default image, while a normal picture address replaces it.
        if (channel != null && !TextUtils.isDigitsOnly(channel)) {
            linkType = channel;
        }
        String subType = UrlConfig.getColumnShareUrl(column.getCategoryId());

        return SocialShareInfo.Builder.create(0, "1", fromPage,
                        column.getCategoryId())
                .setDescription(description)
                .setTitle(title)
                .setLinkType(linkType)
                .setSubType(subType).build();
    }

    /**
     * Turns a numeric shareContent into the string type code passed to create, and copies the
     * server's share copy into the builder. Owner id is the result value as a string, and report
     * ids use reportSource and uid together with a report content id that falls back to sourceId.
     */
    public static SocialShareInfo buildShareInfo(long sourceId, long uid, int result, int reportSource,
                                                 DataShareInfo shareInfo, int shareContent, String fromPage,
                                                 long reportContentId, int sceneType) {
        String imageUrl = DEFAULT_IMAGE_URL;
        // A null shareInfo or a blank thumbnail keeps the default image here.
        if (shareInfo != null && !StringUtils.isBlank(shareInfo.getThumbImageUrl())) {
            imageUrl = shareInfo.getThumbImageUrl();
        }
        String contentType;
        // Type code table: for example 1 gives "5", 23 gives "7", any of 12, 4, 13 or 107 gives
        // "6", 38 gives "10", 37 gives "11", 8 gives "3", and an unlisted value such as 99 gives
        // "-1".
        if (shareContent == 1) {
            contentType = "5";
        } else if (shareContent == 23) {
            contentType = "7";
        } else if (shareContent == 12
                || shareContent == 4
                || shareContent == 13
                || shareContent == 107) {
            contentType = "6";
        } else if (shareContent == 38) {
            contentType = "10";
        } else if (shareContent == 37) {
            contentType = "11";
        } else if (shareContent == 8) {
            contentType = "3";
        } else {
            contentType = "-1";
        }
        // With sourceId 500 and reportContentId 0, the third report id is 500. With
        // reportContentId 42 it is 42, and the last report id stays 500 in both cases.
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, contentType, fromPage, sourceId)
                .setDescription(shareInfo.getTitle())
                .setTitle(shareInfo.getOtherCopywriter())
                .setChannel(shareInfo.getWeiboCopywriter())
                .setSubType(shareInfo.getUrl())
                .setLinkType(imageUrl)
                .setReportIds(reportSource, uid,
                        reportContentId == 0 ? sourceId : reportContentId, sourceId)
                .setOwnerId(String.valueOf(result));
        // A short-link bean is attached only when the H5 introduction copy is non-empty, and it
        // wraps that copy as given.
        if (!TextUtils.isEmpty(shareInfo.getIntroduceH5Copywriter())) {
            DataShorLinkBean shareLinkBean = new DataShorLinkBean(shareInfo.getIntroduceH5Copywriter());
            builder.setShortLinkBean(shareLinkBean);
        }
        // -1 is the sentinel for leaving the scene type unset; any other value, including 0, is
        // passed to the builder.
        if (sceneType != -1) {
            builder.setSceneType(sceneType);
        }
        return builder.build();
    }

    /**
     * Returns null when the ended-live data or its room is missing. Otherwise the builder gets
     * contentType as its first argument and type code "1", with the room id as the share id. The
     * title parameter goes to setDescription and description to setTitle, while the Weibo fields
     * fill the room tag, background, channel and setFromPage. The owner id is fixed at "10" rather
     * than the room status.
     */
    public static SocialShareInfo buildLiveEndShareInfo(int contentType, DataEndLive liveInfo, boolean reportLog,
                                                        String fromPage, String title, String linkType,
                                                        String description, String channel, String weiBoTitle,
                                                        String weiBoChannel, String weiBoDescription,
                                                        String weiBoH5Url, int sceneType) {
        if (liveInfo == null) {
            return null;
        }
        DataLiveRoomInfo roomInfo = liveInfo.getRoomResp();
        if (roomInfo == null) {
            return null;
        }
        // Logged before defaults are filled in, so the log shows the raw values, including empty
        // image fields.
        AppLogger.info(TAG, "buildLiveEndShareInfo --> sharePage: " + fromPage
                + " weiBoDes: " + weiBoDescription + "urlWeiBo:"
                + weiBoH5Url + " weiBoThumbImageUrl: " + weiBoChannel + " weiBoTitle: " + weiBoTitle
                + " otherTitle: " + title + " otherDes: " + description +
                " otherUrl: " + channel + " otherThumbImageUrl: " + linkType);
        // The two image fields fall back on their own, so an empty Weibo thumbnail gets the
        // default even when the other thumbnail is set.
        if (TextUtils.isEmpty(linkType)) {
            linkType = DEFAULT_IMAGE_URL;
        }
        if (TextUtils.isEmpty(weiBoChannel)) {
            weiBoChannel = DEFAULT_IMAGE_URL;
        }
        // The subtitle path carries the room id. Room 8801 gives
        // "/pages/index/index?type=room&roomid=8801&appId=12".
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(contentType, "1", fromPage, roomInfo.getRoomId())
                .setDescription(title)
                .setRoomTag(weiBoTitle)
                .setBgUrl(weiBoChannel)
                .setTitle(description)
                .setChannel(weiBoDescription)
                .setLinkType(linkType)
                .setSubType(channel)
                .setFromPage(weiBoH5Url)
                .setOwnerId(String.valueOf(10))
                .setRoomName("YOUR_MINI_PROGRAM_ID")
                .setSubtitle(String.format("/pages/index/index?type=room&roomid=%1$d&appId=%2$s",
                        roomInfo.getRoomId(), "12"))
                .setSceneType(sceneType);
        return builder.build();
    }


    /**
     * A null room does not stop the build. The room id, uid and status all stay -1, so the owner
     * id is "-1" and the report ids are (1, -1, -1, 0). With a room, report source 1 and the room
     * id serve as both the share id and the report content id.
     */
    public static SocialShareInfo buildRoomSimpleShareInfo(DataLiveRoomInfo roomInfo, String fromPage) {
        long roomId = -1L;
        int liveResult = -1;
        long uid = -1L;
        if (roomInfo != null) {
            roomId = roomInfo.getRoomId();
            uid = roomInfo.getUid();
            liveResult = roomInfo.getStatus();
        }
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, "1", fromPage, roomId)
                .setOwnerId(String.valueOf(liveResult))
                .setReportIds(1L, uid, roomId,
                        0L);
        return builder.build();
    }

    /**
     * Uses the same null-room defaults as buildRoomSimpleShareInfo, so a null room still builds,
     * with subtitle "roomid=-1". Unlike buildLiveEndShareInfo, the owner id is the room status and
     * report ids are set. The short-link bean is built from channel, the other-platform URL.
     */
    public static SocialShareInfo buildLiveRoomShareInfo(DataLiveRoomInfo roomInfo, String fromPage, String title,
                                                         String description, String linkType, String channel,
                                                         String weiBoTitle, String weiBoDescription,
                                                         String weiBoChannel, String weiBoH5Url, int sceneType) {
        long roomId = -1L;
        int liveResult = -1;
        long uid = -1L;
        if (roomInfo != null) {
            roomId = roomInfo.getRoomId();
            uid = roomInfo.getUid();
            liveResult = roomInfo.getStatus();
        }
        AppLogger.info(TAG, "buildLiveRoomShareInfo --> page: " + fromPage
                + " weiBoDes: " + weiBoDescription + "urlWeiBo:" + weiBoH5Url +
                " weiBoThumbImageUrl: " + weiBoChannel +
                " weiBoTitle: " + weiBoTitle + " otherTitle: " + title
                + " otherDes: " + description
                + " otherUrl: " + channel + " otherThumbImageUrl: " + linkType);
        // As in the ended-live builder, the two thumbnails are defaulted independently after the
        // raw values are logged.
        if (TextUtils.isEmpty(linkType)) {
            linkType = DEFAULT_IMAGE_URL;
        }
        if (TextUtils.isEmpty(weiBoChannel)) {
            weiBoChannel = DEFAULT_IMAGE_URL;
        }
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, "1", fromPage, roomId)
                .setDescription(title)
                .setRoomTag(weiBoTitle)
                .setBgUrl(weiBoChannel)
                .setSubType(channel)
                .setFromPage(weiBoH5Url)
                .setTitle(description)
                .setLinkType(linkType)
                .setChannel(weiBoDescription)
                .setOwnerId(String.valueOf(liveResult))
                .setShortLinkBean(new DataShorLinkBean(channel))
                .setReportIds(1L, uid, roomId, 0L)
                .setRoomName("YOUR_MINI_PROGRAM_ID")
                .setSubtitle(String.format("/pages/index/index?type=room&roomid=%1$d&appId=%2$s",
                        roomId, "12"))
                .setSceneType(sceneType);
        return builder.build();
    }


    /**
     * Type code "8" with every string passed straight through. No default image is put in, so an
     * empty linkType stays empty. contentId is both the share id and the report content id, with
     * report position 0.
     */
    public static SocialShareInfo buildCustomShareInfo(long contentId, String description, String title,
                                                       String channel, String linkType, String subType,
                                                       String currentPageName, int reportSource, long uid) {
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, "8", currentPageName, contentId)
                .setDescription(description)
                .setTitle(title)
                .setChannel(channel)
                .setLinkType(linkType)
                .setSubType(subType)
                .setReportIds(reportSource, uid, contentId, 0L);
        return builder.build();
    }

    /**
     * Returns null if either the room or the video share is missing. The thumbnail falls back from
     * the video thumbnail to the anchor's avatar and then to the default image. The description
     * falls back from the video title to the room title. The sub type is the video URL, and the
     * owner id is the room status.
     */
    public static SocialShareInfo buildVideoRoomShareInfo(DataLiveRoomInfo roomInfo, DataVideoShare videoShare,
                                                          String fromPage) {
        if (videoShare == null || roomInfo == null) {
            return null;
        }
        DataLogin userInfo = roomInfo.getUserInfo();
        String linkType = videoShare.getThumbImageUrl();
        if (StringUtils.isBlank(linkType)) {
            // This local subType only holds the image candidate and is unrelated to the builder's
            // setSubType.
            String subType = DEFAULT_IMAGE_URL;
            if (userInfo != null) {
                String avatarUrl = userInfo.getAvatar();
                if (!StringUtils.isBlank(avatarUrl)) {
                    subType = avatarUrl;
                }
            }
            linkType = subType;
        }
        String description = videoShare.getTitle();
        if (StringUtils.isBlank(description)) {
            description = roomInfo.getTitle();
        }
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, "1", fromPage, roomInfo.getRoomId())
                .setDescription(description)
                .setSubType(videoShare.getVideoUrl())
                .setTitle(videoShare.getOtherCopywriter())
                .setChannel(videoShare.getWeiboCopywriter())
                .setLinkType(linkType)
                .setOwnerId(String.valueOf(roomInfo.getStatus()));
        return builder.build();
    }

    /**
     * Both contents are required, or null is returned. The other-platform content fills
     * description, title, link type, sub type and the short link. The Weibo content fills room
     * tag, channel, background and from-page, and its thumbnail is also the scene parameter.
     * weiBoH5Url becomes the callback URL, weiBoTitle becomes the extra data, and reportLogId is
     * the share id.
     */
    public static SocialShareInfo buildContentShareInfo(String fromPage, DataShareContent dataWeiboContent,
                                                        DataShareContent dataOtherContent, String weiBoH5Url,
                                                        String weiBoTitle, long reportLogId) {
        if (dataWeiboContent == null || dataOtherContent == null) {
            return null;
        }
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, "8", fromPage, reportLogId)
                .setDescription(dataOtherContent.getTitle())
                .setRoomTag(dataWeiboContent.getTitle())
                .setTitle(dataOtherContent.getCopywriter())
                .setChannel(dataWeiboContent.getCopywriter())
                .setLinkType(dataOtherContent.getThumbImgPicUrl())
                .setBgUrl(dataWeiboContent.getThumbImgPicUrl())
                .setSubType(dataOtherContent.getUrl())
                .setFromPage(dataWeiboContent.getUrl())
                .setSceneParam(dataWeiboContent.getThumbImgPicUrl())
                .setShortLinkBean(new DataShorLinkBean(dataOtherContent.getUrl()))
                .setCallbackUrl(weiBoH5Url)
                .setExtraData(weiBoTitle);
        return builder.build();
    }

    /**
     * No null checks, so both contents must be non-null. The type code and the short-link bean
     * come from the caller unchanged. Report ids are set only for a positive uid, so a uid of 0 or
     * -1 leaves them unset.
     */
    public static SocialShareInfo buildContentShareInfoWithLink(String fromPage, DataShareContent dataWeiboContent,
                                                                DataShareContent dataOtherContent, String contentType,
                                                                long reportLogId, DataShorLinkBean shareLinkBean, long reportSource, long uid
                                                                , long contentId, long reportPosition) {
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, contentType, fromPage, reportLogId)
                .setDescription(dataOtherContent.getTitle())
                .setTitle(dataOtherContent.getCopywriter())
                .setChannel(dataWeiboContent.getCopywriter())
                .setLinkType(dataOtherContent.getThumbImgPicUrl())
                .setBgUrl(dataWeiboContent.getThumbImgPicUrl())
                .setSubType(dataOtherContent.getUrl())
                .setFromPage(dataWeiboContent.getUrl())
                .setShortLinkBean(shareLinkBean);
        if (uid > 0) {
            builder.setReportIds(reportSource, uid, contentId, reportPosition);
        }
        return builder.build();
    }

    /**
     * Shares a profile. The target user's id is the share id and both report ids, with report
     * source 19. Both content objects must be non-null because they are read without checks. The
     * pull-black bean pairs the target id and nickname with the current user's uid, weiBoH5Url and
     * the tag "profile_visit".
     */
    public static SocialShareInfo buildProfileVisitShareInfo(String fromPage, DataShareContent dataWeiboContent,
                                                             DataShareContent dataOtherContent, String weiBoH5Url,
                                                             DataLogin userInfo, int sceneType) {
        if (userInfo == null) {
            return null;
        }

        // The viewer comes from the LoginInfoManager singleton. With no logged-in user the method
        // returns null and nothing is built.
        DataLogin currentLoginInfo = LoginInfoManager.getInstance().getDataLogin();
        if (currentLoginInfo == null) {
            return null;
        }

        SocialShareInfo shareInfo = SocialShareInfo.Builder.create(
                        0, "8", fromPage, userInfo.getId())
                .setDescription(dataOtherContent.getTitle())
                .setRoomTag(dataWeiboContent.getTitle())
                .setTitle(dataOtherContent.getCopywriter())
                .setChannel(dataWeiboContent.getCopywriter())
                .setLinkType(dataOtherContent.getThumbImgPicUrl())
                .setBgUrl(dataWeiboContent.getThumbImgPicUrl())
                .setSubType(dataOtherContent.getUrl())
                .setFromPage(dataWeiboContent.getUrl())
                .setSceneType(sceneType)
                .setReportIds(19L, userInfo.getId(), userInfo.getId(), 0)
                .setPullBlackBean(null, userInfo.getId(), currentLoginInfo.getUid(), userInfo.getNickname(),
                        weiBoH5Url, "profile_visit")
                .build();

        return shareInfo;
    }

    /**
     * Video share with type code "2" and report source 12. The short-link bean wraps the video URL
     * itself, which is also the sub type.
     */
    public static SocialShareInfo buildVideoShareWithLink(long resId, long uid, DataVideoShare videoShare,
                                                          String fromPage) {
        if (videoShare == null) {
            return null;
        }

        String dataLinkType = videoShare.getThumbImageUrl();
        if (TextUtils.isEmpty(dataLinkType)) {
            dataLinkType = DEFAULT_IMAGE_URL;
        }
        DataShorLinkBean shareLinkBean = new DataShorLinkBean(videoShare.getVideoUrl());

        SocialShareInfo shareInfo = SocialShareInfo.Builder
                .create(0, "2", fromPage, resId)
                .setDescription(videoShare.getTitle())
                .setTitle(videoShare.getOtherCopywriter())
                .setChannel(videoShare.getWeiboCopywriter())
                .setSubType(videoShare.getVideoUrl())
                .setLinkType(dataLinkType)
                .setReportIds(12L, uid, resId, 0L)
                .setShortLinkBean(shareLinkBean)
                .build();
        return shareInfo;
    }

    /**
     * Type code "8". uid goes both into the report ids and into the pull-black bean, next to
     * currentUid. forceApp is a boxed Long passed through as it is, and currentPageName serves as
     * both the page passed to create and a pull-black field.
     */
    public static SocialShareInfo buildWeiboExtraShareInfo(long resId, String description, String title, String channel,
                                                           String linkType, String subType, String currentPageName,
                                                           int reportSource, long uid, Long forceApp,
                                                           long currentUid, String pullBlackReportId, String fromPageInfo

    ) {
        SocialShareInfo shareInfo = SocialShareInfo.Builder
                .create(0, "8", currentPageName, resId)
                .setDescription(description)
                .setTitle(title)
                .setChannel(channel)
                .setLinkType(linkType)
                .setSubType(subType)
                .setReportIds(reportSource, uid, resId, 0)
                .setPullBlackBean(forceApp, uid, currentUid, pullBlackReportId,
                        currentPageName, fromPageInfo)
                .build();
        return shareInfo;
    }

    /**
     * Needs both contents, or returns null. reportLogId stays the share id, while the report
     * content id is derived by DataReportBean from the source, log id and bean id. reportPosition
     * is sent as the scene type. The channel joins the Weibo copy and URL with two spaces, so "Hi"
     * and "u" give "Hi  u".
     */
    public static SocialShareInfo buildReportShareInfo(String fromPage, DataShareContent dataWeiboContent,
                                                       DataShareContent dataOtherContent, String weiBoH5Url,
                                                       long reportLogId, long uid, int reportSource, int reportPosition,
                                                       long beanId) {
        if (dataWeiboContent == null || dataOtherContent == null) {
            return null;
        }
        long reportId = DataReportBean.getReportContentId(reportSource, reportLogId, beanId);
        SocialShareInfo.Builder builder = SocialShareInfo.Builder
                .create(0, "15", fromPage, reportLogId)
                .setDescription(dataOtherContent.getTitle())
                .setRoomTag(dataWeiboContent.getTitle())
                .setTitle(dataOtherContent.getCopywriter())
                .setChannel(dataWeiboContent.getCopywriter() + "  " + dataWeiboContent.getUrl())
                .setLinkType(dataOtherContent.getThumbImgPicUrl())
                .setBgUrl(dataWeiboContent.getThumbImgPicUrl())
                .setSubType(dataOtherContent.getUrl())
                .setFromPage(dataWeiboContent.getUrl())
                .setReportIds(reportSource, uid, reportId, 0L)
                .setSceneType(reportPosition)
                .setSceneParam(dataWeiboContent.getThumbImgPicUrl())
                .setShortLinkBean(new DataShorLinkBean(dataOtherContent.getUrl()))
                .setCallbackUrl(weiBoH5Url);
        return builder.build();
    }

    /**
     * Same as buildVideoShareWithLink, except that the scene type is set and the short-link bean
     * wraps the H5 introduction copy instead of the video URL.
     */
    public static SocialShareInfo buildVideoShareWithPosition(long resId, long uid, DataVideoShare videoShare,
                                                              String fromPage, int sceneType) {
        if (videoShare == null) {
            return null;
        }

        String dataLinkType = videoShare.getThumbImageUrl();
        if (TextUtils.isEmpty(dataLinkType)) {
            dataLinkType = DEFAULT_IMAGE_URL;
        }
        DataShorLinkBean shareLinkBean = new DataShorLinkBean(videoShare.getIntroduceH5Copywriter());

        SocialShareInfo shareInfo = SocialShareInfo.Builder
                .create(0, "2", fromPage, resId)
                .setDescription(videoShare.getTitle())
                .setTitle(videoShare.getOtherCopywriter())
                .setChannel(videoShare.getWeiboCopywriter())
                .setSubType(videoShare.getVideoUrl())
                .setLinkType(dataLinkType)
                .setSceneType(sceneType)
                .setReportIds(12L, uid, resId, 0L)
                .setShortLinkBean(shareLinkBean)
                .build();
        return shareInfo;
    }


    /**
     * Dynamic post with type code "5". The H5 URL is the sub type, the thumbnail falls back to the
     * default image, and no report ids or short link are set.
     */
    public static SocialShareInfo buildDynamicShareInfo(long resId, DataDynamicShare dataDynamicShare, String fromPage) {
        if (dataDynamicShare == null) {
            return null;
        }
        String dataLinkType = dataDynamicShare.getThumbImageUrl();
        if (TextUtils.isEmpty(dataLinkType)) {
            dataLinkType = DEFAULT_IMAGE_URL;
        }
        SocialShareInfo shareInfo = SocialShareInfo.Builder
                .create(0, "5", fromPage, resId)
                .setDescription(dataDynamicShare.getTitle())
                .setTitle(dataDynamicShare.getOtherCopywriter())
                .setChannel(dataDynamicShare.getWeiboCopywriter())
                .setLinkType(dataLinkType)
                .setSubType(dataDynamicShare.getH5Url())
                .build();
        return shareInfo;
    }

    /**
     * Video share without a short link or scene type. Otherwise it matches
     * buildVideoShareWithLink: type "2", report source 12 and the default-image fallback.
     */
    public static SocialShareInfo buildVideoShareSimple(long resId, long uid, DataVideoShare videoShare, String
            fromPage) {
        if (videoShare == null) {
            return null;
        }
        String dataLinkType = videoShare.getThumbImageUrl();
        if (TextUtils.isEmpty(dataLinkType)) {
            dataLinkType = DEFAULT_IMAGE_URL;
        }
        SocialShareInfo shareInfo = SocialShareInfo.Builder
                .create(0, "2", fromPage, resId)
                .setDescription(videoShare.getTitle())
                .setTitle(videoShare.getOtherCopywriter())
                .setChannel(videoShare.getWeiboCopywriter())
                .setSubType(videoShare.getVideoUrl())
                .setLinkType(dataLinkType)
                .setReportIds(12L, uid, resId, 0L)
                .build();
        return shareInfo;
    }

    /**
     * Video variant with type code "9" and report source 26, and with no short link.
     */
    public static SocialShareInfo buildVideoChannelShare( 
            long resId, long uid, DataVideoShare videoShare, String fromPage) {
        if (videoShare == null) {
            return null;
        }
        String dataLinkType = videoShare.getThumbImageUrl();
        if (TextUtils.isEmpty(dataLinkType)) {
            dataLinkType = DEFAULT_IMAGE_URL;
        }
        SocialShareInfo shareInfo = SocialShareInfo.Builder
                .create(0, "9", fromPage, resId)
                .setDescription(videoShare.getTitle())
                .setTitle(videoShare.getOtherCopywriter())
                .setChannel(videoShare.getWeiboCopywriter())
                .setSubType(videoShare.getVideoUrl())
                .setLinkType(dataLinkType)
                .setReportIds(26L, uid, resId, 0L)
                .build();
        return shareInfo;
    }

    /**
     * False when the SDK manager gives no API object. Otherwise the answer comes from the WeChat
     * SDK's own installed check.
     */
    public static boolean isWeChatInstalled(Context context) {
        IWXAPI wxApi = WechatSDKManager.Companion.getInstance().getApi(context);
        if (wxApi != null) {
            return wxApi.isWXAppInstalled();
        } else {
            return false;
        }
    }

    /**
     * Copy text comes from string resources in every case. With a null room the image and URL stay
     * empty strings, which fetchRoomShareContent itself would treat as an empty URL. The
     * constructor order is content, title, image, URL.
     */
    private static DataShareContent buildOtherShareContent(DataLiveRoomInfo roomInfo) {
        String imgUrl = "";
        String shareUrl = "";
        if (roomInfo != null) {
            imgUrl = roomInfo.getBackPic();
            shareUrl = UrlConfig.getRoomShareUrl(roomInfo.getRoomId());
        }
        String content = ResourceUtils.getString(R.string.audio_des_room_share_other);
        String title = ResourceUtils.getString(R.string.audio_title_room_share_other);
        DataShareContent dataShareContent = new DataShareContent(
                content, title, imgUrl, shareUrl);
        return dataShareContent;
    }

    /**
     * The title is the room title, and the content is a resource string formatted with the app
     * name. A null room leaves the title, image and URL as empty strings.
     */
    private static DataShareContent buildWeiboShareContent(DataLiveRoomInfo roomInfo) {
        String title = "";
        String imgUrl = "";
        String shareUrl = "";
        if (roomInfo != null) {
            title = roomInfo.getTitle();
            imgUrl = roomInfo.getBackPic();
            shareUrl = UrlConfig.getRoomShareUrl(roomInfo.getRoomId());
        }
        String content = String.format(ResourceUtils.getString(R.string.audio_des_room_share_weibo),
                ResourceUtils.getString(R.string.app_name));
        DataShareContent dataShareContent = new DataShareContent(
                content, title, imgUrl, shareUrl);
        return dataShareContent;
    }


    /**
     * Each call builds new template objects, so callers can change the result without affecting
     * later fallbacks.
     */
    private static DataShareDetailContent buildRoomShareDetailContent(DataLiveRoomInfo roomInfo) {
        DataShareDetailContent dataShareDetailContent = new DataShareDetailContent();
        dataShareDetailContent.setWeiboTemplate(buildWeiboShareContent(roomInfo));
        dataShareDetailContent.setOtherTemplate(buildOtherShareContent(roomInfo));
        return dataShareDetailContent;
    }

    /**
     * roomInfo must be non-null, because its id and tag are read before the request is sent. Every
     * response path, whether success with usable data, success with empty data or failure, calls
     * onResult exactly once when the callback is non-null. The callback never receives null and
     * gets a locally built fallback when the server gives nothing.
     */
    public static void fetchRoomShareContent(DataLiveRoomInfo roomInfo, final String fromPage,
                                             final ShareDetailCallback shareDetailCallback) {
        ApiRequests
                .getInstance().getSharePlatformContent(roomInfo.getRoomId(),
                        LoginInfoManager.getInstance().getUid(), fromPage,
                        roomInfo.getLiveInterParamTag(),
                        new ApiResponseCallback<ResponseSharePlatformContent>() {
                            @Override
                            public void onSuccess(ResponseSharePlatformContent response) {
                                // A null response or null data goes straight to the full local
                                // fallback.
                                if (null == response || null == response.getData()) {
                                    AppLogger.info(TAG, "get room share info failure,response is null");
                                    if (shareDetailCallback != null) {
                                        shareDetailCallback.onResult(getRoomShareDetail(roomInfo));
                                    }
                                } else {
                                    DataSharePlatformContent sharePlatformContent = response.getData();
                                    if (sharePlatformContent != null) {
                                        DataShareDetailContent roomShareContent = sharePlatformContent.getResult();
                                        if (roomShareContent != null) {
                                            AppLogger.info(TAG, "get room share info success:" + roomShareContent.toString());
                                            // otherTemplate holds the server's Weibo template and
                                            // livkTemplate its other-platform template. Each is
                                            // replaced on its own when it is absent or has an
                                            // empty URL. For example, a Weibo template with URL ""
                                            // is rebuilt locally while a valid other-platform
                                            // template is kept.
                                            DataShareContent otherTemplate = roomShareContent.getWeiboTemplate();
                                            DataShareContent livkTemplate = roomShareContent.getOtherTemplate();
                                            if (otherTemplate == null) {
                                                roomShareContent.setWeiboTemplate(getWeiboRoomContent(roomInfo));
                                            } else {
                                                if (TextUtils.isEmpty(otherTemplate.getUrl())) {
                                                    roomShareContent.setWeiboTemplate(getWeiboRoomContent(roomInfo));
                                                }
                                            }

                                            if (livkTemplate == null) {
                                                roomShareContent.setOtherTemplate(getOtherRoomContent(roomInfo));
                                            } else {
                                                if (TextUtils.isEmpty(livkTemplate.getUrl())) {
                                                    roomShareContent.setOtherTemplate(getOtherRoomContent(roomInfo));
                                                }
                                            }
                                            if (shareDetailCallback != null) {
                                                shareDetailCallback.onResult(roomShareContent);
                                            }
                                        } else {
                                            AppLogger.info(TAG, "get room share info failure,roomShareContent is null");
                                            if (shareDetailCallback != null) {
                                                shareDetailCallback.onResult(getRoomShareDetail(roomInfo));
                                            }
                                        }
                                    } else {
                                        AppLogger.info(TAG, "get room share info failure，sharePlatformContent is null");
                                        if (shareDetailCallback != null) {
                                            shareDetailCallback.onResult(getRoomShareDetail(roomInfo));
                                        }
                                    }
                                }
                            }

                            // A transport failure is handled the same way as an empty response:
                            // the callback gets the local fallback first, and the failure message
                            // is logged after.
                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (shareDetailCallback != null) {
                                    shareDetailCallback.onResult(getRoomShareDetail(roomInfo));
                                }
                                AppLogger.info(TAG, "get room share info failure:" + throwable.getMessage());
                            }
                        });
    }

    /**
     * Passes null display options, so the share page shows its default buttons. Whatever
     * startSocialShare requires still applies.
     */
    public static void startSocialShareWithoutDisplay(Context context, SocialShareInfo socialShareInfo) {
        startSocialShare(context, socialShareInfo, null);
    }

}
