/*
 * Response type that fixes BaseResponse's payload to DataBlackList and adds no members.
 */
package app.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.network.data.DataBlackList;

public class BlackListResponse extends BaseResponse<DataBlackList> {
}
