/*
 * BaseResponse typed to carry a DataNovelChapterList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelChapterList;

public class ResponseNovelChapterList extends BaseResponse<DataNovelChapterList> {
}
