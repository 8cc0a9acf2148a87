package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataSelectPiaWrapper implements BaseData {
    private List<DataSelectPia> themeData;

    public List<DataSelectPia> getThemeData() {
        return themeData;
    }
}
