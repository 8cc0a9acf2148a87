/*
 * Binds BaseResponse's payload type to DataPublishActivityList and adds no members.
 */
package app.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishActivityList;

public final class PublishActivityListResponse extends BaseResponse<DataPublishActivityList> {
}
