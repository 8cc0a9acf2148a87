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
     * Default bodies of the interface methods, one per method, for pages that keep the default:
     * no scroll listener, the arc above the content with its background shown, nothing to do on
     * header offset, tab selection, reset or user change. Each takes the view as its first argument.
     */
    final class GiftAtlasViewDefaults {
        @Deprecated
        public static boolean canLoadMore(@NotNull GiftAtlasView view) {
            return false;
        }

        @Deprecated
        @Nullable
        public static RecyclerView.OnScrollListener getScrollListener(@NotNull GiftAtlasView view) {
            return null;
        }

        @Deprecated
        public static boolean isEmpty(@NotNull GiftAtlasView view) {
            return false;
        }

        @Deprecated
        public static void reset(@NotNull GiftAtlasView view) {
        }

        @Deprecated
        public static void setHeaderAlpha(@NotNull GiftAtlasView view, float alpha) {
        }

        @Deprecated
        public static void selectTab(@NotNull GiftAtlasView view, @Nullable Long tabId, long userId) {
        }

        @Deprecated
        public static void setUserId(@NotNull GiftAtlasView view, long userId) {
        }
    }
}
