/*
 * Binds BaseResponse's payload type to DataMyGroupList and adds no members.
 */
package app.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.group.DataMyGroupList;

public final class MyGroupListResponse extends BaseResponse<DataMyGroupList> {
}
