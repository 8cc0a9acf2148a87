package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.video.DataAnimeInfo;

/**
 * A BaseResponse parameterised with DataAnimeInfo as its carried data type.
 */
public class ResponseAnimeInfo extends BaseResponse<DataAnimeInfo> {
}
