package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataHomeVideoList;

/**
 * A BaseResponse typed to carry a DataHomeVideoList as its payload.
 */
public class ResponseHomeVideoList extends BaseResponse<DataHomeVideoList> {
}
