package com.solrino.room.video;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.data.video.DataVideoTopicContent;

import java.util.List;

/**
 * 话题视频接口
 */
public interface TopicVideoView extends BaseView {

    /**
     * 获取编辑框的话题名字
     */
    String getTopicName();

    /**
     * 显示话题内容列表
     *
     * @param list
     */
    void showTopicContents(List<DataVideoTopicContent> list);

    /**
     * 确认按钮文字
     *
     * @param text
     */
    void setConfirmText(String text);

    /**
     * 隐藏菊花
     */
    void hideLoading();

    /**
     * 是否处于刷新状态
     */
    boolean isRefreshing();

    /**
     * 控制刷新状态
     *
     * @param refresh
     */
    void setRefreshing(boolean refresh);

    /**
     * 更新话题输入状态
     *
     * @param topic
     */
    void showTopicNameHint(String topic);

    /**
     * 显示本地视频模板
     *
     * @param list
     */
    void showLocalVideos(List<DataLocalVideoInfo> list);

    /**
     * 没有更多数据
     */
    void showEmptyView();

    /**
     * 话题视频最多数量
     *
     * @param maxCount
     */
    void setMaxCount(int maxCount);
}
