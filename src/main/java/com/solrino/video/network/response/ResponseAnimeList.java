package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataAnimeList;

/**
 * A BaseResponse parameterised with DataAnimeList as its carried data type.
 */
public class ResponseAnimeList extends BaseResponse<DataAnimeList> {
}
