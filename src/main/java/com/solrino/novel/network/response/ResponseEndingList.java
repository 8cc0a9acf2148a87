package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;

public class ResponseEndingList extends BaseResponse<Object> {
}
