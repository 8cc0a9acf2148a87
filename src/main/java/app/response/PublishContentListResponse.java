/*
 * Binds BaseResponse's payload type to DataPublishContentList and adds no members.
 */
package app.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.publish.data.DataPublishContentList;

public final class PublishContentListResponse extends BaseResponse<DataPublishContentList> {
}
