/*
 * Binds BaseResponse's payload type to DataSelectGroupTabList and adds no members of its own.
 */
package app.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataSelectGroupTabList;

public final class SelectGroupTabListResponse
        extends BaseResponse<DataSelectGroupTabList> {
}
