/*
 * Wraps the list of main performers, each a DataCVInfo, in a Data class that is used as the
 * BaseResponse payload.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataCVInfo;
import java.util.List;

public class ResponseRadioMainPerformList extends BaseResponse<ResponseRadioMainPerformList.Data> {
    /**
     * The drama's main performers.
     */
    public static class Data implements BaseData {
        /**
         * The performers as sent; the getter returns this list itself.
         */
        private List<DataCVInfo> dramaMainPerformList;

        public List<DataCVInfo> getDramaMainPerformList() {
            return dramaMainPerformList;
        }
    }
}
