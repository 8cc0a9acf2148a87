/*
 * BaseResponse typed to DataNovelGoodsPriceRange, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelGoodsPriceRange;

public class ResponseNovelGoodsPrice extends BaseResponse<DataNovelGoodsPriceRange> {
}
