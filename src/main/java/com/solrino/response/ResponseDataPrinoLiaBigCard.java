/*
 * BaseResponse typed to carry a DataPrinoLiaBigCard as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

public class ResponseDataPrinoLiaBigCard extends BaseResponse<DataPrinoLiaBigCard> {
}
