/*
 * Server reply to ending a live, carrying its DataEndLive data.
 */
package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.endlive.DataEndLive;

public class ResponseLiveEnd extends BaseResponse<DataEndLive> {
}
