/*
 * BaseResponse typed to carry a DataPrinoLia as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.wall.DataPrinoLia;

public class ResponseDataPrinoLia extends BaseResponse<DataPrinoLia> {
}
