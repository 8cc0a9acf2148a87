/*
 * Response envelope for one page of an activity tab. The nested Data carries the page's partition
 * list and the tab's configuration.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataActivePartitionResp;
import com.solrino.radio.network.data.DataActiveTabConfigResp;
import java.util.List;

/**
 * Ties BaseResponse to the nested Data, so the payload is read as partitions plus the tab's
 * configuration.
 */
public class ResponseActiveListResp extends BaseResponse<ResponseActiveListResp.Data> {
    /**
     * One page of an activity tab: its partitions and, on the first page, its look.
     */
    public static class Data implements BaseData {
        /**
         * Returned unchanged and may be null.
         */
        private List<DataActivePartitionResp> partitionRespList;
        private DataActiveTabConfigResp tabConfigResp;

        public List<DataActivePartitionResp> getPartitionRespList() {
            return partitionRespList;
        }

        public DataActiveTabConfigResp getTabConfigResp() {
            return tabConfigResp;
        }
    }
}
