/*
 * What the crown feature needs from its live room host. The host supplies room info and a gift
 * order creator, both of which may be null, plus fans group level and membership per user id and
 * the room timer. It also takes hooks to refresh the entrance, open the audience panel, forward
 * logins and set the crown level. DefaultImpls lets updateEntrance be called with the hint left to
 * its default.
 */
package com.solrino.room.crown;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.crown.data.DataCrownPanelDetail;
import com.solrino.room.timer.MainTimer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 皇冠 直播间回调
 */

public interface CrownRoomCallback {
    @Nullable DataLiveRoomInfo getRoomInfo();

    void updateEntrance(@NotNull DataCrownPanelDetail data, @NotNull String hint);

    @Nullable IGiftOrderCreator getGiftOrderCreator();

    /** @return 粉丝等级 */
    int getFansGroupLevel(long userId);

    /** @return 是否加入了守护团 */
    boolean isJoinFansGroup(long userId);

    void openAudiencePanel(int type, int requestCode);

    void onLogin(@Nullable DataLogin data);

    @NotNull MainTimer getRoomTimer();

    void updateCrownLevel(int level);

    /**
     * 默认参数调用的辅助方法, mask 第 2 位为 1 时 hint 取空字符串
     */
    final class DefaultImpls {
        /**
         * A non-null superCall throws UnsupportedOperationException. Only the bit with value 2 is
         * tested, so mask 6 also blanks the hint, while mask 4 keeps it.
         */
        public static void updateEntrance(CrownRoomCallback callback, DataCrownPanelDetail data, String hint,
                int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateEntrance");
            }
            callback.updateEntrance(data, (mask & 2) != 0 ? "" : hint);
        }
    }
}
