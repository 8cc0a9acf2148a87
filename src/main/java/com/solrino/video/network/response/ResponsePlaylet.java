package com.solrino.video.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.video.network.data.DataPlaylet;

/**
 * A BaseResponse typed to carry a DataPlaylet as its payload.
 */
public class ResponsePlaylet extends BaseResponse<DataPlaylet> {
}
