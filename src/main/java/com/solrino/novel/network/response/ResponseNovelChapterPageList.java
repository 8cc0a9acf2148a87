/*
 * BaseResponse typed to DataNovelChapterPageList, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelChapterPageList;

public class ResponseNovelChapterPageList extends BaseResponse<DataNovelChapterPageList> {
}
