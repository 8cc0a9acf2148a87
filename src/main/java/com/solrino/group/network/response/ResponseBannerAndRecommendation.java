package com.solrino.group.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.group.network.data.DataBannerAndRecommendation;

/**
 * Server response carrying DataBannerAndRecommendation.
 */
public class ResponseBannerAndRecommendation extends BaseResponse<DataBannerAndRecommendation> {
}
