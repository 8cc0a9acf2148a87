/*
 * BaseResponse typed to carry a DataCommentWrap as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.comment.DataCommentWrap;

public class ResponseCommentList extends BaseResponse<DataCommentWrap> {
}
