package com.solrino.sharedbox.person.giftatlas;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.gift.wall.DataPrinoLiaTab;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Operations a gift atlas page offers: scroll listener, header alpha, tab selection and binding,
 * paging state and the shown user.
 */
public interface GiftAtlasView {

    @Nullable
    RecyclerView.OnScrollListener getScrollListener();

    void setHeaderAlpha(float alpha);

    /**
     * tabId may be null.
     */
    void selectTab(@Nullable Long tabId, long position);

    void reset();

    void bindTab(long tabId, @NotNull DataPrinoLiaTab tab);

    @NotNull
    String getFragmentTag();

    boolean isEmpty();

    boolean canLoadMore();

    void setUserId(long userId);

    /**
     * The default bodies of the interface methods, one per method, for implementers that keep the
     * default. Each takes the view as its first argument.
     */
    final class GiftAtlasViewDefaults {
        @Deprecated
        public static boolean canLoadMore(@NotNull GiftAtlasView view) {
            // A page without paging loads nothing more.
            return false;
        }

        @Deprecated
        @Nullable
        public static RecyclerView.OnScrollListener getScrollListener(@NotNull GiftAtlasView view) {
            // A page that tracks no scrolling has no listener.
            return null;
        }

        @Deprecated
        public static boolean isEmpty(@NotNull GiftAtlasView view) {
            // A page that holds no list shows nothing.
            return true;
        }

        @Deprecated
        public static void reset(@NotNull GiftAtlasView view) {
            // Nothing to reset on a page without state.
        }

        @Deprecated
        public static void setHeaderAlpha(@NotNull GiftAtlasView view, float alpha) {
            // A page without a header ignores the alpha.
        }

        @Deprecated
        public static void selectTab(@NotNull GiftAtlasView view, @Nullable Long tabId, long userId) {
            // A page without tabs ignores the selection.
        }

        @Deprecated
        public static void setUserId(@NotNull GiftAtlasView view, long userId) {
            // A page that shows no user ignores the id.
        }
    }
}
