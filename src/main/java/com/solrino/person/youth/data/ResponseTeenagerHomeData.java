/*
 * Response wrapper whose data is one DataTeenagerHome page of teenager-mode items.
 */
package com.solrino.person.youth.data;

import com.solrino.base.network.BaseResponse;

public class ResponseTeenagerHomeData extends BaseResponse<DataTeenagerHome> {
}
