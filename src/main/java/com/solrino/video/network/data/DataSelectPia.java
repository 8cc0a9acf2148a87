/*
 * One theme of the pia selection: the theme's detail in themeResp, plus the material-and-user
 * pairs grouped under it.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataSelectPia implements BaseData {
    private List<DataMaterialDetail> materialCombinationRespList;
    private DataTopicDetail themeResp;

    public List<DataMaterialDetail> getMaterialCombinationRespList() {
        return materialCombinationRespList;
    }

    public DataTopicDetail getThemeResp() {
        return themeResp;
    }
}
