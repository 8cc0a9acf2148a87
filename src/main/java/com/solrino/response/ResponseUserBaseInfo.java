/*
 * Fixes BaseResponse's type argument to DataUserBaseInfo and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataUserBaseInfo;

public class ResponseUserBaseInfo extends BaseResponse<DataUserBaseInfo> {
}
