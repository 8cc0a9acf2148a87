/*
 * Response type that fixes BaseResponse's payload to DataForbidWordList and adds no members.
 */
package app.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.network.data.DataForbidWordList;

public class ForbidWordListResponse extends BaseResponse<DataForbidWordList> {
}
