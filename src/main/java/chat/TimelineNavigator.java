/*
 * Declares timeline navigation methods and three int constants: a mode value, a page size of 50
 * and a title length limit of 140. The detail-opening methods take a TimelineItemResp with counts
 * and positions. The View-taking variants add an anchor view for the implementation.
 */
package chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.feed.FeedPageType;
import app.scheme.SchemeProcessor;

import com.solrino.unitydata.TimelineItemResp;

/**
 * 动态模块导航器 - 包含动态系统相关跳转
 */
public interface TimelineNavigator extends SchemeProcessor {

    /**
     * modeTimeline is 1. The int mode parameter of openTimelineItemDefault and
     * openTimelineWithView has the same type, though nothing here ties it to this constant.
     */
    int modeTimeline = 1;

    int pageSize = 50;

    //动态的最大长度我们现在都是140
    int maxTitleLength = 140;

    /**
     * 动态详情页 - 默认参数
     */
    void openTimelineDetail(Activity activity, TimelineItemResp item, long flag, int total, boolean isHot);

    /**
     * 动态详情页 - 完整参数
     */
    void openTimelineItemDefault(Activity activity, TimelineItemResp item, long flag, FeedPageType pageType, int total, int current, int mode, boolean isFirst);

    /**
     * 发布/编辑动态
     */
    void openTimelineEditor(Context context);

    /**
     * 主页
     */
    void openTimelineHome(Context context);

    /**
     * 个人主页
     */
    void openTimelineProfile(Context context, long userId, boolean isHost);

    /**
     * 评论页
     */
    void openTimelineComments(Context context, long flag, int type);

    /**
     * 点赞列表
     */
    void openTimelineLikes(Context context, long flag, int type);

    /**
     * 回复页
     */
    void openTimelineReply(Activity activity, long flag, long primaryId, int type, int total);

    /**
     * 动态分享
     */
    void openTimelineShare(Context context, String content, Bitmap image, int type, View anchor);

    /**
     * Takes the same eight arguments as openTimelineItemDefault, in the same order, with the
     * anchor View appended last.
     */
    void openTimelineWithView(Activity activity, TimelineItemResp item, long flag, FeedPageType pageType, int total, int current, int mode, boolean isFirst, View anchor);

    /**
     * 动态菜单
     */
    void openTimelineMenu(Context context, int type, View anchor);

    /**
     * 动态Tab
     */
    void openTimelineTab(Context context, int tabType);

    /**
     * 动态过滤
     */
    void openTimelineFilter(Context context, int type, int category, int id);

    /**
     * 动态设置
     */
    void openTimelineSettings(Context context, int type);

    /**
     * 动态设置（带Bundle）
     */
    void openTimelineBundle(Context context, int type, Bundle bundle);
}
