/*
 * Routes an external page key and its URI query parameters to a screen. handleScheme picks a
 * branch by comparing the key with known page names, parses that page's parameters, and launches
 * the matching screen. Opening a live room takes a longer path: a configuration request carries
 * the room id, source and gift-panel flag on to a RoomConfigCallback. The static schemeFlags map,
 * filled once when the class loads, decides both the boolean returned by handleScheme and which
 * keys isHandledScheme reports. clearHandledSchemes empties that map for every caller.
 */
package com.solrino.room.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.log.AppLogger;
import app.network.ApiClient;
import account.ServiceHub;
import chat.JumpServiceLocator;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.rank.guard.GuardGroupRankingFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.collect.rank.musician.HistoryMusicianRankActivity;
import com.solrino.collect.rank.musician.MusicianRankActivity;
import com.solrino.collect.rank.party.HistoryPartyRankActivity;
import com.solrino.collect.rank.party.PartyRankActivity;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.room.R;
import com.solrino.room.boyfriend.VirtualBoyfriendActivity;
import com.solrino.room.core.RoomPageKeys;
import com.solrino.room.createlive.CreateLiveActivity;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.music.core.BgMusicAddFragment;
import com.solrino.room.soundmatch.SoundMatchActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 路由处理类
 */
public class SchemeRouter {

    /**
     * Maps each page key to the value handleScheme returns for it. A key missing from the map,
     * including any key after a clear, returns false.
     */
    private static final ArrayMap<String, Boolean> schemeFlags = new ArrayMap<>(9);

    static {
        // LIVE maps to false, so handleScheme returns false after opening a room. The key is still
        // present, so isHandledScheme reports it.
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
    }


    /**
     * 外部路由地址解析导航
     */
    public static boolean handleScheme(Uri uri, String page, Context context,
                                       String liveFromType) throws UnsupportedEncodingException {

        // A null or unknown page matches no branch and launches nothing; the map lookup at the end
        // then decides the result.
        if (TextUtils.equals(page, RoomPageKeys.LIVE)) {
            handleLiveRoom(uri, context, liveFromType);
        } else if (TextUtils.equals(page, RoomPageKeys.CREATE_LIVE)) {
            // The creation screen gets the raw createlive_param value when present and is
            // otherwise launched without it.
            String createString = uri.getQueryParameter("createlive_param");
            if (!TextUtils.isEmpty(createString)) {
                CreateLiveActivity.launch(context, createString);
            } else {
                CreateLiveActivity.launch(context);
            }
        } else if (TextUtils.equals(page, RoomPageKeys.MY_DOUKA_LIST)) {
            handleGuardRanking(uri, context);
        } else if (TextUtils.equals(page, RoomPageKeys.GUARD_GROUP_RANK)) {
            GuardGroupRankingFragment.launch(context);
        } else if (TextUtils.equals(page, RoomPageKeys.GUARD_GROUP)) {
            // A non-numeric author_id throws NumberFormatException out of handleScheme. A missing
            // one falls back to the current account id.
            String uidStr = uri.getQueryParameter("author_id");
            long anchorId;
            if (!TextUtils.isEmpty(uidStr)) {
                anchorId = Long.parseLong(uidStr);
            } else {
                anchorId = ServiceHub.getInstance().getAccountService().getAccountId();
            }
            GuardianGroupActivity.start(context, anchorId, 5, -1);
        } else if (TextUtils.equals(page, RoomPageKeys.LIVE_NOTIFICATION)) {
            jumpToRoomByScheme(uri, context, liveFromType);
        } else if (TextUtils.equals(page, RoomPageKeys.BACKGROUND_MUSIC_ADD)) {
            openBgMusicAdd(uri, context);
        } else if (TextUtils.equals(page, RoomPageKeys.SOUND_MATCH)) {
            // SoundMatchActivity opens only when BindPhoneGuard.launchBindIfNeeded returns false.
            if (!BindPhoneGuard.launchBindIfNeeded(context)) {
                SoundMatchActivity.launch(context);
            }
        } else if (TextUtils.equals(page, RoomPageKeys.VIRTUAL_BOYFRIEND)) {
            openVirtualBoyfriend(uri, context);
        } else if (TextUtils.equals(page, "musician_rank")) {
            MusicianRankActivity.launch(context);
        } else if (TextUtils.equals(page, "history_musician_rank")) {
            HistoryMusicianRankActivity.launch(context);
        } else if (TextUtils.equals(page, "party_rank")) {
            PartyRankActivity.launch(context);
        } else if (TextUtils.equals(page, "history_party_rank")) {
            HistoryPartyRankActivity.launch(context);
        }

        // The result comes only from the map, not from whether a branch launched anything.
        Boolean res = schemeFlags.get(page);
        return res != null && res;
    }


