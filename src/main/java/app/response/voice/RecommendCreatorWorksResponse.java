/*
 * BaseResponse carrying a DataRecommendCreatorWorks payload, with no members of its own.
 */
package app.response.voice;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.voice.network.data.DataRecommendCreatorWorks;

public final class RecommendCreatorWorksResponse extends BaseResponse<DataRecommendCreatorWorks> {
}
