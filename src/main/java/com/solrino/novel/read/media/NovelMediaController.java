package com.solrino.novel.read.media;

import android.content.Context;

import com.solrino.avgrela.UxImageEffView;
import com.solrino.data.common.DataMediaRes;

/**
 * 小说多媒体控制需要用的接口
 */
public interface NovelMediaController {
    /**
     * 多媒体控制器初始化
     *
     * @param context        context
     * @param mediaListener  状态回调接口
     * @param chapterId      当前章节id
     * @param uxImageEffView AvgImageView
     */
    void initialize(Context context, MediaPlayListener mediaListener, long chapterId, UxImageEffView uxImageEffView);

    /**
     * 判断多媒体资源能否播放
     *
     * @param dataMediaRes 多媒体资源
     * @return 是否能播放
     */
    boolean isMediaPlayable(DataMediaRes dataMediaRes);

    /**
     * 判断多媒体资源是否存在
     *
     * @param url 多媒体资源url
     * @return 是否存在
     */
    boolean hasMediaUrl(String url);

    /**
     * @param mediaEventListener 应该被添加的事件
     */
    void addMedia(MediaEventListener mediaEventListener);

    /**
     * 播放指定事件的多媒体资源
     *
     * @param mediaEventId 事件Id
     * @param version      版本号
     * @return 是 true ; 否 false
     */
    boolean playMedia(String mediaEventId, int version);

    /**
     * 在需要移除此mediaEvent的地方进行移除
     *
     * @param mediaEvent 应该被移除的事件
     * @return 是 true ; 否 false
     */
    boolean removeMedia(MediaEventListener mediaEvent);

    void play();

    void pause();

    void stop();

    /**
     * 释放
     */
    void release();

    /**
     * 重置
     */
    void reset();

    void mute();

    /**
     * 播放指定的多媒体资源
     */
    void playSegments(int... ids);

    /**
     * 插队
     */
    void queueSegments(int... ids);

    /**
     * 删除资源
     */
    void removeSegments(int... ids);

    /**
     * Returns the handler that preloads chapter images on its own background thread. Callers can
     * enqueue single dialogs, replace the dialog queue or request a chapter's image list through
     * it.
     */
    NovelImageHandler getImageLoader();

    /**
     * 界面暂停时调用
     */
    void onUIPause();

    /**
     * 界面恢复时调用
     */
    void onUIResume();
}