    private static void openVirtualBoyfriend(Uri uri, Context context) throws UnsupportedEncodingException {
        // getQueryParameter already decodes the value once. The extra URLDecoder pass decodes it
        // again, so a literal "+" becomes a space.
        String specialSearchWord = uri.getQueryParameter("specialSearchWord");
        String tabId = uri.getQueryParameter("tabId");
        String isDeepLink = uri.getQueryParameter("isDeepLink");
        if (!TextUtils.isEmpty(specialSearchWord)) {
            specialSearchWord = URLDecoder.decode(specialSearchWord, "UTF-8");
        }
        // tabId defaults to -1 and isDeepLink to 0 when absent. Non-numeric values throw
        // NumberFormatException to the caller.
        int tabIdInt = -1;
        if (!TextUtils.isEmpty(tabId)) {
            tabIdInt = Integer.parseInt(tabId);
        }
        int isDeepLinkInt = 0;
        if (!TextUtils.isEmpty(isDeepLink)) {
            isDeepLinkInt = Integer.parseInt(isDeepLink);
        }
        VirtualBoyfriendActivity.startWithParams(context, specialSearchWord, tabIdInt, isDeepLinkInt);

    }

    /**
     * 跳转添加编辑界面
     */
    private static void openBgMusicAdd(Uri uri, Context context) {
        // Each parameter is written to the bundle only when present, so the screen sees an absent
        // key rather than a default. right_des is always set.
        String mode = uri.getQueryParameter("select_mode");
        String upload = uri.getQueryParameter("upload_to_oss");
        String autoPlay = uri.getQueryParameter("preview_music");


        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(mode)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric select_mode, and it
            // is not caught here.
            int select = Integer.valueOf(mode);
            bundle.putInt("select_mode", select);
        }
        //顶部右侧文案
        String rightDes = context.getString(R.string.msg_sure);
        bundle.putString("right_des", rightDes);
        if (!TextUtils.isEmpty(upload)) {
            // The upload and preview flags are true only for the exact string "1"; any other
            // non-empty value stores false.
            boolean isUpload = "1".equals(upload);
            bundle.putBoolean("upload_to_oss", isUpload);
        }
        if (!TextUtils.isEmpty(autoPlay)) {
            boolean isAutoPlay = "1".equals(autoPlay);
            bundle.putBoolean("preview_music", isAutoPlay);
        }

