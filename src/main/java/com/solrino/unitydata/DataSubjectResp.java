package com.solrino.unitydata;

import com.solrino.base.network.BaseData;

/** A subject (topic collection) item of a timeline. */
public class DataSubjectResp implements BaseData {
    private long id;

    public long getId() {
        return id;
    }
}
