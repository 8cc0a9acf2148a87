/*
 * BaseResponse typed to DataNovelReadedProgressInfo, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelReadedProgressInfo;

public class ResponseNovelReadedProgress extends BaseResponse<DataNovelReadedProgressInfo> {
}
