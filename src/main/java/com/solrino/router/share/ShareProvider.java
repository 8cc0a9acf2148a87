/*
 * Declares the sharing operations a share module provides. It covers availability checks,
 * activity-result handling, dialog dismissal, and entry points for sharing videos, live rooms,
 * user cards, novels, audio and end-of-live pages. It also covers building share dialogs and
 * layouts, listing share targets, and reporting. Implementations supply every abstract method. The
 * default share overloads only forward their arguments by position to one of those methods, so an
 * overload's parameter names need not match the names on the method it reaches.
 */
package com.solrino.router.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.common.DataReportBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.share.DataVideoShare;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface ShareProvider {
    /**
     * This is a separate check from isShareEnabled, and both take a Context.
     */
    boolean isShareAvailable(Context context);

    boolean isShareEnabled(Context context);

    /**
     * This is one of three result hooks. handleActivityResult also receives the Activity and
     * handleShareResult receives a Context.
     */
    void handleResult(int requestCode, int resultCode, Intent intent);

    void dismissShareDialog();

    void shareNewSocialInfo(Activity activity, SocialShareInfo info);

    void shareVideoInfo(Context context, long videoId, long authorId, DataVideoShare data, String url, int roomId);

    void shareInfo(Context context, DataShareInfo data, int type, String imgUrl, String title, int bizType);

    void shareUserCard(Activity activity, String imgUrl, ShareItem item, long uid, String nickName, String intro, int status);

    void sharePerson(BaseActivity activity, boolean isfirstType, DataPersonShareContent data, DataLogin login, String nickName, String avatarUrl, int status);

    void shareLiveRoomInfo(Context context, String imgUrl, boolean isfirstType, DataLiveRoomInfo dataLiveRoomInfo, int status);

    void shareVideoPreview(Context context, String imgUrl, DataLiveRoomInfo dataLiveRoomInfo, DataVideoShare dataVideoShare);

    void shareVideoDirect(Context context, long roomId, long liveRoomId, DataVideoShare data, String imgUrl);

    void shareVideoToTimeline(Context context, long videoId, long authorId, DataVideoShare data, String url, int roomId, boolean isvideo);

    void shareVideoToFriend(Context context, long videoId, long authorId, DataVideoShare data, String url, int roomId);

    void shareVideoLink(Context context, long vedioId, long authorId, DataVideoShare dataVideoShare, String url);

    void shareVideoWithLive(Activity activity, String imgUrl, ShareItem item, DataVideoShare data, String title, DataLiveRoomInfo dataLiveRoomInfo);

    void shareLiveRoom(Context context, String imgUrl, DataLiveRoomInfo dataLiveRoomInfo, int status);

    /**
     * This is the variant that takes a ShareCallback. Note that its last parameter is an int named
     * imgUrl.
     */
    void shareLiveRoomWithCallback(Context context, String url, DataLiveRoomInfo dataLiveRoomInfo, int status, ShareCallback callback, int imgUrl);

    void shareLiveRoomLink(Context context, String url, DataLiveRoomInfo dataLiveRoomInfo, int status);

    void shareWithLink(Context context, long videoId, long authorId, int video, int category, DataShareInfo data, int activityId, long durationms, String title, int url, String imgUrl, int status);

    void shareLiveRoomDialog(Context context, String title, DataLiveRoomInfo dataLiveRoomInfo, ShareCallback callback, int status);

    void shareWithDetails(Context context, String nickName, DataShareContent data, DataShareContent data2, String title, boolean isfirstType, long durationms, long liveRoomId, int status, int state, long activityId);

    void shareEndLive(String imgUrl, Activity activity, ShareItem item, DataEndLive dataEndLive, boolean isfirstType, int nickName);

    void shareContentPair(Context context, String nickName, DataShareContent data, DataShareContent data2, boolean isfirstType, DataLogin login, String title, int imgUrl);

    void shareContentWithLink(Context context, String title, DataShareContent data, DataShareContent data2, String durationms, String url, long contentId);

    void shareContentWithRoom(Context context, String title, DataShareContent data, DataShareContent data2, String durationms, long liveRoomId, int status, String url);

    void shareSocialInfo(Activity activity, SocialShareInfo info);

    void showShareDialog(Context context, SocialShareInfo info, ShareOptions options);

    /**
     * This returns a list of ShareItem entries that can be passed to the overloads taking a
     * ShareItem.
     */
    List<ShareItem> getShareTargets(Context context);

    CreateLiveShareLayout createShareLayout(Context context);

    /**
     * This returns the Dialog together with the dismiss listener it was given. The caller gets the
     * Dialog object itself.
     */
    Dialog createShareDialog(Activity activity, DataLiveRoomInfo dataLiveRoomInfo, int status, boolean isfirstType, DialogInterface.OnDismissListener callback);

    void reportShare(Context context, DataReportBean dataReportBean);

    void handleActivityResult(int requestCode, int resultCode, Intent intent, Activity activity);

    void handleShareResult(Context context, int requestCode, int resultCode, Intent intent);

    String getShareChannel();

    void shareNovel(Context context, String imgUrl, long uid, DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo, DataShareContent data, DataShareContent data2, boolean isfirstType, boolean isvideo);

    void shareAudio(Context context, DataAudioResp dataAudioResp);

    void shareLiveToFriend(Context context, long liveRoomId, long uid, int liveRoomTitle, int type, DataShareInfo dataShareInfo, int activityId, String avatarUrl, long durationms, int status);

    void shareLiveSession(Context context, boolean nickName, long liveRoomId, long uid, int liveRoomTitle, int type, DataShareInfo dataShareInfo, int liveUid, String avatarUrl, long durationms, int status);

    String getCoverAgoraUrl();

    // The same shares, under the name share that the callers use.
    default void share(Context context, SocialShareInfo info, ShareOptions options) { showShareDialog(context, info, options); }
    /**
     * This forwards by position to shareEndLive. fromPageId fills imgUrl, isHost fills isfirstType
     * and hashCode fills the int nickName slot.
     */
    default void share(String fromPageId, Activity activity, ShareItem item, DataEndLive dataEndLive, boolean isHost, int hashCode) { shareEndLive(fromPageId, activity, item, dataEndLive, isHost, hashCode); }
    /**
     * This forwards to shareUserCard. fromPageId becomes imgUrl, sceneParam becomes nickName, tag
     * becomes intro and pattern becomes status.
     */
    default void share(Activity activity, String fromPageId, ShareItem item, long uid, String sceneParam, String tag, int pattern) { shareUserCard(activity, fromPageId, item, uid, sceneParam, tag, pattern); }
    /**
     * This forwards to shareLiveRoomInfo, with fromPageId in the imgUrl slot and isHost in
     * isfirstType.
     */
    default void share(Context context, String fromPageId, boolean isHost, DataLiveRoomInfo dataLiveRoomInfo, int status) { shareLiveRoomInfo(context, fromPageId, isHost, dataLiveRoomInfo, status); }
    /**
     * This forwards to shareVideoLink, with fromPage passed as its url argument.
     */
    default void share(Context context, long videoId, long authorId, DataVideoShare data, String fromPage) { shareVideoLink(context, videoId, authorId, data, fromPage); }
    /**
     * This forwards to shareNovel. fromPageId becomes imgUrl, novelId becomes uid, sinaShare and
     * shareContent become data and data2, and the two flags become isfirstType and isvideo.
     */
    default void share(Context context, String fromPageId, long novelId, DataNovelDetailWithUserInfo detail, DataShareContent sinaShare, DataShareContent shareContent, boolean showChapterNumber, boolean isChapter) { shareNovel(context, fromPageId, novelId, detail, sinaShare, shareContent, showChapterNumber, isChapter); }
}
