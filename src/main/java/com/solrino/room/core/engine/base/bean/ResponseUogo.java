package com.solrino.room.core.engine.base.bean;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

/**
 * The server's reply to a UGo engine dispatch request: the dispatch result string UGoEngine hands
 * back to the engine.
 */
public class ResponseUogo extends BaseResponse<ResponseUogo.Data> {

    public static class Data implements BaseData {
        public String dispatchResult;
    }
}
