/*
 * Gives BaseResponse the concrete payload type DailyRewardsData, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DailyRewardsData;

public class DailyRewardsResponse extends BaseResponse<DailyRewardsData> {
}
