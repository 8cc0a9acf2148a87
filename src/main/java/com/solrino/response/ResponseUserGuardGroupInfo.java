/*
 * Fixes BaseResponse's type argument to DataUserGuardGroupInfo and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.guard.DataUserGuardGroupInfo;

public class ResponseUserGuardGroupInfo extends BaseResponse<DataUserGuardGroupInfo> {
}
