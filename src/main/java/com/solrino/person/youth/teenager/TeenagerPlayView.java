package com.solrino.person.youth.teenager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.teenager.DataTeenagerMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View driven by the teenager player. The seek bar takes the current position as an int and the
 * total duration as a nullable string.
 */
public interface TeenagerPlayView extends BaseView {
    /**
     * 切换资源
     *
     * @param mode 资源
     */
    void showMode(@NotNull DataTeenagerMode mode);

    /**
     * 刷新播放状态
     *
     * @param isPlaying true播放
     */
    void setPlaying(boolean isPlaying);

    /**
     * 是否锁屏
     *
     * @param isLockScreen true锁屏态
     */
    void setLockScreen(boolean isLockScreen);

    /**
     * 展示进度条
     *
     * @param progress 当前进度毫秒值
     * @param durationStr 总时长毫秒值
     */
    void initSeekBar(int progress, @Nullable String durationStr);

    /**
     * 隐藏进度条
     */
    void hideSeekBar();

    /**
     * 更新进度条时间
     *
     * @param progressStr 当前进度毫秒值
     * @param durationStr 总时长毫秒值
     */
    void updateSeekBarTime(int progressStr, @Nullable String durationStr);
}
