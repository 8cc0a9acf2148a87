package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;

public class ResponseMaterialList extends BaseResponse<Object> {
}
