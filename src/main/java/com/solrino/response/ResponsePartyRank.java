/*
 * BaseResponse typed to carry a DataPartyRankList as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.rank.DataPartyRankList;

public class ResponsePartyRank extends BaseResponse<DataPartyRankList> {
}
