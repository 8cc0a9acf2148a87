package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for force end warn: the warning the host gets before a forced end, which the
 * presenter hands to the view.
 */
public class ResponseForceEndWarn extends BaseResponse<ResponseForceEndWarn.Data> {

    public static class Data implements BaseData {
        private DataForceEndWarn warnResp;

        public DataForceEndWarn getWarnResp() {
            return warnResp;
        }
    }
}
