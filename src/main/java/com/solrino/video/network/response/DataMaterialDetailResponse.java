package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataMaterialDetail;

/**
 * A BaseResponse whose type argument is DataMaterialDetail, for material detail answers.
 */
public class DataMaterialDetailResponse extends BaseResponse<DataMaterialDetail> {
}
