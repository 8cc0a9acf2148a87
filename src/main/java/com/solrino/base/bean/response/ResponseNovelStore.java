package com.solrino.base.bean.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelStore;

/**
 * A novel's goods store (the goods list fetchNovelStore returns).
 */
public class ResponseNovelStore extends BaseResponse<DataNovelStore> {
}
