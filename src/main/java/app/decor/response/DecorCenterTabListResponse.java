package app.decor.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.decor.network.data.DataDecorCenterTabList;

/**
 * @ClassName DecorCenterTabListResponse
 */
public class DecorCenterTabListResponse extends BaseResponse<DataDecorCenterTabList> {
}
