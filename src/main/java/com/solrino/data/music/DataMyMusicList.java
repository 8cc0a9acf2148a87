package com.solrino.data.music;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataMyMusicList implements BaseData {
    private List<Object> musicMenuRespList;

    public List<Object> getMusicMenuRespList() {
        return musicMenuRespList;
    }
}
