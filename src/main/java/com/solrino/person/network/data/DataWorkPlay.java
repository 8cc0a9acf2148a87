/*
 * Pairs one radio drama with its episode list; each field has a plain getter and setter, so either
 * can be replaced alone and nothing keeps the episodes matched to the drama.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * A work to play: the radio drama and its episodes.
 */
public class DataWorkPlay implements BaseData {

    private DataRadioDrama radioDramaResponse;
    /**
     * The getter returns this list itself, so edits made through it reach every holder.
     */
    private List<DataRadioDramaSet> radioDramaSetList;

    public DataRadioDrama getRadioDramaResponse() {
        return radioDramaResponse;
    }

    public void setRadioDramaResponse(DataRadioDrama radioDramaResponse) {
        this.radioDramaResponse = radioDramaResponse;
    }

    public List<DataRadioDramaSet> getRadioDramaSetList() {
        return radioDramaSetList;
    }

    public void setRadioDramaSetList(List<DataRadioDramaSet> radioDramaSetList) {
        this.radioDramaSetList = radioDramaSetList;
    }
}
