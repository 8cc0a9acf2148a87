/*
 * Fixes BaseResponse's data type to DataVideoProductionList, the production list payload.
 */
package com.solrino.room.video.data;

import com.solrino.base.network.BaseResponse;

public class ResponseMyProductions extends BaseResponse<DataVideoProductionList> {
}
