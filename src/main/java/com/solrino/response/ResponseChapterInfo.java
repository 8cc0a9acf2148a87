/*
 * BaseResponse typed to carry a ChaptersBean as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.chapter.ChaptersBean;

public class ResponseChapterInfo extends BaseResponse<ChaptersBean> {
}
