/*
 * BaseResponse typed to DataNovelGiftList, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelGiftList;

public class ResponseNovelGiftList extends BaseResponse<DataNovelGiftList> {
}
