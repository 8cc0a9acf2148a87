/*
 * Declares the live module's navigation methods, most of them jumpToLiveRoom overloads sharing a
 * Context, an identifying string and a room id. Each overload adds one of the following: an anchor
 * id, JumpParams, a reminder source with a wish name and an extra map, a LiveRoomListener, or a
 * playback flag. Other methods open playback, guard rank and guard group pages, the hang-up-mic
 * dialog, and recommendation pages.
 */
package chat;

import android.app.Activity;
import android.content.Context;

import app.scheme.SchemeProcessor;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.guide.DataYueHuaLiveGuide;

import java.util.HashMap;

import noble.JumpParams;
import noble.LiveRoomListener;

/**
 * 直播模块导航器 - 包含直播相关的跳转方法
 */
public interface LiveNavigator extends SchemeProcessor {

    /**
     * 跳转到直播间
     * @param roomId 房间号
     */
    void jumpToLiveRoom(Context binder, String strIdentify, long roomId, long anchorId);

    /**
     * A literal null as the fifth argument matches both this overload and the LiveRoomListener
     * one, so it will not compile without a cast.
     */
    void jumpToLiveRoom(Context binder, String strIdentify, long roomId, long anchorId, JumpParams params);

    void goToCreateLive(Context binder);

    void jumpToLiveRoom(Context binder, String strIdentify, long roomId, long anchorId, String liveRemindSource, String wishName, HashMap<String, String> extraMap);

    void jumpToLiveRoom(Context binder, String strIdentify, long roomId, long anchorId, String liveRemindSource, String wishName, HashMap<String, String> extraMap, boolean noblePendant);

    void jumpToLiveRoom(Context binder, String strIdentify, long roomId, long anchorId, LiveRoomListener liveRoomListener);

    /**
     * jumpToLiveRoomWithParams has exactly this parameter list. The two differ only by name, so
     * the name the caller uses decides which implementation runs.
     */
    void jumpToLiveRoom(Context binder, String strIdentify, long roomId, JumpParams params, boolean playback);

    void jumpToLiveRoomWithParams(Context binder, String strIdentify, long roomId, JumpParams params, boolean playback);

    /**
     * 根据用户的uid和房间信息跳转直播间
     */
    void jumpToLiveRoomByUid(Context binder, long uid, String strIdentify, long roomId);

    void jumpToPlayBackActivity(Context context, String from, DataLiveRoomInfo liveRoomInfo);


    void liveToGuardRank(Context context, DataLiveRoomInfo dataLiveRoomInfo, boolean isLive);

    void playbackToGuardRank(Context context, DataLiveRoomInfo dataLiveRoomInfo, boolean isLive);

    /**
     * The three hang-up-mic methods differ in where the room information comes from: passed in,
     * omitted, or, by the third method's name, the current room.
     */
    void jumpToHangUpMicDialogAndJumpManager(Context context, DataLiveRoomInfo dataLiveRoomInfo, int fromType, long applyUid);

    void jumpToHangUpMicDialogAndJumpManagerWithoutRoomInfo(Context context, int fromType, long applyUid);

    void jumpToHangUpMicDialogAndJumpManagerWithCurrentRoomInfo(Context context, int fromType, long applyUid);


    void jumpToGuardGroupByPerson(Context context, long userId);

    void jumpToGuardGroupByAll(Context context, long roomId, boolean isAnchor, int type);

    void goToGuardGroup(Context context, long userId, int type, int entry);

    void jumpGuardianGroupActivity(Context binder, long liveRoomId, int position, int type);

    void roomToGuardGroup(Context context, DataLiveRoomInfo dataLiveRoomInfo, int mFrom);

    void commonToGuardRank(Context context, long uId, int pageType, boolean isHost);

    void jumpToConcernedDetail(Context context, int from, int entry, String forward, long roomId, long videoId);

    void jumpToLiveRoom(Context binder, String strIdentify, long roomId, JumpParams params);

    void jumpToLiveRoomFilterPlayBack(Context context, String strIdentify, long roomId, long anchorId);

    void jumpToLiveRoomFilterPlayBack(Context context, String strIdentify, long roomId, JumpParams params);

    void jumpToYueHuaLiveGuideActivity(Activity activity, DataYueHuaLiveGuide dataYueHuaLiveGuide, int i);

    void jumpToLiveRoomRecommendationActivity(Context context);

    /**
     * Unlike the other methods, the Activity comes second here, after paradisePosition.
     */
    void jumpToParadise(long paradisePosition, Activity binder, long uid, String forward);
}
