/*
 * Wraps one DataRadioDrama in a Data class that serves as the BaseResponse payload.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDrama;

public class ResponseRadioMusicDetail extends BaseResponse<ResponseRadioMusicDetail.Data> {
    /**
     * The listen list or record shown.
     */
    public static class Data implements BaseData {
        /**
         * The same DataRadioDrama type that the listen-list update response carries.
         */
        private DataRadioDrama radioDramaResp;

        public DataRadioDrama getRadioDramaResp() {
            return radioDramaResp;
        }
    }
}
