package com.solrino.im.bean;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.im.DataMessageList;

/**
 * Server response carrying DataMessageList.
 */
public class ResponseNewMessage extends BaseResponse<DataMessageList> {
}
