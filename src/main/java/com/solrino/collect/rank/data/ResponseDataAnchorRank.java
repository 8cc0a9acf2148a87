/*
 * Response type whose data is a DataAnchorRank, set by BaseResponse's type parameter.
 */
package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseResponse;

public class ResponseDataAnchorRank extends BaseResponse<DataAnchorRank> {
}
