/*
 * Binds BaseResponse's payload type to DataPublishContentTabList and adds no members of its own.
 */
package app.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishContentTabList;

public final class PublishContentTabListResponse
        extends BaseResponse<DataPublishContentTabList> {
}
