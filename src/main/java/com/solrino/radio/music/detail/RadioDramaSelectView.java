package com.solrino.radio.music.detail;

import com.solrino.base.baseclass.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface RadioDramaSelectView extends BaseView {
    /**
     * The list and the group name may be null; the flag tells the view whether the list holds
     * downloads.
     */
    void showDramaSelection(@Nullable List<ListenTarget> list, boolean isDownloadList, @Nullable String socialGroupElseName);

    void removeDramas(@Nullable ArrayList<Long> ids);

    void clearSelection();

    void updateData(@Nullable List<ListenTarget> list);

    void selectAll();

    void reloadData();

    void hideLoading();

    void showEmptyView();
}
