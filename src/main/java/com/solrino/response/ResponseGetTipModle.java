/*
 * BaseResponse typed to carry a DataNovelFeed as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelFeed;

public class ResponseGetTipModle extends BaseResponse<DataNovelFeed> {
}
