package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseVoicePlayListTab extends BaseResponse<Object> {
}
