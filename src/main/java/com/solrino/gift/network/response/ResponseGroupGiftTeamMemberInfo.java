package com.solrino.gift.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.network.data.DataGroupGiftTeamMemberBean;

/**
 * The members of a group-gift team.
 */
public class ResponseGroupGiftTeamMemberInfo extends BaseResponse<DataGroupGiftTeamMemberBean> {
}
