package com.solrino.gift.listener;

import android.view.ViewGroup;

import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataWarmPackResp;

/**
 * Implemented by views that host the hot card list. GiftHotCardHelper.showHotCards calls
 * clearHotCards before adding a new list and forwards card clicks to onHotCardClick.
 */
public interface GiftHotCardStyleCallback {

    // 样式类型标识
    String STYLE_TYPE_NAME = "IGiftItemStyleType";

    /**
     * 在容器中显示热卡列表
     */
    void showHotCardPanel(ViewGroup groupLayout, DataAdvWarmGoodsPanel warmPackResp);

    /**
     * 清除容器中的热卡列表
     */
    void clearHotCards(ViewGroup groupLayout);

    /**
     * 热卡点击事件
     * @param isNearly isNearly
     * @param index index
     * @param dataWarmPackResp dataWarmPackResp
     */
    void onHotCardClick(boolean isNearly, int index, DataWarmPackResp dataWarmPackResp);
}
