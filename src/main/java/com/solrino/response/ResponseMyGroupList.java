package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseMyGroupList extends BaseResponse<Object> {
}
