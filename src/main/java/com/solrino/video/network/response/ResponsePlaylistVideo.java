package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;

public class ResponsePlaylistVideo extends BaseResponse<Object> {
}
