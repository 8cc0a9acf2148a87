/*
 * BaseResponse typed to DataNovelCategoryLabelList, so getData returns that payload type.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelCategoryLabelList;

public class ResponseNovelCategoryLabelList extends BaseResponse<DataNovelCategoryLabelList> {
}
