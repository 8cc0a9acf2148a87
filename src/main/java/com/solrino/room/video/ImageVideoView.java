package com.solrino.room.video;

import com.solrino.base.baseclass.BaseView;

/**
 * Called only after the server confirms a switch update or a media deletion.
 */
public interface ImageVideoView extends BaseView {
    /**
     * 更新上墙开关状态
     *
     * @param isOpen        开关开启状态，true 成功开启，false 成功关闭
     * @param shouldRefresh 是否需要刷新页面
     */
    void updateSwitchState(boolean isOpen, boolean shouldRefresh);

    /**
     * 删除图片或者视频
     *
     * @param index    下标
     * @param position 具体数据下标
     */
    void onMediaDeleted(int index, int position);

}
