/*
 * A BaseResponse whose payload type is its own nested Data class. Data holds a single
 * DataPlayLetDramaSetBuyBean under dramaBuyResp. Unlike the read-only data classes, it offers a
 * setter as well as a getter.
 */
package com.solrino.video.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataPlayLetDramaSetBuyBean;

public class ResponsePlayLetDramaSetBuyResult extends BaseResponse<ResponsePlayLetDramaSetBuyResult.Data> {

    /**
     * The answer to a single-set price request: the drama's buy sheet.
     */
    public static class Data implements BaseData {

        private DataPlayLetDramaSetBuyBean dramaBuyResp;

        public DataPlayLetDramaSetBuyBean getDramaBuyResp() {
            return dramaBuyResp;
        }

        public void setDramaBuyResp(DataPlayLetDramaSetBuyBean dramaBuyResp) {
            this.dramaBuyResp = dramaBuyResp;
        }
    }
}
