/*
 * Delivers an updated listen list and its labels together as the BaseResponse payload, through the
 * Data class below.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.tag.DataMenuLabel;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

public class ResponseMusicMenuUpdate extends BaseResponse<ResponseMusicMenuUpdate.Data> {
    /**
     * The listen list as updated, and its labels.
     */
    public static class Data implements BaseData {
        /**
         * The updated list, held as a DataRadioDrama, the same type the music detail response
         * carries.
         */
        private DataRadioDrama musicMenuResp;
        /**
         * Uses the same DataMenuLabel type as the list in ResponseMusicMenuLabelList.
         */
        private List<DataMenuLabel> musicMenuLabelRespList;

        public DataRadioDrama getMusicMenuResp() {
            return musicMenuResp;
        }

        public List<DataMenuLabel> getMusicMenuLabelRespList() {
            return musicMenuLabelRespList;
        }
    }
}
