package chat;

import android.content.Context;

import app.scheme.SchemeProcessor;

/**
 * 礼物模块导航器 - 包含礼物系统相关跳转
 * 涵盖：礼物排行榜、礼物收集页面等
 */
public interface GiftNavigator extends SchemeProcessor {

    /**
     * 礼物排行榜
     */
    void jumpToGiftRankPage(Context context, int roomId, long anchorId, long sendId, int flag);

    /**
     * 礼物收集图鉴
     */
    void jumpToGiftCollectBook(Context context, long roomId, long anchorId);
}
