/*
 * BaseResponse typed to carry a DataParty as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.party.DataParty;

public class ResponseParty extends BaseResponse<DataParty> {
}
