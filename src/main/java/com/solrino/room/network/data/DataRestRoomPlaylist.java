package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.room.core.data.DataRestLoopPlay;

import java.util.List;

/**
 * A resting room's playlist: the contents of its loop and the one playing now.
 */
public class DataRestRoomPlaylist implements BaseData {

    private List<DataRestLoopPlay> contentList;
    private DataRestLoopPlay curContent;

    public List<DataRestLoopPlay> getContentList() {
        return contentList;
    }

    public DataRestLoopPlay getCurContent() {
        return curContent;
    }
}
