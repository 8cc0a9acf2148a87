/*
 * Wraps a list of DataRadioDrama entries in a Data class that is used as the BaseResponse payload.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

public class ResponseRadioAutoBuyList extends BaseResponse<ResponseRadioAutoBuyList.Data> {
    /**
     * One page of the dramas set to auto-buy.
     */
    public static class Data implements BaseData {
        /**
         * The dramas of this page; the getter returns this list as it is.
         */
        private List<DataRadioDrama> data;

        public List<DataRadioDrama> getData() {
            return data;
        }
    }
}
