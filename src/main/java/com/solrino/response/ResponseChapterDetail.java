/*
 * BaseResponse typed to carry a DataChapterDetail as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.chapter.DataChapterDetail;

public class ResponseChapterDetail extends BaseResponse<DataChapterDetail> {
}
