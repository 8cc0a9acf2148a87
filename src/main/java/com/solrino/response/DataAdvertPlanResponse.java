/*
 * BaseResponse typed to carry a DataAdvertPlanBean as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.adv.DataAdvertPlanBean;

public class DataAdvertPlanResponse extends BaseResponse<DataAdvertPlanBean> {
}
