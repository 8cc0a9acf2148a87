/*
 * Gives BaseResponse the concrete payload type DataGiftsCollectionTab, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.person.network.data.DataGiftsCollectionTab;

public class ResponseGiftsCollectionTab extends BaseResponse<DataGiftsCollectionTab> {
}
