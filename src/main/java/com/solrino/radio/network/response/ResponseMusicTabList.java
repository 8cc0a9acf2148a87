/*
 * Ties DataMusicTabList, which resolves within this package, to BaseResponse.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;

public class ResponseMusicTabList extends BaseResponse<DataMusicTabList> {
}
