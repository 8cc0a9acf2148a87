package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataPlayletContent;

/**
 * A BaseResponse typed to carry a DataPlayletContent as its payload.
 */
public class ResponsePlayletContent extends BaseResponse<DataPlayletContent> {
}
