/*
 * Reports live-start and voice-connect analytics events, but only for the mobile audio or video
 * room types that LiveSdkDelegate recognises. It is a single shared instance reached through
 * getInstance. For each room id it remembers the last non-empty scene seen on a start report, so a
 * later start report without a scene reuses it until clearCache runs. buildThrowable turns a
 * failed BaseResponse into an ExpenseError, which the info builders' setException can then read.
 */
package com.solrino.room.createlive.expenses;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.solrino.base.network.BaseResponse;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.core.LiveSdkDelegate;

import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;

public class LiveStatsReporter {
    /**
     * Created lazily on the first scene that needs caching, and set back to null by clearCache.
     */
    private LongSparseArray<String> sceneCache;

    private void ensureCache() {
        if (sceneCache == null) {
            sceneCache = new LongSparseArray<>();
        }
    }

    private LiveStatsReporter() {
    }

    /**
     * INSTANCE is created when Holder is first loaded, which happens on the first getInstance
     * call, and JVM class initialisation makes that creation happen only once.
     */
    private static class Holder {
        private static final LiveStatsReporter INSTANCE = new LiveStatsReporter();

        static LiveStatsReporter getInstance() {
            return INSTANCE;
        }
    }

    public static LiveStatsReporter getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns null when the cache was never created or the room has no stored scene.
     */
    public String getCachedScene(long roomId) {
        return sceneCache != null ? sceneCache.get(roomId) : null;
    }

    /**
     * For example, a header with code 5006 and message "m" gives ExpenseError(5006, "m"). A null
     * response or null header gives code -1, the same code setException uses when no code is
     * known.
     */
    public Throwable buildThrowable(BaseResponse response) {

        if (response != null && response.getBaseHeader() != null) {
            return new ExpenseError(response.getBaseHeader().getCode(), response.getBaseHeader().getMsg());
        } else {
            return new ExpenseError(-1, "response is no data");
        }
    }

    /**
     * After this, the next non-empty scene recreates the cache through ensureCache.
     */
    public void clearCache() {
        if (sceneCache != null) {
            sceneCache.clear();
            sceneCache = null;
        }
    }

    public void reportLiveStart(Context context, LiveStartInfo startInfo) {
        if (startInfo == null) {
            return;
        }

        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // Only starts of rooms owned by the logged-in account are reported. Others return with no
        // event.
        if (accountId != startInfo.getUid()) {
            return;
        }

        // Other function types send no event and leave the cache unchanged.
        if (LiveSdkDelegate.isMobileAudioRoomType(startInfo.getFuncType()) || LiveSdkDelegate.isMobileVideoRoomType(startInfo.getFuncType())) {

            String scene = startInfo.getScene();
            // For example, a start for room 7 with scene "a" caches "a". A later start for room 7
            // with an empty scene reports "a", or null if nothing was cached.
            if (TextUtils.isEmpty(scene)) {
                scene = getCachedScene(startInfo.getRoomId());
            } else {
                ensureCache();
                sceneCache.put(startInfo.getRoomId(), scene);
            }

            Map<String, String> params = new HashMap<>(14);
            params.put("uid", String.valueOf(accountId));
            params.put("funcType", String.valueOf(startInfo.getFuncType()));
            params.put("scene", scene);
            params.put("roomId", String.valueOf(startInfo.getRoomId()));
            params.put("roomStatus", String.valueOf(startInfo.getRoomStatus()));
            params.put("isImmeStart", String.valueOf(startInfo.isImmeStart()));
            params.put("result", startInfo.getResult());

            // The error fields are sent only when the result is "2". Any other result, including
            // null, omits them.
            if ("2".equals(startInfo.getResult())) {
                params.put("errorType", startInfo.getErrorType());
                params.put("errorCode", String.valueOf(startInfo.getErrorCode()));
                params.put("errorMsg", startInfo.getErrorMsg());
            }

            // The event is sent with scope "default", name "live_room_start" and event type "1".
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "live_room_start")
                    .setEventType("1")
                    .setParams(params)
                    .report();
        }
    }

    /**
     * Unlike reportLiveStart, this neither checks the logged-in account nor uses the scene cache.
     */
    public void reportVoiceConnect(Context context, LiveConnectInfo connectInfo) {
        if (connectInfo == null) {
            return;
        }

        if (LiveSdkDelegate.isMobileAudioRoomType(connectInfo.getFuncType()) || LiveSdkDelegate.isMobileVideoRoomType(connectInfo.getFuncType())) {

            Map<String, String> params = new HashMap<>(16);
            params.put("identity", connectInfo.getIdentity());
            params.put("result", connectInfo.getResult());

            params.put("funcType", String.valueOf(connectInfo.getFuncType()));
            params.put("sponsorUid", String.valueOf(connectInfo.getSponsorUid()));
            params.put("sponsorRoomId", connectInfo.getSponsorRoomId());
            params.put("opponentUid", String.valueOf(connectInfo.getOpponentUid()));
            params.put("opponentRoomId", connectInfo.getOpponentRoomId());
            params.put("connectId", connectInfo.getConnectId());

            // As with start reports, the error details are sent only when the result is "2".
            if ("2".equals(connectInfo.getResult())) {
                params.put("errorType", connectInfo.getErrorType());
                params.put("errorCode", String.valueOf(connectInfo.getErrorCode()));
                params.put("errorMsg", connectInfo.getErrorMsg());
            }

            // The event is sent with scope "default", name "voice_connect" and event type "1".
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "voice_connect")
                    .setEventType("1")
                    .setParams(params)
                    .report();
        }
    }
}
