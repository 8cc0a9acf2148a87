/*
 * BaseResponse typed to carry a DataJoinFansGroupRankBean as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.guard.DataJoinFansGroupRankBean;

public class ResponseJoinFansGroupRankInfo extends BaseResponse<DataJoinFansGroupRankBean> {
}
