package com.solrino.radio.music.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for a refreshable drama list. The list has separate set and append calls that take
 * non-null lists, plus nullable subscribe info and toggles for the empty view, footer and refresh.
 */
public interface RadioDramaListView extends BaseView {
    void setDramaList(@NotNull List<DataRadioDrama> dataRadioDramaList);

    void appendDramaList(@NotNull List<DataRadioDrama> dataRadioDramaList);

    void showSubscribeInfo(@Nullable Long dramaId, @Nullable String socialChatInfo);

    void showOrHideEmptyView(boolean isShow);

    void setFooterVisible(boolean visible);

    void setRefreshEnabled(boolean enabled);

    void overRefreshAndLoadMore();
}
