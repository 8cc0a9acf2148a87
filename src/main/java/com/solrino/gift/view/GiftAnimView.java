package com.solrino.gift.view;

import androidx.annotation.DrawableRes;

public interface GiftAnimView {

    /**
     * 动画开始播放
     */
    void start();

    /**
     * 动画停止
     */
    void stop();

    /**
     * 设置动画的宽高
     *
     * @param width  宽
     * @param height 高
     */
    void setSize(int width, int height);

    /**
     * 设置播放速度
     *
     * @param speed    速度
     * @param duration 时长
     */
    void setSpeed(float speed, int duration);

    /**
     * 重置
     */
    void reset();

    /**
     * 设置礼物图片
     *
     * @param resId 图片 id
     */
    void setImageRes(@DrawableRes int resId);

    /**
     * 释放
     */
    void release();

    int getAnimWidth();

}
