package chat;

import android.app.Activity;
import android.content.Context;

import app.scheme.SchemeProcessor;

/**
 * 视频模块导航器 - 包含视频相关的页面跳转方法
 */
public interface VideoNavigator extends SchemeProcessor {

    /**
     * 跳转至视频房间
     */
    void openVideoRoom(Context context, long eventId, long roomId, String title, boolean isVideoType, int backType);

    /**
     * 打开视频分享弹窗
     */
    void openVideoShare(Activity activity, String url, long videoId, String title, String content);


    /**
     * 跳转至视频首页
     */
    void openVideoHome(Context context);

    /**
     * 视频合集列表
     */
    void openVideoCollection(Context context, long roomId, long channelId, String forward, boolean flag1, boolean flag2, boolean flag3);

    /**
     * 视频播放列表
     */
    void openVideoPlaylist(Context context, long channelId, long vodId, String source, boolean isTab, boolean isZide);
}
