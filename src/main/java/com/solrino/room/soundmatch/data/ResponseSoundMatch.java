/*
 * Fixes BaseResponse's data type to DataSoundMatch for the match reply.
 */
package com.solrino.room.soundmatch.data;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.DataSoundMatch;

public class ResponseSoundMatch extends BaseResponse<DataSoundMatch> {
}
