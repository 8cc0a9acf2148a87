/*
 * Wraps the operation recommend reply, whose data is a DataOperationRecommendV2List object.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataOperationRecommendV2List;

public class ResponseOperationRecommendV2 extends BaseResponse<DataOperationRecommendV2List> {
}
