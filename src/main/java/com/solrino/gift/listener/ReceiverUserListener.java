/*
 * Holder contract for the gift receiver: get and set one selected receiver and its type, and read
 * the panel's full receiver list.
 */
package com.solrino.gift.listener;

import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface ReceiverUserListener {

    /**
     * 获取设置的礼物接收人
     */
    DataLogin getReceiveUser();

    /**
     * 设置礼物接收人
     */
    void setReceiveUser(DataLogin dataLogin);

    /**
     * 设置礼物接收人类型
     *
     * @param type 接收人类型
     */
    void setReceiverType(int type);

    /**
     * 获取面板礼物接收人列表
     */
    List<DataLogin> getReceiveUsers();
}
