/*
 * Fixes BaseResponse's type argument to DataUserInfo and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserInfo;

public class ResponseUserInfo extends BaseResponse<DataUserInfo> {
}
