package com.solrino.room.gift.atlas;

/**
 * GiftAtlasFragment的消息回调接口
 */
public interface GiftAtlasListener {

    /**
     * 显示礼物收藏册对话框
     *
     * @param uid 主播ID
     */
    void onShowGiftCollectBookDialog(long uid, long goodId);

    /**
     * 显示礼物组成员对话框
     */
    void onShowGiftGroupMemberDialog(long uid, String userName, long goodId, int currentPageIndex, String fromType);

    /**
     * 显示查看对应成就任务的dialog
     * @param taskId 成就任务的id
     */
    void onShowGiftAtlasTaskDialog(long uid, long taskId);

    /**
     * 当图鉴中的礼物点亮后执行的回调
     *
     * @param lightSuccessNumber 点亮成功的个数
     * @param fromType 所属类型
     */
    void onLightUpGift(long uid, int lightSuccessNumber, String fromType);

}
