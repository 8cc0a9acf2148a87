/*
 * BaseResponse typed to DataNovelExtension, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.novel.DataNovelExtension;

public class ResponseNovelExtension extends BaseResponse<DataNovelExtension> {
}
