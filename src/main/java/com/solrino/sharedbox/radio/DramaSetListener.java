/*
 * Callbacks for one drama set being chosen and for a page of sets arriving, with isRefresh marking
 * a reload.
 */
package com.solrino.sharedbox.radio;

import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface DramaSetListener {

    void onDramaSetSelected(@Nullable DataRadioDramaSet dramaSet);

    void onDramaSetsLoaded(boolean isRefresh, @Nullable List<DataRadioDramaSet> dataRadioDramaSets);
}
