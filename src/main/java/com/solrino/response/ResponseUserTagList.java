package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseUserTagList extends BaseResponse<Object> {
}
