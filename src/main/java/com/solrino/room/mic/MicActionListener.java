package com.solrino.room.mic;

public interface MicActionListener {

    /**
     * @param mode 房间可设置的模式
     */
    void onModeAction(int mode);

    /**
     * 用户点击麦位事件
     *
     * @param pos    麦位位置
     * @param userId 当前点击的用户id
     */
    void onMicAction(int pos, long userId);

    /**
     * Carries the price together with the communicate id it belongs to.
     */
    void onCommunicateAction(int price, long communicateId);

    void onPriceAction(int action, int price);
}
