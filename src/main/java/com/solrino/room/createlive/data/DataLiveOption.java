package com.solrino.room.createlive.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The options for creating a room: the room types to pick from and the default background.
 */
public class DataLiveOption implements BaseData {

    private String backPic;
    private List<DataCreateRoomType> roomTypes;

    public String getBackPic() {
        return backPic;
    }

    public List<DataCreateRoomType> getRoomTypes() {
        return roomTypes;
    }
}
