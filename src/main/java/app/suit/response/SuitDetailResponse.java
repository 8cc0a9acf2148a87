/*
 * Typed response wrapper that binds the base response to suit detail data.
 */
package app.suit.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.decor.DataSuitDetailInfo;

public class SuitDetailResponse extends BaseResponse<DataSuitDetailInfo> {
}
