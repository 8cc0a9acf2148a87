/*
 * BaseResponse typed to ChapterRecommendPrice, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.ChapterRecommendPrice;

public class ResponseChapterRecommendPrice extends BaseResponse<ChapterRecommendPrice> {
}
