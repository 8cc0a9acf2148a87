/*
 * BaseResponse typed to carry a DataComment as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.comment.DataComment;

public class ResponseCommentInfo extends BaseResponse<DataComment> {
}
