package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataPlaylistMain;

/**
 * A BaseResponse typed to carry a DataPlaylistMain as its payload.
 */
public class ResponsePlaylistVideo extends BaseResponse<DataPlaylistMain> {
}
