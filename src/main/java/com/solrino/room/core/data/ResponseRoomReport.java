package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for room report (sent on entering a room): its data says whether danmaku
 * reporting is switched off for the room (LiveRoomUtil keeps the opposite as its report flag).
 */
public class ResponseRoomReport extends BaseResponse<ResponseRoomReport.DataRoomReport> {

    public static class DataRoomReport implements BaseData {
        private boolean danmakuFlag;

        public boolean isDanmakuFlag() {
            return danmakuFlag;
        }
    }
}
