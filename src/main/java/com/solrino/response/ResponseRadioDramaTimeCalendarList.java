/*
 * Fixes BaseResponse's type argument to DataRadioDramaTimeCalendarList and declares no members of
 * its own.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.radio.DataRadioDramaTimeCalendarList;

public class ResponseRadioDramaTimeCalendarList extends BaseResponse<DataRadioDramaTimeCalendarList> {
}