        ContainerActivity.start(context, BgMusicAddFragment.class, bundle);
    }

    /**
     * 跳转到指定的直播间
     */
    private static void jumpToRoomByScheme(Uri uri, Context context, String fromPage) {
        String paramRoomId = uri.getQueryParameter("roomid");
        String sourceSubtypeStr = uri.getQueryParameter("sourceSubtype");
        // A missing sourceSubtype becomes 0, and a non-numeric one throws to the caller.
        long sourceSubtype = TextUtils.isEmpty(sourceSubtypeStr)
                ? 0 : Long.parseLong(sourceSubtypeStr);

        // Without roomid the main square is opened and no room is queried.
        long id = 0;
        if (!TextUtils.isEmpty(paramRoomId)) {
            id = Long.parseLong(paramRoomId);
        } else {
            JumpServiceLocator.getInstance().getAppJumpService().launchMain(context, false, 0, "main_square", 0);
            return;
        }
        // The room lookup and navigation are left to LiveRoomUtil with the parsed id and subtype.
        LiveRoomUtil.queryAndJumpToRoom(context, fromPage, id, sourceSubtype);
    }

    /**
     * 处理直播间打开
     */
    private static void handleLiveRoom(Uri uri, Context context, String fromPage) {
        // Every parse error in this path is caught and logged, so a malformed live-room URI opens
        // nothing and does not throw.
        try {
            String roomId = uri.getQueryParameter("roomid");
            final int versionCode = AppUtils.getVersionCode(context);

            String sourceType = uri.getQueryParameter("sourceType");
            String sourceSubType = uri.getQueryParameter("sourceSubtype");
            String showGiftPanel = uri.getQueryParameter("show_giftpanel");

            long type = TextUtils.isEmpty(sourceType) ? 0 : Long.parseLong(sourceType);
            long subType = TextUtils.isEmpty(sourceSubType) ? 0 : Long.parseLong(sourceSubType);
            // Boolean.parseBoolean gives true only for "true" in any letter case; values such as
            // "1" give false.
            boolean isShowGiftPanel = TextUtils.isEmpty(showGiftPanel) ? false : Boolean.parseBoolean(showGiftPanel);
            // Without roomid no request is made. Type and subtype default to 0 when absent.
            if (!TextUtils.isEmpty(roomId)) {
                requestRoomInfo(Long.parseLong(roomId), versionCode, type, subType, isShowGiftPanel, context, fromPage);
            }
        } catch (Exception e) {
            AppLogger.crash("handleLiveRoomScheme", e);
        }
    }

    /**
     * 处理守护打开
     */
    private static void handleGuardRanking(Uri uri, Context context) {
        // With fromlocal set, a numeric uid must be present because it is parsed unconditionally;
        // roomid is parsed only when present. Without it, only uid and tabindex are read.
        String userId = uri.getQueryParameter("uid");
        String tabIndex = uri.getQueryParameter("tabindex");

        String fromLocal = uri.getQueryParameter("fromlocal");
        if (!TextUtils.isEmpty(fromLocal)) {

            String isAuthor = uri.getQueryParameter("isauthor");
            String roomId = uri.getQueryParameter("roomid");
            String contentType = uri.getQueryParameter("contenttype");
            long longUid = Long.parseLong(userId);
            long longRoomId = TextUtils.isEmpty(roomId) ? 0 : Long.parseLong(roomId);
            int tabIndexInt;
            if (!TextUtils.isEmpty(tabIndex)) {
                tabIndexInt = Integer.parseInt(tabIndex);
            } else {
                tabIndexInt = 0;
            }
            long hostId;
            boolean isAnchor;
            // isauthor equal to 1 only sets isAnchor; the host id is the uid in both branches.
            if (!TextUtils.isEmpty(isAuthor) && Integer.parseInt(isAuthor) == 1) {
                hostId = longUid;
                isAnchor = true;
            } else {
                hostId = longUid;
                isAnchor = false;
            }
            int paramContentType = 0;
            if (!TextUtils.isEmpty(contentType)) {
                paramContentType = Integer.parseInt(contentType);
            }
            // The id pair depends on contenttype. With 2 it is the uid twice; with 1 it is the
            // room id and then the uid; otherwise it is the uid twice. Example: roomid=88, uid=7,
            // contenttype=1 gives {88, 7}.
            if (paramContentType == 2) {
                hostId = longUid;
                GuardRankingActivity.start(context, paramContentType, new long[]{hostId, hostId}, tabIndexInt, isAnchor);
            } else if (paramContentType == 1) {
                // 此类型使用房间id
                hostId = longRoomId;
                GuardRankingActivity.start(context, paramContentType, new long[]{hostId, longUid}, tabIndexInt, isAnchor);
            } else {
                GuardRankingActivity.start(context, paramContentType, new long[]{longUid, longUid}, tabIndexInt, isAnchor);
            }
        } else {
            // Without fromlocal, the content type is always 0 and isAnchor is always true. Only
            // the uid source differs.
            int tabIndexInt = 0;
            if (!TextUtils.isEmpty(tabIndex)) {
                tabIndexInt = Integer.parseInt(tabIndex);
            }
            long hostId;
            if (!TextUtils.isEmpty(userId)) {
                hostId = Long.parseLong(userId);
                GuardRankingActivity.start(context, 0, new long[]{hostId, hostId}, tabIndexInt, true);
            } else {
                // 未指定uid时使用当前账号
                hostId = ServiceHub.getInstance().getAccountService().getAccountId();
                GuardRankingActivity.start(context, 0, new long[]{hostId, hostId}, tabIndexInt, true);
            }
        }
    }

    /**
     * 请求直播间信息，判断如何跳转直播间
     */
    private static void requestRoomInfo(final long roomId,
                                        final int version,
                                        final long sourceType,
                                        final long sourceSubtype,
                                        final boolean showGiftPanel,
                                        final Context context,
                                        final String fromPage) {
        // The app version code and source page go to the configuration request. The room
        // parameters travel inside RoomConfigCallback, which is built with a null first argument.
        ApiClient.getInstance().fetchConfiguration(version, fromPage,
                new RoomConfigCallback(null, roomId, fromPage, showGiftPanel, sourceSubtype, sourceType, context));
    }

    /**
     * Checks only that the key exists, not its value, so LIVE counts as handled here even though
     * handleScheme returns false for it.
     */
    public static boolean isHandledScheme(String key) {
        if (schemeFlags != null && schemeFlags.size() > 0) {
            return schemeFlags.containsKey(key);
        }
        return false;
    }

    /**
     * The map is filled only by the static initializer. After this clear, handleScheme returns
     * false and isHandledScheme returns false for every key for as long as the class stays loaded.
     */
    public static void clearHandledSchemes() {
        schemeFlags.clear();
    }
}
