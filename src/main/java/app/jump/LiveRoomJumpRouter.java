/*
 * Routes live-room navigation for LiveNavigator on top of BaseJumpRouter, with scheme handling and
 * release inherited unchanged. jumpToLiveRoomWithParams delegates to LiveRoomJumpHelper, passing
 * this router as the first argument. The class holds no fields, so calls share no state and need
 * no particular order.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import chat.LiveNavigator;
import chat.LiveRoomJumpHelper;
import noble.JumpParams;
import noble.LiveRoomListener;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.guide.DataYueHuaLiveGuide;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Only jumpToLiveRoomWithParams does work. Every other method, including all seven
 * jumpToLiveRoom overloads, has an empty body.
 */
public final class LiveRoomJumpRouter extends BaseJumpRouter implements LiveNavigator {

    /**
     * A call whose fourth argument is a JumpParams or null resolves here; a long fourth argument
     * selects the overload further down that takes jumpLocation, uid and roomId.
     */
    @Override
    public void jumpToLiveRoom(@Nullable Context context, @Nullable String roomId, long type, @Nullable JumpParams value) {

    }

    /**
     * Takes uid and type as two longs before the JumpParams, one more long than the overload
     * above.
     */
    @Override
    public void jumpToLiveRoom(@Nullable Context context, @Nullable String roomId, long uid, long type, @Nullable JumpParams value) {

    }

    /**
     * Same leading types as the first overload plus a trailing boolean, so adding or dropping that
     * boolean changes which overload is chosen.
     */
    @Override
    public void jumpToLiveRoom(@Nullable Context context, @Nullable String roomId, long title, @Nullable JumpParams value, boolean subTitle) {

    }

    @Override
    public void jumpToLiveRoom(@Nullable Context context, @Nullable String roomId, long title, long content, @Nullable String subTitle, @Nullable String hasNext, @Nullable HashMap<String, String> value) {

    }

    /**
     * Differs from the previous overload only by the trailing isChecked flag.
     */
    @Override
    public void jumpToLiveRoom(@Nullable Context context, @Nullable String roomId, long title, long content, @Nullable String subTitle, @Nullable String hasNext, @Nullable HashMap<String, String> value, boolean isChecked) {

    }

    /**
     * The last argument here is a LiveRoomListener; it is never stored or invoked, so no listener
     * callback reaches the caller.
     */
    @Override
    public void jumpToLiveRoom(@Nullable Context context, @Nullable String roomId, long type, long value, @Nullable LiveRoomListener currentRoomInfo) {

    }

    /**
     * Three hang-up variants follow: this one takes the room info, and the next two take only
     * fromType and guestUid; none of them reads its arguments.
     */
    @Override
    public void jumpToHangUpMicDialogAndJumpManager(@Nullable Context context, @Nullable DataLiveRoomInfo currentRoomInfo, int fromType, long guestUid) {
    }

    @Override
    public void jumpToHangUpMicDialogAndJumpManagerWithoutRoomInfo(@Nullable Context context, int fromType, long guestUid) {
    }

    @Override
    public void jumpToHangUpMicDialogAndJumpManagerWithCurrentRoomInfo(@Nullable Context context, int fromType, long guestUid) {
    }

    @Override
    public void jumpToGuardGroupByAll(@Nullable Context context, long authorId, boolean showTip, int navigateFrom) {
    }

    @Override
    public void jumpToGuardGroupByPerson(@Nullable Context context, long uid) {
    }

    /**
     * Has the same parameter types as the first jumpToLiveRoom overload but its own name, so
     * overload resolution never mixes the two up.
     */
    @Override
    public void jumpToLiveRoomFilterPlayBack(@Nullable Context context, @Nullable String roomId, long type, @Nullable JumpParams value) {
    }

    @Override
    public void jumpToPlayBackActivity(@Nullable Context context, @Nullable String jumpLocation, @Nullable DataLiveRoomInfo tabName) {
    }

    @Override
    public void jumpToLiveRoomByUid(@Nullable Context context, long uid, @Nullable String roomId, long title) {
    }

    /**
     * Overload that takes two longs in place of JumpParams; like the other playback method, it is
     * empty.
     */
    @Override
    public void jumpToLiveRoomFilterPlayBack(@Nullable Context context, @Nullable String roomId, long title, long type) {
    }

    /**
     * Here roomId is a long and the String is jumpLocation, whereas the other overloads take
     * roomId as the String.
     */
    @Override
    public void jumpToLiveRoom(@Nullable Context context, @Nullable String jumpLocation, long uid, long roomId) {
    }

    @Override
    public void goToCreateLive(@Nullable Context context) {

    }

    @Override
    public void goToGuardGroup(@Nullable Context context, long roomId, int index, int navigateFrom) {
    }

    @Override
    public void roomToGuardGroup(@Nullable Context context, @Nullable DataLiveRoomInfo roomInfo, int index) {
    }

    @Override
    public void jumpToLiveRoomWithParams(Context context, String jumpLocation, long uid, JumpParams params, boolean globalState) {
        LiveRoomJumpHelper.jumpToLiveRoomWithListener(this, context, jumpLocation, uid, params, globalState);
    }

    @Override
    public void playbackToGuardRank(@Nullable Context context, @Nullable DataLiveRoomInfo response, boolean isOwner) {
    }

    @Override
    public void jumpGuardianGroupActivity(@Nullable Context context, long beGiftedId, int ms, int navigateFrom) {
    }

    /**
     * Nothing is started, so no result for requestCode comes back to the activity.
     */
    @Override
    public void jumpToYueHuaLiveGuideActivity(@Nullable Activity activity, @Nullable DataYueHuaLiveGuide data, int requestCode) {
    }

    @Override
    public void commonToGuardRank(@Nullable Context context, long roomId, int index, boolean match) {
    }

    @Override
    public void liveToGuardRank(@Nullable Context context, @Nullable DataLiveRoomInfo response, boolean isOwner) {
    }

    @Override
    public void jumpToConcernedDetail(@Nullable Context context, int requestCode, int type, @Nullable String toUid, long id, long userId) {
    }

    /**
     * hours comes first and minutes is a String; all four arguments are ignored.
     */
    @Override
    public void jumpToParadise(long hours, @Nullable Activity activity, long roomId, @Nullable String minutes) {
    }

    @Override
    public void jumpToLiveRoomRecommendationActivity(@Nullable Context context) {
    }
}
