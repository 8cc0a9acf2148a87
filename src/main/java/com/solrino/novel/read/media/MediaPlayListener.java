package com.solrino.novel.read.media;

import com.solrino.base.baseclass.BaseView;

/**
 * 回调接口
 */
public interface MediaPlayListener extends BaseView {
    /**
     * 当多媒体播放状态发生变化时
     *
     * @param newStatus 当前播放状态
     * @param isMute    是否静音
     */
    void onStatusChanged(int newStatus, boolean isMute);

    /**
     * 当TTs播放进度时
     *
     * @param progress 总进度
     * @param position 当前进度
     */
    void onProgressChanged(int progress, int position);
}
