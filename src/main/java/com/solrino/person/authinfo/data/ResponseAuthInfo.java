/*
 * Response envelope whose BaseResponse data is the user's DataAuthInfo.
 */
package com.solrino.person.authinfo.data;

import com.solrino.base.network.BaseResponse;

public class ResponseAuthInfo extends BaseResponse<DataAuthInfo> {
}
