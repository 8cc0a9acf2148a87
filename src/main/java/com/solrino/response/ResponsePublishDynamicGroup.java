/*
 * Fixes BaseResponse's type argument to DataPublishDynamicGroup and adds no members.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataPublishDynamicGroup;

public class ResponsePublishDynamicGroup extends BaseResponse<DataPublishDynamicGroup> {
}
