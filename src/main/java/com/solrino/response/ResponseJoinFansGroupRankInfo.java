package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseJoinFansGroupRankInfo extends BaseResponse<Object> {
}
