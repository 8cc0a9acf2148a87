package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataMaterialVideo;

/**
 * A BaseResponse typed to carry a DataMaterialVideo as its payload.
 */
public class MaterialVideoResponse extends BaseResponse<DataMaterialVideo> {
}
