/*
 * Fixes BaseResponse's type argument to DataUserTagList and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataUserTagList;

public class ResponseUserTagList extends BaseResponse<DataUserTagList> {
}
