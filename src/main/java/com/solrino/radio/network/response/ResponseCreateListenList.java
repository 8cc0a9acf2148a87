/*
 * Response envelope that returns the id of a listen list after it is created.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

public class ResponseCreateListenList extends BaseResponse<ResponseCreateListenList.Data> {
    /**
     * The id of the listen list made.
     */
    public static class Data implements BaseData {
        /**
         * Reads 0 when no id was set.
         */
        private long id;

        public long getId() {
            return id;
        }
    }
}
