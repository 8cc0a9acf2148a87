/*
 * Fixes BaseResponse's type argument to DataRelation and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.user.DataRelation;

public class ResponseRelation extends BaseResponse<DataRelation> {
}
