/*
 * Server reply carrying the room's first-charge offer as an operation event.
 */
package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;

public class ResponseQueryFirstChargeH5 extends BaseResponse<DataQueryFirstChargeH5> {
}
