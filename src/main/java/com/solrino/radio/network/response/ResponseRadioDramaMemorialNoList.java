/*
 * Wraps one memorial-number result, together with the paging cursor and the more-pages flag, in a
 * Data class that is the payload of BaseResponse.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDramaMemorialNoResp;

public class ResponseRadioDramaMemorialNoList extends BaseResponse<ResponseRadioDramaMemorialNoList.Data> {
    /**
     * One page of the user's memorial numbers of a drama.
     */
    public static class Data implements BaseData {
        /**
         * The memorial numbers of this page, held as one DataRadioDramaMemorialNoResp rather than
         * as a list.
         */
        private DataRadioDramaMemorialNoResp radioDramaMemorialNoResp;
        /**
         * Paging cursor sent with this page.
         */
        private long cursor;
        private boolean hasNextPage;

        public DataRadioDramaMemorialNoResp getRadioDramaMemorialNoResp() {
            return radioDramaMemorialNoResp;
        }

        public long getCursor() {
            return cursor;
        }

        public boolean getHasNextPage() {
            return hasNextPage;
        }
    }
}
