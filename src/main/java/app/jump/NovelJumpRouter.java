/*
 * Backs NovelNavigator with empty methods, so shelf, detail, reader and category requests return
 * without opening anything; everything else comes from BaseJumpRouter.
 */
package app.jump;

import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

import chat.NovelNavigator;

import org.jetbrains.annotations.Nullable;

public final class NovelJumpRouter extends BaseJumpRouter implements NovelNavigator {

    @Override
    public void openNovelShelf(@Nullable Context context) {
    }

    @Override
    public void openNovelDetail(@Nullable Context context, @Nullable String source, @Nullable DataNovelDetailWithUserInfo response) {
    }

    /**
     * Takes a BaseActivity instead of a Context; the source and response are ignored.
     */
    @Override
    public void openNovelReader(@Nullable BaseActivity activity, @Nullable String source, @Nullable DataNovelDetailWithUserInfo response) {
    }

   

    @Override
    public void openNovelCategory(@Nullable Context context) {
    }
}
