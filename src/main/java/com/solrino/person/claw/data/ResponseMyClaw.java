/*
 * Response envelope whose BaseResponse data is the user's DataMyClaw.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

public class ResponseMyClaw extends BaseResponse<DataMyClaw> {
}
