/*
 * BaseResponse specialised to a DataIndexRecommend payload, with no members added.
 */
package app.response.voice;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.voice.network.data.DataIndexRecommend;

public final class IndexRecommendResponse extends BaseResponse<DataIndexRecommend> {
}
