/*
 * Wraps one page of DataRadioDramaSet entries in a Data class that is used as the BaseResponse
 * payload.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDramaSet;
import java.util.List;

public class ResponseVoiceList extends BaseResponse<ResponseVoiceList.Data> {
    /**
     * One page of the voice list's sets.
     */
    public static class Data implements BaseData {
        /**
         * The sets of this page; the getter returns this list itself.
         */
        private List<DataRadioDramaSet> data;

        public List<DataRadioDramaSet> getData() {
            return data;
        }
    }
}
