/*
 * BaseResponse typed to DataCheckPublishChapterResult, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataCheckPublishChapterResult;

public class ResponseCheckPublishChapterResult extends BaseResponse<DataCheckPublishChapterResult> {
}
