/*
 * Fixes BaseResponse's data type to SoundMatchText, the searching descriptions payload.
 */
package com.solrino.room.soundmatch.data;

import com.solrino.base.network.BaseResponse;

public class ResponseSoundMatchText extends BaseResponse<SoundMatchText> {
}
