/*
 * Each request is named by ids only and returns nothing, so an implementation must deliver results
 * by a path other than a return value. cancelRequests and setSourceType take no room or record id,
 * and the voucher calls take just the voucher id, except receiveVoucher and
 * submitOrderWithVoucher.
 */
package com.solrino.room.core.model;

import com.solrino.room.network.data.DataLiveMsgContent;

/**
 * The live room's requests, as the room presenter's model makes them: entering and leaving, room
 * details, messages, follow state, orders and vouchers.
 */
public interface LiveRoomModel {
    void enterRoom(long roomId);
    void cancelRequests();
    /**
     * sendLiveMsg and sendLiveMsgReply take the same four arguments in the same order.
     */
    void sendLiveMsg(long roomId, int version, long videoId, DataLiveMsgContent data);
    void sendLiveMsgReply(long roomId, int version, long videoId, DataLiveMsgContent data);
    void queryRoomDetail(long roomId);
    void exitRoom(long roomId);
    void queryRoomExtra(long roomId);
    void queryRoomConfig(long roomId);
    void queryAudienceCard(long recordId, long audienceId);
    void queryRoomStatus(long roomId);
    void refreshUserLevel();
    void unfollowAnchor(long roomId, long from);
    void queryRecord(long recordId);
    void queryRoomNotice(long roomId);
    void loadRecentLiveMsgs(long roomId);
    void submitOrder(long requestOrderId, long receiverId);
    void queryVoucher(long voucherId);
    /**
     * Takes submitOrder's two ids plus a voucher id as a third argument.
     */
    void submitOrderWithVoucher(long requestOrderId, long receiverId, long voucherId);
    void useVoucher(long voucherId);
    void cancelVoucher(long voucherId);
    void deleteVoucher(long voucherId);
    void queryVoucherDetail(long voucherId);
    void updateAnchorType(long roomId, int anchorType);
    void queryRecordDetail(long recordId);
    void queryRoomRank(long roomId);
    void queryRoomGifts(long roomId);
    void receiveVoucher(long voucherId, long from);
    /**
     * followAnchor and unfollowAnchor share the signature (roomId, from).
     */
    void followAnchor(long roomId, long from);
    void setSourceType(int sourceType);
    void queryGuardInfo(long roomId, long guardId);
    void checkRoomManager(long roomId, long from);
}
