/*
 * Contract for the PK panel. Implementers render PK info, users, pet skills and races, react to PK
 * start, end and state changes, and answer whether a room is in PK, inviting or running. Because
 * it extends GridCardCallback, implementers also take grid card callbacks. DefaultImpls lets
 * callers invoke showPkInfoPanel with its first three arguments left at their defaults.
 */
package com.solrino.room.pk.part;

import android.view.ViewGroup;

import com.solrino.data.gift.DataPetActivityRaceInfo;
import com.solrino.data.gift.DataPetSkillInfo;
import com.solrino.room.liveinteract.gridcard.GridCardCallback;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.room.pk.data.DataRoomPkResp;

import org.jetbrains.annotations.Nullable;

public interface PKPanelView extends GridCardCallback {

    void showGiftPanel();

    void showPkUser(@Nullable DataPkUserInfo dataPkUserInfo, int type);

    void onBubbleClick(@Nullable String id);

    void showPkInfo(@Nullable DataRoomPkResp dataLiveRoomPkInfo, long startTime, long pkId, @Nullable ViewGroup panel);

    void showPetSkill(@Nullable DataPetSkillInfo dataPetSkillInfo, long startTime, long pkId);

    void showPetRace(@Nullable DataPetActivityRaceInfo dataPetActivityRaceInfo, long startTime, long pkId);

    boolean isPkRoom(long roomId);

    long getPkRoomId();

    void onPkStart(long roomId);

    void onPkEnd();

    void updatePkState(int newStatus, long startTime, boolean isPkStart);

    void showPkInfoPanel(int status, boolean animated, long pkId, int output, boolean isLastPart);

    boolean isPkInviting();

    boolean isPkRunning();

    final class DefaultImpls {

        /**
         * Bit 1 of i3 sets the status to -1, bit 2 sets animated to false, and bit 4 sets pkId to
         * -1. For example, i3 = 5 calls showPkInfoPanel(-1, z, -1, i2, z2). A non-null obj is
         * rejected with UnsupportedOperationException.
         */
        public static void showPkInfoPanel(PKPanelView PKPanelView, int i, boolean z, long j, int i2, boolean z2, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPkInfoPanel");
            }
            if ((i3 & 1) != 0) {
                i = -1;
            }
            if ((i3 & 2) != 0) {
                z = false;
            }
            if ((i3 & 4) != 0) {
                j = -1;
            }
            PKPanelView.showPkInfoPanel(i, z, j, i2, z2);
        }
    }
}
