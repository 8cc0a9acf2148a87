package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataMaterialList;

/**
 * A BaseResponse typed to carry a DataMaterialList as its payload.
 */
public class ResponseMaterialList extends BaseResponse<DataMaterialList> {
}
