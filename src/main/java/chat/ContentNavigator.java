/*
 * Declares the content module's navigation contract. Each method takes a Context plus an item,
 * scene, id or query string, and the implementing class decides how the page opens. It extends
 * SchemeProcessor, so an implementation also takes on that interface's methods. Several methods
 * take the same TimelineItemResp together with a DataLocalBlackScene. One feed item can therefore
 * be routed to the comments, detail, player or playVideo method by choosing the method.
 */
package chat;

import android.content.Context;

import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import app.scheme.SchemeProcessor;
import noble.TimelineBuilder;

/**
 * 内容模块导航器 - 包含内容系统相关跳转
 */
public interface ContentNavigator extends SchemeProcessor {

    /**
     * 内容浏览历史
     */
    void openContentHistory(Context context);

    /**
     * openContentStats and openContentAtPosition have identical parameter lists. Only the method
     * chosen tells the implementation which page is wanted.
     */
    void openContentStats(Context context, TimelineItemResp item, int type);

    void openContentAtPosition(Context context, TimelineItemResp item, int type);

    /**
     * 内容回复列表
     */
    void openContentReply(Context context, TimelineItemResp item, int index, long replyId);

    /**
     * 内容回调处理
     */
    void openContentCallback(Context context, TimelineBuilder builder);

    /**
     * moduleId, title, source and primaryId are handed to the implementation as they are; nothing
     * here constrains their ranges or what a zero id means.
     */
    void openContentList(Context context, long moduleId, String title, String source, int primaryId);

    /**
     * 内容分享
     */
    void openContentShare(Context context, TimelineItemResp item);

    /**
     * 内容评论
     */
    void openContentComments(Context context, TimelineItemResp item, DataLocalBlackScene scene);

    /**
     * 内容详情页
     */
    void openContentDetail(Context context, TimelineItemResp item, DataLocalBlackScene scene);

    /**
     * playVideo has the same parameters as openContentComments and openContentDetail, so callers
     * select behaviour by method name rather than by a flag.
     */
    void playVideo(Context context, TimelineItemResp item, DataLocalBlackScene scene);

    /**
     * 内容分类页
     */
    void openContentFilter(Context context, long flag, String url, String params, int type);

    void openTeenagerMode(Context context, DataTeenagerMode item);

    /**
     * 内容播放页面
     */
    void openContentPlayer(Context context, TimelineItemResp item, DataLocalBlackScene scene, boolean manual);

    /**
     * 内容直播
     */
    void openContentLive(Context context);

    /**
     * 内容搜索
     */
    void openContentSearch(Context context, String params);

    /**
     * 打开抽奖详情页
     */
    void jumpToLottery(Context context, long lotteryId);

    /**
     * 内容话题
     */
    void openContentTopic(Context context, long topicId, String path);

    /**
     * 番剧详情页
     */
    void openAnimeDetail(Context context, DataAnimeInfo position);

    /**
     * 推荐内容列表
     */
    void openContentRecommend(Context context, long position, String uri, String number, String url, String recommendId);

    void openContentParty(Context context, long flag, String path, boolean clearTop);

    /**
     * 内容更多
     */
    void openContentMore(Context context);

    void openPartyDetail(Context context, DataPartyInfo partyInfo);

    /**
     * 视频播放
     */
    void openContentVideo(Context context, DataHomeVideoContent item);

    /**
     * Unity内容
     */
    void openContentUnity(Context context, DynamicModel item);

    /**
     * 内容黑场
     */
    void openContentScene(Context context, DataLocalBlackScene scene);
}
