/*
 * BaseResponse typed to DataNovelRemind, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelRemind;

public class ResponseNovelChapterRemind extends BaseResponse<DataNovelRemind> {
}
