/*
 * BaseResponse typed to carry a DataCommentList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.comment.DataCommentList;

public class ResponseDanmuList extends BaseResponse<DataCommentList> {
}
