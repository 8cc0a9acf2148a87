package com.solrino.collect.voice.ui.playlist;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PlaylistView extends BaseView {
    /**
     * isEmpty is true when the playlist is null or has no items.
     */
    void showOrHideEmptyView(boolean isEmpty);

    void updateData(@Nullable List<? extends DataRadioDramaSet> mPlaylist);

    void refreshView();
}
