package chat;

import android.content.Context;

import com.solrino.data.read.Book;

import org.jetbrains.annotations.Nullable;

import app.scheme.SchemeProcessor;

/**
 * 阅读模块导航器 - 包含小说阅读系统相关跳转
 */
public interface ReadNavigator extends SchemeProcessor {

    /**
     * 书籍详情页
     */
    void openBookDetail(@Nullable Context context, @Nullable Book book);

    /**
     * 书籍阅读器
     */
    void openBookReader(@Nullable Context context, @Nullable Long flag);

    /**
     * 书籍章节页
     */
    void openBookChapter(@Nullable Context context, @Nullable Long bookId, @Nullable Long chapterIndex);

    /**
     * 书籍分类页
     */
    void openBookCategory(@Nullable Context context, @Nullable Integer categoryId, @Nullable String categoryName);

    /**
     * 书籍书架
     */
    void openBookShelf(@Nullable Context context, @Nullable Long uid);

    /**
     * 书籍试读页
     */
    void openBookPreview(@Nullable Context context, @Nullable Book book);
}
