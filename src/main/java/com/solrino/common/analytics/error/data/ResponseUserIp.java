package com.solrino.common.analytics.error.data;

import com.solrino.base.network.BaseResponse;

/**
 * The reporting service's answer to the user-IP request: the IP address the server sees.
 */
public class ResponseUserIp extends BaseResponse<ResponseUserIp.DataUserIp> {

    public static class DataUserIp {
        private String ip;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
