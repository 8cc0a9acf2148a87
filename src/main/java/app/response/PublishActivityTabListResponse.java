/*
 * Binds BaseResponse's payload type to DataPublishActivityTabList and adds no members of its own.
 */
package app.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishActivityTabList;

public final class PublishActivityTabListResponse
        extends BaseResponse<DataPublishActivityTabList> {
}
