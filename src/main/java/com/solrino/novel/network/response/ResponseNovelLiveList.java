/*
 * BaseResponse typed to DataNovelLiveList; loadLiveRooms unwraps it through getData.
 */
package com.solrino.novel.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.novel.network.data.DataNovelLiveList;

public class ResponseNovelLiveList extends BaseResponse<DataNovelLiveList> {
}
