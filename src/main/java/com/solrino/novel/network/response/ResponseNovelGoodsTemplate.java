/*
 * BaseResponse typed to DataNovelGoodsTemplate, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelGoodsTemplate;

public class ResponseNovelGoodsTemplate extends BaseResponse<DataNovelGoodsTemplate> {
}
