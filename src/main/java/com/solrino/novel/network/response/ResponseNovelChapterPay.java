/*
 * BaseResponse typed to DataNovelChapterPay, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelChapterPay;

public class ResponseNovelChapterPay extends BaseResponse<DataNovelChapterPay> {
}
