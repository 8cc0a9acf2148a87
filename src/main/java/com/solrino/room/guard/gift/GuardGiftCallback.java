package com.solrino.room.guard.gift;

import androidx.annotation.Nullable;

import com.solrino.room.network.data.DataGuardianGiftList;

/**
 * 守护礼物卡片 (GuardGiftCardView) 的回调。每个宿主页只接它需要的几项, 其余不做事。
 * position 是卡片里礼物的位置, activityId 是卡片所属的守护礼物活动。
 */
public interface GuardGiftCallback {

    /** 打开礼物的兑换链接。 */
    default void onJumpUrl(@Nullable String url) {
    }

    /** 点了"提醒"按钮。 */
    default void onRemindClick(int position, @Nullable Long activityId, @Nullable DataGuardianGiftList item) {
    }

    /** 点了礼物的领取按钮: 已领取的打开链接, 否则去领取。 */
    default void onReceiveItemClick(int position, @Nullable Long activityId, @Nullable DataGuardianGiftList item) {
    }

    /** 点了礼物的获奖人头像: 打开守护礼物页。 */
    default void onShowGuardGift(int position, @Nullable Long activityId, @Nullable DataGuardianGiftList item) {
    }

    /** 选中了一个还没有获奖人的礼物: 去查它的获奖人。 */
    default void onRequestRecipients(int position, @Nullable Long activityId, @Nullable DataGuardianGiftList item) {
    }
}
