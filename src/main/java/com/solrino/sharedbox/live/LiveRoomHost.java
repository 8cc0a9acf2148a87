/*
 * Declares what a live-room screen exposes to shared components. There are queries for room and
 * host data, mic-seat state, PK modes and whether the room is live. There are also UI actions such
 * as showing a user card, sending a custom message and opening gift panels and dialogs. The nested
 * LiveRoomHostCompat offers deprecated static helpers that return LiveRoomDefaults constants
 * instead of calling the host.
 */
package com.solrino.sharedbox.live;

import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播间宿主接口。
 */
public interface LiveRoomHost {

    /**
     * 直播间信息。
     */
    @Nullable
    DataLiveRoomInfo getRoomInfo();

    /**
     * 主持人信息。
     */
    @Nullable
    DataLogin getHostData();

    /**
     * 主持人id。
     */
    long getHostId();

    /**
     * 判断是主持人本人
     */
    boolean isHost(long userId);

    /**
     * 是否是多人连麦
     */
    boolean isMultiConnecting();

    boolean isHasMicConnecting();

    /**
     * 是否是多人语聊房在麦位上的用户
     */
    boolean isConnectMicUser(long pUid);

    boolean isHasMicWaiting();

    /**
     * 获取UI唯一标识
     */
    int getUIHashCode();

    /**
     * 是否拥有管理麦的权限
     */
    boolean isHasManageMicPermission();


    boolean isMultiFriendMorePeoplePk();

    boolean isMultiRandomPk();

    /**
     * 是否直播中
     */
    boolean isLiving();

    /**
     * 当前语聊房的麦位模式
     */
    int getCurrentMicModel();

    /**
     * 获取当前在麦上的人员列表
     */
    @NotNull
    List<String> getCurrentOnMicIds();

    /**
     * May be null; LiveRoomDefaults also gives null for this.
     */
    @Nullable
    PetAnimController getPetAnimController();

    boolean isCanJumpOutOfRoom();


    void showUserCard(long uid, @Nullable String sourcePager);

    void sendCustomMessage(int customType, @Nullable String message);

    void showGiftPanel(long userId, int selectTab, long giftId, int fromView);

    /**
     * bigCard is required non-null, while the three numbers identify the egg, hammer and panel
     * source as passed through.
     */
    void showGiftBigCardDialog(long goldEggId, long hammerId, int panelGoodsFromType, @NotNull DataBigCardParam bigCard);

    /**
     * The host data, the goods list and the send parameters are all nullable.
     */
    void showMultiSendGiftConfirmDialog(@Nullable DataLogin hostData, @Nullable List<? extends DataGoods> goods, @Nullable MultiSendGoodsParams multiSendGoodsParams);


    /**
     * These helpers ignore the host's own implementation. For example, livingOf returns false even
     * when host.isLiving() is true, and micModelOf always returns 0.
     */
    final class LiveRoomHostCompat {

        @Deprecated
        public static int micModelOf(@NotNull LiveRoomHost host) {
            return LiveRoomDefaults.micModelOf(host);
        }

        @Deprecated
        @Nullable
        public static PetAnimController petAnimControllerOf(@NotNull LiveRoomHost host) {
            return LiveRoomDefaults.petAnimControllerOf(host);
        }

        @Deprecated
        public static boolean hasMicConnectingOf(@NotNull LiveRoomHost host) {
            return LiveRoomDefaults.hasMicConnectingOf(host);
        }

        @Deprecated
        public static boolean hasMicWaitingOf(@NotNull LiveRoomHost host) {
            return LiveRoomDefaults.hasMicWaitingOf(host);
        }

        @Deprecated
        public static boolean canJumpOutOfRoomOf(@NotNull LiveRoomHost host) {
            return LiveRoomDefaults.canJumpOutOfRoomOf(host);
        }

        @Deprecated
        public static boolean livingOf(@NotNull LiveRoomHost host) {
            return LiveRoomDefaults.livingOf(host);
        }
    }
}
