/*
 * BaseResponse typed to DataAvgUnpublishedChapter, so getData returns that single payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataAvgUnpublishedChapter;

public class ResponseAvgUnpublishedList extends BaseResponse<DataAvgUnpublishedChapter> {
}
