package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataAnimeVideoList;

/**
 * A BaseResponse typed to carry a DataAnimeVideoList as its payload.
 */
public class ResponseAnimeVideoList extends BaseResponse<DataAnimeVideoList> {
}
