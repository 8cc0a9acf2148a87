/*
 * BaseResponse typed to carry a DataMyMusicList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.music.DataMyMusicList;

public class ResponseMyMusicList extends BaseResponse<DataMyMusicList> {
}
