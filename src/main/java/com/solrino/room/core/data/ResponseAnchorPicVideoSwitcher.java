/*
 * Server reply saying whether on-mic users may publish pictures and videos.
 */
package com.solrino.room.core.data;

import com.solrino.base.network.BaseResponse;

public class ResponseAnchorPicVideoSwitcher extends BaseResponse<DataAnchorPicVideoSwitcherStatus> {
}
