/*
 * BaseResponse typed to DataNovelEnding, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelEnding;

public class ResponseNovelEnding extends BaseResponse<DataNovelEnding> {
}
