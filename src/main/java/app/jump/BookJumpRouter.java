/*
 * Implements ReadNavigator for book screens with empty bodies, so each open call returns without
 * starting a page; scheme handling and release come unchanged from BaseJumpRouter.
 */
package app.jump;

import android.content.Context;

import com.solrino.data.read.Book;

import chat.ReadNavigator;

import org.jetbrains.annotations.Nullable;

public final class BookJumpRouter extends BaseJumpRouter implements ReadNavigator {
    @Override
    public void openBookShelf(@Nullable Context context, @Nullable Long shelfResp) {
    }

    @Override
    public void openBookDetail(@Nullable Context context, @Nullable Book book) {
    }

    @Override
    public void openBookReader(@Nullable Context context, @Nullable Long data) {
    }

    /**
     * Both ids arrive as nullable boxed Long values and are never unboxed, so a null id raises no
     * exception.
     */
    @Override
    public void openBookChapter(@Nullable Context context, @Nullable Long resp, @Nullable Long book) {
    }

    @Override
    public void openBookCategory(@Nullable Context context, @Nullable Integer book, @Nullable String type) {
    }

    @Override
    public void openBookPreview(@Nullable Context context, @Nullable Book book) {
    }
}
