/*
 * Typed server reply whose data, read through BaseResponse, is a LiveRecommandPriceData.
 */
package com.solrino.room.createlive.data;

import com.solrino.base.network.BaseResponse;

public class LiveRecommandPriceResponse extends BaseResponse<LiveRecommandPriceData> {
}
