/*
 * A music list response: background music and resource lists, both of DataMediaRes, and how many
 * musics the user added; the count is its own field, not computed from either list.
 */
package com.solrino.data.music;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.DataMediaRes;
import java.util.List;

public class DataMusicList implements BaseData {
    private List<DataMediaRes> backgroundMusicRespList;
    private List<DataMediaRes> resourceRespList;
    private int userAddMusicNum;

    public List<DataMediaRes> getBackgroundMusicRespList() {
        return backgroundMusicRespList;
    }

    public List<DataMediaRes> getResourceRespList() {
        return resourceRespList;
    }

    public int getUserAddMusicNum() {
        return userAddMusicNum;
    }
}
