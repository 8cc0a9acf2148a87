/*
 * BaseResponse typed to carry a DataNovelHotList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelHotList;

public class ResponsNoveHotlList extends BaseResponse<DataNovelHotList> {
}
