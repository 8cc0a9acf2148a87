/*
 * One titled search-recommend section with an int contentType and three typed lists: novels with
 * user info, radio dramas and live rooms. Nothing here ties contentType to any particular list, so
 * which lists are filled comes from the data, and any of them may be null. All five fields are
 * read-only.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

public class DataSearchRecommend implements BaseData {
    private int contentType;
    private List<DataNovelDetailWithUserInfo> novelRespList;
    private List<DataRadioDrama> radioDramaRespList;
    private List<DataLiveRoomInfo> roomRespList;
    private String title;

    public int getContentType() {
        return contentType;
    }

    public List<DataNovelDetailWithUserInfo> getNovelRespList() {
        return novelRespList;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public List<DataLiveRoomInfo> getRoomRespList() {
        return roomRespList;
    }

    public String getTitle() {
        return title;
    }
}
