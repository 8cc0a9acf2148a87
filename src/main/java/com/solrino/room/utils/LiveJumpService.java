/*
 * Turns in-app scheme links and navigation requests into screen launches for live rooms, guard
 * rankings, guard groups, gift pages and related lists. handleScheme compares the scheme string
 * against a fixed chain of branches, reads that branch's query parameters, and starts the matching
 * screen. The value it returns comes from schemeFlags rather than from how the launch went, and
 * isSchemeExist reads the same map. The live-room scheme runs asynchronously: enterLiveRoom
 * requests the configuration with a RoomConfigCallback, that callback requests the room info with
 * a RoomInfoCallback, and the second callback opens the room. The remaining navigator methods pass
 * their arguments straight to activity starters or LiveRoomUtil.
 */
package com.solrino.room.utils;

import com.solrino.base.utils.device.DeviceUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.rank.anchorrank.HomeHistoryAnchorRankActivity;
import com.solrino.collect.rank.guard.GuardGroupRankingFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.collect.rank.musician.HistoryMusicianRankActivity;
import com.solrino.collect.rank.musician.MusicianRankActivity;
import com.solrino.collect.rank.party.HistoryPartyRankActivity;
import com.solrino.collect.rank.party.PartyRankActivity;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.guide.DataYueHuaLiveGuide;
import com.solrino.gift.giftcollect.GiftCollectBookActivity;
import com.solrino.room.R;
import com.solrino.room.allstar.UxinAllStarActivity;
import com.solrino.room.boyfriend.VirtualBoyfriendActivity;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomPageKeys;
import com.solrino.room.createlive.CreateLiveActivity;
import com.solrino.room.event.ShowGuardGiftEvent;
import com.solrino.room.familyrecommend.FamilyRecommendActivity;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.room.guard.gift.GuardGiftActivitiesFullActivity;
import com.solrino.room.melbenix.MelbeNixFullScreenActivity;
import com.solrino.room.guide.YueHuaGuideLiveActivity;
import com.solrino.room.manager.LiveRoomEnterHelper;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.music.core.BgMusicAddFragment;
import com.solrino.room.playback.PlayerActivity;
import com.solrino.room.recommendation.LiveRoomRecommendationActivity;
import com.solrino.room.recommendation.LiveRoomUnionListActivity;
import com.solrino.room.soundmatch.SoundMatchActivity;
import com.solrino.room.trafficcard.TrafficOrderDetailActivity;
import com.solrino.room.trafficcard.TrafficOrderManagerActivity;

