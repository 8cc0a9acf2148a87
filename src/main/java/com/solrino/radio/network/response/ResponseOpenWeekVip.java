/*
 * Ties the DataOpenWeekMonthVip payload to the shared BaseResponse envelope.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataOpenWeekMonthVip;

public class ResponseOpenWeekVip extends BaseResponse<DataOpenWeekMonthVip> {
}
