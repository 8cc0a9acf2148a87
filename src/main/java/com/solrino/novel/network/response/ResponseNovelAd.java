/*
 * BaseResponse typed to DataNovelAdShowConfig, so getData returns that payload.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelAdShowConfig;

public class ResponseNovelAd extends BaseResponse<DataNovelAdShowConfig> {
}
