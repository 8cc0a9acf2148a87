package com.solrino.room.pk.data;

import com.solrino.base.network.BaseResponse;

/**
 * The server's reply for random match: PkSettingFragment shows the matched anchor.
 */
public class ResponseRandomMatch extends BaseResponse<DataRandomMatch> {
}
