/*
 * Holds the drama set restored from saved state and hands its voice actor list to the view.
 */
package com.solrino.radio.detail.list;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * 广播剧详情页-声优列表-presenter
 */
public class SingerListPresenter extends BasePresenter2<SingerListView> {

    private static final String TAG = "SingerListPresenter";
    private DataRadioDramaSet dramaSet;

    public void restoreFromBundle(Bundle state) {
        dramaSet = (DataRadioDramaSet) state.getSerializable("key_song_data");
    }

    public DataRadioDramaSet getDramaSet() {
        return dramaSet;
    }

    /**
     * Returns null until restoreFromBundle has found a set under key_song_data.
     */
    public List<DataCVInfo> getSingers() {
        if (dramaSet == null) {
            return null;
        }
        return dramaSet.getSingers();
    }
}
