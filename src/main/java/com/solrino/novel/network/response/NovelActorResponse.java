/*
 * BaseResponse typed to DataNovelActorList, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelActorList;

public class NovelActorResponse extends BaseResponse<DataNovelActorList> {
}
