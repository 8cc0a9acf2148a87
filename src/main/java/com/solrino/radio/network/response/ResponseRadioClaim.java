/*
 * Carries a single gift code as its BaseResponse payload, through the Data class below.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

public class ResponseRadioClaim extends BaseResponse<ResponseRadioClaim.Data> {
    /**
     * The code of the gift link made.
     */
    public static class Data implements BaseData {
        /**
         * The code as sent; the class holds no other data.
         */
        private String giftCode;

        public String getGiftCode() {
            return giftCode;
        }
    }
}
