/*
 * Typed response whose payload is DataIndexRecommend and which adds nothing to BaseResponse.
 */
package app.response.voice;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.voice.network.data.DataIndexRecommend;

public final class IndexRecommendListResponse extends BaseResponse<DataIndexRecommend> {
}
