package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

public class DataSearchRecommend implements BaseData {
    private int contentType;
    private List<Object> novelRespList;
    private List<DataRadioDrama> radioDramaRespList;
    private List<Object> roomRespList;
    private String title;

    public int getContentType() {
        return contentType;
    }

    public List<Object> getNovelRespList() {
        return novelRespList;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public List<Object> getRoomRespList() {
        return roomRespList;
    }

    public String getTitle() {
        return title;
    }
}
