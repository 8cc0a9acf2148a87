/*
 * Response type that fixes BaseResponse's payload to DataShieldWord and adds no members.
 */
package app.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.network.data.DataShieldWord;

public class ShieldWordResponse extends BaseResponse<DataShieldWord> {
}
