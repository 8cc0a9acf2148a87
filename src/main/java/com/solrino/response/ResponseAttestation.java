package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseAttestation extends BaseResponse<Object> {
}
