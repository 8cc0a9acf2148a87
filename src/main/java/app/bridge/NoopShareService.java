/*
 * Satisfies ShareProvider with no sharing behind it: each share, report and result-handling method
 * returns at once, the two availability checks return false, and every getter or factory returns
 * null. The class holds no fields, so nothing passed in (activities, listeners, callbacks or share
 * data) is kept, and calls need no particular order. Callers that branch on isShareAvailable or
 * isShareEnabled see sharing as off; callers that skip those checks must still handle null from
 * createShareDialog, getShareTargets, createShareLayout, getShareChannel and getCoverAgoraUrl.
 */
package app.bridge;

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
import com.solrino.router.share.CreateLiveShareLayout;
import com.solrino.router.share.ShareCallback;
import com.solrino.router.share.ShareItem;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.ShareProvider;
import com.solrino.router.share.SocialShareInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NoopShareService implements ShareProvider {
    @Override
    public void shareSocialInfo(@Nullable Activity activity, @Nullable SocialShareInfo info) {
    }

    @Override
    public void shareNewSocialInfo(@Nullable Activity activity, @Nullable SocialShareInfo info) {
    }

    /**
     * Nothing to dismiss: createShareDialog never builds a dialog, so there is no state to clear.
     */
    @Override
    public void dismissShareDialog() {
    }

    /**
     * False for any context, null included; it agrees with isShareEnabled, so both checks report
     * sharing as off.
     */
    @Override
    public boolean isShareAvailable(@Nullable Context context) {
        return false;
    }

    /**
     * Returns null, so the OnDismissListener passed in is never called; a caller that cleans up
     * only on dismiss must also do so when it gets null here.
     */
    @Override
    @Nullable
    public Dialog createShareDialog(@Nullable Activity activity, @Nullable DataLiveRoomInfo roomInfo, int source, boolean flag, @Nullable DialogInterface.OnDismissListener listener) {
        return null;
    }

    /**
     * Request code, result code and intent data are dropped unread, so no share callback hears of
     * the result.
     */
    @Override
    public void handleResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public void handleShareResult(@Nullable Context context, int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Null channel, consistent with sharing being reported as unavailable.
     */
    @Override
    @Nullable
    public String getShareChannel() {
        return null;
    }

    /**
     * Null rather than an empty list, so code that iterates the targets must null-check first.
     */
    @Override
    @Nullable
    public List<ShareItem> getShareTargets(@Nullable Context context) {
        return null;
    }

    @Override
    @Nullable
    public CreateLiveShareLayout createShareLayout(@Nullable Context context) {
        return null;
    }

    /**
     * Nothing is sent or shown for any type, room id or link, and no error signals that.
     */
    @Override
    public void shareInfo(@Nullable Context context, @Nullable DataShareInfo info, int type, @Nullable String roomId, @Nullable String link, int source) {
    }

    @Override
    public void shareContentPair(@Nullable Context context, @Nullable String name, @Nullable DataShareContent content, @Nullable DataShareContent contentLink, boolean flag1, @Nullable DataLogin login, @Nullable String shareTitle, int source) {
    }

    @Override
    public void sharePerson(@Nullable BaseActivity activity, boolean flag1, @Nullable DataPersonShareContent content, @Nullable DataLogin login, @Nullable String shareTitle, @Nullable String link, int source) {
    }

    @Override
    public void shareNovel(@Nullable Context context, @Nullable String novelTitle, long link, @Nullable DataNovelDetailWithUserInfo userInfo, @Nullable DataShareContent tag, @Nullable DataShareContent author, boolean flag1, boolean flag2) {
    }

    @Override
    public void shareLiveRoom(@Nullable Context context, @Nullable String sourceName, @Nullable DataLiveRoomInfo roomInfo, int roomId) {
    }

    @Override
    public void shareEndLive(@Nullable String name, @Nullable Activity activity, @Nullable ShareItem item, @Nullable DataEndLive endLive, boolean flag1, int source) {
    }

    @Override
    public void shareUserCard(@Nullable Activity activity, @Nullable String reportType, @Nullable ShareItem shareItem, long reportId, @Nullable String shareTitle, @Nullable String roomId, int hideMask) {
    }

    @Override
    public void shareAudio(@Nullable Context context, @Nullable DataAudioResp audioResp) {
    }

    @Override
    public void shareVideoWithLive(@Nullable Activity activity, @Nullable String reportType, @Nullable ShareItem shareItem, @Nullable DataVideoShare videoShare, @Nullable String shareTitle, @Nullable DataLiveRoomInfo roomInfo) {
    }

    @Override
    public void shareVideoPreview(@Nullable Context context, @Nullable String shareTitle, @Nullable DataLiveRoomInfo roomInfo, @Nullable DataVideoShare videoShare) {
    }

    @Override
    public void shareVideoInfo(@Nullable Context context, long source, long shareId, @Nullable DataVideoShare videoShare, @Nullable String link, int tokenFlag) {
    }

    /**
     * Same as handleResult: the result and the activity are ignored, and nothing is finished or
     * closed on that activity.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data, @Nullable Activity activity) {
    }

    /**
     * Every argument, including the live mode and token name, is ignored; no friend share happens
     * and nothing reports that it did not.
     */
    @Override
    public void shareLiveToFriend(@Nullable Context context, long source, long shareId, int sourceType, int extinfoEvent, @Nullable DataShareInfo shareInfo, int roomId, @Nullable String tokenName, long isVideoShare, int liveMode) {
    }

    @Override
    public void shareVideoToFriend(@Nullable Context context, long source, long shareId, @Nullable DataVideoShare videoShare, @Nullable String shareTitle, int linkSource) {
    }

    @Override
    public void shareVideoToTimeline(@Nullable Context context, long source, long shareId, @Nullable DataVideoShare videoShare, @Nullable String shareTitle, int postId, boolean isLive) {
    }

    @Override
    public void shareVideoDirect(@Nullable Context context, long source, long shareId, @Nullable DataVideoShare videoShare, @Nullable String shareTitle) {
    }

    @Override
    public void shareLiveSession(@Nullable Context context, boolean isOpenFunScreen, long shareId, long type, int sourceType, int extinfoEvent, @Nullable DataShareInfo shareInfo, int roomId, @Nullable String tokenName, long isVideoShare, int liveMode) {
    }

    @Override
    public void shareVideoLink(@Nullable Context context, long source, long shareId, @Nullable DataVideoShare videoShare, @Nullable String shareTitle) {
    }

    @Override
    public void shareLiveRoomInfo(@Nullable Context context, @Nullable String sourceName, boolean isDialog, @Nullable DataLiveRoomInfo roomInfo, int source) {
    }

    /**
     * The ShareCallback is never invoked with success or failure, so a caller that waits on it
     * gets no answer.
     */
    @Override
    public void shareLiveRoomWithCallback(@Nullable Context context, @Nullable String title, @Nullable DataLiveRoomInfo roomInfo, int type, @Nullable ShareCallback callback, int source) {
    }

    @Override
    public void shareLiveRoomLink(@Nullable Context context, @Nullable String title, @Nullable DataLiveRoomInfo roomInfo, int source) {
    }

    /**
     * Same false as isShareAvailable, whatever context is passed.
     */
    @Override
    public boolean isShareEnabled(@Nullable Context context) {
        return false;
    }

    /**
     * The report bean is dropped and no report is sent.
     */
    @Override
    public void reportShare(@Nullable Context context, @Nullable DataReportBean reportBean) {
    }

    /**
     * None of the twelve arguments is read; the link and title go nowhere.
     */
    @Override
    public void shareWithLink(@Nullable Context context, long tag, long shareId, int extinfoEvent, int isAppend, @Nullable DataShareInfo shareInfo, int source, long type, @Nullable String title, int linkSource, @Nullable String link, int content) {
    }

    @Override
    public void shareContentWithLink(@Nullable Context context, @Nullable String title, @Nullable DataShareContent shareContent, @Nullable DataShareContent shareContentTo, @Nullable String shareLink, @Nullable String topic, long linkOk) {
    }

    @Override
    public void shareContentWithRoom(@Nullable Context context, @Nullable String title, @Nullable DataShareContent shareContent, @Nullable DataShareContent shareContentTo, @Nullable String shareLink, long linkOk, int content, @Nullable String topic) {
    }

    @Override
    public void shareWithDetails(@Nullable Context context, @Nullable String title, @Nullable DataShareContent shareContent, @Nullable DataShareContent shareContentTo, @Nullable String roomId, boolean isUnique, long shareId, long link, int extinfoEvent, int isAppend, long source) {
    }

    /**
     * As in shareLiveRoomWithCallback, the callback is never called for any type.
     */
    @Override
    public void shareLiveRoomDialog(@Nullable Context context, @Nullable String title, @Nullable DataLiveRoomInfo roomInfo, @Nullable ShareCallback callback, int type) {
    }

    /**
     * Shows nothing and keeps neither the share info nor the options.
     */
    @Override
    public void showShareDialog(@Nullable Context context, @Nullable SocialShareInfo shareInfo, @Nullable ShareOptions options) {
    }

    /**
     * Null like every other getter here, so callers must handle a missing URL before using it.
     */
    @Nullable
    @Override
    public String getCoverAgoraUrl() {
        return null;
    }
}
