/*
 * Fixes BaseResponse's type argument to DataSaveAvatarDecor and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.person.DataSaveAvatarDecor;

public class ResponseSaveAvatarDecor extends BaseResponse<DataSaveAvatarDecor> {
}
