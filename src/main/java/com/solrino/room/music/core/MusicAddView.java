package com.solrino.room.music.core;

import com.solrino.base.baseclass.BaseView;

/**
 * 后台音乐添加视图回调。
 */
public interface MusicAddView extends BaseView {

    /**
     * 音乐添加成功后的回调。
     */
    void onMusicAdded();
}
