package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataSelectPiaWrapper;

/**
 * A BaseResponse typed to carry a DataSelectPiaWrapper as its payload.
 */
public class ResponseSelectPia extends BaseResponse<DataSelectPiaWrapper> {
}
