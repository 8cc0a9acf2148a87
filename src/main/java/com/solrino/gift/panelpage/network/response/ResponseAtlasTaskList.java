package com.solrino.gift.panelpage.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.gift.panelpage.network.data.DataAlbumTaskList;

/**
 * The atlas tasks of a user.
 */
public class ResponseAtlasTaskList extends BaseResponse<DataAlbumTaskList> {
}
