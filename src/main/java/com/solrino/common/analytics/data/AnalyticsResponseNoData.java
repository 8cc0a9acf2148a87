package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;

/**
 * The analytics server's answer that carries no data: only its header, whose code 200 is success.
 */
public class AnalyticsResponseNoData extends BaseResponse {

    public boolean isSuccess() {
        BaseHeader header = getBaseHeader();
        return header != null && header.getCode() == 200;
    }
}
