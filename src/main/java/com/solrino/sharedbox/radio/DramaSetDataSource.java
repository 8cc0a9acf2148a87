/*
 * Contract for the drama-set list's data: whether more pages exist, per-set selection, the played
 * set ids, the list's icon resolver, and whether an incoming set list matches the current one. Set
 * and list arguments are nullable, and both list-like results may be null.
 */
package com.solrino.sharedbox.radio;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.listdialog.DramaIconResolver;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 广播剧详情作品集数据以及是否已播放状态维护
 */

public interface DramaSetDataSource {
    boolean hasMore();

    boolean isDramaSetSelected(@Nullable DataRadioDramaSet dataRadioDramaSet);

    void onSetSelected(boolean selected, @Nullable DataRadioDramaSet dataRadioDramaSet);

    void updateDramaSets(@Nullable List<DataRadioDramaSet> dramaSets);

    @Nullable
    List<Long> getPlayedSetIds();

    /**
     * The list's colours and icons (the play list's style).
     */
    @Nullable
    DramaIconResolver getPagination();

    boolean isSameDramaSets(@Nullable List<DataRadioDramaSet> futureDramaSets,
                            @Nullable List<DataRadioDramaSet> currentDramaSets);
}
