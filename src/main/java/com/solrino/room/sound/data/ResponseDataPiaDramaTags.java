/*
 * Fixes BaseResponse's data type to DataPiaDramaTagsList, the tag groups payload.
 */
package com.solrino.room.sound.data;

import com.solrino.base.network.BaseResponse;

public class ResponseDataPiaDramaTags extends BaseResponse<DataPiaDramaTagsList> {
}
