package com.solrino.video.blackplayer;

import com.solrino.data.adv.DataAdv;

/**
 * 广告相关回调
 */
public interface BlackAdvListener {
    /**
     * 广告开始播放
     *
     * @param dataAdv 广告数据对象
     */
    void onAdvShow(int type, DataAdv dataAdv);

    /**
     * 广告点击回调
     *
     * @param dataAdv 广告数据对象
     */
    void onAdvClick(int type, DataAdv dataAdv);

    /**
     * 广告跳过回调
     *
     * @param dataAdv 广告数据对象
     */
    void onAdvSkip(int type, DataAdv dataAdv);

    /**
     * 广告播放完成
     *
     * @param dataAdv 广告数据对象
     */
    void onAdvComplete(int type, DataAdv dataAdv);

    /**
     * 广告暂停播放
     */
    void onAdvPause();

    /**
     * 广告恢复播放
     */
    void onAdvResume();

}
