/*
 * Wraps the label list in a Data class so that it arrives as the payload of BaseResponse.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.tag.DataMenuLabel;
import java.util.List;

public class ResponseMusicMenuLabelList extends BaseResponse<ResponseMusicMenuLabelList.Data> {
    /**
     * The labels a listen list can be given.
     */
    public static class Data implements BaseData {
        /**
         * The labels as sent; the getter returns this list itself, so callers share it.
         */
        private List<DataMenuLabel> musicMenuLabelRespList;

        public List<DataMenuLabel> getMusicMenuLabelRespList() {
            return musicMenuLabelRespList;
        }
    }
}
