/*
 * The server's reply for the fans group panel, its data read as DataFansGroupPanelResp.
 */
package com.solrino.room.panel.audience.guard.data;

import com.solrino.base.network.BaseResponse;

public class ResponseFansGroupPanel extends BaseResponse<DataFansGroupPanelResp> {
}
