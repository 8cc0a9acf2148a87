/*
 * Response envelope whose BaseResponse data is a DataClawChange balance.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

public class ResponseClawChange extends BaseResponse<DataClawChange> {
}
