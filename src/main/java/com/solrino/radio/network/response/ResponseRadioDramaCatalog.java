/*
 * Ties the DataRadioDramaCatalog payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataRadioDramaCatalog;

public class ResponseRadioDramaCatalog extends BaseResponse<DataRadioDramaCatalog> {
}
