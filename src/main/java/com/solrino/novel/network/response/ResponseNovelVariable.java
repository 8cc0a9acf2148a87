/*
 * BaseResponse typed to DataNovelVariable, so getData returns one variable.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelVariable;

public class ResponseNovelVariable extends BaseResponse<DataNovelVariable> {
}
