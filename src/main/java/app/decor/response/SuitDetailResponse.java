package app.decor.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.decor.DataSuitDetail;

/**
 * @ClassName SuitDetailResponse
 */
public class SuitDetailResponse extends BaseResponse<DataSuitDetail> {
}
