/*
 * BaseResponse typed to carry a DataMusicList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.music.DataMusicList;

public class ResponseMusicList extends BaseResponse<DataMusicList> {
}
