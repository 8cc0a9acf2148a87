package com.solrino.response;

import com.solrino.base.network.BaseResponse;

public class ResponseMyMusicList extends BaseResponse<Object> {
}
