/*
 * BaseResponse typed to carry a DataPiaPraiseOrCommentMessageList as its single data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessageList;

public class ResponsePiaPraiseMessage extends BaseResponse<DataPiaPraiseOrCommentMessageList> {
}
