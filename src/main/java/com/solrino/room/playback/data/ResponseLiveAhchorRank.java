/*
 * BaseResponse typed to carry a DataLiveAhchorRank payload; adds nothing more.
 */
package com.solrino.room.playback.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.rank.DataLiveAhchorRank;

public class ResponseLiveAhchorRank extends BaseResponse<DataLiveAhchorRank> {
}
