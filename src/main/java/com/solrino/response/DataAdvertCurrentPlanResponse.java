/*
 * BaseResponse typed to carry a DataAdvertCurrentPlan as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.adv.DataAdvertCurrentPlan;

public class DataAdvertCurrentPlanResponse extends BaseResponse<DataAdvertCurrentPlan> {
}
