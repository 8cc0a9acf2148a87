package com.solrino.person.youth.teenager;

import com.solrino.data.teenager.DataTeenagerMode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 青少年播放器
 *
 */
public interface TeenagerPlayer {
    /**
     * 设置当前播放的资源
     *
     * @param dataTeenagerMode 资源
     */
    void setCurrentMode(@NotNull DataTeenagerMode dataTeenagerMode);

    /**
     * 进入播放队列
     *
     * @param list 播放列表
     * @param index 起播索引位置
     */
    void setPlaylist(@NotNull List<? extends DataTeenagerMode> list, int index);

    /**
     * 准备
     */
    void prepare();

    /**
     * 重置
     */
    void reset();

    /**
     * 停止
     */
    void stop();

    /**
     * 设置当前进度
     *
     * @param ms 毫秒值
     */
    void seekTo(int ms);

    /**
     * 下一条
     */
    void next();

    /**
     * 播放
     */
    void play();

    /**
     * 暂停
     */
    void pause();

    /**
     * 获取当前进度
     *
     * @return 毫秒值
     */
    int getCurrentPosition();

    /**
     * 总时长
     *
     * @return 毫秒值
     */
    int getDuration();

    /**
     * 是否播放中
     *
     * @return true播放中
     */
    boolean isPlaying();

    /**
     * 添加监听
     */
    void addListener(@NotNull TeenagerPlayerListener listener);

    /**
     * 移除监听
     */
    void removeListener(@NotNull TeenagerPlayerListener listener);

    /**
     * 资源释放
     */
    void release();
}
