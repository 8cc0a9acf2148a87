/*
 * Response envelope whose BaseResponse data is one DataClawRecordList page.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseResponse;

public class ResponseClawRecord extends BaseResponse<DataClawRecordList> {
}
