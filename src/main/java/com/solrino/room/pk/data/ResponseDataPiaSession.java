package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataWritePia;

/**
 * The server's reply for data pia session; its data is read by the callers as DataWritePia.
 */
public class ResponseDataPiaSession extends BaseResponse<DataWritePia> {
}
