package chat;

import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

import app.scheme.SchemeProcessor;

/**
 * The reader needs a BaseActivity, while detail, shelf and category accept any Context. novelId is
 * a String, not a number.
 */
public interface NovelNavigator extends SchemeProcessor {

    /**
     * 小说阅读界面
     *
     * @param binder       binder
     * @param novelId      小说id
     * @param dataNovelDetail dataNovelDetail
     */
    void openNovelReader(BaseActivity binder, String novelId, DataNovelDetailWithUserInfo dataNovelDetail);

    /**
     * 打开小说详情
     *
     * @param binder       binder
     * @param novelId      小说id
     * @param dataNovelDetail dataNovelDetail
     */
    void openNovelDetail(Context binder, String novelId, DataNovelDetailWithUserInfo dataNovelDetail);

    /**
     * 跳转小说书架
     *
     * @param binder binder
     */
    void openNovelShelf(Context binder);

    /**
     * 打开小说分类
     * @param binder binder
     */
    void openNovelCategory(Context binder);
}
