/*
 * Static helper with one method taking a LiveNavigator, Context, forward string, room id,
 * JumpParams and cache flag.
 */
package chat;

import android.content.Context;

import noble.JumpParams;

public final class LiveRoomJumpHelper {

    public static void jumpToLiveRoomWithListener(LiveNavigator liveNavigator, Context binder, String forward,
                                                  long roomId, JumpParams jumpParams, boolean useCache) {
    }
}
