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
     * Deprecated static forwarders to MyDownloadTabPresenter, one per interface method. Each takes
     * the view as its first argument and passes the rest through unchanged.
     */
    final class GiftAtlasViewDefaults {
        @Deprecated
        public static boolean canLoadMore(@NotNull GiftAtlasView view) {
            return MyDownloadTabPresenter.canLoadMore(view);
        }

        @Deprecated
        @Nullable
        public static RecyclerView.OnScrollListener getScrollListener(@NotNull GiftAtlasView view) {
            return MyDownloadTabPresenter.getScrollListener(view);
        }

        @Deprecated
        public static boolean isEmpty(@NotNull GiftAtlasView view) {
            return MyDownloadTabPresenter.isEmpty(view);
        }

        @Deprecated
        public static void reset(@NotNull GiftAtlasView view) {
            MyDownloadTabPresenter.reset(view);
        }

        @Deprecated
        public static void setHeaderAlpha(@NotNull GiftAtlasView view, float alpha) {
            MyDownloadTabPresenter.setHeaderAlpha(view, alpha);
        }

        @Deprecated
        public static void selectTab(@NotNull GiftAtlasView view, @Nullable Long tabId, long userId) {
            MyDownloadTabPresenter.selectTab(view, tabId, userId);
        }

        @Deprecated
        public static void setUserId(@NotNull GiftAtlasView view, long userId) {
            MyDownloadTabPresenter.setUserId(view, userId);
        }
    }
}
