package com.solrino.person.youth.teenager;

import com.solrino.data.teenager.DataTeenagerMode;

import org.jetbrains.annotations.NotNull;

/**
 * 青少年播放器监听
 *
 */
public interface TeenagerPlayerListener {
    /**
     * 播放状态变化
     *
     * @param state 播放状态
     * @param playWhenReady 是否准备好直接播放
     */
    void onPlayStateChange(int state, boolean playWhenReady);

    /**
     * 切换资源
     *
     * @param currentMode 当前资源
     */
    void onModeChange(@NotNull DataTeenagerMode currentMode);

    /**
     * 播放进度变化
     *
     * @param currentMs 当前播放进度
     * @param durationMs 总时长
     */
    void onProgressUpdate(long currentMs, long durationMs);

    /**
     * 页面滚动
     *
     * @param positionOffset 偏移位置百分比
     * @param positionOffsetPixels 偏移位置像素值
     */
    void onPageScrolled(int positionOffset, int positionOffsetPixels);

    /**
     * 页面选中
     *
     * @param action action
     * @param currentModeIndex 当前资源索引位置
     */
    void onPageSelected(int action, int currentModeIndex);

    /**
     * 加载状态变化
     *
     * @param isLoading 是否正在加载
     */
    void onLoadingChange(boolean isLoading);

    /**
     * 播放完成
     */
    void onComplete();
}
