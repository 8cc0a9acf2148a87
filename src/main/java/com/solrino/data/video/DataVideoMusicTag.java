package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataVideoMusicTag implements BaseData {
    private long materialId;
    private String name;
    private int type;

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
