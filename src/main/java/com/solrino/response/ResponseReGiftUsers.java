/*
 * Fixes BaseResponse's type argument to DataReGiftUsers and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.gift.DataReGiftUsers;

public class ResponseReGiftUsers extends BaseResponse<DataReGiftUsers> {
}
