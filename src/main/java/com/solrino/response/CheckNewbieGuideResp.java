package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class CheckNewbieGuideResp extends BaseResponse<Object> {
}
