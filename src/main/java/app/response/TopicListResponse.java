/*
 * Binds BaseResponse's payload type to DataTopicList and adds no members.
 */
package app.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.party.DataTopicList;

public final class TopicListResponse extends BaseResponse<DataTopicList> {
}
