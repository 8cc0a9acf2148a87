package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataGuardSealBean;

/**
 * The server's reply for guard seal info; its data is the DataGuardSealBean its callers read.
 */
public class ResponseGuardSealInfo extends BaseResponse<DataGuardSealBean> {
}
