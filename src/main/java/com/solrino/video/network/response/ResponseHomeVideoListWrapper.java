package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataHomeVideoListWrapper;

/**
 * A BaseResponse typed to carry a DataHomeVideoListWrapper rather than the bare DataHomeVideoList.
 */
public class ResponseHomeVideoListWrapper extends BaseResponse<DataHomeVideoListWrapper> {
}
