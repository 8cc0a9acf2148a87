package com.solrino.ui.refresh;

/**
 * 刷新监听
 */
public interface RefreshCallback {
    /**
     * header滑动监听
     *
     * @param offset 滑动偏移
     */
    void onMove(float offset);

    /**
     * 释放监听
     *
     * @param state 状态
     */
    void onReleased(int state);
    /**
     * 刷新监听
     */
    void onRefresh();


    /**
     * 状态监听
     *
     * @param state 状态
     */
    void setState(int state);
}
