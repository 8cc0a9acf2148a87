/*
 * Server reply carrying the newcomer guide and its three chat hints.
 */
package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;

public class ResponseRoomGuide extends BaseResponse<DataRoomGuide> {
}
