/*
 * Response envelope whose nested Data wraps a list of voice ids.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import java.util.List;

public class ResponseGetVoiceIdList extends BaseResponse<ResponseGetVoiceIdList.Data> {
    /**
     * The ids of the user's voice list.
     */
    public static class Data implements BaseData {
        /**
         * Boxed Long values. The list is returned as stored and may be null.
         */
        private List<Long> data;

        public List<Long> getData() {
            return data;
        }
    }
}
