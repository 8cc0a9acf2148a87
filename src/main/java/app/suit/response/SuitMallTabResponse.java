/*
 * Typed response wrapper that binds the base response to suit mall tab list data.
 */
package app.suit.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.suit.network.data.DataSuitMallTabList;

public class SuitMallTabResponse extends BaseResponse<DataSuitMallTabList> {
}
