/*
 * Declares the radio and drama module's navigation methods. Each takes a Context, Activity,
 * BaseActivity or FragmentManager plus ids, indices or data objects, and leaves the page handling
 * to the implementation. Some methods take raw ids such as radioId, dramaId or chapterId, while
 * others take DataRadioDrama, DataRadioDetailJump or RadioJumpExtra objects.
 */
package chat;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import app.scheme.SchemeProcessor;

/**
 * 电台模块导航器 - 包含电台系统相关跳转
 */
public interface RadioNavigator extends SchemeProcessor {

    /**
     * 电台详情页
     */
    void openRadioDetail(Context context, long radioId);

    /**
     * 电台排行榜
     */
    void openRadioRank(Context context, long flag);

    /**
     * 电台评论页
     */
    void openRadioComment(Context context, long radioId, int type, String source, int total);

    /**
     * 电台弹窗
     */
    void showRadioDialog(FragmentManager fragmentManager);

    /**
     * 电台记录
     */
    void openRadioRecord(Context context);

    /**
     * 专辑订阅列表
     */
    void openRadioSubscribe(Context context, long uid);

    /**
     * 播放列表详情
     */
    void showRadioList(Context context, FragmentManager fragmentManager, List<Long> playlist, int position);

    /**
     * 专辑首页
     */
    void openRadioHome(Context context);

    /**
     * 专辑播放详情
     */
    void openRadioPlayer(Context context, long radioId, boolean autoPlay, int tabIndex);


    /**
     * categoryId and tabIndex are adjacent ints, so swapping them still compiles.
     */
    void openRadioCategory(Context context, int categoryId, int tabIndex);

    /**
     * 专辑目录页
     */
    void openRadioEpisode(Context context, long dramaId, int episodeIndex);

    /**
     * 电台收藏页
     */
    void openRadioCollect(Activity activity);

    void openRadioDrama(Context context, DataRadioDrama radioDrama);

    /**
     * extraId and position are both longs after url, so their order must be kept; the compiler
     * will not catch a swap.
     */
    void openRadioWithExtra(Context context, String url, long extraId, long position, RadioJumpExtra extra);

    void openRadioDetailJump(Context context, DataRadioDetailJump detailJump);

    /**
     * 电台搜索
     */
    void openRadioSearch(Context context, String keyword, long searchId, int filterType);

    /**
     * 广播剧赠送/多买面板：type 为 RadioMultiBuyManager.TYPE_BUY(0) 或 TYPE_SEND(1)
     */
    void openGiftPage(BaseActivity activity, long radioDramaId, int type);

    /**
     * 电台章节页
     */
    void openRadioChapter(Context context, long dramaId, long chapterId);
}
