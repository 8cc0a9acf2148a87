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
        // The goods granted by putting the decor on (0: none), shown by the decor center.
        private long goodsId;

        public List<Long> getExpiredResp() {
            return expiredResp;
        }

        public long getGoodsId() {
            return goodsId;
        }
    }
}
