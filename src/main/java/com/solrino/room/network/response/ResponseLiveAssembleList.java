package com.solrino.room.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataLiveAssembleList;

/**
 * The server's reply for live assemble list: its data holds the living-room list under
 * livingRoomDataResp, which AssembleListPresenter shows.
 */
public class ResponseLiveAssembleList extends BaseResponse<ResponseLiveAssembleList.DataLiveAssembleWrap> {

    public static class DataLiveAssembleWrap implements BaseData {
        private DataLiveAssembleList livingRoomDataResp;

        public DataLiveAssembleList getLivingRoomDataResp() {
            return livingRoomDataResp;
        }
    }
}
