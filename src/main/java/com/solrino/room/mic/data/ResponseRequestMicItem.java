/*
 * Response wrapper whose payload is a whole DataRequestMicItemBean.
 */
package com.solrino.room.mic.data;

import com.solrino.base.network.BaseResponse;

public class ResponseRequestMicItem extends BaseResponse<DataRequestMicItemBean> {
}