import app.eventbus.EventBusHelper;
import app.network.ApiClient;
import account.ServiceHub;
import app.log.AppLogger;
import noble.JumpParams;
import noble.LiveRoomListener;
import chat.JumpServiceLocator;
import chat.LiveNavigator;
import chat.LiveRoomJumpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class LiveJumpService implements LiveNavigator {

    /**
     * Its keys are the schemes this class recognises, and each value is what handleScheme returns
     * after running that scheme's branch. The map is filled once by the instance initializer below
     * and emptied by release(). It is sized for 24 entries and holds 23.
     */
    private final androidx.collection.ArrayMap<String, Boolean> schemeFlags = new androidx.collection.ArrayMap<>(24);

    {
        // The live-room scheme maps to false, so handleScheme still runs handleLiveRoomScheme for
        // it but returns false.
        schemeFlags.put(RoomPageKeys.LIVE, false);
        schemeFlags.put(RoomPageKeys.CREATE_LIVE, true);
        schemeFlags.put(RoomPageKeys.MY_DOUKA_LIST, true);
        schemeFlags.put(RoomPageKeys.GUARD_GROUP_RANK, true);
        schemeFlags.put(RoomPageKeys.GUARD_GROUP, true);
        schemeFlags.put(RoomPageKeys.LIVE_NOTIFICATION, true);
        schemeFlags.put(RoomPageKeys.BACKGROUND_MUSIC_ADD, true);
        schemeFlags.put(RoomPageKeys.SOUND_MATCH, true);
        schemeFlags.put(RoomPageKeys.VIRTUAL_BOYFRIEND, true);
        schemeFlags.put("musician_rank", true);
        schemeFlags.put("history_musician_rank", true);
        schemeFlags.put("party_rank", true);
        schemeFlags.put("history_party_rank", true);
        schemeFlags.put("myConcernedLiveList", true);
        schemeFlags.put("myConcernedLiveListDetail", true);
        schemeFlags.put("guardSeal", true);
        schemeFlags.put("trafficCardOrderManager", true);
        schemeFlags.put("trafficCardOrderDetail", true);
        schemeFlags.put("guardGift", true);
        schemeFlags.put("collectionGift", true);
        schemeFlags.put("historyanchorrank", true);
        schemeFlags.put("liveStar", true);
        schemeFlags.put("familyLiveRecommend", true);
    }

    /**
     * An empty roomid opens the main square page and queries no room. A roomid or
     * sourceSubtype that is not numeric throws NumberFormatException out of handleScheme.
     */
    private void jumpToRoomFromQuery(Uri uri,
                                     Context context,
                                     String uxaScheme) {
        String rawRoomId = uri.getQueryParameter("roomid");
        String rawSubtype = uri.getQueryParameter("sourceSubtype");
        // sourceSubtype is parsed before roomid is checked, so a non-numeric sourceSubtype throws
        // even when roomid is empty and the square page would otherwise open.
        long subtype = TextUtils.isEmpty(rawSubtype) ? 0L : Long.parseLong(rawSubtype);
        long roomId;
        if (TextUtils.isEmpty(rawRoomId)) {
            // The arguments are fixed values that open the main page on the square tab; no room
            // lookup happens on this path.
            JumpServiceLocator.getInstance().getAppJumpService().launchMain(context, false, 0, "main_square", 0);
            return;
        } else {
            roomId = Long.parseLong(rawRoomId);
        }
        // The uxaScheme here is whatever handleScheme passed as qrCodeFlag, not the scheme name
        // itself.
        LiveRoomUtil.queryAndJumpToRoom(context,
                uxaScheme,
                roomId,
                subtype);
    }

    /**
     * Builds the Bundle for BgMusicAddFragment and hosts it in ContainerActivity. An optional key
     * is put only when its parameter is non-empty, so an absent parameter leaves that key out of
     * the Bundle entirely.
     */
    private void openBgMusicAdd(Uri uri,
                                Context context) {
        String selectModeStr = uri.getQueryParameter("select_mode");
        String uploadToOssStr = uri.getQueryParameter("upload_to_oss");
        String previewMusicStr = uri.getQueryParameter("preview_music");
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(selectModeStr)) {
            // A non-numeric select_mode makes Integer.valueOf throw NumberFormatException, which
            // nothing here catches, so it leaves handleScheme.
            args.putInt("select_mode", Integer.valueOf(selectModeStr));
        }
        // The confirm-button text is always set, whatever the link contains.
        args.putString("right_des", context.getString(R.string.msg_sure));
        if (!TextUtils.isEmpty(uploadToOssStr)) {
            // Only "1" gives true; any other non-empty value such as "true" or "0" gives false.
            args.putBoolean("upload_to_oss", "1".equals(uploadToOssStr));
        }
        if (!TextUtils.isEmpty(previewMusicStr)) {
            args.putBoolean("preview_music", "1".equals(previewMusicStr));
        }
        ContainerActivity.start(context, BgMusicAddFragment.class, args);
    }

    private void handleLiveRoomScheme(Uri uri,
                                      Context context,
                                      String uxaScheme) {
        // Every parse in this method sits inside this try, so a bad value is logged through
        // AppLogger.crash and nothing opens, instead of the exception reaching handleScheme.
        try {
            String rawRoomId = uri.getQueryParameter("roomid");
            // The app's own version code is used, not a value from the link, and it is turned into
            // a String here and back into an int at the enterLiveRoom call.
            String rawVersionCode = String.valueOf(AppUtils.getVersionCode(context));
            String rawSourceType = uri.getQueryParameter("sourceType");
            String rawSourceSubtype = uri.getQueryParameter("sourceSubtype");
            String rawShowGiftPanel = uri.getQueryParameter("show_giftpanel");
            long sourceType = TextUtils.isEmpty(rawSourceType) ? 0L : Long.parseLong(rawSourceType);
            long sourceSubtype = TextUtils.isEmpty(rawSourceSubtype) ? 0L : Long.parseLong(rawSourceSubtype);
            // Boolean.parseBoolean gives true only for "true" in any letter case; "1" or "yes"
            // give false.
            boolean showGiftPanel = TextUtils.isEmpty(rawShowGiftPanel) ? Boolean.FALSE : Boolean.parseBoolean(rawShowGiftPanel);
            // With no roomid the method does nothing at all: no request, no toast, no page.
            if (!TextUtils.isEmpty(rawRoomId)) {
                // Only roomid is trimmed, so " 123 " is accepted as 123, while a sourceType of "
                // 5" fails to parse and the whole jump is dropped.
                long roomId = Long.parseLong(rawRoomId.trim());
                enterLiveRoom(roomId, Integer.parseInt(rawVersionCode), sourceType, sourceSubtype, showGiftPanel, context, uxaScheme);
            }
        } catch (Exception e) {
            AppLogger.crash("handleLiveRoomScheme", e);
        }
    }

    /**
     * Runs in one of two modes. When fromlocal is present, uid and roomid are required and
     * contenttype picks the id array. Otherwise the content type is 0, isAuthor is true, and a
     * missing uid falls back to the logged-in account. Parse errors here are not caught.
     */
    private void handleGuardRankScheme(Uri uri,
                                       Context context) {
        String rawUid = uri.getQueryParameter("uid");
        String rawTabIndex = uri.getQueryParameter("tabindex");
        if (!TextUtils.isEmpty(uri.getQueryParameter("fromlocal"))) {
            String rawIsAuthor = uri.getQueryParameter("isauthor");
            String rawRoomId = uri.getQueryParameter("roomid");
            String rawContentType = uri.getQueryParameter("contenttype");

            // Long.parseLong throws NumberFormatException on a null or empty value, so a link
            // carrying fromlocal but lacking uid or roomid fails here.
            long uid = Long.parseLong(rawUid);
            long roomId = Long.parseLong(rawRoomId);
            int tabIndex = TextUtils.isEmpty(rawTabIndex) ? 0 : Integer.parseInt(rawTabIndex);
            // Only the exact value 1 counts as author; 0, 2 or an absent isauthor give false.
            boolean isAuthor = !TextUtils.isEmpty(rawIsAuthor) && Integer.parseInt(rawIsAuthor) == 1;
            int contentType = TextUtils.isEmpty(rawContentType) ? 0 : Integer.parseInt(rawContentType);

            // For example, fromlocal=1&uid=7&roomid=9&contenttype=1 takes the contentType 1 branch
            // and starts with type 1, ids {9, 7}, tab 0 and isAuthor false. Content type 2 and any
            // other value pass {uid, uid}.
            if (contentType == 2) {
                GuardRankingActivity.start(context, contentType, new long[]{uid, uid}, tabIndex, isAuthor);
            } else if (contentType == 1) {
                GuardRankingActivity.start(context, contentType, new long[]{roomId, uid}, tabIndex, isAuthor);
            } else {
                GuardRankingActivity.start(context, contentType, new long[]{uid, uid}, tabIndex, isAuthor);
            }
            return;
        }

        // In this mode roomid, isauthor and contenttype are never read.
        int tabIndex = TextUtils.isEmpty(rawTabIndex) ? 0 : Integer.parseInt(rawTabIndex);
        if (TextUtils.isEmpty(rawUid)) {
            // With no uid, the logged-in account's own id fills both slots of the id array.
            long myId = ServiceHub.getInstance().getAccountService().getAccountId();
            GuardRankingActivity.start(context, 0, new long[]{myId, myId}, tabIndex, true);
        } else {
            long uid = Long.parseLong(rawUid);
            GuardRankingActivity.start(context, 0, new long[]{uid, uid}, tabIndex, true);
        }
    }

    /**
     * An absent goodsId or userId becomes 0. A non-numeric value throws, and handleScheme's try
     * around this call swallows it, so nothing opens.
     */
    private void handleCollectionGiftScheme(Uri uri, Context context) {
        String rawGoodsId = uri.getQueryParameter("goodsId");
        String rawUserId = uri.getQueryParameter("userId");
        long goodsId = TextUtils.isEmpty(rawGoodsId) ? 0L : Long.parseLong(rawGoodsId);
        long userId = TextUtils.isEmpty(rawUserId) ? 0L : Long.parseLong(rawUserId);
        GiftCollectBookActivity.start(context, goodsId, userId);
    }

    /**
     * isPanel decides between opening the full guard-gift page and posting an event. Parse
     * failures are swallowed by the try in handleScheme.
     */
    private void handleGuardGiftScheme(Uri uri, Context context) {
        String rawAnchorUid = uri.getQueryParameter("anchorUid");
        String rawRoomId = uri.getQueryParameter("roomId");
        String isPanelStr = uri.getQueryParameter("isPanel");

        long anchorUid = TextUtils.isEmpty(rawAnchorUid) ? 0L : Long.parseLong(rawAnchorUid);
        long roomId = TextUtils.isEmpty(rawRoomId) ? 0L : Long.parseLong(rawRoomId);
        long isPanel = TextUtils.isEmpty(isPanelStr) ? 0L : Long.parseLong(isPanelStr);
        // Only an absent isPanel or exactly 0 opens the page; any other number, including a
        // negative one, takes the event branch.
        if (isPanel == 0L) {
            GuardGiftActivitiesFullActivity.Companion.startWithPageType(context,
                    roomId,
                    anchorUid,
                    -1,
                    0);
        } else {
            // The event is posted as sticky and carries only fixed values; the anchorUid and
            // roomId read from the link do not travel with it.
            EventBusHelper.postSticky(new ShowGuardGiftEvent(-1, 0, true));
        }
    }

    /**
     * Query parameters come out of Uri already decoded once, and the extra URLDecoder.decode
     * decodes the search word a second time. A '+' therefore becomes a space, "%2520" ends up as a
     * space, and a stray '%' makes decode throw IllegalArgumentException, which handleScheme does
     * not catch. UTF-8 is always supported, so the declared UnsupportedEncodingException does not
     * arise from this call.
     */
    private void handleVirtualBoyfriendScheme(Uri uri, Context context) throws UnsupportedEncodingException {
        String specialSearchWord = uri.getQueryParameter("specialSearchWord");
        if (!TextUtils.isEmpty(specialSearchWord)) {
            specialSearchWord = URLDecoder.decode(specialSearchWord, "UTF-8");
        }
        String rawTabId = uri.getQueryParameter("tabId");
        // An absent tabId becomes -1 and an absent isDeepLink becomes 0. A non-numeric value for
        // either throws out of handleScheme.
        int tabId = TextUtils.isEmpty(rawTabId) ? -1 : Integer.parseInt(rawTabId);
        String isDeepLink = uri.getQueryParameter("isDeepLink");
        int isDeepLinkInt = TextUtils.isEmpty(isDeepLink) ? 0 : Integer.parseInt(isDeepLink);
        VirtualBoyfriendActivity.startWithParams(context, specialSearchWord, tabId, isDeepLinkInt);
    }

    private void enterLiveRoom(long roomId, int versionCode, long sourceType, long sourceSubtype, boolean showGiftPanel, Context context, String uxaScheme) {
        // Starts the two-request chain. The callback stores every argument except versionCode, and
        // those fields are used after the configuration arrives. The constructor's argument order
        // differs from this method's (source third, sourceType after sourceSubtype), so keep the
        // two in step when editing either.
        ApiClient.getInstance().fetchConfiguration(versionCode, uxaScheme, new RoomConfigCallback(this, roomId, uxaScheme, showGiftPanel, sourceSubtype, sourceType, context));
    }

    @Override
    public void commonToGuardRank(Context context, long uid, int tabIndex, boolean isAnchorLayout) {
        // A uid of 0 or less does nothing.
        if (uid > 0L) {
            GuardRankingActivity.start(context, 0, new long[]{uid, uid}, tabIndex, isAnchorLayout);
            ((Activity) context).overridePendingTransition(R.anim.ease_fade_in, R.anim.ease_fade_out);
        }
    }

    @Override
    public void goToCreateLive(Context context) {
        CreateLiveActivity.launch(context);
    }

    @Override
    public void goToGuardGroup(Context context, long authorId, int jumpType, int tabIndex) {
        GuardianGroupActivity.start(context, authorId, jumpType, tabIndex);
    }

    /**
     * Only the first branch whose scheme equals uxaScheme runs, and the third parameter passed on
     * to the live-room and notification helpers is qrCodeFlag. The result comes from schemeFlags,
     * so a branch that swallowed a bad parameter still reports true. An unknown scheme runs no
     * branch and returns false. After release() every scheme returns false, but its branch has
     * still run.
     */
    @Override
    public boolean handleScheme(Uri uri, String uxaScheme, Context context, String qrCodeFlag) throws UnsupportedEncodingException {
        // handled is never changed, so the return value depends only on the schemeFlags lookup at
        // the end.
        boolean handled = true;
        if (TextUtils.equals(uxaScheme, RoomPageKeys.LIVE)) {
            // 直播间
            handleLiveRoomScheme(uri, context, qrCodeFlag);
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.CREATE_LIVE)) {
            // 创建直播间
            String createLive = uri.getQueryParameter("createlive_param");
            // The raw createlive_param string is passed through unparsed.
            if (!TextUtils.isEmpty(createLive)) {
                CreateLiveActivity.launch(context, createLive);
            } else {
                CreateLiveActivity.launch(context);
            }
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.MY_DOUKA_LIST)) {
            // 守护排行榜
            handleGuardRankScheme(uri, context);
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.GUARD_GROUP_RANK)) {
            // 守护团排行榜
            GuardGroupRankingFragment.launch(context);
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.GUARD_GROUP)) {
            // 守护团列表
            String rawAuthorId = uri.getQueryParameter("author_id");
            // Without author_id the logged-in account's id is used. A non-numeric author_id throws
            // out of handleScheme.
            long authorId = TextUtils.isEmpty(rawAuthorId) ? ServiceHub.getInstance().getAccountService().getAccountId() : Long.parseLong(rawAuthorId);
            // The arguments 5 and -1 fill the jumpType and tabIndex slots of
            // GuardianGroupActivity.start.
            GuardianGroupActivity.start(context, authorId, 5, -1);
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.LIVE_NOTIFICATION)) {
            // 直播推送消息
            jumpToRoomFromQuery(uri,
                    context,
                    qrCodeFlag);
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.BACKGROUND_MUSIC_ADD)) {
            // 背景音乐添加
            openBgMusicAdd(uri,
                    context);
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.SOUND_MATCH)) {
            // 声音匹配
            if (!BindPhoneGuard.launchBindIfNeeded(context)) {
                // The sound-match page opens only when launchBindIfNeeded returns false.
                SoundMatchActivity.launch(context);
            }
        } else if (TextUtils.equals(uxaScheme, RoomPageKeys.VIRTUAL_BOYFRIEND)) {
            // 虚拟男友
            handleVirtualBoyfriendScheme(uri, context);
        } else if (TextUtils.equals(uxaScheme, "musician_rank")) {
            // 音乐人排行
            MusicianRankActivity.launch(context);
        } else if (TextUtils.equals(uxaScheme, "history_musician_rank")) {
            // 历史音乐人排行
            HistoryMusicianRankActivity.launch(context);
        } else if (TextUtils.equals(uxaScheme, "party_rank")) {
            // 派对厅排行
            PartyRankActivity.launch(context);
        } else if (TextUtils.equals(uxaScheme, "history_party_rank")) {
            // 历史派对厅排行
            HistoryPartyRankActivity.launch(context);
        } else if (TextUtils.equals(uxaScheme, "myConcernedLiveList")) {
            // 我关注的直播
            LiveRoomRecommendationActivity.launch(context);
        } else if (TextUtils.equals(uxaScheme, "myConcernedLiveListDetail")) {
            // 直播列表详情
            try {
                String strType = uri.getQueryParameter("type");
                // A missing type becomes 0, and a missing title is passed on as null. A bad type
                // is caught just below and nothing opens.
                int type = TextUtils.isEmpty(strType) ? 0 : Integer.parseInt(strType);
                String title = uri.getQueryParameter("title");
                LiveRoomUnionListActivity.start(context, type, 0, title, 0L);
            } catch (Exception e) {
                // 参数无效时忽略
            }
        } else if (TextUtils.equals(uxaScheme, "guardSeal")) {
            // 守护印记
            try {
                String rawAnchorUid = uri.getQueryParameter("anchorUid");
                // A missing anchorUid becomes 0, and -1 is passed as the second argument of the
                // full-screen start.
                long anchorUid = TextUtils.isEmpty(rawAnchorUid) ? 0 : Long.parseLong(rawAnchorUid);
                MelbeNixFullScreenActivity.Companion.start(context, anchorUid, -1);
            } catch (Exception e) {
                // 参数无效时忽略
            }
        } else if (TextUtils.equals(uxaScheme, "trafficCardOrderManager")) {
            // 流量卡订单管理
            try {
                String rawAnchorUid = uri.getQueryParameter("anchorUid");
                long anchorUid = TextUtils.isEmpty(rawAnchorUid) ? 0 : Long.parseLong(rawAnchorUid);
                TrafficOrderManagerActivity.Companion.start(context, anchorUid);
            } catch (Exception e) {
                // 参数无效时忽略
            }
        } else if (TextUtils.equals(uxaScheme, "trafficCardOrderDetail")) {
            // 流量卡订单详情
            try {
                String rawAnchorUid = uri.getQueryParameter("anchorUid");
                String rawOrderId = uri.getQueryParameter("orderId");
                long anchorUid = TextUtils.isEmpty(rawAnchorUid) ? 0 : Long.parseLong(rawAnchorUid);
                // A missing anchorUid or orderId becomes 0. Note that the starter takes orderId
                // before anchorUid.
                long orderId = TextUtils.isEmpty(rawOrderId) ? 0 : Long.parseLong(rawOrderId);
                TrafficOrderDetailActivity.Companion.start(context, orderId, anchorUid);
            } catch (Exception e) {
                // 参数无效时忽略
            }
        } else if (TextUtils.equals(uxaScheme, "guardGift")) {
            try {
                handleGuardGiftScheme(uri, context);
            } catch (Exception e) {
                // 参数无效时忽略
            }
        } else if (TextUtils.equals(uxaScheme, "collectionGift")) {
            try {
                handleCollectionGiftScheme(uri, context);
            } catch (Exception e) {
                // 参数无效时忽略
            }
        } else if (TextUtils.equals(uxaScheme, "historyanchorrank")) {
            //主播榜历史
            String tabIndex = uri.getQueryParameter("tab_index");
            // tab_index is 1-based in the link and made 0-based here: tab_index=2 opens index 1,
            // tab_index=0 gives -1, and an absent value gives 0. A non-numeric value throws out of
            // handleScheme.
            HomeHistoryAnchorRankActivity.startActivity(context, TextUtils.isEmpty(tabIndex) ? 0 : Integer.parseInt(tabIndex) - 1);

        } else if (TextUtils.equals(uxaScheme, "liveStar")) {
            //全明星页面
            UxinAllStarActivity.Launcher.start(context);

        } else if (TextUtils.equals(uxaScheme, "familyLiveRecommend")) {
            // 家族推荐
            FamilyRecommendActivity.Companion.start(context);
        }
        // An absent key (an unknown scheme, or any scheme once release() has run) and a false
        // entry (the live-room scheme) both make the method return false.
        Boolean flag = schemeFlags.get(uxaScheme);
        if (flag == null || !flag.booleanValue()) {
            return false;
        }
        return handled;
    }

    @Override
    public boolean isSchemeExist(String uxaScheme) {
        // schemeFlags is final and set at construction, so the null check always passes. Once
        // release() has emptied the map, size() is 0 and every scheme reports as missing.
        return schemeFlags != null && schemeFlags.size() > 0 && schemeFlags.containsKey(uxaScheme);
    }

    @Override
    public void jumpGuardianGroupActivity(Context context, long authorId, int sourcePage, int tabIndex) {
        // The fixed values 5 and 6 are passed whatever sourcePage and tabIndex hold.
        GuardianGroupActivity.start(context, authorId, 5, 6);
    }

    @Override
    public void jumpToConcernedDetail(Context context, int type, int sourceType, String title, long cardId, long cardTemplateId) {
        LiveRoomUnionListActivity.startWithSource(context, type, sourceType, title, cardId, cardTemplateId);
    }

    @Override
    public void jumpToGuardGroupByAll(Context context, long authorId, boolean isBroadcast, int broadcastSource) {
        // broadcastSource fills the tabIndex slot, and jumpType is fixed at 5; isBroadcast is not
        // read.
        GuardianGroupActivity.start(context, authorId, 5, broadcastSource);
    }

    @Override
    public void jumpToGuardGroupByPerson(Context context, long authorId) {
        // Fixed values: jumpType 4 and tabIndex 7.
        GuardianGroupActivity.start(context, authorId, 4, 7);
    }

    @Override
    public void jumpToHangUpMicDialogAndJumpManager(Context context, DataLiveRoomInfo roomInfo, int type, long sourceId) {
        LiveRoomEnterHelper.enterLiveRoom(context, roomInfo, type, sourceId);
    }

    @Override
    public void jumpToHangUpMicDialogAndJumpManagerWithCurrentRoomInfo(Context context, int type, long sourceId) {
        // Reads the room info from LiveRoomPresenter's static field, so the result depends on the
        // room the presenter last held; the field may be null when no room has been loaded.
        LiveRoomEnterHelper.enterLiveRoom(context, LiveRoomPresenter.dataLiveRoomInfo, type, sourceId);
    }

    @Override
    public void jumpToHangUpMicDialogAndJumpManagerWithoutRoomInfo(Context context, int type, long sourceId) {
        // Takes the path that carries no room info; only the type and source id are forwarded.
        LiveRoomEnterHelper.openWithType(context, type, sourceId);
    }

    @Override
    public void jumpToLiveRoom(Context context, String uxaScheme, long id, long sourceType) {
        LiveRoomUtil.queryAndJumpToRoom(context, uxaScheme, id, sourceType);
    }

    @Override
    public void jumpToLiveRoomByUid(Context context, long uid, String uxaScheme, long sourceType) {
        LiveRoomUtil.queryRoomByUid(context, uid, uxaScheme, sourceType);
    }

    @Override
    public void jumpToLiveRoomFilterPlayBack(Context context, String uxaScheme, long id, long sourceType) {
        LiveRoomUtil.queryAndJumpToRoomFilterPlayBack(context, uxaScheme, id, sourceType);
    }

    @Override
    public void jumpToLiveRoomRecommendationActivity(Context context) {
        LiveRoomRecommendationActivity.launch(context);
    }

    @Override
    public void jumpToParadise(long id, Activity activity, long retainMemberId, String traceId) {
        // A null or destroyed activity returns at once, since the dialog and the settings screen
        // below both need a live activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // 6.0系统进乐园房前，先判断是否有改变系统设置的权限
        // 安卓6.0的这个系统手机，检测 系统设置  写入权限
        if (Build.VERSION.SDK_INT == 23 && !Settings.System.canWrite(activity)) {
            try {
                // 安卓6.0的这个系统手机，没有写入系统设置的权限
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A default NetworkRequest is built only so requestNetwork can be tried; its
                // callback does nothing when a network arrives or is lost.
                NetworkRequest requestBuilder = new NetworkRequest.Builder().build();
                cm.requestNetwork(requestBuilder, new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {

                    }

                    @Override
                    public void onLost(Network network) {

                    }
                });
            } catch (Exception e) {
                // 申请失败时跳转设置页面
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The "package:" URI points the write-settings screen at this app's own entry, so
                // the user lands on its toggle. A toast then explains what to enable, and the
                // method returns without leaving any room.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);

                ToastUtils.showLong(activity.getString(R.string.permission_open_write_settings));
                return;
            }
        }

        // 当前在直播间时先处理退出
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        // When no room is active, the method returns without doing anything further. In a
        // background-playing room the room is quit directly; otherwise the user is only told,
        // through a confirm-only dialog, to leave the live room first.
        if (dataLiveRoomInfo != null) {
            if (LiveSdkDelegate.isBackgroundPlaying()) {
                LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(true);
            } else {
                CommonUseDialog dialog = new CommonUseDialog(activity);
                dialog.hideTitleView()
                        .setMessge(R.string.group_paradise_quit_live_room)
                        .justShowConfirmBtn()
                        .show();
            }
        }
    }

    @Override
    public void jumpToPlayBackActivity(Context context, String schemeFlag, DataLiveRoomInfo roomInfo) {
        // roomInfo must be non-null on both paths. Low-memory devices go through a room query by
        // id instead of opening the player with the given info; both paths pass 19001 as the
        // source type.
        boolean lowMemoryDevice = DeviceUtils.isMemoryLow();
        if (lowMemoryDevice) {
            LiveRoomUtil.queryAndJumpToRoom(context, schemeFlag, roomInfo.getRoomId(), 19001L);
        } else {
            PlayerActivity.launchWithSourceType(context, roomInfo, 19001L);
        }
    }

    @Override
    public void jumpToYueHuaLiveGuideActivity(Activity activity, DataYueHuaLiveGuide dataYueHuaLiveGuide, int requestCode) {
        YueHuaGuideLiveActivity.launchForResult(activity, dataYueHuaLiveGuide, requestCode);
    }

    @Override
    public void jumpToLiveRoomWithParams(Context context, String source, long roomId, JumpParams jumpParams, boolean isLinkCallUp) {
        // Passes this instance along, so the helper can call back into the navigator methods
        // above.
        LiveRoomJumpHelper.jumpToLiveRoomWithListener(this, context, source, roomId, jumpParams, isLinkCallUp);
    }

    @Override
    public void liveToGuardRank(Context context, DataLiveRoomInfo roomDetail, boolean isSecondLayout) {
        // Uses content type 1 with the room id first in the array, {roomId, uid, uid}, the same
        // order the scheme path uses for contenttype 1. The room owner's uid and its rest-mode
        // flag are also passed.
        GuardRankingActivity.startWithRoomUid(context, 1, new long[]{roomDetail.getRoomId(), roomDetail.getUid(), roomDetail.getUid()},
                0, isSecondLayout, roomDetail.getUid(), roomDetail.isInRestModeInLive());
    }

    @Override
    public void playbackToGuardRank(Context context, DataLiveRoomInfo roomDetail, boolean isSecondLayout) {
        // Uses content type 2 with {uid, uid}; the owner uid slot gets -1 and the rest-mode flag
        // false.
        GuardRankingActivity.startWithRoomUid(context, 2, new long[]{roomDetail.getUid(), roomDetail.getUid()},
                0, isSecondLayout, -1, false);
    }

    @Override
    public void release() {
        // The initializer block runs only at construction, so this instance never refills the map.
        // After this call handleScheme returns false and isSchemeExist returns false for every
        // scheme.
        schemeFlags.clear();
    }

    @Override
    public void roomToGuardGroup(Context context, DataLiveRoomInfo roomDetail, int groupSource) {
        // 0 is passed as the third argument, between the room info and the group source.
        GuardianGroupActivity.startWithRoomInfo(context, roomDetail, 0,
                groupSource);
    }

    @Override
    public void jumpToLiveRoom(Context context, String uxaScheme, long id, long sourceType, LiveRoomListener liveRoomListener) {
        // This overload forwards the listener so the caller hears the outcome of the room query.
        LiveRoomUtil.queryAndJumpToRoom(context, uxaScheme, id, sourceType, liveRoomListener);
    }
    @Override
    public void jumpToLiveRoomFilterPlayBack(Context context, String uxaScheme, long id, JumpParams jumpParams) {
        LiveRoomUtil.queryAndJumpToRoomFilterPlayBack(context, uxaScheme, id, jumpParams);
    }

    @Override
    public void jumpToLiveRoom(Context context, String uxaScheme, long id, long sourceType, String module, String refer, HashMap<String, String> extraParams, boolean isLinkCallUp) {
        LiveRoomUtil.queryAndJumpToRoom(context, uxaScheme, id, sourceType,module,refer,extraParams,isLinkCallUp);
    }

    @Override
    public void jumpToLiveRoom(Context context, String uxaScheme, long id, long sourceType, String module, String refer, HashMap<String, String> extraParams) {
        LiveRoomUtil.queryAndJumpToRoom(context, uxaScheme, id, sourceType,module,refer,extraParams);
    }

    @Override
    public void jumpToLiveRoom(Context context, String uxaScheme, long id, JumpParams jumpParams,boolean isLinkCallUp) {
        LiveRoomUtil.queryAndJumpToRoom(context, uxaScheme, id, jumpParams,isLinkCallUp);
    }

    @Override
    public void jumpToLiveRoom(Context context, String uxaScheme, long id, JumpParams jumpParams) {
        LiveRoomUtil.queryAndJumpToRoom(context, uxaScheme, id, jumpParams);
    }

    @Override
    public void jumpToLiveRoom(Context context, String uxaScheme, long id, long sourceType, JumpParams jumpParams) {
        LiveRoomUtil.queryAndJumpToRoom(context, uxaScheme, id, sourceType,jumpParams);
    }
}
