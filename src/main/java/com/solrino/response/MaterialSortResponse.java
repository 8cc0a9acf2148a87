package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class MaterialSortResponse extends BaseResponse<Object> {
}
