/*
 * Response type whose data is a DataMusicianRankList, through BaseResponse's type parameter.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

public class ResponseMusicianRank extends BaseResponse<DataMusicianRankList> {
}
