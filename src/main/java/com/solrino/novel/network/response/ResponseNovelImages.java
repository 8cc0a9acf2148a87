/*
 * BaseResponse typed to DataNovelImages, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelImages;

public class ResponseNovelImages extends BaseResponse<DataNovelImages> {
}
