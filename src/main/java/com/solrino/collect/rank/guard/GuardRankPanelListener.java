package com.solrino.collect.rank.guard;

import com.solrino.collect.rank.data.DataBottomResp;

/**
 * Callbacks for the guard ranking panel: the bottom panel, dismissal and avatar clicks.
 */
public interface GuardRankPanelListener {

    /**
     * 展示底部面板
     *
     * @param myRankData 底部面板所需数据
     */
    void showBottomPanel(DataBottomResp myRankData, int type, boolean isYourself);

    /** 关闭面板. */
    void dismissPanel();

    /**
     * 点击某榜单头像
     *
     * @param rankItemUid 榜单用户头像uid
     */
    void onAvatarClick(long rankItemUid);

    /**
     * 点击某榜单头像 展示用户点卡
     *
     * @param rankItemUid 榜单用户头像uid
     * @param rankItemName 榜单用户头像name
     */
    void onShowUserCardClick(long rankItemUid, String rankItemName);
}
