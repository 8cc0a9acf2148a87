/*
 * Carries a single price total as the BaseResponse payload, through the Data class below.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;

public class ResponseRadioMultiBuyPrice extends BaseResponse<ResponseRadioMultiBuyPrice.Data> {
    /**
     * The total price of the sets chosen.
     */
    public static class Data implements BaseData {
        /**
         * Held as a long; no conversion is done here.
         */
        private long totalPrice;

        public long getTotalPrice() {
            return totalPrice;
        }
    }
}
