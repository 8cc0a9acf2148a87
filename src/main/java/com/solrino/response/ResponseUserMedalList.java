/*
 * Fixes BaseResponse's type argument to DataUserMedalList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserMedalList;

public class ResponseUserMedalList extends BaseResponse<DataUserMedalList> {
}
