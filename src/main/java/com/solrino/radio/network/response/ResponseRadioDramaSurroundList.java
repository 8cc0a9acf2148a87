/*
 * Uses the nested RespList type of DataRadioDramaSurround as the BaseResponse payload.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDramaSurround;

public class ResponseRadioDramaSurroundList extends BaseResponse<DataRadioDramaSurround.RespList> {
}
