/*
 * Callbacks the discover screen exposes: show, append or show empty discover items, show ads, hide
 * loading and switch load-more. The nested helper supplies isFirst when a caller omits it.
 */
package com.solrino.collect.voice.ui.discover;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem;
import com.solrino.data.adv.DataAdv;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DiscoverView extends BaseView {
    void hideLoading();

    void showDiscoverData(@NotNull List<DataPackageDiscoverItem> data, boolean isFirst);

    void showEmptyView();

    void appendDiscoverData(@NotNull List<DataPackageDiscoverItem> data);

    void onRefresh();

    void setLoadMoreEnable(boolean loadMoreEnable);

    void showAdvs(@Nullable ArrayList<DataAdv> data);

    final class DiscoverViewDefaults {
        /**
         * isFirst 缺省为 false
         */
        public static void showDiscoverData(DiscoverView discoverView, List data, boolean isFirst, int mask, Object handler) {
            // A non-null handler is rejected with an exception, so the view is not called in that
            // case.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDiscoverData");
            }
            // Bit 2 of mask marks isFirst as omitted. A mask of 2 with isFirst true still passes
            // false, and a mask of 0 passes isFirst as given.
            discoverView.showDiscoverData(data, (mask & 2) != 0 ? false : isFirst);
        }
    }
}
