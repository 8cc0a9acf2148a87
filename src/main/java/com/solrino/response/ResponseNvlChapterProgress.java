/*
 * BaseResponse typed to carry a DataNvlChapterReadProgressInfo as its single data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNvlChapterReadProgressInfo;

public class ResponseNvlChapterProgress extends BaseResponse<DataNvlChapterReadProgressInfo> {
}
