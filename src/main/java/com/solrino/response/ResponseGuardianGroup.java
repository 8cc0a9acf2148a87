/*
 * BaseResponse typed to carry a GuardianGroupResp as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.guard.GuardianGroupResp;

public class ResponseGuardianGroup extends BaseResponse<GuardianGroupResp> {
}
