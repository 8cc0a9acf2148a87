/*
 * Wraps a single DataRadioDramaSwitch in a Data class that serves as the BaseResponse payload.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDramaSwitch;

public class ResponseRadioDramaSwitch extends BaseResponse<ResponseRadioDramaSwitch.Data> {
    /**
     * The drama's switches.
     */
    public static class Data implements BaseData {
        /**
         * The switch state; the getter returns it unchanged.
         */
        private DataRadioDramaSwitch radioDramaSwitchResp;

        public DataRadioDramaSwitch getRadioDramaSwitchResp() {
            return radioDramaSwitchResp;
        }
    }
}
