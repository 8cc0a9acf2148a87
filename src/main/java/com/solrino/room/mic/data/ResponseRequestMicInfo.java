/*
 * Response wrapper whose payload is a single DataRequestMicItemBean.DataBean.
 */
package com.solrino.room.mic.data;

import com.solrino.base.network.BaseResponse;

public class ResponseRequestMicInfo extends BaseResponse<DataRequestMicItemBean.DataBean> {
}
