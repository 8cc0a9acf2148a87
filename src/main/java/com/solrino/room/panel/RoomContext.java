/*
 * Describes what a live-room panel can learn about its room: whether the user is the host, the
 * presenter, the view, the room id and the room info. The nested utility gives default lookups,
 * each built from another accessor or from the shared dialog manager.
 */
package com.solrino.room.panel;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RoomContext {

    boolean isHost();

    @Nullable
    LiveRoomPresenter roomPresenter();

    @Nullable
    LiveRoomView roomUI();

    long roomId();

    @Nullable
    DataLiveRoomInfo roomInfo();

    final class RoomContextUtil {

        /**
         * Host status comes from the presenter and is false when no presenter is available.
         */
        public static boolean isHostOf(@NotNull RoomContext context) {
            LiveRoomPresenter roomPresenter = context.roomPresenter();
            return roomPresenter != null && roomPresenter.isHost();
        }

        public static long roomIdOf(@NotNull RoomContext context) {
            DataLiveRoomInfo roomInfo = context.roomInfo();
            // Returns -1 to mark an unknown room when no room info is available.
            return roomInfo != null ? roomInfo.getRoomId() : -1L;
        }

        @Nullable
        public static DataLiveRoomInfo roomInfoOf(@NotNull RoomContext context) {
            LiveRoomView roomUI = context.roomUI();
            return roomUI != null ? roomUI.getRoomInfo() : null;
        }

        @Nullable
        public static LiveRoomPresenter presenterOf(@NotNull RoomContext context) {
            // The context argument is not read. The presenter comes from the room bound on the
            // shared dialog manager, so it is null before bindRoom and after release.
            return LiveRoomDialogManager.getInstance().getRoomPresenter();
        }

        @Nullable
        public static LiveRoomView roomUiOf(@NotNull RoomContext context) {
            return LiveRoomDialogManager.getInstance().getRoomUi();
        }
    }
}
