/*
 * Gives BaseResponse a payload that is a list of DataUserMedal, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserMedal;

import java.util.List;

public class ResponseDataMedalDecor extends BaseResponse<List<DataUserMedal>> {
}
