package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

import java.util.List;

public class ResponseUseDecorationResult extends BaseResponse<ResponseUseDecorationResult.Data> {

    /**
     * expiredResp: ids of the suit's goods that have expired, read by the suit detail page when
     * the suit is put on.
     */
    public static class Data implements BaseData {
        private List<Long> expiredResp;

        public List<Long> getExpiredResp() {
            return expiredResp;
        }
    }
}
