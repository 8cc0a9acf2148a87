package app.decor.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.decor.network.data.DataDecorHomePageDetail;

/**
 * @ClassName DecorHomePageDetailResponse
 */
public class DecorHomePageDetailResponse extends BaseResponse<DataDecorHomePageDetail> {
}
